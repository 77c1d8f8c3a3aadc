/*
 * Base class for JSON request messagers. sendRequest wraps the caller's params in a
 * JsonMessageRequest, records it in mRequests under its CommandRequest and hands it to JsonSender.
 * The sender's callbacks return through JsonSenderAdapter. When the sender asks for the body, the
 * adapter resets the shared parameter state, calls encodeParams and may first deliver a cached
 * response; buildJsonParams turns that state into JSON. On the network response, the adapter
 * checks base_res for session and account errors, stores successful bodies in the cache under the
 * cache rules, and calls send with an InnerResultPublisher. The publisher posts the result or
 * error to the listener on the main thread. The parameter fields, the request map and the publish
 * flag are instance state shared by every request of one messager.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager.support;

import android.os.Handler;
import android.os.Looper;

import com.squareup.wire.Message;
import com.tencent.analytics.event.EventReporter;
import com.tencent.app.AppContext;
import com.tencent.cache.CacheManager;
import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.paging.request.PageRequest;
import com.tencent.reporting.protocol.ProtocolReporter;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.CommandRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonSender;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.uicomponent.dialog.AccountAbnormalTips;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DeviceUtils;
import com.tencent.utils.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * JsonMessager 发起网络请求的最基本单元
 */
public abstract class BaseMessager<PARAM, RESULT, STATUS>  implements JsonMessageProcessor<PARAM, RESULT, STATUS> {
    //默认分页大小
    private static final int DEFAULT_LIMIT = 10;

    private static final String TAG = "BaseMessager";

    /**
     * 发起请求
     *
     * @param listener 收包后监听
     * @param params   protoMessage 列表
     */
    public void sendRequest(MessageListener<PARAM, RESULT, STATUS> listener, PARAM... params) {
        JsonMessageRequest<PARAM, RESULT, STATUS> request = createProtoMessageRequest
                (params, listener);
        // Must be registered before the sender is called: onBuildRequestData looks the request up
        // by oriRequest and returns a null body when it is missing.
        addRequestToMap(request);
        mSender.sendRequest(request.oriRequest, mJsonSenderAdapter);
    }


    /**
     * 添加JsonMessageRequest数据到request列表
     * @param request /
     */
    private void addRequestToMap(JsonMessageRequest request) {
        mRequests.put(request.oriRequest, request);
    }


    /**
     * 删除请求数据
     *
     * @param request request数据
     */
    private void delRequestFromMap(JsonMessageRequest<PARAM, RESULT, STATUS> request) {
        mRequests.remove(request.oriRequest);
    }


    /**
     * 取消单个请求
     *
     * @param request request数据
     */
    public void cancelRequest(JsonMessageRequest request) {
        // Removing the entry means any later onResponse or onError for this request only logs a
        // warning and never reaches the listener.
        request.cancel();
        delRequestFromMap(request);
    }

    /**
     * 取消所有的request
     */
    public void cancelAllRequest() {
        // Clearing the map after cancelAll means responses still arriving for these requests find
        // no entry and are dropped.
        mSender.cancelAll();
        mRequests.clear();
    }

    /**
     * 检查授权
     *
     * @return
     */
    private boolean checkAuth() {
        return true;
    }



    /**
     * Set by enableOnlyReturnCache; it takes effect only together with mEnableCache, as
     * isOnlyReturnCache combines them.
     */
    private boolean mEnableOnlyReturnCache;

    /**
     * Second-priority body source in buildJsonParams, used only when no old Message is set; reset
     * before each body is built.
     */
    private IRequest mIRequest;

    /**
     * Returns null without calling the parser when the string is null or empty or the class is
     * null; publishResult treats a null result as a parse failure.
     */
    public static <M> M parseFrom(String bytes, Class<M> c) throws IOException {
        return bytes != null && !bytes.isEmpty() && c != null ? JsonParser.getInstance().fromJson(bytes, c) : null;
    }

    /**
     * Highest-priority body source in buildJsonParams; this, the IRequest and the key-value map
     * are all cleared in onBuildRequestData before encodeParams runs, so they must be set again
     * for each request.
     */
    public void setOldRequestParams(Message oldRequest) {
        mOldMessageRequest = oldRequest;
    }

