/*
 * Static holder for a Context. It is written only from within this package, by CoreInit, and
 * returns null until then.
 */
package com.tencent.txentertainment.core;

import android.content.Context;

/**
 * 用于无法进行依赖注入的对象获取Context之用
 */
public class ApplicationContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    static void setContext(Context context) {
        ApplicationContextHolder.context = context;
    }
}
