/*
 * Registers the component name "SpTool" with ComponentPool, giving its implementing class by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class SpToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("SpTool", "sdk.proxy.component.SpToolComponent");
    }
}
