package com.quanozo.saassdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's threads: ioExecutor for network and files, readerExecutor for reader launch checks (one
 * at a time), and post for the main thread.
 */
final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    final Executor ioExecutor = Executors.newCachedThreadPool(daemon("ella-io"));
    final Executor readerExecutor = Executors.newSingleThreadExecutor(daemon("ella-reader"));

    static TaskExecutor getInstance() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        EllaReaderApi.getInstance().mainHandler.post(runnable);
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
