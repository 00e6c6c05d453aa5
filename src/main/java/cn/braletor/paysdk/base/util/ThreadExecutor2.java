/*
 * Process-wide singleton that runs Runnables on a cached thread pool; the instance is created when
 * getInstance first loads the Holder class.
 */
package cn.braletor.paysdk.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor2 {

    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The JVM runs Holder's initialization once, so getInstance needs no locking.
     */
    private static class Holder {
        private static ThreadExecutor2 instance = new ThreadExecutor2();
    }

    private ThreadExecutor2() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public static ThreadExecutor2 getInstance() {
        return Holder.instance;
    }

    public void execute(Runnable r) {
        // A shut-down pool is replaced with a fresh one, so callers can keep submitting; a null
        // task is logged and dropped.
        if (executor.isTerminated() || executor.isShutdown())
            executor = Executors.newCachedThreadPool();
        if (r == null) {
            LogUtil.error("ThreadExecutor", "can't excute null runnable !!!");
            return;
        }
        // submit wraps the task in a Future that is thrown away, so exceptions from r are not
        // rethrown to the caller.
        executor.submit(r);
    }
}
