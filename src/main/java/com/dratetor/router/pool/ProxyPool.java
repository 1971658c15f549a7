package com.dratetor.router.pool;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.model.AccountInfo;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.utils.Params;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's state that components share: the activity, the project config from assets, the
 * signed-in account and the role in play.
 */
public class ProxyPool {
    /** The plain config file in assets: {"project": {...}, "components": {name: {params}}}. */
    public static final String CONFIG = "project_config.json";

    private static final ProxyPool instance = new ProxyPool();

    private Activity activity;
    private JSONObject config = new JSONObject();
    private ProjectInfo projectInfo = new ProjectInfo(null);
    private AccountInfo accountInfo = new AccountInfo(null, null, null);
    private RoleInfo roleInfo = new RoleInfo();

    public static ProxyPool getInstance() {
        return instance;
    }

    /** Takes the activity and reads the config file. */
    public void init(Activity activity) throws Exception {
        this.activity = activity;
        try (InputStream in = activity.getAssets().open(CONFIG)) {
            config = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        projectInfo = new ProjectInfo(config.getJSONObject("project"));
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    /** A component's params from the config file; empty when it has none. */
    public Params getComponentParams(String componentName) {
        JSONObject components = config.getJSONObject("components");
        return new Params(components == null ? null : components.getJSONObject(componentName));
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /** Set from the channel's login result. */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
