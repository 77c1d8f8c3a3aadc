// Stand-in for MagnifierSDK's DropFrameMonitor (not available): times each monitored scroll and logs it.
package com.tencent.magnifiersdk.dropframe;

import android.os.SystemClock;
import android.util.Log;

public class DropFrameMonitor {
    private static final DropFrameMonitor instance = new DropFrameMonitor();
    private long startTime = -1;

    public static DropFrameMonitor getInstance() {
        return instance;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Logs only the elapsed time; unlike the real monitor, this stub counts no dropped frames.
     */
    public void stop() {
        if (startTime >= 0) {
            Log.d("DropFrameMonitor", "scroll monitored for " + (SystemClock.uptimeMillis() - startTime) + " ms");
            startTime = -1;
        }
    }
}
