/*
 * Template for one startup step: init stores the context, runs the subclass's execute and logs how
 * long it took under getTaskName.
 */
package com.tencent.startup.task;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.log.LogUtil;

/**
 * 启动时的一个初始化步骤；T为步骤的结果类型（多数为Void）
 */
public abstract class InitTask<T> {
    private static final String TAG = "InitTask";
    /**
     * Set by init; getContext returns null if it is called before init.
     */
    private Context context;

    protected abstract void execute();

    protected abstract String getTaskName();

    protected Context getContext() {
        return context;
    }

    /**
     * 在调用线程上执行，并记录耗时
     */
    public void init(Context context) {
        this.context = context;
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the measured
        // duration.
        long start = SystemClock.elapsedRealtime();
        execute();
        // Not in a finally block: if execute throws, no timing line is logged and the exception
        // propagates.
        LogUtil.info(TAG, getTaskName() + " done in " + (SystemClock.elapsedRealtime() - start) + "ms");
    }
}
