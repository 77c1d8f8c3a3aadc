/*
 * Declares the view/presenter pair for an item list: the presenter's loadData fetches a page, and
 * the view receives data, an empty state or an error.
 */
package com.tencent.txentertainment.common.itemlist;

import com.tencent.mvp.presenter.Presenter;

public class ItemListContract {
    public interface FriendsView<T> {


        void showData(T moduleContentResponseBean, boolean clear);

        void showEmptyView();

        void showExceptionView();

        void setPresenter(FriendsPresenter presenter);
    }

    public interface FriendsPresenter extends Presenter {
        void loadData(long moduleId, int contentType, int pageNum, int pageSize, boolean clear);
    }
}
