/*
 * Forwards load and cancel requests to a HeadModel built with this presenter as its callback and
 * the user id. It then passes the loaded user info, or a failure, to the view.
 */
package com.tencent.txentertainment.personalcenter;

import com.tencent.txentertainment.bean.UserPageResponseBean;

public class UserPagePresenter implements HeadModel.HeadCallback, PersonalCenterContracts.PresenterLifecycle {

    private PersonalCenterContracts.UserInfoView view;
    private PersonalCenterContracts.UserPageLoader presenter;

    public UserPagePresenter(PersonalCenterContracts.UserInfoView view, long userId) {
        this.view = view;
        presenter = new HeadModel(this, userId);
    }

    @Override
    public void loadData() {

        presenter.loadData();
    }

    @Override
    public void cancelLoad() {
        presenter.cancelLoad();

    }

    @Override
    public void onSuccess(  UserPageResponseBean bean) {
        // Only the response's userInfoBean reaches the view.
        view.showUerInfo(bean.userInfoBean);

    }

    @Override
    public void onFail() {
        view.showGetBasicDataFail();
    }

}
