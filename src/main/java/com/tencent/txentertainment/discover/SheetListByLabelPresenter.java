/*
 * Loads the sheet list for a selected label through SheetListModel and drives a LabelView with the
 * outcome. The constructor registers the presenter with the view, so the view must exist first. A
 * null or empty response shows the empty view and a request error shows the server-error view. Any
 * other response is shown in full, even when some sheets lack a cover, title, avatar, user name or
 * content tag; those are only logged.
 */
package com.tencent.txentertainment.discover;

import android.text.TextUtils;

import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetListResponseBean;

/**
 * 按标签获取影单列表的presenter。请求数据，然后返回数据
 */

public class SheetListByLabelPresenter  implements LabelContracts.LabelSelectListener{

    private static final String TAG = SheetListByLabelPresenter.class.getSimpleName();
    private SheetListModel model;
    private LabelContracts.LabelView view;

    public SheetListByLabelPresenter(SheetListModel model,LabelContracts.LabelView view){
        this.model = model;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onLabelSelected(LabelInfoBean selectedItem,int offset, int limit) {

        // Without a model the selection is dropped after a warning and the view is left unchanged.
        if(model == null){
            LogUtil.warn(TAG,"retrieveSheetList|不能获取model数据|model:"+model);
            return;
        }
        model.getListData(new Listener.Observer<SheetListResponseBean>() {
            @Override
            public void onValue(SheetListResponseBean value) {
                LogUtil.info(TAG,"retrieveSheetList|"+value);
                // A null value also arrives when the model gets a response not flagged as from
                // cache.
                if(value == null || value.sheetInfos ==null || value.sheetInfos.size() == 0) {
                    LogUtil.warn(TAG,"retrieveSheetList|数据为空|"+value);
                    view.showEmptyView();
                } else{
                    for(SheetInfoBean infoBean: value.sheetInfos){
                        if(infoBean.cover_url == null || infoBean.sheet_title == null || infoBean.headimg_url == null || TextUtils.isEmpty(infoBean.user_name) || TextUtils.isEmpty(infoBean.content_tag)){
                            LogUtil.warn(TAG,"retrieveSheetList|影单封面图片缺失|影单id: "+infoBean.sheet_id);
                        }
                    }
                    view.showData(value);
                }
            }

            @Override
            public void onEvent(RequestError error) {
                LogUtil.warn(TAG,"retrieveSheetList|加载数据失败|BaseError: "+error);
                view.showSeverErrorView();
            }
        },selectedItem,offset, limit);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Cancels pending requests through the model's run method.
        model.run();
    }
}
