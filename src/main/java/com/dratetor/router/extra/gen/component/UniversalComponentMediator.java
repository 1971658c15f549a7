/*
 * Registers the component name "Universal" with ComponentPool by class name; its initAutowired has
 * nothing to wire and does nothing.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class UniversalComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Universal", "sdk.proxy.component.UniversalComponent");
    }

    public static void initAutowired() {
        // nothing of this program to set
    }
}
