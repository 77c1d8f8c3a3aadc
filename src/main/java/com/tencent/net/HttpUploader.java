/*
 * Sends a byte array as a JSON POST over HTTPS and interprets the JSON reply. upload runs post on
 * a worker thread when it is called from the main thread, and otherwise runs it inline; post uses
 * 15000 ms connect and read timeouts. post writes the whole body. Only an HTTP 200 reply whose
 * JSON field result equals 0 counts as success, and its res_info is passed to onSuccess. Every
 * other outcome calls onFailure when a callback is given.
 */
package com.tencent.net;

import com.tencent.log.LogUtil;
import com.tencent.utils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpUploader {

    private static final String TAG = HttpUploader.class.getSimpleName();
    private volatile static HttpUploader instance = null;

    public static HttpUploader getInstance() {
        if (instance == null) {
            synchronized (HttpUploader.class) {
                if (instance == null)
                    instance = new HttpUploader();
            }
        }
        return instance;
    }

    /**
     * POST方式上传文件
     * @param url 链接
     * @param data      byte[]
     * @param callback 回调接口
     */
    public void upload(final String url, final byte[] data, final UploadCallback callback) {
        // The main-thread check keeps network I/O off the UI thread, where Android rejects it.
        if (ThreadUtils.isMainThread()) {
            LogUtil.info(TAG, "execute on main thread!");
            ThreadUtils.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    post(url, 15000, data, callback);
                }
            });
        } else {
            LogUtil.info(TAG, "execute on work thread!");
            post(url, 15000, data, callback);
        }
    }

    private void post(String url, int timeout, byte[] data, UploadCallback callback) {
        HttpsURLConnection conn = null;
        DataOutputStream dos = null;

        try {
            URL serverUrl = new URL(url);

            conn = (HttpsURLConnection) serverUrl.openConnection();
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream is called, or the body cannot be
            // written.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            String contentType = "application/json";
            conn.setRequestProperty("Content-Type", contentType);
            dos = new DataOutputStream(conn.getOutputStream());

            // A null data array throws here, and the general catch turns that into onFailure.
            dos.write(data, 0, data.length);
            dos.flush();


            // getResponseCode sends the request if needed and waits for the status; the second
            // call reuses the stored code.
            LogUtil.info(TAG, "response code: " + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                InputStream input = conn.getInputStream();
                ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                int b;
                // The bytes are collected first and decoded as UTF-8 once the whole body has
                // been read.
                while((b=input.read())!=-1)
                {
                    responseBytes.write(b);
                }

                dos.close();
                if (null == callback) {
                    return;
                }
                // Invalid JSON throws JSONException, which the general catch turns into onFailure.
                JSONObject resObj = new JSONObject(responseBytes.toString("UTF-8"));
                LogUtil.info(TAG, "resObj: " + resObj);
                // optInt returns 0 when result is missing or not numeric, so a reply without that
                // field counts as success; for example, {"res_info":"x"} calls onSuccess("x").
                int result = resObj.optInt("result");
                if (0 == result) {
                    LogUtil.info(TAG, "上传成功");
                    String resInfo = resObj.optString("res_info");
                    callback.onSuccess(resInfo);
                } else {
                    LogUtil.info(TAG, "上传失败,服务器返回错误");
                    callback.onFailure();
                }
                return;
            } else {
                // Any status other than 200, including other 2xx codes such as 201, is treated as
                // failure without reading the body.
                if (null == callback) {
                    return;
                }
                callback.onFailure();
                return;
            }
        } catch (MalformedURLException ex) {
            // Raised by new URL for a malformed address, before any connection is opened.
            LogUtil.info(TAG, "上传失败,无效地址");
            if (null != callback) {
                callback.onFailure();
            }
        } catch (Exception e) {
            LogUtil.info(TAG, "上传失败" + e.getLocalizedMessage());
            if (null != callback) {
                callback.onFailure();
            }
        } finally {
            // Closing here covers the failure paths, where the stream was not closed earlier; an
            // error while closing is only logged.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    LogUtil.error(TAG, "close fail");
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
        }
    }

    /**
     * 上传文件的回调接口
     */
    public interface UploadCallback {
        /**
         * 上传成功的回调
         */
        void onSuccess(String resInfo);
        /**
         * 上传失败的回调
         */
        void onFailure();
    }
}
