package com.tencent.txentertainment.shortvideo;

import android.content.Intent;

import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobsTest {

    @Test
    public void playerPage() {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity4Ani.class)
                .putExtra("videoId", "400001");
        ShortVideoActivity4Ani a = AppTestSupport.launch(ShortVideoActivity4Ani.class, intent);
        AppTestSupport.settle();
        System.out.println("TEXTS " + AppTestSupport.texts(a.getWindow().getDecorView()));
        System.out.println("LIST " + a.list + " player " + a.txPlayer + " rc " + a.rc_videos.getAdapter().getItemCount() + " vis " + a.findViewById(com.tencent.txentertainment.R.id.llRelativeVideos).getVisibility());
    }
}
