/*
 * Registers the component name "DataStation" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class DataStationComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("DataStation", "sdk.proxy.component.DataStationComponent");
    }
}
