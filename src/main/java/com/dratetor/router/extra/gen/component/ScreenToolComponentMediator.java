/*
 * Registers the component name "ScreenTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ScreenToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ScreenTool", "sdk.proxy.component.ScreenToolComponent");
    }
}
