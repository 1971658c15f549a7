/*
 * Registers the component name "Fcm" with ComponentPool, giving its implementing class by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class FcmComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Fcm", "sdk.proxy.component.FcmComponent");
    }
}
