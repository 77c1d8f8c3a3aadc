/*
 * Drives the push flow under Robolectric by sending each vendor's push broadcasts to the app's own
 * package, then checking the saved push account, the badge broadcasts and the activity intents
 * that follow. Each sender calls AppTestSupport.settle before returning, so the asserts run after
 * it. For most Xinge and Huawei clicks the test calls XingeJumpDispatcher.handleJumpMessage itself
 * and then reads the next started activity. That shows both where a payload leads and that a used
 * jump is not replayed. Started intents form a queue that nextStarted drains, so a null from it
 * means nothing was opened.
 */
package com.tencent.txentertainment.xinge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推送：登录后注册信鸽账号，各厂商的接收器收到消息（展示统计、角标）和点击后经 XingeJumpDispatcher 打开目标页。
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric removes the intent it returns and gives null once the queue is empty, so one
     * call is enough to drop an earlier start.
     */
    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Imitates Xinge feedback; in these tests type 5 goes with arrivals and type 6 with clicks,
     * and custom_content is the JSON payload whose level_1 value decides which page, if any,
     * opens.
     */
    private static void xinge(int type, String customContent) {
        Intent intent = new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app().getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("custom_content", customContent);
        app().sendBroadcast(intent);
        AppTestSupport.settle();
    }

    /**
     * The Meizu click sends its method as notification_clicked and puts the payload under
     * selfDefineContentString instead of custom_content.
     */
    private static void meizuClick(String customContent) {
        Intent intent = new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app().getPackageName());
        intent.putExtra("method", "notification_clicked");
        intent.putExtra("selfDefineContentString", customContent);
        app().sendBroadcast(intent);
        AppTestSupport.settle();
    }

    /**
     * Huawei payloads here are a JSON array of one-key objects, unlike the single object the other
     * senders use.
     */
    private static void huaweiClick(String pushMsg) {
        Intent intent = new Intent("com.huawei.android.push.intent.CLICK").setPackage(app().getPackageName());
        intent.putExtra("pushMsg", pushMsg);
        app().sendBroadcast(intent);
        AppTestSupport.settle();
    }

    /**
     * The broadcast list is never consumed, so this counts every badge broadcast sent so far;
     * callers compare against a count taken before the push.
     */
    private static int badgeBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void signInRegistersPushAndXingeClickOpensSheetWhenMainComesBack() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        // The registered push account is the signed-in user id as text, kept both in
        // XingeHelper.PreregisterID and under "account" in the xg_push preferences.
        String account = String.valueOf(GlobalInfo.mUserId);
        assertEquals(account, XingeHelper.PreregisterID);
        assertEquals(account, app().getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("account", null));
        // Drops whatever the launch queued, so the null check below concerns only the push.
        nextStarted();

        xinge(6, "{\"level_1\":\"3\",\"id\":\"sheet_push_1\"}");
        // A Xinge click while MainActivity is open starts nothing yet; the sheet page opens only
        // once MainActivity gets a new intent.
        assertNull(nextStarted());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(main, MainActivity.class));

        Intent sheet = nextStarted();
        assertEquals(SheetListDetailActivity.class.getName(), sheet.getComponent().getClassName());
        // level_1 3 opens the sheet list, with id passed as the sheet id.
        assertEquals("sheet_push_1", sheet.getStringExtra(SheetListDetailActivity.INTENT_EXTRA_SHEET_ID));
    }

    @Test
    public void meizuClickJumpsAtOnceWhileMainIsOpen() {
        AppTestSupport.launch(MainActivity.class, new Intent());
        nextStarted();

        meizuClick("{\"level_1\":\"203\",\"id\":\"q_push_1\"}");

        // Unlike the Xinge click above, the Meizu click with level_1 203 opens the question page
        // at once, without a new intent or a handleJumpMessage call.
        assertEquals(QuestionDetailMultiANSActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void arrivalSetsLauncherBadgeOnlyForTitleUpdates() {
        int before = badgeBroadcasts();
        // An arrival with level_1 5 sends no badge broadcast.
        xinge(5, "{\"level_1\":\"5\",\"id\":\"a\"}");
        assertEquals(before, badgeBroadcasts());

        xinge(5, "{\"level_1\":\"1\",\"level_2\":\"2\",\"id\":\"100003\"}");
        List<Intent> all = shadowOf(app()).getBroadcastIntents();
        assertEquals(before + 1, badgeBroadcasts());
        // Reads the latest broadcast, so this holds only if the badge broadcast is the last one
        // sent; level_1 1 with level_2 2 sets the count to 1.
        assertEquals(1, all.get(all.size() - 1).getIntExtra("badge_count", -1));
    }

    @Test
    public void arrivalAloneLeavesNoJumpAndAJumpIsNotReplayed() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("level_1", "5");
        Intent arrived = new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").setPackage(app().getPackageName());
        // Xiaomi delivers the payload as a MiPushMessage under key_message, with the level keys in
        // its extra map.
        arrived.putExtra("key_message", new MiPushMessage("t", "c", null, null, extra));
        app().sendBroadcast(arrived);
        AppTestSupport.settle();
        // An arrival queues no jump, so dispatching right after it opens nothing.
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        assertNull(nextStarted());

        xinge(6, "{\"level_1\":\"200\",\"level_2\":\"2\",\"id\":\"100002\"}");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        Intent detail = nextStarted();
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // level_2 2 reaches the content page as the int extra itemType.
        assertEquals(2, detail.getIntExtra("itemType", -1));
        // A second dispatch after a jump opens nothing.
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        assertNull(nextStarted());
    }

    @Test
    public void previewPushOpensH5ForLevel2FourAndDetailForFive() {
        xinge(6, "{\"level_1\":\"110\",\"level_2\":\"4\",\"id\":\"http://127.0.0.1:8765/m/preview.html\"}");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        Intent h5 = nextStarted();
        // The H5 page is reached by intent action, with the id used as WebUrl.
        assertEquals("com.tencent.txentertainment.BiKanH5WebviewActivity", h5.getAction());
        assertEquals("http://127.0.0.1:8765/m/preview.html", h5.getStringExtra("WebUrl"));

        xinge(6, "{\"level_1\":\"111\",\"level_2\":\"5\",\"id\":\"100001\"}");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        assertEquals("100001", nextStarted().getStringExtra("filmId"));

        // level_1 110 without level_2 opens nothing.
        xinge(6, "{\"level_1\":\"110\",\"id\":\"100001\"}");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        assertNull(nextStarted());
    }

    @Test
    public void huaweiPayloadKeepsACommaInsideAValue() {
        // The comma inside the id URL survives the array-to-object join, so the URL arrives whole.
        huaweiClick("[{\"level_1\":\"110\"},{\"level_2\":\"4\"},{\"id\":\"http://127.0.0.1:8765/m/preview.html?ids=1,2\"}]");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        assertEquals("http://127.0.0.1:8765/m/preview.html?ids=1,2", nextStarted().getStringExtra("WebUrl"));
    }

    @Test
    public void huaweiListPayloadIsJoinedAndBadIdsOpenNothing() {
        huaweiClick("[{\"level_1\":\"205\"},{\"id\":\"hot_1\"}]");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        Intent hot = nextStarted();
        assertEquals(HotSetActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("hot_1", hot.getStringExtra("id"));

        // level_1 10 with an id that is not a number opens nothing.
        xinge(6, "{\"level_1\":\"10\",\"id\":\"not-a-number\"}");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        assertNull(nextStarted());

        xinge(6, "{\"level_1\":\"202\",\"level_3\":\"1\",\"id\":\"http://127.0.0.1:8765/m/full.html\"}");
        XingeJumpDispatcher.getInstance().handleJumpMessage();
        // level_3 1 adds showtitle=0 to the URL.
        assertEquals("http://127.0.0.1:8765/m/full.html?showtitle=0", nextStarted().getStringExtra("WebUrl"));
    }
}
