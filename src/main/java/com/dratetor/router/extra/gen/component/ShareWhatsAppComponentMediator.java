/*
 * Registers the component name "ShareWhatsApp" with ComponentPool, giving its implementing class
 * by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ShareWhatsAppComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ShareWhatsApp", "sdk.proxy.component.ShareWhatsAppComponent");
    }
}
