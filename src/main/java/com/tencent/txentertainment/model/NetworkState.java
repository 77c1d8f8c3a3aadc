/*
 * Holds one public boolean, which stays false until a caller assigns it.
 */
package com.tencent.txentertainment.model;

/**
 * desc： 网络是否为wifi
 */
public class NetworkState {
    public boolean isWifiConnected;
}
