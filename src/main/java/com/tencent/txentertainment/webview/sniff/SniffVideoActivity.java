/*
 * Works as the TBS video activity, and also posts a "finish" String on the default EventBus when
 * destroyed, so subscribers to String events are told.
 */
package com.tencent.txentertainment.webview.sniff;

import android.os.Bundle;

import com.tencent.smtt.sdk.VideoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @Classname SniffVideoActivity
 */

public class SniffVideoActivity extends VideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The post happens before super.onDestroy, so subscribers hear about it while the activity
        // is still being torn down.
        EventBus.getDefault().post(new String("finish"));
        super.onDestroy();
    }
}
