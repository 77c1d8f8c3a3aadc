/*
 * Lighter presenter for a screen that only shows a resource total: it relays totals to a
 * ResTotalView and forwards paged requests to its own ShareUserModelImpl.
 */
package com.tencent.txentertainment.shareuserpage;

import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.resolver.response.GetUserShareResResponse;

public class ShareUserPresenter implements ShareUserContract.Presenter{
    private ShareUserContract.ShareUserModel model;
    private ShareUserContract.ResTotalView view;
    public ShareUserPresenter(ShareUserContract.ResTotalView view){
        this.view=view;
        this.model=new ShareUserModelImpl();
    }

    @Override
    public void updateResTotal(int resTotal, int visibility) {
        // Unlike ShareUserListPresenter there is no null check, so the view given to the
        // constructor must not be null.
        view.updateViewUserResTotal(resTotal,visibility);
    }

    @Override
    public void requestShareUsers(Listener.Observer<GetUserShareResResponse> observer, String userId, int offset, int limit) {
        model.requestShareUsers(observer,userId,offset,limit);
    }


}
