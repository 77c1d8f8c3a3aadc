// Stand-in for walle's WalleChannelReader (channel packaging library, not available): walle reads the
// channel written into the APK signing block; builds here are not channel-packaged, so there is none.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
