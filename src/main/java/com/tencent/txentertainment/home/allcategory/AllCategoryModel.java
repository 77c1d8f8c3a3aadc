/*
 * Fetches data for the category page from two sources: module content through ModuleRequestManager
 * and tag-filtered item pages through GetItemByTagResolver. Both report through a
 * Listener.Observer, with results passed to onValue and request errors to onEvent.
 */
package com.tencent.txentertainment.home.allcategory;

import com.tencent.net.RequestError;
import com.tencent.paging.request.PageRequest;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.GetItemByTagResponseBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.resolver.GetItemByTagResolver;

import java.util.List;

public class AllCategoryModel {

    private static final String TAG = AllCategoryModel.class.getSimpleName();
    private ModuleRequestManager service;
    private GetItemByTagResolver resolver;

    public AllCategoryModel(ModuleRequestManager moduleRequestManager) {
        this.service = moduleRequestManager;
        resolver = new GetItemByTagResolver();
    }


    public void loadModuleContent(Listener.Observer observer, long moduleId, int offsetIndex, int pageSize) {
        service.getModuleContentInfo(observer, moduleId, offsetIndex, pageSize);
    }

    /**
     * tagVals also carries the sort order: a "0" or "1" entry is pulled out and sent as
     * PageRequest.order, and the rest go out as tag values. The caller's list is changed in place.
     */
    public void loadItemsByTags(final Listener.Observer observer, List<String> tagVals, int offsetIndex, int pageSize) {

        PageRequest pr = new PageRequest(offsetIndex, pageSize);


        MessageListener messageListener = new MessageListener<Object, GetItemByTagResponseBean, Boolean>() {

            @Override
            public void onResponse(JsonMessageRequest<Object, GetItemByTagResponseBean, Boolean> request, Boolean isOk, GetItemByTagResponseBean response) {
                // A response that is not OK still reaches onValue, as null, so observers must
                // handle a null bean.
                if (isOk) {
                    observer.onValue(response);
                } else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, GetItemByTagResponseBean, Boolean> request, RequestError error) {
                // The observer is told before logging, whether or not error is null.
                observer.onEvent(error);
                if(error != null){
                    LogUtil.error(TAG,"getModuleContentInfo | getSheetInfoData | 解析报错或者是网络层报错 | error:" + error.toString());
                }else{
                    LogUtil.error(TAG,"getModuleContentInfo | getSheetInfoData | 解析报错或者是网络层报错 | error");
                }
            }
        };

        int order = 0;

        // "0" is checked first, so a list holding both keeps "1" as a tag value with order 0, and
        // remove(Object) drops only the first match. For example, ["1","a"] sends order 1 with
        // tags ["a"], while ["a"] sends order 0 with tags ["a"].
        if (tagVals.contains("0")) {
            order = 0;
            tagVals.remove("0");
        } else if (tagVals.contains("1")) {
            order = 1;
            tagVals.remove("1");;
        }
        pr.order = order;

        LogUtil.error(TAG,"getModuleContentInfo | requestParams | tagVals:"+tagVals +" |order:" + order);
        resolver.sendRequest(messageListener, tagVals, pr);

    }
}
