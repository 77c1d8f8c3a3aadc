/*
 * Static entry point that creates the CoreContext for the given process and runs its whole
 * initialization in one call.
 */
package com.tencent.txentertainment.core;

import android.content.Context;

/**
 * 应用程序核心初始化组件
 */

public class SystemCore {

    public static final String LOG_TAG = "SystemCore";

    public static void start(Context context, String process) {
        CoreContext
                .create(context, process)
                .init();
    }

}
