/*
 * Registers the component name "Yc" with ComponentPool, giving its implementing class by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class YcComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Yc", "sdk.proxy.component.YcComponent");
    }
}
