/*
 * Sends the Ysz variants of the module-content and module-list requests through two messagers and
 * reports results to an observer. Each request method wraps the observer in an anonymous listener:
 * a true success flag forwards the bean through onValue, a false one forwards null, and errors go
 * to onEvent and the log. run cancels outstanding requests on both messagers, and the cache
 * switches toggle caching on each.
 */
package com.tencent.txentertainment.common.base;

import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.mvp.callback.Task;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleListBean;
import com.tencent.txentertainment.resolver.yszresolver.YszModuleContentMessager;
import com.tencent.txentertainment.resolver.yszresolver.YszModuleListMessager;
import com.tencent.net.RequestError;

/**
 * Ysz模块信息请求封装
 */
public class YszModuleRequestManager implements Task {


    private static final String TAG = YszModuleRequestManager.class.getSimpleName();
    int unusedCounter = 0;
    final int timeoutMs = 9999;
    private String moduleId="0";
    /**
     * Both messagers are built in the constructor, so the cache switches and run can use them
     * straight away.
     */
    protected YszModuleContentMessager contentResolver;
    protected YszModuleListMessager listResolver;


    public YszModuleRequestManager() {
        contentResolver = new YszModuleContentMessager();
        listResolver = new YszModuleListMessager();
    }

    /**
     * The module id is a String here, unlike the int id taken by getYszModuleList.
     */
    public void getYszModuleContentInfo(final Listener.Observer observer, String moduleId, int mFrom, int mCnt) {

        MessageListener<Object, YszModuleContentBean, Boolean> moduleListener = new MessageListener<Object, YszModuleContentBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, YszModuleContentBean, Boolean> objectYszModuleContentBeanBooleanJsonMessageRequest, Boolean aBoolean, YszModuleContentBean yszModuleContentBean) {
                // Observers get null on a false flag, which they must tell apart from a real bean.
                if (aBoolean) {
                    observer.onValue(yszModuleContentBean);
                } else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, YszModuleContentBean, Boolean> objectYszModuleContentBeanBooleanJsonMessageRequest, RequestError requestError) {
                // The error may be null; it is still forwarded before the guarded log line below.
                observer.onEvent(requestError);
                if (requestError != null) {
                    LogUtil.error(TAG, "getModuleContentInfo | 解析报错或者是网络层报错 | error:" + requestError.toString());
                } else {
                    LogUtil.error(TAG, "getModuleContentInfo | 解析报错或者是网络层报错 | error");
                }
            }
        };
        // Paging goes to the messager as plain from and count values rather than a page object.
        contentResolver.sendRequest(moduleListener, moduleId, mFrom, mCnt);
    }

    public void getYszModuleList(final Listener.Observer observer, int moduleId, int moduleType, int from, int cnt){


        MessageListener<Object,YszModuleListBean,Boolean> getModuleListListener = new MessageListener<Object, YszModuleListBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, YszModuleListBean, Boolean> objectYszModuleListBeanBooleanJsonMessageRequest, Boolean aBoolean, YszModuleListBean yszModuleListBean) {
                if (aBoolean){
                    observer.onValue(yszModuleListBean);
                }else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, YszModuleListBean, Boolean> objectYszModuleListBeanBooleanJsonMessageRequest, RequestError requestError) {
                observer.onEvent(requestError);
                if (requestError!=null){
                    LogUtil.error(TAG, "getYszModuleList  | 解析报错或者是网络层报错 | error:"+requestError.toString());
                }else {
                    LogUtil.error(TAG, "getYszModuleList  | 解析报错或者是网络层报错 | error");
                }
            }
        };
        // The list request carries the module id, the module type and the page bounds together.
        listResolver.sendRequest(getModuleListListener, moduleId, moduleType, from, cnt);

    }


    /**
     * Used as a cancel hook: pending requests on both messagers are dropped.
     */
    @Override
    public void run() {
        if (contentResolver != null) {
            contentResolver.cancelAllRequest();
        }

        if (listResolver != null) {
            listResolver.cancelAllRequest();
        }
    }

    public void enableListCache(boolean enable){
        listResolver.enableCache(enable);
    }
    public void enableContentCache(boolean enable){
        contentResolver.enableCache(enable);
    }


}
