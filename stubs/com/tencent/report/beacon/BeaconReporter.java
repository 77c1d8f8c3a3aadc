// Stand-in for the Beacon reporting SDK behind the app's BeaconReporter (not available): keeps the context
// it is initialised with and logs the start; no event leaves the device.
package com.tencent.report.beacon;

import android.content.Context;
import android.util.Log;

public class BeaconReporter {
    private static final BeaconReporter instance = new BeaconReporter();
    private Context context;

    public static BeaconReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Log.i("BeaconReporter", "init");
    }
}
