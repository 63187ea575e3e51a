// Stand-in for AndroidUtilCode's ThreadUtils (com.blankj.utilcode.util): a shared cached thread pool.
package com.blankj.utilcode.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static ExecutorService sCachedPool;

    private ThreadUtils() {
    }

    public static synchronized ExecutorService getCachedPool() {
        if (sCachedPool == null) {
            sCachedPool = Executors.newCachedThreadPool();
        }
        return sCachedPool;
    }
}
