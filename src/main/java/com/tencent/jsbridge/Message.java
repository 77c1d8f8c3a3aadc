/*
 * Carries one bridge message and converts it to and from JSON: toJson builds one object for the
 * page, and toArrayList reads the array the page returns. The same five key constants serve both
 * directions, and every field is a string that may be null.
 */
package com.tencent.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JS 桥上传递的一条消息：调用（handlerName、data、callbackId）或对调用的回应（responseId、responseData）。
 */
public class Message {

    /**
     * Key names written by toJson and read by toArrayList.
     */
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Null fields are left out, since org.json's put with a null value removes the key. On
     * JSONException the object built so far is returned.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(RESPONSE_ID, responseId);
            json.put(RESPONSE_DATA, responseData);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 解析 JS 取出的消息队列（JSON 数组）；对象类型的 data 以 JSON 文本保存
     */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<Message>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Message m = new Message();
                m.callbackId = optString(json, CALLBACK_ID);
                m.responseId = optString(json, RESPONSE_ID);
                m.responseData = optString(json, RESPONSE_DATA);
                m.data = optString(json, DATA);
                m.handlerName = optString(json, HANDLER_NAME);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String optString(JSONObject json, String key) {
        // Missing keys and JSON null both become Java null, so callers' isEmpty checks treat them
        // as absent.
        return json.isNull(key) ? null : json.optString(key);
    }
}
