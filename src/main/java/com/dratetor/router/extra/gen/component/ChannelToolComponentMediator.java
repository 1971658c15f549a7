/*
 * Registers the component name "ChannelTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ChannelToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ChannelTool", "sdk.proxy.component.ChannelToolComponent");
    }
}
