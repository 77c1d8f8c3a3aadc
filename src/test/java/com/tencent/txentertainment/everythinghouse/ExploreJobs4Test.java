package com.tencent.txentertainment.everythinghouse;

import android.content.Intent;
import android.view.View;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreJobs4Test {
    @Test
    public void explore() {
        ShadowLog.stream = System.out;
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tabbar_everything).performClick();
        AppTestSupport.settle();
        System.out.println("TEXTS " + AppTestSupport.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.tvMyHouse).performClick();
        AppTestSupport.settle();
        System.out.println("NEXT " + shadowOf(main).getNextStartedActivity());
        System.out.println("BCAST " + shadowOf(main.getApplication()).getBroadcastIntents());
        main.findViewById(R.id.ask).performClick();
        AppTestSupport.settle();
        System.out.println("NEXT " + shadowOf(main).getNextStartedActivity());
    }
}
