/*
 * Performs HTTPS GET requests and hands the response body to a callback as one string. download
 * moves the request to a worker thread when it is called on the main thread, and otherwise runs it
 * on the caller's thread. fetch does the work with a 5000 ms connect timeout. Failures include bad
 * URLs, plain-HTTP URLs (the cast to HttpsURLConnection fails) and any I/O error; each ends in
 * onFailure when a callback is given.
 */
package com.tencent.net;

import android.content.Context;

import com.tencent.log.LogUtil;
import com.tencent.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpDownloader {

    private static final String TAG = HttpDownloader.class.getSimpleName();
    /**
     * Marked volatile so that the double-checked lazy creation in getInstance publishes a fully
     * built instance.
     */
    private volatile static HttpDownloader instance = null;

    public static HttpDownloader getInstance() {
        if (instance == null) {
            synchronized (HttpUploader.class) {
                if (instance == null)
                    instance = new HttpDownloader();
            }
        }
        return instance;
    }

    /**
     * GET方式下载内容
     * @param url 链接
     * @param isCheckCache 是否检测缓存
     * @param callback 回调接口
     */
    public void download(final Context context, final String url, final boolean isCheckCache, final HttpDownloader.DownloadCallback callback) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    fetch(context, url, 5000, isCheckCache, callback);
                }
            });
        } else {
            fetch(context, url, 5000, isCheckCache, callback);
        }
    }

    /**
     * 发送GET请求
     * @param url 链接
     * @param timeout 超时时间
     * @param isCheckCache 是否检测缓存
     * @param callback 回调接口
     */
    private void fetch(Context context, String url, int timeout, boolean isCheckCache, DownloadCallback callback) {
        HttpsURLConnection conn = null;
        try {
            // 新建一个URL对象
            URL urlObj = new URL(url);

            // 打开一个HttpURLConnection连接
            conn = (HttpsURLConnection) urlObj.openConnection();

            conn.setRequestProperty("Charset", "UTF-8");
            conn.setConnectTimeout(timeout);
            // With isCheckCache true, the request asks servers and caches not to serve a stored
            // copy; with false, it allows the connection's cache to be used.
            if (isCheckCache) {
                // 强制设置http请求不使用缓存，避免http缓存带来的影响
                conn.addRequestProperty("Cache-Control", "no-cache");
            } else {
                // 设置开启http缓存
                conn.setUseCaches(true);
            }

            BufferedReader reader;
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks and they are not added back, so a multi-line body such as
            // "a\nb" arrives as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();

            // A null callback is checked only after the body has been read, so the request still
            // runs and its result is only logged.
            if (null == callback) {
                LogUtil.warn(TAG, "download|回调为空");
                return;
            }
            callback.onSuccess(builder.toString());
            LogUtil.info(TAG, "download|下载成功");
        }catch (Exception e) {
            LogUtil.error(TAG, "download|下载异常|异常信息:" + e.getMessage());
            if (null == callback ) {
                return;
            }
            callback.onFailure();
        } finally {
            // disconnect runs on success and failure alike, so the connection is released even
            // when the read threw.
            if(conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 下载的回调接口
     */
    public interface DownloadCallback {
        /**
         * 下载成功的回调
         */
        void onSuccess(String resInfo);
        /**
         * 下载失败的回调
         */
        void onFailure();
    }
}
