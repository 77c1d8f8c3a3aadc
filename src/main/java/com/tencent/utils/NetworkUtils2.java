/*
 * Labels the active network by type and can log every connectivity change while started. The
 * availability checks forward to NetworkUtils. getNetworkType maps mobile subtypes to generation
 * labels, and is4G compares against them. startNetworkMonitor and stopNetworkMonitor share the
 * static receiver and context under the class lock. Repeated starts register only once, and stop
 * does nothing when no receiver is registered.
 */
package com.tencent.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.log.LogUtil;

/**
 * 网络类型判断，以及前台期间的网络变化监听（记录日志）
 */
public class NetworkUtils2 {
    private static final String TAG = "NetworkUtils2";
    /**
     * Application context used for both register and unregister, so the receiver is removed from
     * the same context it was added to.
     */
    private static Context sMonitorContext;
    private static BroadcastReceiver sMonitor;

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public static boolean is4G(Context context) {
        // True only for the LTE subtype of a connected mobile network.
        return "4G".equals(getNetworkType(context));
    }

    /**
     * "WIFI"、"4G"、"3G"、"2G"、"MOBILE"或没有网络时的"NONE"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type other than Wi-Fi and mobile, such as Ethernet, is also labelled
        // MOBILE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            default:
                // Unlisted subtypes, including unknown and newer ones, fall back to MOBILE.
                return "MOBILE";
        }
    }

    public static synchronized void startNetworkMonitor(Context context) {
        if (sMonitor != null) {
            return;
        }
        // The application context keeps any activity out of the static field.
        sMonitorContext = context.getApplicationContext();
        sMonitor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // getNetworkType reads the current state rather than the intent extras.
                LogUtil.info(TAG, "network changed: " + getNetworkType(ctx));
            }
        };
        sMonitorContext.registerReceiver(sMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void stopNetworkMonitor() {
        if (sMonitor != null) {
            sMonitorContext.unregisterReceiver(sMonitor);
            // Clearing both fields lets a later start register again.
            sMonitor = null;
            sMonitorContext = null;
        }
    }
}
