/*
 * Lazily creates one process-wide Gson holder and offers JSON parsing and serialization through
 * it. parse is an alias for fromJson.
 */
package com.tencent.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tencent.log.LogUtil;

/**
 * Gson的单例封装：协议消息、缓存和JS桥的数据都按字段名与json互转
 */
public class JsonParser {
    private static final String TAG = "JsonParser";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile JsonParser sInstance;

    private final Gson mGson;

    private JsonParser() {
        mGson = new GsonBuilder().create();
    }

    public static JsonParser getInstance() {
        if (sInstance == null) {
            synchronized (JsonParser.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new JsonParser();
                }
            }
        }
        return sInstance;
    }

    /**
     * null、空串或不合法的json返回null
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.error(TAG, "fromJson " + clazz.getSimpleName() + " fail: " + e.getMessage());
            return null;
        }
    }

    public <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
