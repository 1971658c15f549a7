/*
 * Registers the component name "ObbDownloader" with ComponentPool, giving its implementing class
 * by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ObbDownloaderComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ObbDownloader", "sdk.proxy.component.ObbDownloaderComponent");
    }
}
