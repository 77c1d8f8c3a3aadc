/*
 * Callbacks a QuickLookPresenter uses to give the screen a loaded page with its total, an empty
 * result or a failure.
 */
package com.tencent.txentertainment.home.wonderful;

import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;

import java.util.ArrayList;

public interface QuickLookView {

    void showQuickLookList(ArrayList<SvideoExtInfoBean> items, int total);

    void showQuickLookListEmptyView();

    void showQuickLookListFailView();

}
