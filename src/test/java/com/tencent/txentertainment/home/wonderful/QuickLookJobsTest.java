package com.tencent.txentertainment.home.wonderful;

import android.app.Activity;
import android.content.Intent;

import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.home.HomeJobsTest;
import com.tencent.txentertainment.share2.ShareUserManager;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 速看优选 (§2): the club header's 精彩快看 opens the quick-look list with every short video of its module. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class QuickLookJobsTest {

    @Test
    public void quickLookShowsAllShortVideosOfItsModule() {
        // the list names each video's sharer from the device's sharer table, so the device holds one
        ShareUserBean sharer = new ShareUserBean();
        sharer.setUserId(20001);
        sharer.setNickName("本机分享人");
        new ShareUserManager().batchInsert(Collections.singletonList(sharer), ShareUserManager.TABLE_HELPER);
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        HomeJobsTest.tap(main.getWindow().getDecorView(), "精彩快看");
        Activity quick = AppTestSupport.launch(WonderfulActivity.class, shadowOf(main).getNextStartedActivity());
        WonderfulFragment pager = (WonderfulFragment) ((android.support.v4.app.FragmentActivity) quick).getSupportFragmentManager().getFragments().get(0);
        String shown = AppTestSupport.texts(pager.getChildFragmentManager().getFragments().get(0).getView()).toString();
        assertTrue(shown, shown.contains("长街往事 精彩片段") && shown.contains("星河远航 预告") && shown.contains("森林小队 片头曲"));
    }
}
