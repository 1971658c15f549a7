/*
 * Registers the component name "Apcg" with ComponentPool, giving its implementing class by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ApcgComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Apcg", "sdk.proxy.component.ApcgComponent");
    }
}
