/*
 * Groups the friends screen's presenter and view interfaces: the view receives a film-list
 * response with a refresh flag, a failure signal, or recommendation beans for the invite area.
 */
package com.tencent.txentertainment.friends;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.bean.BiKanRecommendBean;
import com.tencent.txentertainment.bean.FriendsFilmListResponseBean;

import java.util.List;

public class FriendsContract {


    interface FriendsPresenter extends Presenter {

    }

    interface FriendsView {
        public void showFriendView(FriendsFilmListResponseBean data, boolean isRefresh);

        public void showFriendViewFail();

        public void showInviteView(List<BiKanRecommendBean> data);
    }

}
