package com.jalvivel.foundation.event;

/**
 * The init result posted to the init page: flag 1 when init succeeded, 0 when it failed.
 */
public class BaseReceiveEvent {
    private final int flag;

    public BaseReceiveEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
