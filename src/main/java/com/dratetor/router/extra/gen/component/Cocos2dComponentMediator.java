/*
 * Registers the component name "Cocos2d" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class Cocos2dComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("Cocos2d", "sdk.proxy.component.Cocos2dComponent");
    }
}
