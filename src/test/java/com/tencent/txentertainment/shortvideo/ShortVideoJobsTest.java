/*
 * Robolectric tests that drive the short-video player page and the module video list through
 * touches, answers from the local backend and the mobile-data question. Each test launches a
 * resumed host screen, calls the page's static starter, and builds the page from the Intent the
 * host recorded, so the page receives the extras as its starter writes them. Between steps
 * AppTestSupport.settle runs the main looper while the app's requests are answered. Assertions
 * read visible texts, window bounds, the player's state and the backend's "reports" table. Unless
 * useWifi runs before launch, the tests expect the page to ask before it plays.
 */
package com.tencent.txentertainment.shortvideo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.minepage.AboutActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §8 short video: the player page and the "近期热门" list, against the backend stand-in, by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShortVideoJobsTest {
    /**
     * The Robolectric application: useWifi looks up the connectivity service through it, and it is
     * the context of the host Intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPlayer and by the tests that build the page themselves, so that a test can drive
     * later lifecycle steps such as pause/stop/destroy or visible.
     */
    private ActivityController<ShortVideoActivity4Ani> controller;

    /** The page as the app opens it (ShortVideoActivity4Ani.actionStart from a resumed screen). */
    private ShortVideoActivity4Ani openPlayer(String videoId) {
        // The page is started from a launched host because actionStart needs a screen to start
        // from. The Intent is then taken from the host's shadow rather than built by hand, and
        // setup() runs create through resume before settle waits for the video info request.
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoActivity4Ani.actionStart(host, videoId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ShortVideoActivity4Ani.class, intent).setup();
        AppTestSupport.settle();
        return controller.get();
    }

    /** Taps a button of the mobile-data question the player asks before it plays. */
    private static void answerDataQuestion(String button) {
        // getLatestDialog is the most recently created dialog, so the assertion fails when the
        // page never asked, as on Wi-Fi.
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // The button is looked up by its text in the dialog's own window, so the touch is
        // dispatched there and not to the page behind it.
        AppTestSupport.tap(question.getWindow().getDecorView(), button);
        AppTestSupport.settle();
    }

    /**
     * Counts records in the backend's "reports" table whose JSON text contains both "7005" and the
     * id. The match is on substrings, so callers compare a count taken before an action with one
     * taken after, and earlier tests' rows do not matter.
     */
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
        // Replaces the active network with a connected Wi-Fi one; tests call it before the page or
        // list opens, because the autoplay the tests expect happens on open.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void watchVideoThenARelatedOneAndReportDuration() {
        // The expected texts below are the data the backend holds for video 400001 and its related
        // items.
        ShortVideoActivity4Ani page = openPlayer("400001");
        View root = page.getWindow().getDecorView();
        List<String> texts = AppTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("星河远航 预告"));   // 5001: title
        assertTrue(texts.toString(), texts.contains("影迷小王"));        // 5001: author
        assertTrue(texts.toString(), texts.contains("星河远航"));        // 5003: related title
        assertTrue(texts.toString(), texts.contains("长街往事 精彩片段")); // 7015: related videos
        assertTrue(AppTestSupport.withinWindow(page.findViewById(R.id.rl_container)));

        // the user taps play on the cover; on mobile data the page asks first
        AppTestSupport.tap(root, page.getString(R.string.svideo_play));
        // Tapping play on mobile data only raises the question; playback starts once the continue
        // button is tapped, so txPlayer is checked only after this.
        answerDataQuestion("继续播放");
        assertTrue(page.txPlayer.isPlaybackActive());
        assertTrue(AppTestSupport.withinWindow(page.txPlayer));

        // then a related video further down the page
        AppTestSupport.tap(root, "长街往事 精彩片段");
        answerDataQuestion("继续播放");
        assertTrue(page.txPlayer.isPlaybackActive());
        assertEquals("长街往事 精彩片段", ((TextView) page.findViewById(R.id.tv_introduce)).getText().toString());
        // The newest watch record must be the related video, which the test expects at index 1 of
        // page.list.
        String watched = page.svideoRecordList.get(page.svideoRecordList.size() - 1).svideo_id;
        assertEquals(page.list.get(1).sVideoId, watched);

        // leaving the page sends the watch records (7005) to the server
        int before = durationReports(watched);
        // The records are sent as the page is torn down, and settle then waits for that request,
        // so the count must rise above the one taken before.
        controller.pause().stop().destroy();
        AppTestSupport.settle();
        assertTrue(durationReports(watched) > before);
    }

    @Test
    public void aShorterListOfRelatedVideosReplacesTheRows() {
        ShortVideoActivity4Ani page = openPlayer("400001");
        android.support.v7.widget.RecyclerView videos = page.findViewById(R.id.rc_videos);
        // The first load of 400001 is expected to give three related rows.
        assertEquals(3, videos.getChildCount());

        // the related videos come again, now one only
        page.showVideos(new java.util.ArrayList<>(page.list.subList(1, 2)));
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(videos);
        assertTrue(texts.toString(), texts.contains("长街往事 精彩片段"));
        // The old row's title must be gone, so the rows are replaced rather than appended.
        assertFalse(texts.toString(), texts.contains("星河远航 幕后"));
    }

    @Test
    public void aRelatedVideoStartsAtItsBeginningNotAtTheOpeningOffset() {
        // the list opens the page at the time its row had played to, here 10 minutes
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        // 600000 ms is the 10-minute offset the list passes when it opens the page.
        ShortVideoActivity4Ani.actionStart(host, "400001", 600000L);
        controller = Robolectric.buildActivity(ShortVideoActivity4Ani.class, shadowOf(host).getNextStartedActivity()).setup();
        AppTestSupport.settle();
        ShortVideoActivity4Ani page = controller.get();
        View root = page.getWindow().getDecorView();
        AppTestSupport.tap(root, page.getString(R.string.svideo_play));
        answerDataQuestion("继续播放");
        // A position of at least 600000 shows the opening offset was applied to the first video.
        assertTrue(page.txPlayer.getCurrentPos() >= 600000L);

        AppTestSupport.tap(root, "长街往事 精彩片段");
        answerDataQuestion("继续播放");
        assertTrue(page.txPlayer.isPlaybackActive());
        // The message carries the actual position; any value under 600000 means the offset did not
        // carry over to the related video.
        assertTrue(String.valueOf(page.txPlayer.getCurrentPos()), page.txPlayer.getCurrentPos() < 600000L);
    }

    @Test
    public void shareOpensTheShareSheetForTheVideo() {
        ShortVideoActivity4Ani page = openPlayer("400003");
        // Share is found by its id and touched at its centre, so the tap goes through the window
        // like a finger.
        AppTestSupport.touch(page.findViewById(R.id.tvShare));
        AppTestSupport.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The newest dialog must be the share sheet and must be showing.
        assertTrue(sheet instanceof com.tencent.txentertainment.share.ShareDialog);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void listAutoplaysItsFirstVideoOnOpenOnWifi() {
        // Set before the list opens, since the test expects the first row to autoplay only on
        // Wi-Fi.
        useWifi();
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoListActivity.actionStart(host, new ModuleInfoBean(3000009L), "近期热门");
        // as on a phone, the screen shows its placeholder rows before the list arrives
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class, shadowOf(host).getNextStartedActivity())
                .create().visible().start().postCreate(null).resume().topActivityResumed(true).get();
        // settle lets the module request answer and the list fill in, after which the first row
        // starts its player.
        AppTestSupport.settle();
        View root = list.getWindow().getDecorView();
        List<String> texts = AppTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("近期热门"));
        assertTrue(texts.toString(), texts.contains("星河远航 预告"));
        assertTrue(texts.toString(), texts.contains("长街往事 精彩片段"));
        // module 3000009 holds 400001/400003/400004 only
        assertFalse(texts.toString(), texts.contains("星河远航 幕后"));

        // the first row plays, muted, without a scroll
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Row 0 of the RecyclerView is the first video; its holder is where the list attaches the
        // TXPlayer.
        ViewGroup firstHolder = rv.getChildAt(0).findViewById(R.id.fl_player_holder);
        assertTrue(firstHolder.getChildAt(0) instanceof TXPlayer);
        TXPlayer player = (TXPlayer) firstHolder.getChildAt(0);
        assertTrue(player.isPlaybackActive());
        assertTrue(AppTestSupport.withinWindow(player));

        // tapping the playing video opens its page
        AppTestSupport.touch(player);
        // Touching the player starts the page for that row, with the id in the "videoId" extra.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ShortVideoActivity4Ani.class.getName(), opened.getComponent().getClassName());
        assertEquals("400001", opened.getStringExtra("videoId"));
    }

    @Test
    public void unknownVideoShowsTheRetryView() {
        // 499999 is an id the backend does not know, so the info request fails.
        ShortVideoActivity4Ani page = openPlayer("499999");
        View retry = page.findViewById(R.id.ll_refresh_btn);
        assertTrue(AppTestSupport.withinWindow(page.findViewById(R.id.ll_no_net)));
        // The content scroller is hidden while the retry view shows.
        assertEquals(View.GONE, page.findViewById(R.id.inner_scroller_view).getVisibility());
        // retrying asks again; the video is still unknown, so the retry view stays
        AppTestSupport.touch(retry);
        AppTestSupport.settle();
        // After the retry fails again, the retry button must still lie inside the window.
        assertTrue(AppTestSupport.withinWindow(retry));
    }

    @Test
    public void decliningMobileDataTakesThePlayerAway() {
        ShortVideoActivity4Ani page = openPlayer("400002");
        // txPlayer stays null until play is tapped, which the later lines rely on.
        assertNull(page.txPlayer);                   // not on Wi-Fi: nothing plays on its own
        AppTestSupport.tap(page.getWindow().getDecorView(), page.getString(R.string.svideo_play));
        // Declining uses the other button of the same question.
        answerDataQuestion("停止播放");
        // The player object remains but is detached from its holder and is not playing.
        assertNull(page.txPlayer.getParent());
        assertFalse(page.txPlayer.isPlaybackActive());
    }

    @Test
    public void onWifiThePagePlaysItsVideoWithoutAsking() {
        useWifi();
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoActivity4Ani.actionStart(host, "400004");
        // The controller is built without setup() so that visible() can come after the info
        // arrives, not before.
        controller = Robolectric.buildActivity(ShortVideoActivity4Ani.class, shadowOf(host).getNextStartedActivity());
        ShortVideoActivity4Ani page = controller.create().start().postCreate(null).resume().get();
        // the page plays on its own only when the video's info came before its entry animation ends:
        // the window is shown (which moves the clock through the animation) once the info is there
        assertTrue(AppTestSupport.settleUntil(() -> page.findViewById(R.id.ll_topLoading).getVisibility() == View.GONE));
        // Showing the window now lets the entry animation finish with the info already present,
        // which is the case in which the page autoplays.
        controller.visible().topActivityResumed(true);
        AppTestSupport.settle();
        assertTrue(page.txPlayer.isPlaybackActive());
        // The player must sit in the page's own holder, not only exist.
        assertSame(page.findViewById(R.id.fl_player_holder), page.txPlayer.getParent());
        // The first watch record belongs to the video the page opened with.
        assertEquals("400004", page.svideoRecordList.get(0).svideo_id);
    }

    @Test
    public void aReusedRowShowsTheUntitledVideoItIsGiven() {
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        ShortVideoListActivity.actionStart(host, new ModuleInfoBean(3000009L), "近期热门");
        ShortVideoListActivity list = AppTestSupport.launch(ShortVideoListActivity.class, shadowOf(host).getNextStartedActivity());
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The adapter is taken from the list itself, so its items are the ones the rows were bound
        // from.
        ShortVideoAdapter adapter = (ShortVideoAdapter) rv.getAdapter();
        TextView nickName = rv.getChildAt(0).findViewById(R.id.tv_nickname);
        assertEquals("影迷小王", nickName.getText().toString());

        // the first row's view is bound again, now to a video that has no title
        ShortVideoInfoBean untitled = adapter.getItems().get(1);
        // The second item is modified in place and put at position 0, so rebinding row 0 gives it
        // different data with no title.
        untitled.sVideoTitle = "";
        adapter.getItems().set(0, untitled);
        // Binding the existing view holder again stands in for a row reused during scrolling;
        // nickName still refers to the view in that holder.
        adapter.onBindViewHolder(rv.getChildViewHolder(rv.getChildAt(0)), 0);
        // With no title, the row is expected to show the new video's userName instead of the old
        // nickname.
        assertEquals(untitled.userName, nickName.getText().toString());
    }

    @Test
    public void emptyIdOpensNothing() {
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        // With an empty id the starter is expected to start nothing, so no Intent is recorded.
        ShortVideoActivity4Ani.actionStart(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void listOpenedWithAModuleInfoShowsThatModule() {
        Activity host = AppTestSupport.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean module = new com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean();
        // This overload of actionStart takes the module id as a string field instead of a
        // ModuleInfoBean.
        module.module_id = "3000009";
        ShortVideoListActivity.actionStart(host, module);
        Activity list = AppTestSupport.launch(ShortVideoListActivity.class, shadowOf(host).getNextStartedActivity());
        AppTestSupport.settle();
        List<String> texts = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("星河远航 预告"));
    }
}
