/*
 * Holds a module name and an optional launch Bundle for one page, both set once in the
 * constructor. It does not override equals or hashCode, so as a map key in RNInstanceCache it
 * matches only the very same instance.
 */
package com.tencent.txentertainment.rnsupport;

import android.os.Bundle;

/**
 * 一个 React Native 页面：JS 里注册的模块名和启动参数。RNInstanceCache 按它缓存根视图。
 */
public class RNCacheInfo {

    private final String mModuleName;
    private final Bundle mLaunchOptions;

    public RNCacheInfo(String moduleName) {
        this(moduleName, null);
    }

    /**
     * @param launchOptions 交给 JS 的初始 props，可以为 null
     */
    public RNCacheInfo(String moduleName, Bundle launchOptions) {
        mModuleName = moduleName;
        mLaunchOptions = launchOptions;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    @Override
    public String toString() {
        return "RNCacheInfo{moduleName=" + mModuleName + "}";
    }
}
