/*
 * Reports how many bytes this app's uid has received and sent since boot, as the sum of the two
 * TrafficStats counters.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

public class TrafficUtils {

    /**
     * 获取app总的流量（收到的包+传出的包）
     */
    public static long getTotalTrafficBytes(Context context) {
        long traffic = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            int uid = applicationInfo.uid;
            long received = TrafficStats.getUidRxBytes(uid);
            long send = TrafficStats.getUidTxBytes(uid);
            traffic = received + send;
            // TrafficStats returns UNSUPPORTED, -1, where counting is not available, so a negative
            // sum is clamped to 0.
            if (traffic < 0) {
                traffic = 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return traffic;
    }


}
