/*
 * Presenter for a ShareUserView. loadByUserId asks its own ShareUserModelImpl for a user's stored
 * shares and passes either the list or an empty signal to the view. requestShareUsers hands paging
 * requests straight to the model, and updateResTotal relays totals. Each call to the view is
 * skipped when the view is null.
 */
package com.tencent.txentertainment.shareuserpage;

import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.bean.ShareUser2ResBean;

import java.util.List;

public class ShareUserListPresenter implements ShareUserContract.ShareUserLoader,ShareUserContract.Presenter {
    private ShareUserContract.ShareUserView view;
    private ShareUserContract.ShareUserModel model;
    public ShareUserListPresenter(ShareUserContract.ShareUserView view){
        this.view=view;
        // Each presenter builds its own model instance rather than sharing one.
        this.model = new ShareUserModelImpl();
    }

    @Override
    public void loadByUserId(long userId) {
        model.fetchShareUsers(userId, new ShareUserModelImpl.ShareUserInfoCallback() {
            @Override
            public void onShareUsers(List<ShareUser2ResBean> list) {
                if (view!=null){
                    view.updateData(list);
                }
            }

            @Override
            public void onEmpty() {
                if (view!=null){
                    // Also reached for null, non-list or String-failure replies, since
                    // fetchShareUsers maps all of these to onEmpty.
                    view.updateNoData();
                }
            }
        });
    }

    @Override
    public void requestShareUsers(Listener.Observer observer, String userId, int offset, int limit) {
        model.requestShareUsers(observer,userId,offset,limit);
    }

    @Override
    public void updateResTotal(int resTotal, int visibility) {
        if (view!=null){
            view.updateViewUserResTotal(resTotal,visibility);
        }

    }



}
