// Stand-in for the Tencent Video SDK's render view: a plain FrameLayout, as no frames are decoded.
package com.tencent.qqlive.mediaplayer.view;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout implements IVideoViewBase {

    public VideoView(Context context) {
        super(context);
    }
}
