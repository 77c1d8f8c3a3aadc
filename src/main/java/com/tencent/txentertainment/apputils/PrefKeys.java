package com.tencent.txentertainment.apputils;

import com.tencent.txentertainment.GlobalInfo;

/**
 * 按用户区分的偏好设置键：同一个名字，每个用户存一份。
 */
public class PrefKeys {

    public static String getKey(String name) {
        return name + "_" + GlobalInfo.mUserId;
    }
}
