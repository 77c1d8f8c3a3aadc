/*
 * Keeps two pieces of static state behind the class lock: one lazily built ReactInstanceManager
 * and a map of root views keyed by RNCacheInfo. The first getReactInstanceManager call builds the
 * manager from the asset bundle with MainReactPackage and AppModulesPackage, and every later call
 * returns that same instance. The root-view methods here only read and remove map entries, and
 * keys match by identity because RNCacheInfo does not override equals or hashCode.
 */
package com.tencent.txentertainment.rnsupport;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.app.AppContext;
import com.tencent.txentertainment.rnsupport.modules.GlobalInfoModule;
import com.tencent.txentertainment.rnsupport.modules.HomeItemMoreModule;
import com.tencent.txentertainment.rnsupport.modules.InitialHelperModule;
import com.tencent.txentertainment.rnsupport.modules.IntentModule;
import com.tencent.txentertainment.rnsupport.modules.NativeNavHelperModule;
import com.tencent.txentertainment.rnsupport.modules.RequestHelperModule;
import com.tencent.txentertainment.rnsupport.modules.TLogModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 整个应用共用一个 ReactInstanceManager（JS bundle 从 assets 读取），以及按 RNCacheInfo 缓存的
 * ReactRootView：ReactNativeRootActivity 取用，页面销毁时释放。
 */
public class RNInstanceCache {

    /** assets 里打包好的 JS bundle 和它的入口模块 */
    static final String JS_BUNDLE_ASSET = "index.android.bundle";
    static final String JS_MAIN_MODULE = "index.android";

    /**
     * Null until the first getReactInstanceManager call, and touched only inside synchronized
     * static methods.
     */
    private static ReactInstanceManager sReactInstanceManager;
    /**
     * Not thread-safe by itself; every access in this class goes through a synchronized static
     * method.
     */
    private static final Map<RNCacheInfo, ReactRootView> sRootViews = new HashMap<>();

    public static synchronized ReactInstanceManager getReactInstanceManager() {
        // Created under the class lock, so concurrent first calls still build one manager;
        // AppContext must already hold a context whose application context is an Application, or
        // the cast fails.
        if (sReactInstanceManager == null) {
            // 不开开发者支持：bundle 只从 assets 读取，不去连打包服务器
            sReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication((Application) AppContext.getContext().getApplicationContext())
                    .setBundleAssetName(JS_BUNDLE_ASSET)
                    .setJSMainModuleName(JS_MAIN_MODULE)
                    .addPackage(new MainReactPackage())
                    .addPackage(new AppModulesPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                    .build();
        }
        return sReactInstanceManager;
    }

    /**
     * @return 该页面缓存的根视图，没有时为 null
     */
    public static synchronized ReactRootView getCachedRootView(RNCacheInfo info) {
        return sRootViews.get(info);
    }

    /**
     * 页面卸载了 JS 应用后调用：它的根视图不能再用，从缓存中去掉
     */
    public static synchronized void releaseRootView(RNCacheInfo info) {
        // Removing a key that was never cached does nothing; HashMap.remove just returns null.
        sRootViews.remove(info);
    }

    /**
     * 注册本应用给 JS 用的原生模块（NativeModules.XXX）
     */
    static class AppModulesPackage implements ReactPackage {

        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            // A new list and new module instances are made for each context the framework passes
            // in.
            List<NativeModule> modules = new ArrayList<>();
            modules.add(new HelloModule(reactContext));
            modules.add(new GlobalInfoModule(reactContext));
            modules.add(new HomeItemMoreModule(reactContext));
            modules.add(new InitialHelperModule(reactContext));
            modules.add(new IntentModule(reactContext));
            modules.add(new NativeNavHelperModule(reactContext));
            modules.add(new RequestHelperModule(reactContext));
            // LogModule 同名 "TLog"，TLogModule 的 traceEvent 会上报，用它
            modules.add(new TLogModule(reactContext));
            return modules;
        }

        @Override
        public List<Class<? extends JavaScriptModule>> createJSModules() {
            // No JavaScript modules or view managers are added, so views available to JS come from
            // MainReactPackage alone.
            return Collections.emptyList();
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return Collections.emptyList();
        }
    }
}
