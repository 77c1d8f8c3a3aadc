package com.tencent.jsbridge;

import android.content.Context;

import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * JS 桥的协议常量与工具：页面用 txent:// 通知 Java，Java 用 javascript: 调用 WebViewJavascriptBridge。
 */
public class BridgeUtil {

    static final String RETURN_DATA = "txent://return/";
    static final String JS_BRIDGE = "javascript:WebViewJavascriptBridge.";
    static final String JS_FETCH_QUEUE = JS_BRIDGE + "_fetchQueue();";
    /**
     * The %s is filled by String.format with an already quoted JS string literal.
     */
    static final String JS_HANDLE_MESSAGE = JS_BRIDGE + "_handleMessageFromNative(%s);";

    /**
     * "javascript:WebViewJavascriptBridge._fetchQueue();" -> "_fetchQueue"
     */
    static String parseFunctionName(String jsUrl) {
        // Example: JS_FETCH_QUEUE leaves "_fetchQueue();" after the prefix, and cutting at '('
        // gives "_fetchQueue". Input without '(' makes indexOf return -1 and substring throw.
        String name = jsUrl.substring(JS_BRIDGE.length());
        return name.substring(0, name.indexOf('('));
    }

    /**
     * "txent://return/_fetchQueue/[...]" -> "_fetchQueue"
     */
    static String getFunctionFromReturnUrl(String url) {
        // Only the prefix length is skipped; nothing checks that the URL really starts with it.
        String rest = url.substring(RETURN_DATA.length());
        int split = rest.indexOf('/');
        return split < 0 ? rest : rest.substring(0, split);
    }

    /**
     * "txent://return/_fetchQueue/[...]" -> "[...]"，没有数据时返回 null
     */
    static String getDataFromReturnUrl(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int split = rest.indexOf('/');
        // A trailing slash with nothing after it yields an empty string, not null.
        return split < 0 ? null : rest.substring(split + 1);
    }

    /**
     * 把 assets 中的脚本注入页面。javascript: 地址里的换行会被去掉，所以用空格拼接各行，脚本须以分号结束每条语句、不用 // 注释。
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String js = assetFile2Str(view.getContext(), path);
        // A null script means reading failed, and nothing is loaded.
        if (js != null) {
            view.loadUrl("javascript:" + js);
        }
    }

    private static String assetFile2Str(Context context, String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line keeps a trailing space, so the joined script ends with one space.
                builder.append(line).append(' ');
            }
            return builder.toString();
        } catch (IOException e) {
            LogUtil.error("BridgeUtil", "assetFile2Str|" + path + ": " + e.getMessage());
            // The error is logged and null returned, which webViewLoadLocalJs takes as a skip.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
