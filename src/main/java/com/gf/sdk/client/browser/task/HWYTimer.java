package com.gf.sdk.client.browser.task;

import java.util.Timer;

/**
 * The red-dot polling timer; its thread does not keep the process alive.
 */
public class HWYTimer extends Timer {
    public HWYTimer() {
        super("HWYTimer", true);
    }
}
