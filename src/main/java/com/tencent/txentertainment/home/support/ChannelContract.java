/*
 * Groups the contracts of a channel screen: the view it drives, with its title, module-list
 * failure and no-network states; an empty presenter type; and a callback that delivers a list of
 * QAInfo or an error.
 */
package com.tencent.txentertainment.home.support;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.mvp.view.BaseView;
import com.tencent.txentertainment.bean.QAInfo;

import java.util.ArrayList;

public interface ChannelContract {

    interface ChannelView extends BaseView {
        void setActionBarTitle(String title);

        void showModuleListsFail();

        void showNoNetWorkView();
    }

    interface ChannelListener extends Presenter {

    }

    interface DataCallback {
        void onDataLoaded(ArrayList<QAInfo> qaInfolist);

        void onError();
    }
}