    /**
     * 使用新的请求参数IRequest，注意该方法和setOldRequestParams(Message oldRequest) 只能任选其一
     * @param iRequest ：请求参数对象
     */
    public void setRequestParams(IRequest iRequest) {
        mIRequest = iRequest;
    }

    /**
     * 设置request 中的参数
     *
     * @param key  参数名
     * @param value 参数值
     */
    public void setRequestKVParams(String key, Object value) {
        // Keys offset, limit, order and latest_data go into base_req; any other key becomes a
        // top-level field of the body built by generateRequestParams.
        mRequestParams.put(key, value);
    }


    /**
     * Per-request key-value state read by getBaseRequest, getBizRequest, buildJsonParams and
     * checkDefaultCacheRules. It is emptied before each body is built, and a null value passed to
     * setRequestKVParams throws because ConcurrentHashMap accepts no nulls.
     */
    private ConcurrentHashMap<String, Object> mRequestParams = new ConcurrentHashMap<String,
            Object>();

    /**
     * Reused builder for generateRequestParams; its length is reset to zero at the start of each
     * build.
     */
    private StringBuffer mStringBuffer = new StringBuffer();


    /**
     * 拼接http request 中的 baseRequest
     *
     * @return jsonObject
     * @throws JSONException
     */
    private JSONObject getBaseRequest() throws JSONException {
        JSONObject baseReq = new JSONObject();
        //http base request
        baseReq.put("device_id", DeviceUtils.getDeviceId(AppContext.getContext()))
                .put("device_type", "2")
                .put("user_id", GlobalInfo.mUserId)
                .put("client_version", 10037)
                .put("session_id", GlobalInfo.mUserSessionId);


        //如果请求分页，则需要添加db_param 参数
        if (mRequestParams.get("offset") != null) {
            // Paging is keyed on offset alone: a limit without an offset is dropped, and an offset
            // without a limit gets DEFAULT_LIMIT, e.g. offset 20 alone yields db_param
            // {"offset":20,"limit":10}.
            JSONObject dbParam = new JSONObject();
            dbParam.put("offset", mRequestParams.get("offset"));
            dbParam.put("limit", mRequestParams.get("limit") == null ? DEFAULT_LIMIT :
                    mRequestParams.get("limit"));

            //排序数据
            if (mRequestParams.get("order") != null) {
                dbParam.put("order", mRequestParams.get("order"));
            }
            baseReq.put("db_param", dbParam);
        }

        //如果设置了latest_data 参数，则添加到baseRequest
        if (mRequestParams.get("latest_data") != null) {
            // latest_data is copied as given; like the paging keys it is skipped by getBizRequest,
            // so it appears only inside base_req.
            baseReq.put("latest_data", mRequestParams.get("latest_data"));
        }
        return baseReq;
    }


    /**
     * 拼接其他参数
     *
     * @param stringBuffer
     * @throws JSONException
     */
    private synchronized void getBizRequest(StringBuffer stringBuffer) throws JSONException {
        // Each field is prefixed with a comma because the caller has already written cmd_id and
        // base_req; ConcurrentHashMap iteration order is unspecified, so field order can differ
        // between builds.
        Set<String> keyset = mRequestParams.keySet();
        for (String key : keyset) {
            // These four keys were already placed into base_req by getBaseRequest.
            if (key.equals("offset") || key.equals("limit") || key.equals("order")
                    || key.equals("latest_data")) {
                continue;
            }
            //基本类型
            if (mRequestParams.get(key) instanceof Long
                    || mRequestParams.get(key) instanceof Integer
                    || mRequestParams.get(key) instanceof Double
                    || mRequestParams.get(key) instanceof Float
                    || mRequestParams.get(key) instanceof Boolean) {

                // Numbers and booleans are appended through their toString, e.g. key page with
                // Integer 3 gives ,"page":3.
                stringBuffer.append(",\"").append(key).append("\":").append(mRequestParams.get
                        (key));
            }
            //String类型，需转义
            else if (mRequestParams.get(key) instanceof String) {
                // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and
                // control characters inside the value.
                stringBuffer.append(",\"").append(key).append("\":").append(JSONObject.quote(
                        (String) mRequestParams.get(key)));
            }
            //List类型
            else if (mRequestParams.get(key) instanceof List) {
                String object2JsonString = converListObject2JsonString((List) mRequestParams.get
                        (key));
                stringBuffer.append(",\"").append(key).append("\":").append(object2JsonString);
            }

            //其他类型的json 化
            else {
                // Any other object, such as a Map or a bean, is serialized by the shared
                // JsonParser.
                String object2JsonString = converObject2JsonString(mRequestParams.get(key));
                stringBuffer.append(",\"").append(key).append("\":").append(object2JsonString);
            }
        }
    }


