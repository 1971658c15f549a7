package com.jalvivel.foundation.ui;

/** A view that is told when the server reports the session token expired (code 10001). */
public interface IAuthView extends IBaseView {
    void tokenExpired(String msg);
}
