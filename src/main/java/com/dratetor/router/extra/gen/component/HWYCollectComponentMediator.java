/*
 * Registers the component name "HWYCollect" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class HWYCollectComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("HWYCollect", "sdk.proxy.component.HWYCollectComponent");
    }
}
