/*
 * Drives LoginReceiver's login requests and WXEntryActivity's callbacks from a tourist session on
 * MainActivity. Events records every LoginChangeEvent posted on the default EventBus between
 * registration in setup and unregistration afterwards. requestLoginDialog asserts that the dialog
 * tagged "LoginDialog" is attached to main's framework fragment manager. wxResp builds the
 * callback intent from a response type, an error code and a fixed code. Each case checks toasts,
 * the in-progress flag, the events recorded and the auth type.
 */
package com.tencent.txentertainment.broadcastreceiver;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;

import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.model.LoginChangeEvent;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §10 Login: the WX/QQ dialog, the WeChat callback; the stand-ins never grant a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginReceiverTest {

    /** Records the login state changes the app announces. */
    public static class Events {
        /**
         * Events are kept in arrival order. Tests read both the number of events and the first
         * one.
         */
        final List<LoginChangeEvent> changes = new ArrayList<>();

        @Subscribe
        public void on(LoginChangeEvent event) {
            changes.add(event);
        }
    }

    private final Events events = new Events();
    private MainActivity main;

    @Before
    public void touristOnMain() {
        GlobalInfo.clearCurrentUserData(RuntimeEnvironment.getApplication());
        main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Registration comes after MainActivity is launched, so any events posted during its start
        // are not recorded.
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        // The default EventBus is process-wide, so without this, earlier instances would keep
        // receiving events in later tests.
        EventBus.getDefault().unregister(events);
    }

    private DialogFragment requestLoginDialog() {
        LoginReceiver.requestLogin();
        AppTestSupport.settle();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("LoginDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private static Intent wxResp(String type, int errCode) {
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_resp_type", type).putExtra("wx_err_code", errCode).putExtra("wx_code", "c-1");
    }

    @Test
    public void weChatChoiceWithoutWeChatFailsAndStaysTourist() {
        DialogFragment dialog = requestLoginDialog();
        // The choice is found by its label, as a user would tap it. No WX app is installed under
        // Robolectric, so this attempt fails at once and the dialog is dismissed.
        AppTestSupport.tap(dialog.getDialog().getWindow().getDecorView(), "微信登录");
        AppTestSupport.settle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        assertFalse(LoginReceiver.isLoginInProgress());
        assertEquals(AuthType.Tourist, GlobalInfo.getAuthType());
    }

    @Test
    public void qqChoiceShowsProgressAndTimesOutWithoutQq() {
        DialogFragment dialog = requestLoginDialog();
        AppTestSupport.tap(dialog.getDialog().getWindow().getDecorView(), "QQ登录");
        AppTestSupport.settle();
        // The QQ choice puts up a ProgressDialog and leaves the attempt in progress.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(LoginReceiver.isLoginInProgress());
        // a second request while one is in progress is dropped
        LoginReceiver.requestLogin();
        AppTestSupport.settle();
        // The dialog dismissed by the QQ tap is not added again by the request that was dropped.
        assertFalse(dialog.isAdded());
        // Ten seconds of idling passes the attempt's timeout, which shows the failure toast and
        // clears the in-progress flag.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("拉起登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginReceiver.isLoginInProgress());
        assertEquals(AuthType.Tourist, GlobalInfo.getAuthType());
    }

    @Test
    public void staleTimeoutOfAFinishedLoginLeavesTheNextLoginAlone() {
        // a WeChat login fails at once; its 10 s timeout must end with it
        LoginReceiver.requestLoginWithDialog(false);
        AppTestSupport.settle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        DialogFragment dialog = requestLoginDialog();
        AppTestSupport.tap(dialog.getDialog().getWindow().getDecorView(), "QQ登录");
        AppTestSupport.settle();
        // past the WeChat attempt's timeout, before the QQ login's own
        assertTrue(LoginReceiver.isLoginInProgress());
        assertFalse("拉起登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // After that, the QQ attempt's own timeout must still end it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(LoginReceiver.isLoginInProgress());
    }

    @Test
    public void weChatCancelInCallbackIsReportedAsLoggedOut() {
        LoginReceiver.requestLoginWithDialog(false);
        AppTestSupport.settle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Cancel code -2 on an auth response finishes the entry activity and shows the cancel
        // toast. It posts exactly one LoginChangeEvent, marked unsuccessful.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wxResp("auth", -2)).setup().get();
        AppTestSupport.settle();
        assertTrue(entry.isFinishing());
        assertEquals("您取消了登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.changes.size());
        assertFalse(events.changes.get(0).isLoginChangeSuccess);
    }

    @Test
    public void weChatErrorCodeFailsWithoutLogout() {
        LoginReceiver.requestLoginWithDialog(false);
        AppTestSupport.settle();
        // Code -1 shows a failure toast but, unlike a cancel, posts no event and leaves the user a
        // tourist.
        Robolectric.buildActivity(WXEntryActivity.class, wxResp("auth", -1)).setup();
        AppTestSupport.settle();
        assertEquals("微信登陆失败", ShadowToast.getTextOfLatestToast());
        assertTrue(events.changes.isEmpty());
        assertEquals(AuthType.Tourist, GlobalInfo.getAuthType());
    }

    @Test
    public void weChatShareResultToasts() {
        // For message responses, codes 0, -2 and -3 each map to their own toast. The toast is
        // already present when setup returns.
        WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class, wxResp("message", 0)).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ok.isFinishing());
        Robolectric.buildActivity(WXEntryActivity.class, wxResp("message", -2)).setup();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(WXEntryActivity.class, wxResp("message", -3)).setup();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
