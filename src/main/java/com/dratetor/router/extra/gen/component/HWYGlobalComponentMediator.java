/*
 * Registers "HWYGlobal" with ComponentPool by class name. Its initAutowired links it, through
 * ComponentPool.autowire, to "GameProxyTool" as gameProxyToolComponent and to "ObbDownloader" as
 * obbProtocol.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class HWYGlobalComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("HWYGlobal", "sdk.proxy.component.HWYGlobalComponent");
    }

    public static void initAutowired() {
        ComponentPool.getInstance().autowire("HWYGlobal", "gameProxyToolComponent", "GameProxyTool");
        ComponentPool.getInstance().autowire("HWYGlobal", "obbProtocol", "ObbDownloader");
    }
}
