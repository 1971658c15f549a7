/*
 * Registers the component name "EventManage" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class EventManageComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("EventManage", "sdk.proxy.component.EventManageComponent");
    }
}
