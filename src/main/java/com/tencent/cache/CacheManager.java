/*
 * Keeps string responses in a single-value DiskLruCache in the json_cache folder under the app
 * cache directory. init must run first; until it succeeds, get returns null, put does nothing and
 * contains is false. generateKey delegates to CacheKeyUtils.
 */
package com.tencent.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.tencent.log.LogUtil;
import com.tencent.utils.CacheKeyUtils;
import com.tencent.utils.DiskCacheUtils;

import java.io.File;
import java.io.IOException;

/**
 * 接口返回数据的磁盘缓存（DiskLruCache，10MB），key为请求参数的MD5
 */
public class CacheManager {
    private static final String TAG = "CacheManager";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; DiskLruCache evicts least recently used entries beyond
     * it.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;
    private static final CacheManager sInstance = new CacheManager();

    /**
     * Stays null if opening failed, which every method treats as the cache being off.
     */
    private DiskLruCache mCache;

    public static CacheManager getInstance() {
        return sInstance;
    }

    public static synchronized void init(Context context) {
        // Repeat calls keep the cache that is already open.
        if (sInstance.mCache != null) {
            return;
        }
        try {
            File dir = new File(context.getCacheDir(), "json_cache");
            // The app version is the cache version, so DiskLruCache discards stored entries when
            // it changes; valueCount 1 means each key holds one string, at index 0.
            sInstance.mCache = DiskLruCache.open(dir, DiskCacheUtils.getAppVersion(context), 1, MAX_SIZE);
        } catch (IOException e) {
            LogUtil.error(TAG, "open cache fail: " + e.getMessage());
        }
    }

    public String generateKey(String source) {
        return CacheKeyUtils.getKey(source);
    }

    /**
     * 未初始化、没有或读取失败时返回null
     */
    public synchronized String get(String key) {
        if (mCache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = mCache.get(key);
            if (snapshot == null) {
                return null;
            }
            try {
                return snapshot.getString(0);
            } finally {
                // The snapshot holds open file streams, so it is closed even when reading throws.
                snapshot.close();
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "get fail: " + e.getMessage());
            return null;
        }
    }

    public synchronized void put(String key, String data) {
        if (mCache == null || data == null) {
            return;
        }
        try {
            DiskLruCache.Editor editor = mCache.edit(key);
            // edit returns null while another edit of the same key is open; the put is then
            // skipped silently.
            if (editor != null) {
                try {
                    editor.set(0, data);
                    editor.commit();
                } catch (IOException e) {
                    // A failed write aborts the edit so the key is not left locked, then rethrows
                    // to the shared log path below.
                    editor.abortUnlessCommitted();
                    throw e;
                }
                // Pushes the buffered journal entry to disk right away.
                mCache.flush();
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "put fail: " + e.getMessage());
        }
    }

    public boolean contains(String key) {
        // Reads the whole value to answer, so a read error also counts as absent.
        return get(key) != null;
    }
}
