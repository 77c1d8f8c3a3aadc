/*
 * Groups the personal center's interfaces. There is a user-info view and an ops view. There are
 * also two pairs with identical methods: one pair loads or cancels a whole page, the other loads
 * lists by offset, limit, item type and operation type.
 */
package com.tencent.txentertainment.personalcenter;

import com.tencent.txentertainment.bean.SimpleUserBean;
import com.tencent.txentertainment.bean.yszbean.SimUserInfoBean;

public interface PersonalCenterContracts {

    interface UserInfoView {

        void showGetBasicDataFail();
        void showUerInfo(SimpleUserBean data);
        void updateUerInfo(SimUserInfoBean data);
    }

    interface OpsView {
        void showUserOpsData(Object data);
        void showGetOpsFail();
    }

    interface UserPageLoader {
        public void loadData();
        public void cancelLoad();
    }

    interface PresenterLifecycle {
        public void loadData();
        public void cancelLoad();
    }


    interface PageLoadCallback {
        public void loadPage(int offset, int limit, int itemType, int opType);
        public void cancelLoad();
    }

    interface ListStateCallback {
        void loadPage(int offset, int limit, int itemType, int opType);
        void cancelLoad();
    }


}
