/*
 * Registers the component name "DownloadTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class DownloadToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("DownloadTool", "sdk.proxy.component.DownloadToolComponent");
    }
}
