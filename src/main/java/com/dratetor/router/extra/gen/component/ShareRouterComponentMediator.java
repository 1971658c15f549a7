package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ShareRouterComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ShareRouter", "sdk.proxy.component.ShareRouterComponent");
    }

    public static void initAutowired() {
        // of the share components only WhatsApp is part of this program
        ComponentPool.getInstance().autowire("ShareRouter", "whatsAppProtocol", "ShareWhatsApp");
    }
}
