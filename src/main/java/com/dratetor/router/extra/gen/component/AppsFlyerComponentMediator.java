/*
 * Registers the component name "AppsFlyer" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class AppsFlyerComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("AppsFlyer", "sdk.proxy.component.AppsFlyerComponent");
    }
}
