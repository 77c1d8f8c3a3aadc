/*
 * Builds a device identifier once per process and caches it in a static field. The id is normally
 * TelephonyManager.getDeviceId. The build serial concatenated with the Android ID replaces it when
 * that value is empty, equals "0", or any exception is thrown. isDeviceIdBound compares the cached
 * id with the one saved in preferences and saves the current id on a mismatch.
 */
package com.tencent.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtils {
    /**
     * An empty string means not computed yet, and any non-empty value is returned as is from then
     * on.
     */
    static String cachedDeviceId = "";

    public static String getDeviceId(Context context) {
        if (!cachedDeviceId.isEmpty()){
            return cachedDeviceId;
        }
        String deviceId = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if(TextUtils.isEmpty(deviceId)){
                String serialNum = android.os.Build.SERIAL;
                String androidID = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                // String concatenation turns a null part into the text "null", so a fallback id is
                // never empty.
                deviceId = serialNum + androidID;
            }

            if(deviceId.equals("0")){
                String serialNum = android.os.Build.SERIAL;
                String androidID = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                deviceId = serialNum + androidID;
            }
        } catch (Exception e) {
            String serialNum = android.os.Build.SERIAL;
            String androidID = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            deviceId = serialNum + androidID;
        }
        // Whatever value is reached gets cached, so the telephony lookup is never retried in this
        // process.
        cachedDeviceId = deviceId;
        return cachedDeviceId;
    }

    private static final String KEY_BOUND_DEVICE_ID = "bound_device_id";

    /**
     * 本机设备id是否已绑定：上次保存的id与本次算出的相同时为true；否则保存本次的id，返回false
     */
    public static boolean isDeviceIdBound(Context context) {
        String deviceId = getDeviceId(context);
        // The first call after install returns false and stores the id. Later calls return true
        // while the computed id stays the same, and an empty id never counts as bound.
        if (!TextUtils.isEmpty(deviceId) && deviceId.equals(PreferenceUtils.getString(context, KEY_BOUND_DEVICE_ID, ""))) {
            return true;
        }
        PreferenceUtils.putString(context, KEY_BOUND_DEVICE_ID, deviceId);
        return false;
    }
}
