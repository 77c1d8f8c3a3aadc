/*
 * Checks PersistentCookieJar with cookies for a local URL: persistent ones outlive the jar
 * instance, saving bk_session_id updates GlobalInfo.mUserSessionId, cookies without expiry are not
 * returned, and other hosts get none.
 */
package com.tencent.txentertainment.apputils.httputil.cookieutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.GlobalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    private final HttpUrl url = HttpUrl.parse("http://127.0.0.1:8080/cmd");

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // Reset before each test so the session-id check sees only what that test's save wrote.
        GlobalInfo.mUserSessionId = "";
    }

    private Cookie cookie(String name, String value, boolean persistent) {
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).domain("127.0.0.1");
        // Without expiresAt okhttp builds a session cookie (persistent() is false); an expiry 3600
        // * 1000 ms ahead makes it persistent.
        if (persistent) {
            builder.expiresAt(System.currentTimeMillis() + 3600 * 1000L);
        }
        return builder.build();
    }

    @Test
    public void persistentCookieSurvivesNewJarAndSetsSession() {
        new PersistentCookieJar().saveFromResponse(url, Arrays.asList(cookie("bk_session_id", "s-1", true)));
        assertEquals("s-1", GlobalInfo.mUserSessionId);

        // A second jar instance still finds the cookie, so the saved state outlives the jar that
        // stored it.
        List<Cookie> restored = new PersistentCookieJar().loadForRequest(url);
        assertEquals(1, restored.size());
        assertEquals("s-1", restored.get(0).value());
    }

    @Test
    public void sessionCookieIsNotKeptAndOtherHostGetsNothing() {
        PersistentCookieJar jar = new PersistentCookieJar();
        jar.saveFromResponse(url, Arrays.asList(cookie("tmp", "x", false), cookie("keep", "y", true)));

        List<Cookie> cookies = jar.loadForRequest(url);
        assertEquals(1, cookies.size());
        assertEquals("keep", cookies.get(0).name());
        assertTrue(jar.loadForRequest(HttpUrl.parse("http://localhost/cmd")).isEmpty());
    }
}
