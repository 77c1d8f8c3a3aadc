/*
 * Glide module that sizes the image caches and routes URL loads through an OkHttp-based loader;
 * Glide calls applyOptions while it is being built, then registerComponents.
 */
package com.tencent.txentertainment.apputils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 8388608 bytes is 8 * 1024 * 1024, so the memory cache holds up to 8 MiB; the disk cache
        // below is 52428800 bytes in the app's internal cache directory.
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(8388608));    // 8M内存缓存
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 50 * 1024 * 1024));    // 50M磁盘缓存
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Every GlideUrl load that asks for an InputStream goes through OkHttpUrlLoader.Factory.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
