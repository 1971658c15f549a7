/*
 * Registers the component name "ForceUpdate" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ForceUpdateComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ForceUpdate", "sdk.proxy.component.ForceUpdateComponent");
    }
}
