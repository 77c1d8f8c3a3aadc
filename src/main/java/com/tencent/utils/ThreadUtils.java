/*
 * Runs work on one shared cached thread pool, or on the main thread through a single main-looper
 * Handler. The execute aliases all submit to the same pool. runOnUiThread runs inline when already
 * on the main thread, while post always queues, even from the main thread.
 */
package com.tencent.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池与主线程Handler
 */
public class ThreadUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicInteger sCount = new AtomicInteger();
    /**
     * Cached pool: idle threads are reused, and new ones are created without limit when all are
     * busy.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Threads are named work-1, work-2 and so on from the shared counter, and run one step
            // below normal priority.
            Thread thread = new Thread(r, "work-" + sCount.incrementAndGet());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        execute(runnable);
    }

    /**
     * 在主线程执行；已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs inline, so on the main thread the runnable finishes before this method returns.
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * 投递到主线程消息队列
     */
    public static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getThreadName() {
        return Thread.currentThread().getName();
    }
}
