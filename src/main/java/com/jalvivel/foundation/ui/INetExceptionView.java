package com.jalvivel.foundation.ui;

/** A view that shows the network failure state when a request got no answer. */
public interface INetExceptionView {
    void showNetExceptionView();
}
