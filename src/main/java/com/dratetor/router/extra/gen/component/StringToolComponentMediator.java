/*
 * Registers the component name "StringTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class StringToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("StringTool", "sdk.proxy.component.StringToolComponent");
    }
}
