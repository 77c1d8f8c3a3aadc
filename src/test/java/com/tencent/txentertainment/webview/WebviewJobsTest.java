/*
 * Robolectric tests of the H5 web screens with their JS bridge and of the plain web view screen
 * with its error report. Page-side calls are played the way the bridge's script makes them: a
 * queue-message URL and then a return URL carrying the JSON message queue, both passed to the
 * WebViewClient's shouldOverrideUrlLoading. The bridge's answers are read from its startup message
 * list, where they wait while the page has not finished loading. Reports are checked in the
 * backend's "reports" table by comparing its size before and after an action.
 */
package com.tencent.txentertainment.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.jsbridge.BridgeWebView;
import com.tencent.jsbridge.Message;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.view.ninegrid.preview.ImagePreviewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H5 页面与 JS 桥（BiKanH5WebviewActivity、选片助手里的 BikanWebviewFragment）和外部资源页 WebviewActivity。
 * 页面的调用像真实脚本那样经 txent:// 地址交给桥。
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewJobsTest {

    /**
     * The starters are given the Application, so the Intents they start are recorded on the
     * application's shadow and read back from there.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search of the view tree; returns the first BridgeWebView found, or null.
     */
    private static BridgeWebView bridgeIn(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BridgeWebView found = bridgeIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.webkit.WebView pageOf(Activity activity) {
        // The code takes child 0 of the bridge view to be the WebView whose client and chrome
        // client the tests drive.
        return (android.webkit.WebView) bridgeIn(activity.getWindow().getDecorView()).getChildAt(0);
    }

    /** 页面调用一个 Java handler，返回给页面的回应（页面加载完成前暂存在启动消息里） */
    private static String pageCalls(Activity activity, String handler, String data) throws Exception {
        android.webkit.WebView web = pageOf(activity);
        // One message in the bridge's queue format. JSONObject.quote turns data into a JSON string
        // literal, so an object such as {"show":1} travels as text. The callbackId "cb_" plus the
        // handler name is what the answer is matched on; for goBack with "" the data field is
        // written as an empty quoted string.
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + JSONObject.quote(data) + ",\"callbackId\":\"cb_" + handler + "\"}]";
        // The first URL tells the bridge that messages wait; the second hands over the queue,
        // URL-encoded so the JSON survives inside the URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "txent://__QUEUE_MESSAGE__/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "txent://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        List<Message> pending = bridgeIn(activity.getWindow().getDecorView()).getStartupMessage();
        // Only the newest startup message is checked; the method returns null when there is none
        // or when its responseId is not this call's callbackId.
        Message last = pending == null || pending.isEmpty() ? null : pending.get(pending.size() - 1);
        return last != null && ("cb_" + handler).equals(last.getResponseId()) ? last.getResponseData() : null;
    }

    private static BiKanH5WebviewActivity openH5(String url, String title) {
        BiKanH5WebviewActivity.launchBiKanH5(RuntimeEnvironment.getApplication(), url, title);
        // launch settles after setup, so the page's load and the bridge's startup messages are in
        // place before handlers are called.
        return AppTestSupport.launch(BiKanH5WebviewActivity.class, nextStarted());
    }

    /** 动作期间后台替身存下的上报（等到有新的一条，最多约十秒） */
    private static String backendReportsWhile(Runnable action) {
        // The size taken before the action marks where new rows begin; the loop below copies only
        // rows from that index on.
        final int before = AppTestSupport.backendTable("reports").size();
        action.run();
        // Waits up to about ten seconds for the table to grow; the result is not checked here, the
        // callers' assertions fail instead.
        AppTestSupport.settleUntil(() -> AppTestSupport.backendTable("reports").size() > before);
        AppTestSupport.settle(); // 服务器的回答回到页面
        com.google.gson.JsonArray reports = AppTestSupport.backendTable("reports");
        StringBuilder out = new StringBuilder();
        for (int i = before; i < reports.size(); i++) {
            out.append(reports.get(i)).append('\n');
        }
        return out.toString();
    }

    @Test
    public void h5PageHandlersShareButtonGoPagePreviewAndGoBack() throws Exception {
        // The page URL is served by the local backend on the manifest's port.
        BiKanH5WebviewActivity h5 = openH5("http://127.0.0.1:8765/m/recommend/1.html", "推荐片单");
        assertTrue(AppTestSupport.texts(h5.getWindow().getDecorView()).contains("推荐片单"));

        // The answer to a valid setShareBtn call is expected to contain "ok".
        assertTrue(pageCalls(h5, "setShareBtn", "{\"show\":1}").contains("\"ok\""));
        assertEquals(View.VISIBLE, h5.findViewById(R.id.ifv_share).getVisibility());
        pageCalls(h5, "setShareBtn", "{\"show\":0}");
        assertEquals(View.GONE, h5.findViewById(R.id.ifv_share).getVisibility());

        // goPage with path "film" is expected to open ContentDetailActivity with the id in
        // "filmId".
        pageCalls(h5, "goPage", "{\"path\":\"film\",\"id\":\"100003\"}");
        Intent film = shadowOf(h5).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("100003", film.getStringExtra("filmId"));

        pageCalls(h5, "preview", "{\"imgs\":[\"http://127.0.0.1:8765/files/a.png\"],\"cur\":0}");
        // preview opens the image viewer with the given list and index.
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());

        pageCalls(h5, "goBack", "");
        // goBack finishes the screen.
        assertTrue(h5.isFinishing());
    }

    @Test
    public void badRequestsFromThePageAreAnsweredWithErrors() throws Exception {
        BiKanH5WebviewActivity h5 = openH5("http://127.0.0.1:8765/m/x.html", "");

        // A show value other than 0 or 1 is expected to be rejected, and a share call without a
        // link to answer with an internal error, while the screen stays open.
        assertTrue(pageCalls(h5, "setShareBtn", "{\"show\":5}").contains("invalid value"));
        assertTrue(pageCalls(h5, "showShareDialog", "{\"title\":\"没有链接\"}").contains("inner error"));
        assertFalse(h5.isFinishing());
    }

    @Test
    public void resumedPageIsToldItResumed() {
        BiKanH5WebviewActivity h5 = openH5("http://127.0.0.1:8765/m/x.html", "");
        List<String> sent = new ArrayList<>();
        // Messages sent while the page has not loaded wait in the startup list, so the resume
        // notice can be read there.
        for (Message m : bridgeIn(h5.getWindow().getDecorView()).getStartupMessage()) {
            sent.add(m.getHandlerName() + ":" + m.getData());
        }
        assertTrue(sent.toString(), sent.contains("onResume:onResume"));
        assertFalse(sent.toString(), sent.contains("onResume:onPause"));
    }

    @Test
    public void fullScreenH5HidesTitleBarOnlyForShowTitleZero() {
        // The third argument is the show-title flag, passed as a string.
        BiKanH5WebviewActivity.launchBikanH5FullScreen(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765/m/full.html", "0");
        BiKanH5WebviewActivity hidden = AppTestSupport.launch(BiKanH5WebviewActivity.class, nextStarted());
        android.webkit.WebView web = pageOf(hidden);
        // Progress 100 plays the end of the page load, when the title bar's visibility is expected
        // to be applied.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, hidden.findViewById(R.id.rl_title).getVisibility());

        BiKanH5WebviewActivity.launchBikanH5FullScreen(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765/m/full.html", "1");
        BiKanH5WebviewActivity shown = AppTestSupport.launch(BiKanH5WebviewActivity.class, nextStarted());
        web = pageOf(shown);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rl_title).getVisibility());
    }

    @Test
    public void assistantPageOnTheH5ServerRunsItsHandlers() throws Exception {
        BiKanAssistActivity.actionStart(RuntimeEnvironment.getApplication());
        Intent start = nextStarted();
        // The assistant page URL is the server path plus a fixed page and query.
        assertEquals(RequestUtils.getServerPath() + "m/helper/index.html?v=2", start.getStringExtra("intent_url"));
        BiKanAssistActivity assist = AppTestSupport.launch(BiKanAssistActivity.class, start);

        pageCalls(assist, "toast", "{\"text\":\"小必来了\"}");
        assertEquals("小必来了", ShadowToast.getTextOfLatestToast());
        // The result is not checked; the call must just not stop the handlers that follow.
        pageCalls(assist, "setFocusStatus", "{\"opType\":1}");
        pageCalls(assist, "goPage", "{\"path\":\"user\",\"id\":\"10001\"}");
        // The class is matched by name suffix, since it is not imported here.
        assertTrue(shadowOf(assist).getNextStartedActivity().getComponent().getClassName().endsWith("OtherPcActivity"));
        pageCalls(assist, "goBack", "");
        assertTrue(assist.isFinishing());
    }

    /** 客户端经桥发给页面、页面尚未取走的消息中 handler 的数据 */
    private static String sentToPage(Activity activity, String handler) {
        List<Message> pending = bridgeIn(activity.getWindow().getDecorView()).getStartupMessage();
        // Scans from the newest message back; with a null list the loop starts at -1 and the
        // method returns null.
        for (int i = pending == null ? -1 : pending.size() - 1; i >= 0; i--) {
            if (handler.equals(pending.get(i).getHandlerName())) {
                return pending.get(i).getData();
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void assistantSendsALargePickedPhotoToThePage() throws Exception {
        BiKanAssistActivity.actionStart(RuntimeEnvironment.getApplication());
        final BiKanAssistActivity assist = AppTestSupport.launch(BiKanAssistActivity.class, nextStarted());
        // Storage permission is granted before the touch, so the button starts the picker instead
        // of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.touch(assist.findViewById(R.id.mIvSendImg));
        Intent pick = shadowOf(assist).getNextStartedActivity();

        // 细节很多的大照片：压到最低质量仍超过 200KB
        int side = 2400;
        // 2400 × 2400 gives 5,760,000 pixels of random opaque colour; the fixed seed 16 makes the
        // same photo each run, and the noise keeps JPEG from shrinking it.
        int[] pixels = new int[side * side];
        java.util.Random random = new java.util.Random(16);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File photo = new File(assist.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // Saved at quality 100 so the file starts as large as possible.
        Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        // Delivers the photo's file Uri as the picker's result, which starts the compression.
        shadowOf(assist).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 压缩在工作线程上跑约二十遍，慢机器上多等几轮
        for (int i = 0; i < 5 && sentToPage(assist, "onSelectImage") == null; i++) {
            AppTestSupport.settleUntil(() -> sentToPage(assist, "onSelectImage") != null);
        }
        // String.valueOf turns a missing message into "null", so the assertion fails with that
        // text instead of a NullPointerException.
        assertTrue(String.valueOf(sentToPage(assist, "onSelectImage")).contains("\"ret\":\"ok\""));
    }

    @Test
    public void panLinkReportReachesTheServer() {
        WebviewActivity.launchBaiDuPan(RuntimeEnvironment.getApplication(), "https://pan.baidu.com/s/1pan",
                "资源", "链接 https://pan.baidu.com/s/1pan 密码: ab12 其它", "100004");
        Intent start = nextStarted();
        // The starter is expected to take the code written after the password label in the
        // description, here ab12.
        assertEquals("ab12", start.getStringExtra(WebviewActivity.INTENT_NAME_PASS));
        final WebviewActivity web = AppTestSupport.launch(WebviewActivity.class, start);
        // This kind of page offers the error report button.
        assertEquals(View.VISIBLE, web.findViewById(R.id.mTvReportError).getVisibility());

        // The first touch opens the report choices; the report is sent only when an option is
        // touched.
        AppTestSupport.touch(web.findViewById(R.id.mTvReportError));
        AppTestSupport.settle();
        String received = backendReportsWhile(new Runnable() {
            @Override
            public void run() {
                // The report screen is the activity's first fragment, and the test expects the
                // first option to report type 1.
                AppTestSupport.touch(web.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRbFirstLine));
            }
        });

        assertTrue(received, received.contains("6011") && received.contains("\"itemid\":\"100004\"")
                && received.contains("\"url\":\"https://pan.baidu.com/s/1pan\"") && received.contains("\"type\":1"));
        // Once the server has answered, the screen shows its thank-you toast.
        assertEquals("您的报错反馈我们已经收到~我们会尽快处理哒！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPageReportCarriesChannelAndEpisode() {
        WebviewLaunchBean bean = new WebviewLaunchBean();
        bean.url = "http://127.0.0.1:8765/play/100005.html";
        bean.title = "在线播放";
        bean.isToVideo = true;
        bean.itemId = "100005";
        bean.channelId = 3;
        bean.vseq = 2;
        // The launch bean carries the item, channel and episode that the report is expected to
        // repeat.
        WebviewActivity.launchNew(RuntimeEnvironment.getApplication(), bean);
        final WebviewActivity web = AppTestSupport.launch(WebviewActivity.class, nextStarted());

        AppTestSupport.touch(web.findViewById(R.id.mTvReportError));
        AppTestSupport.settle();
        String received = backendReportsWhile(new Runnable() {
            @Override
            public void run() {
                // The second option is expected to report type 0, along with channelid 3 and vseq
                // 2 from the bean.
                AppTestSupport.touch(web.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRbSecondLine));
            }
        });

        assertTrue(received, received.contains("6011") && received.contains("\"itemid\":\"100005\"")
                && received.contains("\"channelid\":3") && received.contains("\"vseq\":2") && received.contains("\"type\":0"));
    }

    @Test
    public void plainPageOffersNoReportAndBackCloses() {
        // The last argument is false, and the report button is expected to stay hidden.
        WebviewActivity.launch(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765/about/licence.html", "用户协议", false);
        WebviewActivity web = AppTestSupport.launch(WebviewActivity.class, nextStarted());

        assertEquals(View.GONE, web.findViewById(R.id.mTvReportError).getVisibility());
        assertTrue(AppTestSupport.texts(web.getWindow().getDecorView()).contains("用户协议"));
        // The back button in the title bar finishes the screen.
        AppTestSupport.touch(web.findViewById(R.id.title_back));
        assertTrue(web.isFinishing());
    }
}
