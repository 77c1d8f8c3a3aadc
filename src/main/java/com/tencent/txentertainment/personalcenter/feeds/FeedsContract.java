/*
 * Pairs a feeds presenter, which requests a page of feeds from four arguments, with a view that
 * receives either the loaded items and a total count, or a failure.
 */
package com.tencent.txentertainment.personalcenter.feeds;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.mvp.view.BaseView;
import com.tencent.txentertainment.bean.yszbean.FeedsInfoBean;

import java.util.ArrayList;

public class FeedsContract {
    public interface FeedsPresenter extends Presenter {
        void requestFeeds(String type,
                          String cookie,
                          int count,
                          int direction);
    }

    public interface FeedsView extends BaseView<FeedsPresenter> {
        void showMessageFeedsSucc(ArrayList<FeedsInfoBean> results, int totalNums);
        void showMessageFeedsFail();
    }
}
