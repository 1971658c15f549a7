/*
 * Registers the component name "CheckTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class CheckToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("CheckTool", "sdk.proxy.component.CheckToolComponent");
    }
}
