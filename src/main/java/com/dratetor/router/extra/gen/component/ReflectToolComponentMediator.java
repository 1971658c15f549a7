/*
 * Registers the component name "ReflectTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ReflectToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ReflectTool", "sdk.proxy.component.ReflectToolComponent");
    }
}
