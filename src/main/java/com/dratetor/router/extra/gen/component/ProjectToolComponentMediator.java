/*
 * Registers the component name "ProjectTool" with ComponentPool, giving its implementing class by
 * name.
 */
package com.dratetor.router.extra.gen.component;

import com.dratetor.router.pool.ComponentPool;

public class ProjectToolComponentMediator {
    public static void init() {
        ComponentPool.getInstance().register("ProjectTool", "sdk.proxy.component.ProjectToolComponent");
    }
}
