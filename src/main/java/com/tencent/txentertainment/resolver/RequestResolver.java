/*
 * encodeParams turns one JS-supplied map into a JSON request body, with jsonValue turning
 * whole-number Doubles into int or long; send reads the server reply and publishes either the raw
 * text or the parsed IResponse.
 */
package com.tencent.txentertainment.resolver;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发 React Native 页面的请求（RequestHelper.loadData）：JS 传来的 map 里 "cmd_id" 是命令号，
 * 其余键作为请求参数（offset/limit/order 放进 base_req.db_param）。服务器答 base_res.result 为 0 时
 * 把原始 JSON 交给 listener.onResponse，否则以 base_res 的错误码和信息交给 listener.onError。
 */
public class RequestResolver extends BaseMessager<Object, String, Boolean> {

    private static final String TAG = RequestResolver.class.getSimpleName();
    public static final String KEY_CMD_ID = "cmd_id";

    /**
     * 命令号随每个请求的 map 而定，见 encodeParams
     */
    @Override
    public int getCmdId() {
        return 0;
    }

    @Override
    public String encodeParams(Object... params) {
        // params[0] must be a Map<String, Object>; any other type fails this cast, and further
        // params are ignored.
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) params[0];
        // Every key but cmd_id becomes a request parameter through setRequestKVParams, so
        // buildJsonParams below includes it.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // 参数表不收 null 值
            if (!KEY_CMD_ID.equals(entry.getKey()) && entry.getValue() != null) {
                setRequestKVParams(entry.getKey(), jsonValue(entry.getValue()));
            }
        }
        try {
            // The built parameters are parsed back into a JSONObject so cmd_id can be added at the
            // top level of the body.
            JSONObject body = new JSONObject(buildJsonParams());
            // cmd_id goes through jsonValue too, so a JS value of 101.0 is written as 101.
            body.put(KEY_CMD_ID, jsonValue(map.get(KEY_CMD_ID)));
            return body.toString();
        } catch (JSONException e) {
            LogUtil.error(TAG, "encodeParams | " + map + " | " + e.getMessage());
            // On a JSON failure the error is logged and an empty body is returned rather than
            // thrown.
            return "";
        }
    }

    /**
     * JS 的数字到这里都是 Double：整数值按整数发，其余原样
     */
    private static Object jsonValue(Object value) {
        // Only finite whole values convert: NaN fails the rint comparison and infinities are
        // excluded explicitly.
        if (value instanceof Double && !((Double) value).isInfinite() && (Double) value == Math.rint((Double) value)) {
            double number = (Double) value;
            // Values within int range become Integer, larger ones Long: 20.0 gives 20, 5.0E9 gives
            // 5000000000L, and 2.5 stays 2.5.
            return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? (Object) (int) number : (Object) (long) number;
        }
        return value;
    }

    @Override
    public int send(Object[] params, String buff, JsonMessageProcessor.ResultListener listener, boolean fromCache) throws IOException {
        // The reply is parsed as IResponse only to read base_res.result and its message.
        IResponse response = parseFrom(buff, IResponse.class);
        int result = response.getBase_res().result;
        if (result == 0) {
            // On result 0 the untouched reply string is published, not the parsed object, so the
            // listener sees every field the server sent.
            listener.publishResult(true, buff);
        } else {
            // 失败的 IResponse 由 BaseMessager 以 base_res 的错误码和信息交给 onError
            LogUtil.error(TAG, "send | result=" + result + " | " + response.getBase_res().result_msg);
            listener.publishResult(false, response);
        }
        // Returns the server's result code, 0 on success.
        return result;
    }
}
