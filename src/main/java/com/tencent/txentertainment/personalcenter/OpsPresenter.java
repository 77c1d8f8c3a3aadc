/*
 * Connects an OpsView to an OpsModel. Paging and cancel calls go straight to the model, and the
 * model's success or failure reaches the view as showUserOpsData or showGetOpsFail. The presenter
 * registers itself as the model's callback at construction.
 */
package com.tencent.txentertainment.personalcenter;

import com.tencent.txentertainment.bean.UserOpsResponseBean;

public class OpsPresenter implements OpsModel.OpsCallback,PersonalCenterContracts.ListStateCallback {
    PersonalCenterContracts.OpsView view;
    PersonalCenterContracts.PageLoadCallback model;

    public OpsPresenter(PersonalCenterContracts.OpsView view, long userId) {
        this.view = view;
        this.model = new OpsModel(this, userId);
    }
    @Override
    public void loadPage(int offset, int limit, int itemType, int opType) {

        model.loadPage(offset,limit,itemType,opType);
    }
    @Override
    public void cancelLoad() {
        model.cancelLoad();

    }

    @Override
    public void onSuccess(UserOpsResponseBean bean) {

        view.showUserOpsData(bean);
    }

    @Override
    public void onFail() {

        view.showGetOpsFail();
    }
}
