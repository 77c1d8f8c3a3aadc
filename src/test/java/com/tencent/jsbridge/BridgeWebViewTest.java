/*
 * Drives the JS bridge without a real page. Each test feeds BridgeWebViewClient the URLs the page
 * script would load, a queue notice followed by the encoded queue, and checks what BridgeWebView
 * dispatches. The tests cover a page call reaching a registered handler with its answer queued, a
 * page answer reaching a Java callback once, an unregistered handler being skipped, and an
 * ordinary link with a stray percent sign.
 */
package com.tencent.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JS 桥的消息分发：页面经 txent:// 地址交回的消息队列由 BridgeWebViewClient 交给 BridgeWebView 处理。
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    private BridgeWebView webView;
    private BridgeWebViewClient client;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        webView = new BridgeWebView(new WeakReference<Activity>(activity), null);
        client = new BridgeWebViewClient(null, webView);
    }

    /** 页面像真实脚本那样先通知有消息，再把编码后的队列交回 */
    private void pageSendsQueue(String queueJson) throws Exception {
        // The first URL only signals that messages are waiting; the second carries the queue
        // URL-encoded.
        client.shouldOverrideUrlLoading(webView, "txent://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(webView, "txent://return/_fetchQueue/" + URLEncoder.encode(queueJson, "UTF-8"));
    }

    @Test
    public void pageCallReachesHandlerAndAnswerGoesBackWithCallbackId() throws Exception {
        final List<String> received = new ArrayList<String>();
        webView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received.add(data);
                function.onCallBack("done");
            }
        });

        // URLEncoder turns the space into "+" and the literal plus into "%2B", so the data tests
        // that decoding keeps the two apart.
        pageSendsQueue("[{\"handlerName\":\"toast\",\"data\":{\"text\":\"a+b c\"},\"callbackId\":\"cb_1\"}]");

        // The handler receives the data object as JSON text.
        assertEquals(Collections.singletonList("{\"text\":\"a+b c\"}"), received);
        // 页面加载完成前，回应暂存在启动消息中
        Message answer = webView.getStartupMessage().get(0);
        assertEquals("cb_1", answer.getResponseId());
        assertEquals("done", answer.getResponseData());
        // Finishing the page load ends the startup list, so getStartupMessage returns null
        // afterwards.
        client.onPageFinished(webView, "http://127.0.0.1/");
        assertNull(webView.getStartupMessage());
    }

    @Test
    public void pageAnswerReachesJavaCallbackOnlyOnce() throws Exception {
        final List<String> answers = new ArrayList<String>();
        webView.callHandler("onLogin", "user", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }
        });
        // Before the page finishes, the outgoing call is held as a startup message. Its callbackId
        // is what the page must echo back as responseId.
        String callbackId = webView.getStartupMessage().get(0).getCallbackId();
        String queue = "[{\"responseId\":\"" + callbackId + "\",\"responseData\":\"ok\"}]";

        // The same answer is sent twice to check that the callback is removed after its first use.
        pageSendsQueue(queue);
        pageSendsQueue(queue);

        assertEquals(Collections.singletonList("ok"), answers);
    }

    @Test
    public void unregisteredHandlerIsNotCalled() throws Exception {
        final List<String> received = new ArrayList<String>();
        webView.registerHandler("playVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received.add(data);
            }
        });
        // Unregistering takes effect before the queue arrives, so the handler must stay silent.
        webView.unRegistHandler("playVideo");

        pageSendsQueue("[{\"handlerName\":\"playVideo\",\"data\":\"x\"}]");

        assertEquals(0, received.size());
    }

    /** 地址里单独的 % 不是转义：页面照常加载，而不是在解码时抛出异常 */
    @Test
    public void linkWithBarePercentSignIsLeftToTheWebView() {
        // A false result means the client does not handle the URL itself, so the WebView loads it.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/m/share.html?rate=100%"));
    }
}
