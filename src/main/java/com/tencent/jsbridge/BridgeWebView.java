/*
 * Runs a two-way message bridge on top of the WebView. Outgoing calls from callHandler become
 * Message objects. Each one waits in startupMessage while that list is non-null, or goes out at
 * once through dispatchMessage as a javascript: command. Incoming traffic takes two steps.
 * flushMessageQueue registers a one-shot "_fetchQueue" callback and asks the page for its queue.
 * handlerReturnData then finds that callback by the function name in the returned URL and feeds
 * each parsed message to handleMessageFromJs. Callback ids link the two directions: Java callbacks
 * wait in responseCallbacks until a matching responseId arrives, and page callbackIds are echoed
 * back as responseId.
 */
package com.tencent.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.app.AppContext;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView：Java 用 registerHandler 注册页面可调用的方法，用 callHandler 调用页面的方法。
 * 页面加载完成（脚本注入）之前发送的消息暂存在 startupMessage 中，由 BridgeWebViewClient 在 onPageFinished 时发出。
 */
public class BridgeWebView extends WebView {

    /**
     * 页面加载过程的回调，由 BridgeWebViewClient 转发
     */
    public interface IOnPageFinish {
        void onPageStarted(WebView webView, String url, Bitmap favicon);

        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        /**
         * 页面加载完成且未出错
         */
        void onReceiveSuccess(WebView webView, String url);
    }

    /**
     * May be null: the one-argument and layout constructors never set it.
     */
    public IOnPageFinish mIOnPageFinish;

    /**
     * Holds one-shot callbacks keyed by generated JAVA_CB_ ids and by "_fetchQueue". Each is
     * removed when its answer is delivered; one whose answer never comes stays in the map.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    /**
     * Registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    /**
     * Used when an incoming message has an empty handler name.
     */
    private final BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Non-null means still buffering: messages pile up here until setStartupMessage replaces the
     * list with null.
     */
    private List<Message> startupMessage = new ArrayList<Message>();
    /**
     * Pre-incremented, so the first callback id is JAVA_CB_1_ followed by the current millis.
     */
    private long uniqueId = 0;
    private boolean isLoadingError = false;

    /**
     * activityWeakReference 为空时使用应用的 Context
     */
    public BridgeWebView(WeakReference<Activity> activityWeakReference, IOnPageFinish onPageFinish) {
        // The superclass call must come first, so a static helper picks the context before the
        // object exists.
        super(contextOf(activityWeakReference));
        mIOnPageFinish = onPageFinish;
        init(activityWeakReference);
    }

    public BridgeWebView(WeakReference<Activity> activityWeakReference) {
        this(activityWeakReference, null);
    }

    /**
     * 供布局文件使用
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null gives the client no activity reference.
        init(null);
    }

    private static Context contextOf(WeakReference<Activity> activityWeakReference) {
        Activity activity = activityWeakReference == null ? null : activityWeakReference.get();
        // Falls back to the application context when the reference, or the activity it held, is
        // gone.
        return activity != null ? activity : AppContext.getContext();
    }

    private void init(WeakReference<Activity> activityWeakReference) {
        // The bridge script and every javascript: command need JavaScript enabled.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(activityWeakReference, this));
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        // Setting null ends buffering, so later queueMessage calls dispatch at once.
        this.startupMessage = startupMessage;
    }

    public boolean isLoadingError() {
        return isLoadingError;
    }

    public void setLoadingError(boolean loadingError) {
        isLoadingError = loadingError;
    }

    public void resetLoadingErrorState() {
        isLoadingError = false;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored and leaves any earlier registration in place.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unRegistHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /**
     * 调用页面注册的 handler，页面的回应经 callback 返回
     */
    public void callHandler(final String handlerName, final String data, final CallBackFunction callback) {
        // Off the main thread the call re-posts itself to the main looper and returns. This way
        // the method changes the counter and callback map only on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callHandler(handlerName, data, callback);
                }
            });
            return;
        }
        Message m = new Message();
        m.setHandlerName(handlerName);
        m.setData(data);
        if (callback != null) {
            // Ids combine the counter and the time, e.g. JAVA_CB_3_<millis>. Without a callback no
            // id is sent, so no answer is expected.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callback);
            m.setCallbackId(callbackId);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        // While startupMessage is non-null, the message waits there instead of reaching the page.
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * 把消息交给页面脚本；不在主线程时转到主线程执行
     */
    public void dispatchMessage(Message m) {
        // quote 生成 JS 字符串字面量；% 会被 javascript: 地址解码，改写成 JS 的 unicode 转义
        final String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE,
                JSONObject.quote(m.toJson()).replace("%", "\\u0025"));
        // On the main thread the command runs at once; elsewhere View.post queues it for the UI
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascriptCommand);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(javascriptCommand);
                }
            });
        }
    }

    /**
     * 页面通知有待取的消息（txent://）：让脚本把队列通过 txent://return/_fetchQueue/ 交回
     */
    public void flushMessageQueue() {
        // Called off the main thread it does nothing, so no fetch happens.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        responseCallbacks.put(BridgeUtil.parseFunctionName(BridgeUtil.JS_FETCH_QUEUE), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // A malformed queue parses to an empty list, so nothing is handled.
                for (Message m : Message.toArrayList(data)) {
                    handleMessageFromJs(m);
                }
            }
        });
        loadUrl(BridgeUtil.JS_FETCH_QUEUE);
    }

    private void handleMessageFromJs(Message m) {
        // 页面对 Java 调用的回应
        if (!TextUtils.isEmpty(m.getResponseId())) {
            // Removing makes the callback one-shot; an unknown or repeated responseId is dropped.
            CallBackFunction function = responseCallbacks.remove(m.getResponseId());
            if (function != null) {
                function.onCallBack(m.getResponseData());
            }
            return;
        }
        // 页面调用 Java 的 handler；带 callbackId 时把结果回应给页面
        final String callbackId = m.getCallbackId();
        // Handed to the Java handler. It answers only when the page sent a callbackId, and the
        // answer goes through queueMessage, so it may wait in startupMessage.
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (!TextUtils.isEmpty(callbackId)) {
                    Message response = new Message();
                    response.setResponseId(callbackId);
                    response.setResponseData(data);
                    queueMessage(response);
                }
            }
        };
        // An unknown handler name gives null, so the message is dropped and the page gets no
        // answer.
        BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName()) ? defaultHandler : messageHandlers.get(m.getHandlerName());
        if (handler != null) {
            handler.handler(m.getData(), responseFunction);
        }
    }

    /**
     * 处理 txent://return/函数名/数据：交给该函数名登记的回调，回调只用一次
     */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction function = responseCallbacks.remove(functionName);
        if (function != null) {
            function.onCallBack(BridgeUtil.getDataFromReturnUrl(url));
        }
    }
}
