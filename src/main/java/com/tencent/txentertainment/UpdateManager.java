package com.tencent.txentertainment;

import com.tencent.net.RequestError;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.AppVersionReponseBean;
import com.tencent.txentertainment.bean.VideoUpdateReponseBean;
import com.tencent.txentertainment.home.HomeDataService;
import com.tencent.utils.PreferenceUtils;

/**
 * Runs HomeDataService checks and forwards the results to MainActivity.
 */
public class UpdateManager {
    private HomeDataService homeController = new HomeDataService();
    private MainActivity activity;

    /**
     * Leaves activity null, and every check method dereferences it; use the MainActivity
     * constructor before calling them.
     */
    public UpdateManager() {

    }

    public UpdateManager(MainActivity activity) {
        this.activity = activity;
    }

    public void checkAppUpdate() {
        homeController.checkAppVersion(new Listener.Observer<AppVersionReponseBean>() {
            @Override
            public void onValue(AppVersionReponseBean appVersionReponseBean) {
                activity.showUpdateDialog(appVersionReponseBean);
            }

            // A failed version check is ignored and no dialog is shown.
            @Override
            public void onEvent(RequestError requestError) {

            }
        });
    }

    /**
     * pretime is saved before the request is sent, so it is stored even if the request fails.
     */
    public void checkVideoUpdate(final int pretime) {
        // 记录 preTime
        PreferenceUtils.putInt(activity.getApplicationContext(), "SP_REQ_PRE_TIME", pretime);
        homeController.updateUnreadVideoCount(pretime, new Listener.Observer<VideoUpdateReponseBean>() {
            @Override
            public void onValue(VideoUpdateReponseBean response) {
                activity.setUnReadVideoCnt(response);
            }

            @Override
            public void onEvent(RequestError requestError) {
                activity.setUnReadVideoCntFail();
            }
        });
    }

    public void checkPcFeedUpdate(int pre_time) {
        // 记录 preTime
        PreferenceUtils.putInt(activity.getApplicationContext(), "SP_REQ_PC_FEED__TIME", pre_time);
        homeController.updatePcCount(pre_time, new Listener.Observer<IResponse>() {
            @Override
            public void onValue(IResponse response) {
                activity.setUnReadPcFeedsCnt(response);
            }

            // Unlike the video count, a failure here is ignored and the activity is not told.
            @Override
            public void onEvent(RequestError requestError) {

            }
        });
    }
}
