/*
 * Registers the component name "Splash" with ComponentPool, giving its implementing class by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class SplashComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Splash", "sdk.proxy.component.SplashComponent");
    }
}
