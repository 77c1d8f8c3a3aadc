/*
 * Drives startup for one process. SystemCore calls create, which stores the singleton and the
 * process name, and then calls init. init queues the core task and then the third-party tasks into
 * an InitChain. It runs the process-specific setup, and only then starts the chain. As a result,
 * X5 or hotfix setup happens before any queued task runs. A successful patch application can end
 * in a restart dialog that relaunches the splash screen and kills the process.
 */
package com.tencent.txentertainment.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.meituan.android.walle.WalleChannelReader;
import com.tencent.app.BaseActivity;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.feedback.eup.HotFixManager;
import com.tencent.log.Logger;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.startup.InitChain;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConfig;
import com.tencent.txentertainment.splash.SplashActivity;

/**
 * 应用程序主体的分布式初始化流程
 */
public class CoreContext {

    private static CoreContext instance;
    private static String TAG = CoreContext.class.getSimpleName();
    private Context appContext;
    private InitChain initChain;
    private static String processName;

    static CoreContext create(Context context, String processName) {
        instance = new CoreContext(context);
        CoreContext.processName = processName;
        return instance;
    }

    private CoreContext(Context context) {
        appContext = context;
    }

    /**
     * This order decides task order. CoreInit is added first, the third-party tasks follow in the
     * order listed, and nothing runs until runInitChain.
     */
    void init() {
        startCoreInit();
        initThirdParty();
        prepareStage();
        initProcessSpecific();

        runInitChain();
    }

    private void startCoreInit() {
        initChain = new InitChain();
        initChain.add(new InitialDetail.CoreInit());
    }

    private void initThirdParty() {
        // MTA
        initChain.add(new InitialDetail.MTAInit());

        // Beacon
        initChain.add(new InitialDetail.BeaconInit());

        // DNS
        initChain.add(new InitialDetail.DNSInit());

        // Crash report
        initChain.add(new InitialDetail.CrashReportInit());

        //微信初始化
        initChain.add(new InitialDetail.WxInit());

        //腾讯视频SDK初始化
        initChain.add(new InitialDetail.TVKInit());

        // other third part init
        initChain.add(new InitialDetail.OtherInit());
    }

    private void prepareStage() {
    }

    /**
     * 进行进程特异的初始化处理
     */
    private void initProcessSpecific() {
        // 工具进程的初始化初始化
        if (processName.endsWith(":tools")) {
            QbSdk.initX5Environment(appContext, null);
        } else {
            initHotfixAndBugly();
        }
    }

    /**
     * 初始化热修复
     */
    private void initHotfixAndBugly() {
        // Patches are downloaded and applied automatically. An empty channel, or the "txenter"
        // channel, also switches on the hotfix debug mode.
        HotFixManager.configure(true, false);
        HotFixManager.setAutoDownloadPatch(true);
        HotFixManager.setAutoApplyPatch(true);

        String channel = WalleChannelReader.getChannel(ApplicationContextHolder.getContext());
        if (StringUtils.isEmpty(channel) || "txenter".equals(channel)) {
            HotFixManager.setDebugMode(appContext, true);
        }


        // Only onApplySuccess acts, by offering a restart. Every other patch event is ignored.
        HotFixManager.setPatchListener(new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {

            }

            @Override
            public void onDownloadReceived(long l, long l1) {

            }

            @Override
            public void onDownloadSuccess(String s) {

            }

            @Override
            public void onDownloadFailure(String s) {

            }

            @Override
            public void onApplySuccess(String s) {
                showHotfixRestartDialog();

            }

            @Override
            public void onApplyFailure(String s) {

            }

            @Override
            public void onPatchRollback() {

            }
        });

        HotFixManager.init(appContext);
    }

    /**
     * 运行所有的初始化链指定的初始化处理
     */
    private void runInitChain() {
        initChain.start(appContext);
    }

    private void showHotfixRestartDialog(){
        // The dialog needs a resumed activity to attach to and needs
        // AppConfig.ENABLE_HOTFIX_RESTART. If either is missing, the event is only logged.
        if(BaseActivity.getOnResumeActivity() == null || !AppConfig.ENABLE_HOTFIX_RESTART){
            Logger.d("showHotFixTips",BaseActivity.getOnResumeActivity() + " | " + AppConfig.ENABLE_HOTFIX_RESTART);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getOnResumeActivity());
        builder.setMessage("我们刚完成了一个小更新，点击重启开始新的体验");
        builder.setPositiveButton("开始新体验", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartApp();
            }
        });
        // The dialog cannot be cancelled, so its single button, which restarts the app, is the
        // only way to close it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    private void restartApp(){
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from an application context
        // rather than an activity. Killing the current process afterwards means the splash screen
        // comes up in a fresh process.
        Intent intent =new Intent(TencentVideo.getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TencentVideo.getApplicationContext().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
