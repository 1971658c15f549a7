/*
 * Registers the component name "AppTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class AppToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("AppTool", "sdk.proxy.component.AppToolComponent");
    }
}
