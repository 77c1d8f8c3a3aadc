package com.tencent.txentertainment.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分享面板：详情页与 H5 页打开的 ShareDialog，复制链接与未安装微信/QQ 时的处理。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareDialogTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes the latest dialog shown, which these tests treat as the share sheet; its decor view
     * lets taps search the whole sheet.
     */
    private static View sheetRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing has been copied, getPrimaryClip is null and this throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** 页面经 txent:// 调用 showShareDialog，和 H5 脚本一样 */
    private static void pageShows(Activity h5, String shareJson) throws Exception {
        // The first child of rl_content holds the WebView as its own first child; the queue gives
        // one message with the handler name, the share JSON quoted as a string, and callback id
        // cb_1.
        ViewGroup bridge = (ViewGroup) ((ViewGroup) h5.findViewById(R.id.rl_content)).getChildAt(0);
        android.webkit.WebView web = (android.webkit.WebView) bridge.getChildAt(0);
        String queue = "[{\"handlerName\":\"showShareDialog\",\"data\":" + org.json.JSONObject.quote(shareJson) + ",\"callbackId\":\"cb_1\"}]";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "txent://__QUEUE_MESSAGE__/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "txent://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        AppTestSupport.settle();
    }

    private static BiKanH5WebviewActivity openH5() {
        // The page is a local address on port 8765; the activity is launched from the intent the
        // application recorded.
        BiKanH5WebviewActivity.launchBiKanH5(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765/m/share.html", "分享页");
        return AppTestSupport.launch(BiKanH5WebviewActivity.class, nextStarted());
    }

    @Test
    public void copyLinkOnDetailPageCopiesTheTitleShareUrl() {
        AppTestSupport.backend();
        ReportHelper.openDetail(RuntimeEnvironment.getApplication(), 1, "100003", "长街往事");
        ContentDetailActivity detail = AppTestSupport.launch(ContentDetailActivity.class, nextStarted());

        AppTestSupport.tap(detail.getWindow().getDecorView(), "分享");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AppTestSupport.tap(sheetRoot(), "复制链接");

        // The copied link is the title's share URL with ?ADTAG=bk.url.copy; the success toast
        // follows and the sheet closes.
        assertEquals(ShareDialog.buildYszUrl("100003") + "?ADTAG=bk.url.copy", clipboard());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void linkWithQueryGetsTagAppended() throws Exception {
        BiKanH5WebviewActivity h5 = openH5();
        // This URL already has a query, so the tag is joined with & instead of ?: from=h5 becomes
        // from=h5&ADTAG=bk.url.copy.
        pageShows(h5, "{\"url\":\"http://127.0.0.1:8765/share/a.html?from=h5\",\"title\":\"T\"}");

        AppTestSupport.tap(sheetRoot(), "复制链接");

        assertEquals("http://127.0.0.1:8765/share/a.html?from=h5&ADTAG=bk.url.copy", clipboard());
    }

    @Test
    public void wechatAndQqNotInstalledToastAndCloseTheSheet() throws Exception {
        BiKanH5WebviewActivity h5 = openH5();
        pageShows(h5, "{\"url\":\"http://127.0.0.1:8765/share/b.html\",\"title\":\"T\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // An uninstalled target must give its install toast and close the sheet.
        AppTestSupport.tap(sheetRoot(), "朋友圈");
        assertEquals("请安装最新版本微信！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // The first sheet has closed, so the page is asked again for a fresh sheet before the
        // second target is tried.
        pageShows(h5, "{\"url\":\"http://127.0.0.1:8765/share/b.html\",\"title\":\"T\"}");
        sheet = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(sheetRoot(), "QQ空间");
        assertEquals("请安装最新版本手机QQ！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    /** 面板只有一个"取消"，按钮上方不留空白；点"取消"关闭面板 */
    @Test
    public void sheetShowsOneCancelRightBelowTheButtons() throws Exception {
        BiKanH5WebviewActivity h5 = openH5();
        pageShows(h5, "{\"url\":\"http://127.0.0.1:8765/share/c.html\",\"title\":\"T\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        View copy = AppTestSupport.find(sheetRoot(), "复制链接");
        assertTrue(AppTestSupport.withinWindow(copy));
        int[] at = new int[2];
        copy.getLocationInWindow(at);
        // A y of 0 in the window puts the copy button at the very top of the sheet's window;
        // exactly one 取消 text may appear.
        assertEquals(0, at[1]);
        assertEquals(1, java.util.Collections.frequency(AppTestSupport.texts(sheetRoot()), "取消"));

        // Tapping 取消 must close the sheet.
        AppTestSupport.tap(sheetRoot(), "取消");
        assertFalse(sheet.isShowing());
    }
}
