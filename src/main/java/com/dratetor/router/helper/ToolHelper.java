/*
 * Fetches components by fixed names from ComponentPool and casts each one to its concrete type, so
 * callers get typed access without knowing the registration names. Each name matches one that a
 * mediator registers with that same class, and a mismatch would surface as a ClassCastException at
 * the cast.
 */
package com.dratetor.router.helper;

import com.dratetor.router.pool.ComponentPool;

import sdk.proxy.component.AppToolComponent;
import sdk.proxy.component.GameProxyToolComponent;
import sdk.proxy.component.ScreenToolComponent;
import sdk.proxy.component.StringToolComponent;

/**
 * Hands out the tool components.
 */
public class ToolHelper {
    public static GameProxyToolComponent gameProxyTool() {
        // The name that GameProxyToolComponentMediator registers.
        return (GameProxyToolComponent) ComponentPool.getInstance().getComponent("GameProxyTool");
    }

    public static StringToolComponent stringTool() {
        return (StringToolComponent) ComponentPool.getInstance().getComponent("StringTool");
    }

    public static AppToolComponent appTool() {
        return (AppToolComponent) ComponentPool.getInstance().getComponent("AppTool");
    }

    public static ScreenToolComponent screenTool() {
        return (ScreenToolComponent) ComponentPool.getInstance().getComponent("ScreenTool");
    }
}
