// Stand-in for Bugly's Beta (upgrade and hot-patch SDK, not available): records the application-like
// it is given; no patch is ever fetched or installed.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    private static Object applicationLike;

    public static void installTinker(Object appLike) {
        applicationLike = appLike;
        Log.i("Beta", "installTinker: " + appLike);
    }
}
