/*
 * On each broadcast, reads whether Wi-Fi is connected and, only when a network is available, posts
 * a NetworkState with that flag on the default EventBus; with no connectivity nothing is posted.
 */
package com.tencent.txentertainment.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.txentertainment.model.NetworkState;
import com.tencent.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isWifi = NetworkUtils.isWifiConnected(context);
        NetworkState net = new NetworkState();
        net.isWifiConnected = isWifi;
        if (NetworkUtils.isNetworkAvailable(context)) {
            EventBus.getDefault().post(net);
        }
    }
}
