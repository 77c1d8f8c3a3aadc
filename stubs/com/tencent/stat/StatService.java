// Stand-in for MTA's StatService (analytics SDK, not available): times custom events and logs them.
package com.tencent.stat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static final Map<String, Long> beginTimes = new HashMap<>();

    public static synchronized void trackCustomBeginEvent(Context context, String event, String... args) {
        beginTimes.put(event, SystemClock.elapsedRealtime());
    }

    /**
     * The extra args are ignored and the elapsed time is only written to the log, where MTA
     * reports the timed custom event.
     */
    public static synchronized void trackCustomEndEvent(Context context, String event, String... args) {
        Long begin = beginTimes.remove(event);
        if (begin != null) {
            Log.i("StatService", event + ": " + (SystemClock.elapsedRealtime() - begin) + " ms");
        }
    }
}
