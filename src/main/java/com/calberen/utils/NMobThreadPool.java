/*
 * A static block run when the class loads builds one shared ThreadPoolExecutor sized from the
 * processor count and publishes it as NMOB_THREAD_POOL_EXECUTOR.
 */
package com.calberen.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor the app's AsyncTasks run on (executeOnExecutor), so that API calls and image work
 * run in parallel instead of one after another on AsyncTask's serial executor.
 */
public class NMobThreadPool {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least two threads, and otherwise one more than the processors: 4 processors give 5
     * threads, and 1 processor gives 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, CPU_COUNT + 1);
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named NMobTask #1, #2 and upward. The counter never resets, so threads
            // created again after a timeout get new numbers.
            return new Thread(r, "NMobTask #" + count.getAndIncrement());
        }
    };

    /**
     * The core and maximum sizes are equal, so together with the unbounded queue the pool never
     * grows past CORE_POOL_SIZE.
     */
    public static final Executor NMOB_THREAD_POOL_EXECUTOR;

    static {
        // Core threads also time out, so an idle app holds no threads. The queue is unbounded,
        // so tasks beyond the pool size wait instead of being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        NMOB_THREAD_POOL_EXECUTOR = executor;
    }
}
