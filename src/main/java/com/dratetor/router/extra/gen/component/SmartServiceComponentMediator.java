/*
 * Registers the component name "SmartService" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class SmartServiceComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("SmartService", "sdk.proxy.component.SmartServiceComponent");
    }
}
