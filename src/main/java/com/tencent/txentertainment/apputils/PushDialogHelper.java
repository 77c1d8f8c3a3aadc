/*
 * Shows the push dialog at most once per type and user, deciding from the notification setting
 * and, when notifications are on, from the server's user config.
 */
package com.tencent.txentertainment.apputils;

import android.support.v4.app.FragmentActivity;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.UserConfigOutBean;
import com.tencent.txentertainment.publish.PushDialog;
import com.tencent.txentertainment.resolver.GetUserConfigResolver;
import com.tencent.utils.NotificationUtils;
import com.tencent.utils.PreferenceUtils;

public class PushDialogHelper {
    private void showPushDialog(FragmentActivity activity, String type) {
        // The shown flag is written before the dialog appears; for type x and user id 42 the key
        // is x_42.
        PreferenceUtils.putBoolean(activity, type + "_" + GlobalInfo.mUserId, true);
        PushDialog.newInstance()
                .showDialog(activity, type);
    }

    public void checkAndShowPush(final FragmentActivity activity, final String type) {
        // 已经弹过框 则不再弹框
        boolean isShown = PreferenceUtils.getBoolean(activity, type + "_" + GlobalInfo.mUserId);
        if (isShown) {
            return;
        }

        // 通知已开启时 根据服务器的推送设置决定是否弹框
        if (NotificationUtils.isNotificationEnabled(activity)) {
            // The request is asynchronous, so the dialog may appear later or not at all. It shows
            // when the bean is missing or push_flag is 0, and a network error shows nothing and
            // leaves the flag unset.
            GetUserConfigResolver resolver = new GetUserConfigResolver();
            resolver.sendRequest(new MessageListener<Object, UserConfigOutBean, Boolean>() {
                @Override
                public void onResponse(JsonMessageRequest<Object, UserConfigOutBean, Boolean> request, Boolean ok, UserConfigOutBean bean) {
                    if (bean == null || bean.push_flag == 0) {
                        showPushDialog(activity, type);
                    }
                }

                @Override
                public void onError(JsonMessageRequest<Object, UserConfigOutBean, Boolean> request, RequestError error) {

                }
            });
        } else {
            showPushDialog(activity, type);
        }
    }
}
