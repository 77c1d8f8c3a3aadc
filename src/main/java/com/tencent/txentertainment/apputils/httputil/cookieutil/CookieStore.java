/*
 * Keeps OkHttp cookies in memory, grouped by request host, and mirrors them into a private
 * SharedPreferences file so they survive restarts. The constructor rebuilds the in-memory map from
 * preferences. There, each host name maps to a comma-joined list of cookie keys, and each cookie
 * key maps to a JSON form of SerializableOkHttpCookies. saveCookie updates both layers and passes
 * a non-empty bk_session_id value to GlobalInfo. loadCookies returns only cookies whose expiry is
 * still in the future. PersistentCookieJar is the caller that connects this store to OkHttp.
 */
package com.tencent.txentertainment.apputils.httputil.cookieutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 维护SharedPreferences的Cookie存储
 * <p>参考OkHttpClient的CookieJar接口，实现自动维护Cookie
 * <p>检查Cookie是否有效（过期时间）
 */
public class CookieStore {

    private static final String TAG = CookieStore.class.getSimpleName();

    /**
     * Holds two kinds of entries side by side: host to cookie-key list, and cookie key to
     * serialized cookie.
     */
    private final SharedPreferences prefs;

    /**
     * Outer keys are url.host() values and inner keys come from cookieKey. Both the outer and the
     * inner maps are concurrent.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookieMap;

    public CookieStore() {
        final Context context = AppContext.getContext();
        this.prefs = context.getSharedPreferences("bikan_cookies_prefs", Context.MODE_PRIVATE);
        this.cookieMap = new ConcurrentHashMap<>();

        // Each stored value is treated as a comma-separated list of cookie keys, and each key is
        // then read back as its own preference and decoded.
        Map<String, ?> prefsMap = prefs.getAll();
        if (prefsMap == null) {
            return;
        }

        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every value is cast to String; this class only writes entries through putString.
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                String encodedCookie = prefs.getString(name, null);
                if (encodedCookie != null) {
                    Cookie decodedCookie = deserialize(encodedCookie);
                    if (decodedCookie != null) {
                        // A host's inner map is created lazily on its first cookie that decodes,
                        // so a host with no decodable cookie gets no entry.
                        if (!cookieMap.containsKey(entry.getKey())) {
                            cookieMap.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        }
                        // 从SharedPreferences中解析出SessionId
                        if (decodedCookie.name().equals("bk_session_id")) {
                            LogUtil.info(TAG, "Decode SessionId from Cookie Success");
                        }
                        cookieMap.get(entry.getKey()).put(name, decodedCookie);
                    }
                }
            }
        }
    }

    /**
     * 生成Cookie的存储键：名称@域名
     * @param cookie
     * @return cookie的存储键
     */
    protected String cookieKey(Cookie cookie) {
        // Example: name "uid" and domain "d" give the key "uid@d", so a later cookie with the same
        // name and domain replaces the earlier one.
        return cookie.name() + "@" + cookie.domain();
    }

    /**
     * 写入Cookie
     * @param url 服务器请求地址
     * @param cookie Cookie
     */
    public void saveCookie(HttpUrl url, Cookie cookie) {
        String name = cookieKey(cookie);

        // A new inner map is created and registered when this url key has none yet, and it is
        // put into cookieMap below either way.
        ConcurrentHashMap<String, Cookie> urlCookies;
        // Locking on cookieMap makes the get-then-put atomic among concurrent saves, so two
        // threads saving for a new host share one inner map instead of each registering its own.
        synchronized (cookieMap) {
            urlCookies = cookieMap.get(url.host());
            if (urlCookies == null) {
                urlCookies = new ConcurrentHashMap<>();
                cookieMap.put(url.host(), urlCookies);
            }
        }

        // isPersistent needs both the persistent flag and an expiry later than now, so session
        // cookies and expired ones take the removal branch.
        if (isPersistent(cookie)) {//Cookie持久且未过期，则保存Cookie
            urlCookies.put(name, cookie);
        } else { //Cookie已经无效
            // 但是内存中已经存在这个Cookie，所以需要从内存中清除Cookie
            if (cookieMap.containsKey(url.host())) {
                urlCookies.remove(name);
            }
        }

        cookieMap.put(url.host(), urlCookies);

        SharedPreferences.Editor prefsWriter = prefs.edit();
        // The host's key list is rebuilt from the current inner map, so a removed key drops out of
        // it and the constructor will not reload that cookie.
        prefsWriter.putString(url.host(), TextUtils.join(",", urlCookies.keySet()));
        prefsWriter.putString(name, serialize(new SerializableOkHttpCookies(cookie)));
        // apply writes in the background, but the in-memory map is already updated, so reads in
        // this process see the change at once.
        prefsWriter.apply();

        if (cookie.name().equals("bk_session_id")) {
            if (!cookie.value().isEmpty()) {
                LogUtil.info(TAG, "Set SessionId From Cookie Success");
                GlobalInfo.updateUserSessionId(AppContext.getContext(), cookie.value());
            } else {
                LogUtil.warn(TAG, "Set SessionId From Cookie: sessionId empty");
            }
        }
    }

    public List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> ret = new ArrayList<>();
        if (cookieMap.containsKey(url.host())) {
            Collection<Cookie> cookies = cookieMap.get(url.host()).values();
            for (Cookie cookie : cookies) {
                // Expiry is checked against the clock at read time, so a cookie stored as valid
                // leaves the result once it passes expiresAt even though it stays in the map; an
                // unknown host yields an empty list.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    ret.add(cookie);
                }
            }
        }
        return ret;
    }

    protected String serialize(SerializableOkHttpCookies cookie) {
        return JsonUtil.objectToString(cookie);
    }

    protected Cookie deserialize(String cookieString) {
        SerializableOkHttpCookies cookie = (SerializableOkHttpCookies) JsonUtil.stringToObject(cookieString);
        // A null result from JsonUtil gives null, which the constructor treats as undecodable and
        // skips.
        return cookie != null ? cookie.getCookies() : null;
    }

    private boolean isPersistent(Cookie cookie) {
        return cookie.persistent() && cookie.expiresAt() > System.currentTimeMillis();
    }

}
