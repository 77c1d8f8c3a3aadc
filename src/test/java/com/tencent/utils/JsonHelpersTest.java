/*
 * Checks the string round trips used to store a session id and an OkHttp cookie, and which
 * unreadable values come back as null rather than throwing; it also checks the JSON parser on
 * server responses.
 */
package com.tencent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.txentertainment.apputils.httputil.cookieutil.SerializableOkHttpCookies;
import com.tencent.txentproto.platcommon.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Cookie;

@RunWith(RobolectricTestRunner.class)
public class JsonHelpersTest {

    @Test
    public void sessionAndCookieRoundTripThroughStoredString() {
        String stored = JsonUtil.serialize("session-123");
        assertEquals("session-123", JsonUtil.deserialize(stored));

        Cookie cookie = new Cookie.Builder().domain("app.example").name("bk_session_id").value("abc")
                .expiresAt(System.currentTimeMillis() + 60000).build();
        // okhttp3.Cookie is not Serializable, so it goes through the SerializableOkHttpCookies
        // wrapper; stringToObject returns Object, hence the cast.
        String cookieString = JsonUtil.serialize(new SerializableOkHttpCookies(cookie));
        Cookie restored = ((SerializableOkHttpCookies) JsonUtil.stringToObject(cookieString)).getCookies();
        assertEquals("bk_session_id", restored.name());
        assertEquals("abc", restored.value());
        assertEquals("app.example", restored.domain());
    }

    @Test
    public void unreadableStoredValuesGiveNull() {
        // Empty text, plain text that serialize never produced, and short text all give null.
        assertNull(JsonUtil.deserialize(""));
        assertNull(JsonUtil.deserialize("raw-session-id"));
        assertNull(JsonUtil.deserialize("ABCD"));
    }

    @Test
    public void parsesServerBaseResponseAndRejectsBrokenJson() {
        BaseResponse response = JsonParser.getInstance().fromJson(
                "{\"result\":0,\"result_msg\":\"ok\",\"db_param\":{\"offset\":0,\"limit\":10,\"total\":\"25\"}}",
                BaseResponse.class);
        assertEquals(0, (int) response.result);
        // total arrives as the JSON string "25" and is still read into the numeric field.
        assertEquals(25, (int) response.db_param.total);
        // Fields missing from the input are left out of the output, so only result and result_msg
        // come back.
        assertEquals("{\"result\":0,\"result_msg\":\"ok\"}",
                JsonParser.getInstance().toJson(JsonParser.getInstance().fromJson("{\"result\":0,\"result_msg\":\"ok\"}", BaseResponse.class)));
        // Truncated and empty JSON give null rather than throwing.
        assertNull(JsonParser.getInstance().fromJson("{\"result\":", BaseResponse.class));
        assertNull(JsonParser.getInstance().fromJson("", BaseResponse.class));
    }
}
