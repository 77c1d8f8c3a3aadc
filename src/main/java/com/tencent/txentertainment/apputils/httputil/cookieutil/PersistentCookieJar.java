/*
 * Adapts CookieStore to OkHttp's CookieJar, so each response's cookies are saved per host and the
 * stored, unexpired cookies for a host are attached to each request. saveCookie lets other code
 * store a cookie by hand through the same path.
 */
package com.tencent.txentertainment.apputils.httputil.cookieutil;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 为OkHttpClient提供SharePreference的Cookie自动存储
 */
public class PersistentCookieJar implements CookieJar {

    private static final String TAG = CookieStore.class.getSimpleName();

    /**
     * Each jar builds its own store, and each store reloads everything from preferences when it is
     * created.
     */
    private final CookieStore cookieStore;

    public PersistentCookieJar() {
        this.cookieStore = new CookieStore();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Null or empty lists are ignored; each cookie is saved separately, so each one causes its
        // own preference write.
        if (cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                cookieStore.saveCookie(url, cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.loadCookies(url);
        removeExpired(cookies);
        return cookies;
    }

    /**
     * 手动缓存Cookie
     * @param url
     * @param cookie
     */
    public void saveCookie(HttpUrl url, Cookie cookie) {
        cookieStore.saveCookie(url, cookie);
    }

    private void removeExpired(List<Cookie> cookies) {
        // 过期Cookie已在CookieStore.loadCookies中过滤
    }
}
