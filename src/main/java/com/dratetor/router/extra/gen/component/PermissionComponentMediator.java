/*
 * Registers the component name "Permission" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class PermissionComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Permission", "sdk.proxy.component.PermissionComponent");
    }
}
