/*
 * Registers the component name "TimeTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class TimeToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("TimeTool", "sdk.proxy.component.TimeToolComponent");
    }
}
