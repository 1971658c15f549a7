/*
 * Registers the component name "XmlToJson" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class XmlToJsonComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("XmlToJson", "sdk.proxy.component.XmlToJsonComponent");
    }
}