    /**
     * 将引用类型转化成json格式的String类型
     * @param object 引用类型
     * @param <T> 类型参数
     * @return json字符串
     */
    private <T> String converObject2JsonString(T object) {
        return JsonParser.getInstance().toJson(object);
    }


    /**
     * 将List类型转化成json格式的字符串
     * @param list list类型数据
     * @param <T> 类型参数
     * @return Json格式的字符串
     */
    private <T> String converListObject2JsonString(List<T> list) {
        return JsonParser.getInstance().toJson(list);

    }


    /**
     * Protected so subclasses can change how the request object is built; sendRequest registers
     * whatever this returns.
     */
    protected JsonMessageRequest<PARAM, RESULT, STATUS> createProtoMessageRequest(PARAM[] params,
                                                                                  MessageListener<PARAM, RESULT, STATUS> listener) {
        JsonMessageRequest<PARAM, RESULT, STATUS> request = new JsonMessageRequest<PARAM, RESULT, STATUS>();
        setupProtoMessageRequest(request, params, listener);
        return request;
    }

    protected void setupProtoMessageRequest(JsonMessageRequest<PARAM, RESULT, STATUS> request, PARAM[] params, MessageListener<PARAM,
                                                            RESULT, STATUS> listener) {
        // The sender-side request carries the command id from getCmdId and is the key under which
        // every sender callback finds this JsonMessageRequest.
        request.oriRequest = JsonSender.newRequest(getCmdId(), params);
        request.listener = listener;
    }


