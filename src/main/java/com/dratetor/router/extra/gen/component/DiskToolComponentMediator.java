/*
 * Registers the component name "DiskTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class DiskToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("DiskTool", "sdk.proxy.component.DiskToolComponent");
    }
}
