/*
 * Gives components shortcuts to state kept elsewhere. The activity, the context and the project,
 * account and role records are read from the ProxyPool singleton on each call, and the game proxy
 * tool comes from ToolHelper's lookup in the component pool. Nothing is cached here, so each
 * getter returns whatever ProxyPool holds at call time.
 */
package com.dratetor.router.component;

import android.app.Activity;
import android.content.Context;

import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.model.AccountInfo;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.pool.ProxyPool;

import sdk.proxy.component.GameProxyToolComponent;

/**
 * A component with the app's state at hand: activity, project, account, role and its params.
 */
public class ExtendServiceComponent extends ServiceComponent {
    public Activity getActivity() {
        return ProxyPool.getInstance().getActivity();
    }

    public Context getContext() {
        return ProxyPool.getInstance().getContext();
    }

    public ProjectInfo projectInfo() {
        return ProxyPool.getInstance().getProjectInfo();
    }

    public AccountInfo accountInfo() {
        return ProxyPool.getInstance().getAccountInfo();
    }

    public RoleInfo roleInfo() {
        return ProxyPool.getInstance().getRoleInfo();
    }

    public GameProxyToolComponent gameProxyTool() {
        return ToolHelper.gameProxyTool();
    }

    /**
     * Reads the params that setComponentParams last installed; before that call it reads the
     * default empty Params.
     */
    public String getComponentParams(String key) {
        return componentParams.getString(key);
    }
}