    /**
     * 通过handler将结果提交给listener
     *
     * @param request  request 信息
     * @param status 请求状态信息
     * @param result result回包数据
     */
    private void notifyResult(final JsonMessageRequest<PARAM, RESULT, STATUS> request,final STATUS status,final RESULT result) {
        // Posting to the main looper's handler runs listeners on the Android main thread after
        // this method returns; the null checks are made at that later time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request == null || request.listener == null) {
                    return;
                }
                request.listener.onResponse(request, status, result);
            }
        });
    }

    /**
     * 通过handler 将错误信息返回错误监听回调
     *
     * @param request request请求信息
     * @param error   请求的错误信息
     */
    private void notifyError(final JsonMessageRequest<PARAM, RESULT, STATUS> request,final RequestError error) {
        // Same main-thread posting as notifyResult, so results and errors of one messager reach
        // listeners in the order they were posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request == null || request.listener == null) {
                    return;
                }
                request.listener.onError(request, error);
            }
        });
    }

    /**
     * json sender的实现
     */
    private class JsonSenderAdapter implements JsonSender.RequestCallback<PARAM> {


        /**
         * Synchronized on the adapter, so this method never builds two bodies from the shared
         * parameter fields at the same time.
         */
        @Override
        public synchronized String onBuildRequestData(CommandRequest<PARAM> request) {
            JsonMessageRequest<PARAM, RESULT, STATUS> protoRequest = mRequests.get(request);
            // A missing entry means the request was cancelled or never registered, and the sender
            // gets a null body.
            if (protoRequest == null) {
                LogUtil.error(TAG, "can't find the request for oriRequest: " + request);
                return null;
            } else {
                // Clearing all three parameter sources first means encodeParams starts from empty
                // state, so values set for an earlier request cannot leak into this body.
                mRequestParams.clear();
                mOldMessageRequest = null;
                mIRequest = null;
                String jsonParam = encodeParams(protoRequest.getParams());

                // When caching is on, a cached response for the same body may reach the listener
                // before the network answer; cache failures are ignored so the request still goes
                // out.
                try {
                    responseCache(protoRequest, jsonParam);
                } catch (IOException ignored) {
                }
                return jsonParam;
            }
        }

        @Override
        public void onResponse(CommandRequest<PARAM> baseRequest, int statusCode, String
                jsonString) {
            // Using remove rather than get lets only the first of onResponse or onError notify; a
            // second callback for the same request finds nothing.
            JsonMessageRequest<PARAM, RESULT, STATUS> request = mRequests.remove(baseRequest);
            if (request == null) {
                LogUtil.warn(TAG, "already handle the same request, oriRequest=" +
                        baseRequest);
            } else {

                try {
                    //开始解析response数据，
                    isPublishedResult = false;
                    // isPublishedResult was reset just above so the check after send can tell
                    // whether the publisher was called. A malformed body or a missing base_res
                    // throws JSONException, which the catch below handles.
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Object baseResObject = jsonObject.get("base_res");
                    BaseResponse base_res = JsonParser.getInstance()
                            .fromJson(baseResObject.toString(), BaseResponse.class);
                    // A base_res that parses to null is reported as JSON_PARSE_ERROR, and the body
                    // is not passed to send.
                    if (base_res == null) {
                        notifyError(request, new RequestError(ErrorCode.JSON_PARSE_ERROR, "cant find baseRes",
                                "缺少必要参数"));
                        LogUtil.error(TAG, "response parse error :cant find baseRes");

                    } else {

                        //session 过期/无效，token 过期/无效时重新登录
                        if (statusCode == 200) {
                            // This switch runs only for HTTP 200. For other status codes nothing
                            // is cached and no relogin is triggered, but the result code is still
                            // reported and the body still goes to send.
                            switch (base_res.result) {
                                // Result 0 stores the raw response body in the cache, subject to
                                // enableCache and the cache rules.
                                case 0:
                                    //请求成功状态，存储缓存数据
                                    saveCache(request.oriRequest.params, jsonString);
                                    break;

                                // These four codes trigger a login broadcast, which is skipped
                                // while a login is already in progress so repeated failures do not
                                // start another.
                                case ErrorCode.ERR_SESSION:
                                case ErrorCode.ERR_TOKEN:
                                case ErrorCode.ERR_UNSUPPORT_OPT:
                                case ErrorCode.ERR_USERINFO_NOT_MATCH:
                                    //后台session 过期 或者无效
                                    if (!LoginReceiver.isLoginInProgress()) {
                                        LoginReceiver.sendLoginBroadcast(true, true);
                                    }
                                    break;
                                // ERR_DIRTY_USER shows AccountAbnormalTips; any other nonzero
                                // result takes no action here.
                                case ErrorCode.ERR_DIRTY_USER:
                                    AccountAbnormalTips.show();
                                    break;
                            }
                        }
                        // Every response with a parsed base_res is reported with its result code,
                        // in cache-only mode too.
                        ProtocolReporter.getInstance().reportResult(getCmdId(), base_res.result);

                        //如果只返回缓存数据，则不进行结果返回
                        if(!isOnlyReturnCache()){
                            //进行解析回调,解析结果,解析内容通过handler 传递到对应的listener
                            send(request.getParams(), jsonString, new InnerResultPublisher(request),
                                    false);

                            // If the publisher has not been called by the time send returns,
                            // nothing has been posted to the listener for this response yet, and
                            // only this log line records it.
                            if (!isPublishedResult) {
                                LogUtil.error(TAG, "You must call " + "publisher" + ".publishResult() " +
                                        "directly or indirectly before parseResponse() returned");
                            }
                        }
                    }


                } catch (JSONException e) {
                    // In cache-only mode a JSON failure is dropped silently, while an IOException
                    // below is reported in either mode.
                    if(!isOnlyReturnCache()) {
                        notifyError(request, new RequestError(ErrorCode.JSON_PARSE_ERROR, "json 解析错误", e.getMessage()));
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    notifyError(request, new RequestError(ErrorCode.JSON_PARSE_ERROR, "IO Exception", e.getMessage()));
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onError(CommandRequest<PARAM> request, RequestError error) {
            // Same remove-once rule as onResponse; an error for a cancelled request is only
            // logged.
            JsonMessageRequest<PARAM, RESULT, STATUS> protoRequest = mRequests.remove(request);
            if (protoRequest == null) {
                LogUtil.warn(TAG, "already handle the same request, oriRequest=" +
                        request);
            } else {
                LogUtil.error(TAG, "handleError: request=" + request + ", error=" + error);
                notifyError(protoRequest, error);
            }
        }
    }




    /**
     * 解析结果发布器
     */
    private class InnerResultPublisher implements JsonMessageProcessor.ResultListener<RESULT, STATUS> {
        private JsonMessageRequest<PARAM, RESULT, STATUS> request;

        public InnerResultPublisher(JsonMessageRequest<PARAM, RESULT, STATUS> request) {
            this.request = request;
        }



        @Override
        public void publishResult(STATUS status, RESULT result) {
            // Marks that a result was published, which onResponse checks after send returns.
            isPublishedResult = true;
            // status is cast to boolean, so STATUS must be Boolean at runtime. getBase_res never
            // returns null, so a false status with any IResponse becomes onError, with the
            // base_res code and its result_msg as both messages. A false status with a null
            // result, as publishResult sends on a parse failure, goes to onResponse instead.
            if ((boolean) status == false && result instanceof IResponse && ((IResponse) result)
                    .getBase_res() != null) {
                notifyError(request, new RequestError(((IResponse) result).getBase_res().result,
                        ((IResponse) result).getBase_res().result_msg, ((IResponse) result)
                        .getBase_res().result_msg));
            } else {
                notifyResult(request, status, result);
            }

        }
    }


    /**
     * Starts true; only the span between onResponse's reset and its check gives it meaning, and a
     * cached delivery through responseCache also sets it.
     */
    private boolean isPublishedResult = true;

    /**
     * 拼接request参数
     *
     * @return json参数
     */
    private String generateRequestParams() {
        try {
            mStringBuffer.setLength(0);
            // The stringer's object is never closed, so toString yields an open object such as
            // {"cmd_id":5,"base_req":{...}. getBizRequest appends ,"key":value pairs, and the
            // final brace closes it, e.g. {"cmd_id":5,"base_req":{...},"name":"a"}.
            JSONStringer jsonStringer = new JSONStringer();
            jsonStringer.object();
            jsonStringer.key("cmd_id").value(getCmdId());
            jsonStringer.key("base_req").value(getBaseRequest());
            mStringBuffer.append(jsonStringer.toString());
            getBizRequest(mStringBuffer);
            mStringBuffer.append("}");
            return mStringBuffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            EventReporter.report("generateRequestParams_indexOutOfBounds", (Properties) null);
        }
        // On either caught failure the body is an empty string; an index error is also reported as
        // an event.
        return "";
    }


    /**
     * 生成请求的json参数，优先使用旧的Message请求参数，其次IRequest，最后是key-value参数
     *
     * @return json参数
     */
    protected String buildJsonParams() {
        String jsonParams;
        // An old Message wins, then an IRequest, then the key-value map; the first two ignore the
        // key-value parameters except for a cmd_id fallback.
        if (mOldMessageRequest == null) {
            if (mIRequest != null) {
                // The IRequest's cmd_id is overwritten with getCmdId before serializing, so a
                // value set by the caller is not sent.
                mIRequest.setCmd_id(getCmdId());
                jsonParams = JsonParser.getInstance().toJson(mIRequest);
            } else {
                jsonParams = generateRequestParams();
            }
        } else {
            try {
                // The old Message is serialized, then device_id and device_type in its base_req
                // are overwritten; getJSONObject throws when base_req is absent, which gives an
                // empty body.
                JSONObject jsonObject = new JSONObject(JsonParser.getInstance().toJson(mOldMessageRequest));
                jsonObject.getJSONObject("base_req")
                        .put("device_id", DeviceUtils.getDeviceId(AppContext.getContext()))
                        .put("device_type", "2");
                // When getCmdId is 0 the cmd_id comes from the key-value parameter of that name;
                // if that is unset, JSONObject.put with null removes any cmd_id already in the
                // body.
                jsonObject.put("cmd_id", getCmdId() == 0 ? mRequestParams.get("cmd_id") : Integer.valueOf(getCmdId()));
                jsonParams = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                jsonParams = "";
            }
        }
        return jsonParams;
    }

    /**
     * 请求的基础路径，子类可重写
     */
    protected String getBasePath() {
        return "bikaninterface";
    }

    private BaseMessager<PARAM, RESULT, STATUS>.JsonSenderAdapter mJsonSenderAdapter = new JsonSenderAdapter();

    /**
     * Field initializers run in textual order inside the BaseMessager constructor, so getBasePath
     * is called here before any subclass field is initialized, and an override must not depend on
     * subclass fields.
     */
    private JsonSender mSender = new JsonSender(getBasePath());

    /**
     * Requests in flight keyed by the sender's CommandRequest: filled by sendRequest and emptied
     * by the cancel methods, onResponse and onError, so each callback finds its JsonMessageRequest
     * at most once.
     */
    private Map<CommandRequest<PARAM>, JsonMessageRequest<PARAM, RESULT, STATUS>> mRequests = new
            HashMap<CommandRequest<PARAM>, JsonMessageRequest<PARAM, RESULT, STATUS>>();


    public Handler mHandler = new Handler(Looper.getMainLooper());


    //缓存机制的设计
    /*****************************************************************************************************/
    /**
     * 缓存机制设计
     * 1.开启/关闭缓存
     * 2.设置缓存规则
     * 3.根据规则来对请求结果来进行缓存存储/展示
     */


    private boolean mEnableReturnCache = true;
    /**
     * When set, this decides instead of checkDefaultCacheRules whether a successful response is
     * stored.
     */
    private CacheRuleConfig mCustomCacheRuleConfig = null;


    /**
     * Master cache switch, off by default. Without it, requests neither deliver cached data nor
     * save responses, and cache-only mode is off; getCacheData and isCacheExist still read the
     * cache.
     */
    private boolean mEnableCache = false;


    /**
     * 是否开启接口请求数据缓存
     * @param enable
     */
    public void enableCache(boolean enable) {
        mEnableCache = enable;
    }

    /**
     * 从缓存中取数据返回显示
     *
     * @param params     请求信息
     * @param jsonParams 请求的json参数
     * @throws IOException
     */
    private void responseCache(JsonMessageRequest<PARAM, RESULT, STATUS> params, String jsonParams) throws IOException {
        //如果开启cache机制，则需要将缓存数据返回显示
        if (mEnableCache && mEnableReturnCache) {
            //获取缓存数据
            //1.生成cache key
            String cacheKey = CacheManager.getInstance().generateKey(jsonParams+"_"+AppInfoUtils
                    .getVersionName(AppContext.getContext()));
            //2.获取cache 数据
            String cacheData = CacheManager.getInstance().get(cacheKey);
            //3.将缓存数据返回显示
            if (cacheData != null && !cacheData.isEmpty()) {

                // A hit is parsed through send with cacheData true, so the listener gets the
                // cached result before the network response. The key is the request body plus the
                // app version name, so a new version misses entries stored by an older one.
                logResponseCache(jsonParams, cacheKey, true);

                //将数据转化成对应的实体类
                send(params.getParams(), cacheData, new InnerResultPublisher(params), true);
            } else {
                logResponseCache(jsonParams, cacheKey, false);
            }
        }
    }

    private void logResponseCache(String jsonParams, String cacheKey, boolean success) {
    }

    /**
     * 检测缓存规则，是否需要对返回数据进行缓存处理
     *
     * @param cacheKey key to cache
     * @param data     json string data
     * @param params   请求参数
     */
    private void checkRulesAndSetCache(String cacheKey, String data, Object... params) {
        // A custom rule fully replaces the default, so the offset check is not applied when a
        // config is set.
        if (mCustomCacheRuleConfig != null) {
            if (mCustomCacheRuleConfig.customCheckRules(data, params)) {
                LogUtil.debug(TAG, "checkRulesAndSetCache | set mCacheKey: " + cacheKey);
                CacheManager.getInstance().put(cacheKey, data);
            }
        } else {
            if (checkDefaultCacheRules(params)) {
                CacheManager.getInstance().put(cacheKey, data);
                LogUtil.debug(TAG, "checkDefaultCacheRules | set mCacheKey: " + cacheKey);
            }
        }
    }

    /**
     * 默认的缓存规则 仅对下拉刷新的内容作缓存保存
     *
     * @param params
     * @return
     */
    protected boolean checkDefaultCacheRules(Object... params) {
        boolean isLastData = true;
        //兼容之前的message 类型
        if (mOldMessageRequest != null) {
            // Old-Message path: the first PageRequest among the params decides and caches only
            // offset 0; with no PageRequest the response is always cached.
            for (Object object : params) {
                if (object instanceof PageRequest) {
                    return (((PageRequest) object).offset == 0);
                }
            }
            return isLastData;
        }


        //兼容IRequest
        if (mRequestParams.get("offset") != null && (int) mRequestParams.get("offset") == 0) {
            // Key-value path caches only when offset is set and equals 0, e.g. a first page, and
            // the offset must be an Integer for the cast. With no offset, including IRequest
            // bodies, nothing is cached by default.
            return true;
        }
        return false;
    }

    /**
     * 业务方可设置自定义缓存规则
     */
    public interface CacheRuleConfig {
        /**
         * Receives the raw response body and the request params; returning true stores the body
         * under the request's cache key.
         */
        boolean customCheckRules(String data, Object... params);
    }

    /**
     * 获取缓存数据
     *
     * @param params
     * @return
     */
    public String getCacheData(Object... params) {
        // Reads whatever CacheManager holds for the key built from these params, without checking
        // enableCache.
        String cacheKey = generateCacheKey(params);

        return CacheManager.getInstance().get(cacheKey);
    }

    /**
     * 设置自定义的缓存数据配置
     *
     * @param config
     */
    public void setCustomCacheRuleConfig(CacheRuleConfig config) {
        mCustomCacheRuleConfig = config;
    }


    /**
     * 根据请求参数生成Message对应的缓存key
     *
     * @param params
     */
    public String generateCacheKey(Object... params) {
        // Null params give an empty key. Otherwise the key matches the one responseCache built
        // when encodeParams returns the same body string that was sent.
        if (params != null) {
            String encodeParams = encodeParams((PARAM[]) params);
            return CacheManager.getInstance().generateKey(encodeParams + "_" + AppInfoUtils
                    .getVersionName(AppContext.getContext()));
        }
        return "";
    }

    /**
     * 是否在发起网络请求前返回缓存数据
     *
     * @param enable
     */
    public void enableReturnCache(boolean enable) {
        mEnableReturnCache = enable;
    }


    /**
     * 当前请求接口是否有进行缓存处理
     *
     * @param params 参数类型
     * @return true 有数据进行缓存，false 未有数据进行缓存
     */
    public boolean isCacheExist(Object... params) {
        return CacheManager.getInstance().contains(generateCacheKey(params));
    }

    public void enableOnlyReturnCache(boolean enableOnlyReturnCache) {
        mEnableOnlyReturnCache = enableOnlyReturnCache;
    }

    /**
     * Cache-only mode needs both switches. In it, network responses are still cached and reported
     * but are not passed to send.
     */
    private boolean isOnlyReturnCache(){
        return mEnableCache&&mEnableOnlyReturnCache;
    }

    private Message mOldMessageRequest = null;


    /**
     * Helper for send implementations. It parses the body into responseClass, which must extend
     * IResponse for the cast, and publishes true only for base_res result 0. A parse failure
     * publishes false with a null result and returns JSON_PARSE_ERROR (-4); otherwise it returns
     * the server's result code.
     */
    protected int publishResult(ResultListener publisher, String responseString, Class<?>
            responseClass, boolean cacheData) throws IOException {

        IResponse response =(IResponse) parseFrom(responseString, responseClass);
        int bizCode = 0;
        if ( response== null) {
            publisher.publishResult(false, response);
            bizCode = ErrorCode.JSON_PARSE_ERROR;
        } else {
            //设置数据是否来自缓存
            response.setCacheData(cacheData);

            // Because getBase_res never returns null, a body without base_res yields the result of
            // a freshly built BaseResponse.
            bizCode = response.getBase_res().result;
            if (bizCode == 0) {
                publisher.publishResult(true, response);
            } else {
                publisher.publishResult(false, response);
            }
        }
        return bizCode;
    }

    /**
     * Writes only when enableCache is on, and then the cache rules decide; e.g. with the default
     * rules a page at offset 0 is stored and one at offset 10 is not.
     */
    private void saveCache(PARAM[] params, String jsonString) {
        if (mEnableCache) {
            String cacheKey = generateCacheKey(params);
            LogUtil.debug(TAG, "saveCache cacheKey: " + cacheKey);
            checkRulesAndSetCache(cacheKey, jsonString, params);
        }
    }

    /*****************************************************************************************************/
}
