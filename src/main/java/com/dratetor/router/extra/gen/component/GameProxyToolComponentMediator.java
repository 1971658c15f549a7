/*
 * Registers the component name "GameProxyTool" with ComponentPool by class name; its initAutowired
 * has nothing to wire and does nothing.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class GameProxyToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("GameProxyTool", "sdk.proxy.component.GameProxyToolComponent");
    }

    public static void initAutowired() {
        // nothing of this program to set
    }
}
