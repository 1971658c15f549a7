/*
 * Registers the component name "IoTool" with ComponentPool, giving its implementing class by name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class IoToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("IoTool", "sdk.proxy.component.IoToolComponent");
    }
}
