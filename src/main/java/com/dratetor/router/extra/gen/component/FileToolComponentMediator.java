/*
 * Registers the component name "FileTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class FileToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("FileTool", "sdk.proxy.component.FileToolComponent");
    }
}
