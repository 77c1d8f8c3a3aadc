// Stand-in for the X5 SDK's TbsVideo: there is no TBS player, so canUseTbsPlayer answers false;
// openVideo hands the address on to the system's video viewer.
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TbsVideo {

    public static boolean canUseTbsPlayer(Context context) {
        return false;
    }

    public static void openVideo(Context context, String videoUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
