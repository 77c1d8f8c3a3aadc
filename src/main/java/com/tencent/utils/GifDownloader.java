/*
 * Fetches the raw bytes at a URL with an injected OkHttpClient and hands them to a single callback
 * on the main thread. download enqueues an asynchronous call, and OkHttp runs onFailure or
 * onResponse on its own thread. The body is read on that thread, and only the delivery is posted
 * through a main-looper Handler. The callback is read at delivery time, so one set after download
 * starts still gets the result, and clearing it drops the result.
 */
package com.tencent.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.log.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用应用的OkHttpClient下载GIF原始字节，在主线程回调
 */
public class GifDownloader {
    private static final String TAG = "GifDownloader";

    public interface DownloadCallback {
        void onDownloaded(byte[] gifBuffer);
    }

    private final OkHttpClient mClient;
    private DownloadCallback mCallback;

    public GifDownloader(OkHttpClient client) {
        mClient = client;
    }

    public void setCallback(DownloadCallback callback) {
        mCallback = callback;
    }

    /**
     * 失败时只记日志，不回调
     */
    public void download(Context context, final String url) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error(TAG, "download " + url + " fail: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Responses that are not successful or have no body are logged with their status
                // code and closed, with no callback.
                if (!response.isSuccessful() || response.body() == null) {
                    LogUtil.error(TAG, "download " + url + " fail: " + response.code());
                    response.close();
                    return;
                }
                // bytes() reads the whole body into memory on the OkHttp thread before the
                // hand-off.
                final byte[] bytes = response.body().bytes();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onDownloaded(bytes);
                        }
                    }
                });
            }
        });
    }
}
