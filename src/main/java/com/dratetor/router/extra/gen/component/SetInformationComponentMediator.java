/*
 * Registers the component name "SetInformation" with ComponentPool, giving its implementing class
 * by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class SetInformationComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("SetInformation", "sdk.proxy.component.SetInformationComponent");
    }
}
