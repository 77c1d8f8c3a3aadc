/*
 * Plugs an OkHttp client into Glide so that image requests for GlideUrl models are streamed
 * through it. Glide asks the Factory for loaders, and every loader a factory builds shares that
 * factory's client. Each request gets a new OkHttpStreamFetcher over that client. Factories made
 * with the no-argument constructor all share one lazily created client.
 */
package com.tencent.txentertainment.apputils;

import android.content.Context;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide model loader that fetches images with an OkHttp client resolving host names through HTTPDNS.
 */

public class OkHttpUrlLoader implements com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> {


    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements com.bumptech.glide.load.model.ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, InputStream> {
        /**
         * Created at most once through double-checked locking; volatile makes the fully built
         * client visible to other threads.
         */
        private static volatile OkHttpClient sharedClient;
        private final OkHttpClient client;

        private static OkHttpClient defaultClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = HttpClientFactory.createHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        public Factory() {
            this(defaultClient());
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> build(Context context, com.bumptech.glide.load.model.GenericLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> getResourceFetcher(com.bumptech.glide.load.model.GlideUrl model, int width, int height) {
        return new com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher(client, model);
    }

}
