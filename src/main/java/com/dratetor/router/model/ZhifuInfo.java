/*
 * Reads an order's fields from the game's call params under fixed keys. Each getter returns the
 * value as text, or null when the key is absent or its value is null. The Params object is held as
 * passed in, so later changes to it show through these getters.
 */
package com.dratetor.router.model;

import com.dratetor.router.utils.Params;

/**
 * An order, from the params of the game's zhifu call.
 */
public class ZhifuInfo {
    private final Params params;

    public ZhifuInfo(Params params) {
        this.params = params;
    }

    public String getGameCash() {
        return params.getString("gameCash");
    }

    public String getGameYuanbao() {
        return params.getString("gameYuanbao");
    }

    public String getRoleId() {
        return params.getString("roleId");
    }

    public String getServerId() {
        return params.getString("serverId");
    }

    public String getGameProductId() {
        return params.getString("gameProductId");
    }

    public String getGameProductName() {
        return params.getString("gameProductName");
    }

    public String getGameOrderNo() {
        return params.getString("gameOrderNo");
    }
}
