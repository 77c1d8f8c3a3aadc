/*
 * Declares the contracts that join the share-user page together. Presenters implement Presenter,
 * and one of them also implements ShareUserLoader. They forward paging requests to a
 * ShareUserModel and push results or totals back to a ShareUserView or a ResTotalView. The model
 * mixes a callback-based local fetch, a cache-file import and a paged network request that answers
 * through a Listener.Observer.
 */
package com.tencent.txentertainment.shareuserpage;

import android.content.Context;

import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.resolver.response.GetUserShareResResponse;

import java.util.List;

public interface ShareUserContract {
    interface ShareUserLoader{
        void loadByUserId(long userId);
    }
    interface Presenter{
        void updateResTotal(int resTotal, int visibility);
        /**
         * Paging requests carry the user id as a String, while loadByUserId and fetchShareUsers
         * take a long.
         */
        void requestShareUsers(Listener.Observer<GetUserShareResResponse> observer,
                               String userId, int offset, int limit);
    }
    interface ShareUserModel{
        void fetchShareUsers(long userId,ShareUserModelImpl.ShareUserInfoCallback callback);
        void loadResFiles(Context context);
        void requestShareUsers(Listener.Observer<GetUserShareResResponse> observer,
                               String userId, int offset, int limit);
    }
    interface ShareUserView{
        void updateData(List<ShareUser2ResBean> list);
        void updateNoData();
        void updateViewUserResTotal(int resTotal,int visibility);
    }
    /**
     * Narrower view for callers that only show the resource total; ShareUserView declares the same
     * method.
     */
    interface ResTotalView{
        void updateViewUserResTotal(int resTotal,int visibility);
    }
}
