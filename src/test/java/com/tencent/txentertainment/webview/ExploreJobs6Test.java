package com.tencent.txentertainment.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreJobs6Test {
    static void js(View bridge, String queue) throws Exception {
        android.webkit.WebView wv = (android.webkit.WebView) ((ViewGroup) bridge).getChildAt(0);
        android.webkit.WebViewClient c = shadowOf(wv).getWebViewClient();
        c.shouldOverrideUrlLoading(wv, "txent://__QUEUE_MESSAGE__/");
        c.shouldOverrideUrlLoading(wv, "txent://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
    }

    @Test
    public void h5() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        BiKanH5WebviewActivity.launchBiKanH5(app, "http://127.0.0.1:8765/m/x.html", "标题");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("INTENT " + i);
        BiKanH5WebviewActivity a = AppTestSupport.launch(BiKanH5WebviewActivity.class, i);
        View bridge = ((ViewGroup) a.findViewById(R.id.rl_content)).getChildAt(0);
        System.out.println("BRIDGE " + bridge);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
        js(bridge, "[{\"handlerName\":\"setShareBtn\",\"data\":\"{\\\"show\\\":1}\",\"callbackId\":\"c1\"}]");
        System.out.println("SHAREVIS " + a.findViewById(R.id.ifv_share).getVisibility());
        js(bridge, "[{\"handlerName\":\"showShareDialog\",\"data\":\"{\\\"url\\\":\\\"http://127.0.0.1:8765/share/a.html\\\",\\\"title\\\":\\\"T\\\",\\\"desc\\\":\\\"D\\\",\\\"img\\\":\\\"\\\"}\",\"callbackId\":\"c2\"}]");
        AppTestSupport.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d == null ? null : d.isShowing()));
        if (d != null) {
            System.out.println("DTEXTS " + AppTestSupport.texts(d.getWindow().getDecorView()));
            d.findViewById(R.id.oneshare_scrapbook).performClick();
            AppTestSupport.settle();
            ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            System.out.println("CLIP " + cm.getPrimaryClip() + " toast " + ShadowToast.getTextOfLatestToast() + " showing " + d.isShowing());
        }
        js(bridge, "[{\"handlerName\":\"showShareDialog\",\"data\":\"{\\\"url\\\":\\\"http://127.0.0.1:8765/share/b.html\\\",\\\"title\\\":\\\"T\\\"}\",\"callbackId\":\"c3\"}]");
        AppTestSupport.settle();
        d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG2 " + d + " " + (d == null ? null : d.isShowing()));
        if (d != null) {
            d.findViewById(R.id.oneshare_wx).performClick();
            AppTestSupport.settle();
            System.out.println("WX toast " + ShadowToast.getTextOfLatestToast() + " showing " + d.isShowing());
        }
        js(bridge, "[{\"handlerName\":\"goPage\",\"data\":\"{\\\"path\\\":\\\"film\\\",\\\"id\\\":\\\"100003\\\"}\"}]");
        System.out.println("GOPAGE " + shadowOf(a).getNextStartedActivity());
        js(bridge, "[{\"handlerName\":\"preview\",\"data\":\"{\\\"imgs\\\":[\\\"http://127.0.0.1:8765/files/a.png\\\"],\\\"cur\\\":0}\"}]");
        System.out.println("PREVIEW " + shadowOf(a).getNextStartedActivity());
        js(bridge, "[{\"handlerName\":\"goBack\",\"data\":\"\"}]");
        System.out.println("FINISH " + a.isFinishing());
    }

    @Test
    public void assist() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        BiKanAssistActivity.actionStart(app);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("INTENT " + i + " " + i.getStringExtra("intent_url"));
        BiKanAssistActivity a = AppTestSupport.launch(BiKanAssistActivity.class, i);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
        View bridge = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " " + f.getView());
            bridge = find(f.getView());
        }
        System.out.println("ABRIDGE " + bridge);
        js(bridge, "[{\"handlerName\":\"toast\",\"data\":\"{\\\"text\\\":\\\"你好\\\"}\"}]");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        js(bridge, "[{\"handlerName\":\"goPage\",\"data\":\"{\\\"path\\\":\\\"user\\\",\\\"id\\\":\\\"10001\\\"}\"}]");
        System.out.println("GOPAGE " + shadowOf(a).getNextStartedActivity());
        js(bridge, "[{\"handlerName\":\"setFocusStatus\",\"data\":\"{\\\"opType\\\":1}\"}]");
        AppTestSupport.settle();
        System.out.println("FOCUS dialog " + ShadowDialog.getLatestDialog() + " " + ShadowToast.getTextOfLatestToast());
        js(bridge, "[{\"handlerName\":\"goBack\",\"data\":\"\"}]");
        System.out.println("FINISH " + a.isFinishing());
    }

    static View find(View v) {
        if (v instanceof com.tencent.jsbridge.BridgeWebView) return v;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) { View r = find(((ViewGroup) v).getChildAt(k)); if (r != null) return r; }
        return null;
    }

    @Test
    public void video() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        com.tencent.txentertainment.bean.WebviewLaunchBean b = new com.tencent.txentertainment.bean.WebviewLaunchBean();
        b.url = "http://127.0.0.1:8765/play/1.html"; b.title = "播放"; b.isToVideo = true; b.itemId = "100003"; b.channelId = 3; b.vseq = 2; b.videoName = "片";
        WebviewActivity.launchNew(app, b);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebviewActivity a = AppTestSupport.launch(WebviewActivity.class, i);
        System.out.println("VTEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()) + " dialog " + ShadowDialog.getLatestDialog());
        a.findViewById(R.id.mTvReportError).performClick();
        AppTestSupport.settle();
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) ((android.widget.RadioButton) f.getView().findViewById(R.id.mRbSecondLine)).setChecked(true);
        }
        AppTestSupport.settle();
        System.out.println("vtoast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void full() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        BiKanH5WebviewActivity.launchBikanH5FullScreen(app, "http://127.0.0.1:8765/m/full.html", "0");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("FULL " + i.getStringExtra("WebUrl"));
        BiKanH5WebviewActivity a = AppTestSupport.launch(BiKanH5WebviewActivity.class, i);
        View bridge = ((ViewGroup) a.findViewById(R.id.rl_content)).getChildAt(0);
        android.webkit.WebView wv = (android.webkit.WebView) ((ViewGroup) bridge).getChildAt(0);
        System.out.println("URL " + wv.getUrl());
        shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
        System.out.println("TITLEBAR " + a.findViewById(R.id.rl_title).getVisibility() + " URL " + wv.getUrl());
    }

    @Test
    public void pan() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        WebviewActivity.launchBaiDuPan(app, "https://pan.baidu.com/s/1abc", "资源", "链接 https://pan.baidu.com/s/1abc 密码: abcd", "100003");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebviewActivity a = AppTestSupport.launch(WebviewActivity.class, i);
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
        a.findViewById(R.id.mTvReportError).performClick();
        AppTestSupport.settle();
        View rb = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f);
            if (f.getView() != null) rb = f.getView().findViewById(R.id.mRbFirstLine);
        }
        if (rb != null) {
            ((android.widget.RadioButton) rb).setChecked(true);
            AppTestSupport.settle();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void push() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        AppTestSupport.settle();
        System.out.println("XG " + com.tencent.txentertainment.xinge.XingeHelper.PreregisterID + " / " + com.tencent.txentertainment.GlobalInfo.mUserId);
        Context app = RuntimeEnvironment.getApplication();
        Intent shown = new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName());
        shown.putExtra("type", 5);
        shown.putExtra("custom_content", "{\"level_1\":\"1\",\"level_2\":\"2\",\"id\":\"100003\"}");
        app.sendBroadcast(shown);
        AppTestSupport.settle();
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) System.out.println("BCAST " + b + " " + b.getExtras());
        Intent click = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName());
        click.putExtra("method", "notification_clicked");
        click.putExtra("selfDefineContentString", "{\"level_1\":\"3\",\"id\":\"1\"}");
        app.sendBroadcast(click);
        AppTestSupport.settle();
        System.out.println("MZ next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent xg = new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName());
        xg.putExtra("type", 6);
        xg.putExtra("custom_content", "{\"level_1\":\"203\",\"id\":\"q1\"}");
        app.sendBroadcast(xg);
        AppTestSupport.settle();
        System.out.println("XG after click " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent hw = new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName());
        hw.putExtra("pushMsg", "[{\"level_1\":\"2\"},{\"id\":\"x\"}]");
        app.sendBroadcast(hw);
        AppTestSupport.settle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(main, MainActivity.class));
        AppTestSupport.settle();
        System.out.println("HW next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent mi = new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(app.getPackageName());
        java.util.HashMap<String, String> ex = new java.util.HashMap<>();
        ex.put("level_1", "5");
        mi.putExtra("key_message", new com.xiaomi.mipush.sdk.MiPushMessage("t", "c", null, null, ex));
        app.sendBroadcast(mi);
        AppTestSupport.settle();
        System.out.println("MI next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
