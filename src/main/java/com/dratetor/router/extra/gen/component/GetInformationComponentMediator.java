/*
 * Registers the component name "GetInformation" with ComponentPool by class name; its
 * initAutowired has nothing to wire and does nothing.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class GetInformationComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("GetInformation", "sdk.proxy.component.GetInformationComponent");
    }

    public static void initAutowired() {
        // nothing of this program to set
    }
}
