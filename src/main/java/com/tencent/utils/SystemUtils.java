/*
 * Process-level helpers: a one-shot first-launch flag kept in preferences, a restart that starts
 * an activity and then kills the current process, and a lookup of the first non-loopback IPv4
 * address.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.mediaplayer.config.TencentVideo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 系统相关方法
 */
public class SystemUtils {
    public static boolean isFirstLaunch(Context context) {
        // The flag defaults to true until first written. The first call returns true and flips the
        // flag, and every later call returns false.
        boolean isFirst = PreferenceUtils.getBoolean(context, "is_first", true);
        if (isFirst) {
            PreferenceUtils.putBoolean(context, "is_first", false);
        }
        return isFirst;
    }

    public static void restartApp(Context context, Class<?> clazz){
        Intent intent = new Intent(context, clazz);
        // NEW_TASK is required because the start goes through an application context rather than
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TencentVideo.getApplicationContext().startActivity(intent);
        // The current process is killed right after the start request, so nothing after this call
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String getLocalIpAddress(){
        try {
            // Interfaces and addresses are scanned in enumeration order and the first match wins.
            // No match or a SocketException yields "".
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();){
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enIp = intf.getInetAddresses();enIp.hasMoreElements();){
                    InetAddress inetAddress = enIp.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()){
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }
}
