/*
 * Lowercases the StringCodec.md5 digest so the key fits the cache's allowed characters.
 */
package com.tencent.utils;

/**
 * 磁盘缓存的key：url的MD5（DiskLruCache只接受[a-z0-9_-]的key）
 */
public class CacheKeyUtils {
    public static String getKey(String url) {
        return StringCodec.md5(url).toLowerCase();
    }
}
