/*
 * Registers the component name "MediaTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class MediaToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("MediaTool", "sdk.proxy.component.MediaToolComponent");
    }
}
