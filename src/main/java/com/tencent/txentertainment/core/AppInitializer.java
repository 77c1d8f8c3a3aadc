package com.tencent.txentertainment.core;

import android.content.Context;

import com.tencent.log.LogUtil;
import com.tencent.module.ModuleRegistry;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.utils.ThreadUtils;

/**
 * Must be created with create() before init(). It holds the process name used by the X5 setup.
 */
public class AppInitializer {
    private static AppInitializer instance;
    private static String TAG = AppInitializer.class.getSimpleName();
    private static String processName;
    private Context context;
    private ModuleRegistry moduleRegistry;


    /**
     * Each call replaces the static instance and process name.
     */
    static AppInitializer create(Context context, String processName) {
        instance = new AppInitializer(context);
        AppInitializer.processName = processName;
        return instance;
    }

    private AppInitializer(Context context) {
        this.context = context;
    }

    /**
     * Order matters. registerPrimaryModules creates the registry, so the other register calls need
     * it first. X5 init is only queued on a background thread. Modules are initialized last, after
     * every task is registered.
     */
    void init() {
        registerPrimaryModules();
        registerModules();
        registerExtraModules();

        initX5Environment();
        registerContext();
    }

    /**
     * 主要模块初始化函数
     */
    private void registerPrimaryModules() {
        // A new registry on each init drops previously registered tasks. CoreInitTask is
        // registered first.
        moduleRegistry = new ModuleRegistry();
        moduleRegistry.register(new AppInitializer2.CoreInitTask());
    }

    /**
     * 注册各个模块
     */
    private void registerModules() {
        moduleRegistry.register(new AppInitializer2.CrashReportInitTask());
        moduleRegistry.register(new AppInitializer2.MtaInitTask());
        moduleRegistry.register(new AppInitializer2.HotFixInitTask());
        moduleRegistry.register(new AppInitializer2.BeaconInitTask());
        moduleRegistry.register(new AppInitializer2.DnsInitTask());
        moduleRegistry.register(new AppInitializer2.WxInitTask());
        moduleRegistry.register(new AppInitializer2.TvkInitTask());
        moduleRegistry.register(new AppInitializer2.OtherInitTask());
    }

    /**
     * 注册额外模块
     */
    private void registerExtraModules() {

    }

    /**
     * 初始化x5环境
     */
    private void initX5Environment() {
        // The tools-process flag is set synchronously, before the background X5 work and before
        // the modules are initialized.
        if (processName.endsWith(":tools")) {
            GlobalInfo.setIsToolsProcess(true);
        }
        //初始化X5环境
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean isX) {
                        LogUtil.debug(TAG, " x5内核是否加载成功 " + isX);
                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                };
                // Runs on a ThreadUtils worker; the callback only logs whether the core loaded.
                QbSdk.initX5Environment(context, cb);

                LogUtil.info(TAG, ThreadUtils.getThreadName() + " | isMain ");
            }
        });
    }

    /**
     * 执行模块注册
     */
    private void registerContext() {
        // Initializes every registered module with the stored context, in registration order as
        // kept by ModuleRegistry.
        moduleRegistry.initModules(context);
    }

}
