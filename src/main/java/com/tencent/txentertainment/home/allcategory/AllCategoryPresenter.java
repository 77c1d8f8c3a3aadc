/*
 * Connects AllCategoryModel to the two views: each request method builds an observer that forwards
 * the model's result or error to the matching view call. Module requests end in showTag or
 * showTagContent, tag-filtered lists in showList, and failures in showTagFail or showListFail.
 * start and stop are empty.
 */
package com.tencent.txentertainment.home.allcategory;

import com.tencent.net.RequestError;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.bean.GetItemByTagResponseBean;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;

import java.util.List;

public class AllCategoryPresenter implements AllCategoryCallbacks.ViewCallback {

    private AllCategoryModel model;
    private AllCategoryCallbacks.TagView tagView;
    private AllCategoryCallbacks.ListView2 listView;

    public AllCategoryPresenter(AllCategoryModel model, AllCategoryCallbacks.TagView tagView, AllCategoryCallbacks.ListView2 listView) {
        this.model = model;
        this.tagView = tagView;
        this.listView = listView;
    }

    @Override
    public void start() {

    }

    /**
     * Used for the module's tag rows: the result goes to showTag, an error to showTagFail.
     */
    public void requestModule(long moduleId, int startPageIndex, int pageSize) {
        if (model != null) {
            model.loadModuleContent(new Listener.Observer<ModuleContentResponseBean>() {
                @Override
                public void onValue(final ModuleContentResponseBean response) {
                    tagView.showTag(response);
                }

                @Override
                public void onEvent(RequestError ex) {
                    tagView.showTagFail();
                }
            }, moduleId, startPageIndex, pageSize);
        }
    }

    /**
     * Makes the same model call as requestModule, but the result goes to showTagContent. Errors
     * share showTagFail with requestModule, so the view cannot tell the two failures apart from
     * the callback alone.
     */
    public void requestTagContent(long moduleId, int startPageIndex, int pageSize) {
        if (model != null) {
            /*
             * 判断是否是自定义的moduleId
             */
            if (moduleId == 11111111111111111L) {
                tagView.showNativeTagContent();
            } else {
                model.loadModuleContent(new Listener.Observer<ModuleContentResponseBean>() {
                    @Override
                    public void onValue(ModuleContentResponseBean response) {
                        tagView.showTagContent(response);
                    }

                    @Override
                    public void onEvent(RequestError ex) {
                        tagView.showTagFail();
                    }
                }, moduleId, startPageIndex, pageSize);
            }
        }
    }

    /**
     * 请求根据标签分类获取的影片列表
     *
     * @param tagVals        所选标签集合
     * @param startPageIndex 分页起始index
     * @param pageSize       分页个数
     */
    public void requestItemList(List<String> tagVals, int startPageIndex, int pageSize) {
        // The model edits tagVals, removing a "0" or "1" order entry before sending. A null
        // response from a request that is not OK is still passed to showList.
        model.loadItemsByTags(new Listener.Observer<GetItemByTagResponseBean>() {

            @Override
            public void onValue(GetItemByTagResponseBean response) {
                if(listView == null){
                    return;
                }else{
                    listView.showList(response);
                }

            }

            @Override
            public void onEvent(RequestError ex) {
                listView.showListFail();
            }
        }, tagVals, startPageIndex, pageSize);
    }

    @Override
    public void stop() {

    }
}
