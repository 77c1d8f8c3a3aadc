package com.tencent.txentertainment.shortvideo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.minepage.AboutActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §8 short video: the player page and the "近期热门" list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ShortVideoActivity4Ani> controller;

    /** The page as the app opens it (ShortVideoActivity4Ani.actionStart from a resumed screen). */
    private ShortVideoActivity4Ani openPlayer(String videoId) {
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoActivity4Ani.actionStart(host, videoId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ShortVideoActivity4Ani.class, intent).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((android.widget.TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    private static int durationReports(String videoId) {
        int n = 0;
        for (com.google.gson.JsonElement rec : AppTestSupport.backendTable("reports")) {
            String text = rec.toString();
            n += text.contains("7005") && text.contains(videoId) ? 1 : 0;
        }
        return n;
    }

    private void useWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void playerPageShowsVideoPlaysRelatedAndReportsDuration() {
        ShortVideoActivity4Ani page = openPlayer("400001");
        List<String> texts = AppTestSupport.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("星河远航 预告"));   // 5001: title
        assertTrue(texts.toString(), texts.contains("影迷小王"));        // 5001: author
        assertTrue(texts.toString(), texts.contains("星河远航"));        // 5003: related title
        assertTrue(page.list.size() > 0);                                 // 7015: related videos

        // the user taps the first related video; on mobile data the page asks first
        RecyclerView videos = page.findViewById(R.id.rc_videos);
        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 1920);
        videos.getChildAt(0).findViewById(R.id.ll_container).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续播放");
        AppTestSupport.settle();
        assertTrue(page.txPlayer.isPlaybackActive());
        assertEquals(page.list.get(0).sVideoTitle, ((android.widget.TextView) page.findViewById(R.id.tv_introduce)).getText().toString());
        assertEquals(page.list.get(0).sVideoId, page.svideoRecordList.get(0).svideo_id);

        // leaving the page sends the watch records (7005) to the server
        String watched = page.list.get(0).sVideoId;
        int before = durationReports(watched);
        controller.pause().stop().destroy();
        AppTestSupport.settle();
        assertTrue(durationReports(watched) > before);
    }

    @Test
    public void shareOpensTheShareSheetForTheVideo() {
        ShortVideoActivity4Ani page = openPlayer("400003");
        page.findViewById(R.id.tvShare).performClick();
        AppTestSupport.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.tencent.txentertainment.share.ShareDialog);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void listShowsModuleVideosAndAutoplaysFirstOnWifi() {
        useWifi();
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoListActivity.actionStart(host, new ModuleInfoBean(3000009L), "近期热门");
        ShortVideoListActivity list = AppTestSupport.launch(ShortVideoListActivity.class, shadowOf(host).getNextStartedActivity());
        List<String> texts = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("近期热门"));
        assertTrue(texts.toString(), texts.contains("星河远航 预告"));
        assertTrue(texts.toString(), texts.contains("长街往事 精彩片段"));
        // module 3000009 holds 400001/400003/400004 only
        assertFalse(texts.toString(), texts.contains("星河远航 幕后"));

        // autoplay runs when a scroll of the list comes to rest (on Wi-Fi)
        RecyclerView rv = list.findViewById(R.id.id_stickynavlayout_innerscrollview);
        rv.smoothScrollBy(0, 20);
        AppTestSupport.settle();
        View firstHolder = rv.getChildAt(0).findViewById(R.id.fl_player_holder);
        assertTrue(((android.view.ViewGroup) firstHolder).getChildAt(0) instanceof TXPlayer);
        assertTrue(((TXPlayer) ((android.view.ViewGroup) firstHolder).getChildAt(0)).isPlaybackActive());
    }

    @Test
    public void unknownVideoShowsTheRetryView() {
        ShortVideoActivity4Ani page = openPlayer("499999");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_net).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.inner_scroller_view).getVisibility());
    }

    @Test
    public void decliningMobileDataTakesThePlayerAway() {
        ShortVideoActivity4Ani page = openPlayer("400002");
        assertNull(page.txPlayer);                   // not on Wi-Fi: nothing plays on its own
        RecyclerView videos = page.findViewById(R.id.rc_videos);
        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 1920);
        videos.getChildAt(0).findViewById(R.id.ll_container).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "停止播放");
        AppTestSupport.settle();
        assertNull(page.txPlayer.getParent());
        assertFalse(page.txPlayer.isPlaybackActive());
    }

    @Test
    public void onWifiThePagePlaysItsVideoWithoutAsking() {
        useWifi();
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoActivity4Ani.actionStart(host, "400004");
        controller = Robolectric.buildActivity(ShortVideoActivity4Ani.class, shadowOf(host).getNextStartedActivity());
        ShortVideoActivity4Ani page = controller.create().start().postCreate(null).resume().get();
        // the page plays on its own only when the video's info came before its entry animation ends:
        // the window is shown (which moves the clock through the animation) once the info is there
        assertTrue(AppTestSupport.settleUntil(() -> page.findViewById(R.id.ll_topLoading).getVisibility() == View.GONE));
        controller.visible().topActivityResumed(true);
        AppTestSupport.settle();
        assertTrue(page.txPlayer.isPlaybackActive());
        assertEquals("400004", page.svideoRecordList.get(0).svideo_id);
    }

    @Test
    public void emptyIdOpensNothing() {
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoActivity4Ani.actionStart(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
