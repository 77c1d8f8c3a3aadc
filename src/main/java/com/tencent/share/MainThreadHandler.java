/*
 * Lazily creates one Handler bound to the main Looper. post and getHandler both go through that
 * shared instance, so work queued from any thread runs on the UI thread in posting order.
 */
package com.tencent.share;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler：把任务投递到 UI 线程执行，全局共用一个实例。
 */
public class MainThreadHandler {

    /**
     * volatile for the double-checked locking below, so other threads see the instance only after
     * it is fully constructed.
     */
    private static volatile MainThreadHandler instance;

    /**
     * Bound to the main looper rather than the creating thread's, so getInstance may first be
     * called from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            synchronized (MainThreadHandler.class) {
                if (instance == null) {
                    instance = new MainThreadHandler();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler() {
        return getInstance().handler;
    }

    public boolean post(Runnable runnable) {
        // Returns false if the main looper is exiting and the task was not queued.
        return handler.post(runnable);
    }
}
