/*
 * Registers the component name "General" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class GeneralComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("General", "sdk.proxy.component.GeneralComponent");
    }
}
