package com.dratetor.router.component;

import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.utils.Params;

import java.util.Map;

/**
 * The channel component: sign-in, payment and the game's session.
 */
public class ExtendChannelComponent extends ExtendServiceComponent {
    public void login() {
    }

    public void logout() {
    }

    /** The game's zhifu call: its params become the order. */
    public void zhifu(Params params) {
        zhifu(new ZhifuInfo(params));
    }

    public void zhifu(ZhifuInfo zhifuInfo) {
    }

    public void enterGame(Params params) {
    }

    public void exitGame() {
    }

    /** Adds the channel's entries to a login request. */
    public void loginRequestParams(Map<String, String> map) {
    }
}
