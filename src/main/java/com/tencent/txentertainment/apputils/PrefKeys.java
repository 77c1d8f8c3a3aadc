/*
 * Builds per-user preference keys by appending the current user id to a name, and uses one of them
 * to record the favorite click.
 */
package com.tencent.txentertainment.apputils;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.utils.PreferenceUtils;

/**
 * 按用户区分的偏好设置键：同一个名字，每个用户存一份。
 */
public class PrefKeys {

    public static String getKey(String name) {
        // Example: name "MarkClicked" with user id 42 gives "MarkClicked_42", so each user who
        // signs in on the same device gets a separate flag.
        return name + "_" + GlobalInfo.mUserId;
    }

    /** 用户点过“收藏”，之后不再提示。 */
    public static void markClicked() {
        PreferenceUtils.putBoolean(AppContext.getContext(), getKey("MarkClicked"), true);
    }
}
