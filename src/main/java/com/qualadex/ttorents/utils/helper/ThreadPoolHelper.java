/*
 * Hands out one process-wide cached thread pool, created lazily on the first request.
 */
package com.qualadex.ttorents.utils.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {
    private static ExecutorService myExecutor;

    private ThreadPoolHelper() {
    }

    /**
     * Synchronized so that two threads calling it at once cannot create two pools.
     */
    public static synchronized ExecutorService getCachedThreadPool() {
        if (myExecutor == null) {
            myExecutor = Executors.newCachedThreadPool();
        }
        return myExecutor;
    }

}
