/*
 * Lets JavaScript send a backend request through RequestResolver, using the JS map as the request
 * parameters. Both outcomes come back through the same single callback: the raw JSON response
 * string on success, or a built {"code","msg"} JSON string on failure. JavaScript therefore has to
 * inspect the string to tell the two apart.
 */
package com.tencent.txentertainment.rnsupport.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.resolver.RequestResolver;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求模块，发送请求到后台
 */
public class RequestHelperModule extends ReactContextBaseJavaModule {

    public RequestHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * One resolver serves every request from this module instance.
     */
    private final RequestResolver mReactResolver = new RequestResolver();

    @Override
    public String getName() {
        return "RequestHelper";
    }

    @ReactMethod
    public void loadData(ReadableMap map, final Callback callback) {
        // The cast relies on the bridge handing over its native map type. toHashMap turns nested
        // maps and arrays into Java maps and lists.
        HashMap<String, Object> reactHashMap = ((ReadableNativeMap) map).toHashMap();

        mReactResolver.sendRequest(new MessageListener<Object, String, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest jsonRequest, Boolean isContinue, String jsonResponse) {
                // The response string goes through untouched, and the isContinue flag is not
                // passed on.
                callback.invoke(jsonResponse);
            }
            @Override
            public void onError(JsonMessageRequest jsonRequest, RequestError errorInfo) {
                JSONObject json = new JSONObject();
                // These defaults apply when errorInfo is null. JavaScript then receives
                // {"code":-1,"msg":"请求失败"}.
                int errorCode = -1;
                String errorMsg = "请求失败";

                if (errorInfo != null) {
                    errorCode = errorInfo.getCode();
                    errorMsg = errorInfo.getMessage();
                }

                // If put throws, the exception is only printed, and JavaScript gets an object
                // missing that field.
                try {
                    json.put("code", errorCode);
                    json.put("msg", errorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callback.invoke(json.toString());
            }
        }, reactHashMap);
    }
}
