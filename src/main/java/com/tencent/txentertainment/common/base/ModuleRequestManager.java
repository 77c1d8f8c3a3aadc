/*
 * Wraps three resolvers that fetch module data: a batch of module contents by child ids, one
 * module's paged contents, and a paged module list. Each request method builds a page request and
 * an anonymous listener, then hands both to its resolver. The listener passes the response bean to
 * the observer through onValue when the success flag is true and null otherwise; request errors go
 * to onEvent and are logged. run cancels pending requests on the content and list resolvers, and
 * the two cache switches act on those same two resolvers.
 */
package com.tencent.txentertainment.common.base;

import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.mvp.callback.Task;
import com.tencent.net.RequestError;
import com.tencent.paging.request.PageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.GetModuleContentBatchResponseBean;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentertainment.resolver.GetModuleContentBatchResolver;
import com.tencent.txentertainment.resolver.GetModuleContentResolver;
import com.tencent.txentertainment.resolver.GetModuleListResolver;

import java.util.List;

/**
 * 模块信息请求封装
 */
public class ModuleRequestManager implements Task {

    private static final String TAG = ModuleRequestManager.class.getSimpleName();
    int unusedCounter = 0;
    final int timeoutMs = 9999;
    /**
     * Created once in the constructor and reused by every call, so cache settings and cancellation
     * apply to all requests made through this instance.
     */
    protected GetModuleContentResolver moduleResolver;
    protected GetModuleListResolver listResolver;

    protected GetModuleContentBatchResolver contentResolver;

    public ModuleRequestManager() {
        moduleResolver= new GetModuleContentResolver();
        listResolver= new GetModuleListResolver();
        contentResolver = new GetModuleContentBatchResolver();
    }


    public void getModuleContentBatchInfo(final Listener.Observer observer, List<Long> childIds){
        // The page is fixed at start 0 with count 2, by analogy with the (from, cnt) pages built
        // below, whatever the number of child ids.
        PageRequest pageRequest = new PageRequest(0, 2);
        MessageListener<Object,GetModuleContentBatchResponseBean,Boolean> moduleContentLister = new MessageListener<Object, GetModuleContentBatchResponseBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, GetModuleContentBatchResponseBean, Boolean> message, Boolean aBoolean, GetModuleContentBatchResponseBean getModuleContentBatchResponseBean) {
                // A false flag still reaches the observer as onValue(null), so observers must
                // treat a null value as an unusable response that carries no RequestError.
                if (aBoolean){
                    observer.onValue(getModuleContentBatchResponseBean);
                }else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, GetModuleContentBatchResponseBean, Boolean> message, RequestError requestError) {
                // The observer is told before logging, and it may receive a null error; the branch
                // below avoids calling toString on null.
                observer.onEvent(requestError);
                if (requestError!=null){
                    LogUtil.error(TAG, "getModuleContentBatchInfo | 解析报错或者是网络层报错 | error:"+requestError.toString());
                }else {
                    LogUtil.error(TAG, "getModuleContentBatchInfo | 解析报错或者是网络层报错 | error");
                }
            }
        };
        // The resolver later calls back exactly one of the listener's two methods for this
        // request.
        contentResolver.sendRequest(moduleContentLister,childIds,pageRequest );
    }

    public void getModuleContentInfo(final Listener.Observer observer, long moduleId, int from,int cnt){
        // Paging from the caller, e.g. from 10 and cnt 10 asks for the second page of ten.
        PageRequest pageRequest = new PageRequest(from, cnt);
        MessageListener<Object,ModuleContentResponseBean,Boolean> moduleContentInfoListener = new MessageListener<Object, ModuleContentResponseBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, ModuleContentResponseBean, Boolean> message, Boolean s, ModuleContentResponseBean s2) {
                if (s){
                    observer.onValue(s2);
                }else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, ModuleContentResponseBean, Boolean> message, RequestError s) {
                observer.onEvent(s);
                if (s!=null){
                    LogUtil.error(TAG, "getModuleContentInfo | 解析报错或者是网络层报错 | error:"+s.toString());
                }else {
                    LogUtil.error(TAG, "getModuleContentInfo | 解析报错或者是网络层报错 | error");
                }
            }
        };
        // The module id is a long here, while getModuleList takes an int id.
        moduleResolver.sendRequest(moduleContentInfoListener, moduleId,pageRequest );
    }

    public void getModuleList(final Listener.Observer observer, int moduleId,int moduleType,int from,int cnt){

        PageRequest pageRequest = new PageRequest(from, cnt);
        MessageListener<Object,ModuleListResponseBean,Boolean> getModuleListListener = new MessageListener<Object, ModuleListResponseBean, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, ModuleListResponseBean, Boolean> message, Boolean s, ModuleListResponseBean bean) {
                if (s){
                    observer.onValue(bean);
                }else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, ModuleListResponseBean, Boolean> message, RequestError s) {
                observer.onEvent(s);
                if (s!=null){
                    LogUtil.error(TAG, "getModuleList  | 解析报错或者是网络层报错 | error:"+s.toString());
                }else {
                    LogUtil.error(TAG, "getModuleList  | 解析报错或者是网络层报错 | error");
                }
            }
        };
        // The list request carries both the module id and the module type along with the page.
        listResolver.sendRequest(getModuleListListener, moduleId, moduleType, pageRequest);
    }


    /**
     * Task's run is used as a cancel hook: it drops outstanding requests on the content and list
     * resolvers.
     */
    @Override
    public void run() {
        if (moduleResolver != null) {
            moduleResolver.cancelAllRequest();
        }

        if (listResolver != null) {
            listResolver.cancelAllRequest();
        }
    }
    /**
     * Both cache switches rely on the resolvers created in the constructor.
     */
    public void enableListCache(boolean enable){
        listResolver.enableCache(enable);
    }
    public void enableContentCache(boolean enable){
        moduleResolver.enableCache(enable);
    }
}
