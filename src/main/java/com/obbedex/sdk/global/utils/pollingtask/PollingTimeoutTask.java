/*
 * Each start creates one daemon Timer that runs both the polling and the timeout check, so both
 * listener callbacks arrive on that timer's thread, not the UI thread.
 */
package com.obbedex.sdk.global.utils.pollingtask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls onExecute every period ms after delay ms, on a timer thread, until timeout ms have passed
 * since the start; then calls onTimeout once and stops.
 */
public class PollingTimeoutTask {
    private final long period;
    private final long delay;
    private final long timeout;
    private final PollingListener listener;
    private Timer timer;

    public interface PollingListener {
        void onTimeout();

        void onExecute();
    }

    public PollingTimeoutTask(long period, long delay, long timeout, PollingListener listener) {
        this.period = period;
        this.delay = delay;
        this.timeout = timeout;
        this.listener = listener;
    }

    public synchronized void startPolling() {
        // A restart first cancels any running timer, so at most one poll sequence is active.
        stopPolling();
        final long start = System.currentTimeMillis();
        timer = new Timer("PollingTimeoutTask", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The timeout is checked before each run. Example: delay 0, period 1000 and
                // timeout 3000 give onExecute near 0, 1000 and 2000 ms, then onTimeout near 3000.
                if (System.currentTimeMillis() - start >= timeout) {
                    // This cancels only the task; the timer stays until stopPolling or the next
                    // startPolling.
                    cancel();
                    listener.onTimeout();
                } else {
                    listener.onExecute();
                }
            }
        }, delay, period);
    }

    public synchronized void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
