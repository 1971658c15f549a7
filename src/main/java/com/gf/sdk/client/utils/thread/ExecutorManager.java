/*
 * Holds one process-wide cached thread pool with no core threads and no upper bound, and a
 * SynchronousQueue, so each task goes straight to an idle thread or a new one. Idle threads end
 * after 60 seconds.
 */
package com.gf.sdk.client.utils.thread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The browser SDK's shared pool for background work (token fetches, compression).
 */
public class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return executor;
    }
}
