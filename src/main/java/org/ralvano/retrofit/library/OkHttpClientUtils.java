/*
 * Wraps one OkHttpClient per instance. The nested Builder collects the timeout, cache,
 * interceptor, certificate stream and progress listener. build() hands them to the private
 * constructor, which copies them and calls init(), so the client is ready before build() returns.
 * OkHttpFactory does the actual client setup. getInstance() keeps one shared instance made with
 * default settings, while every other build() call yields a separate instance with its own client.
 */
package org.ralvano.retrofit.library;

import java.io.File;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.ralvano.retrofit.library.listener.ProgressListener;

public class OkHttpClientUtils {

    private long timeout;
    private ProgressListener progressListener;
    private InputStream inputStream;
    private Cache cache;

    private Interceptor interceptor;
    private OkHttpClient okHttpClient;
    private static OkHttpClientUtils okHttpClientUtils;


    public static OkHttpClientUtils getInstance() {
        if (okHttpClientUtils == null) {
            synchronized (OkHttpClientUtils.class) {
                // The same default timeout as RetrofitUtils gives a client built without a builder.
                okHttpClientUtils = new Builder().setTimeout(1000).build();
            }
        }
        return okHttpClientUtils;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Creates the client from the copied fields only when none exists yet, so calling it again on
     * the same instance keeps the first client.
     */
    public void init() {
        if (okHttpClient == null) {
            okHttpClient = OkHttpFactory.getOkHttpClientFactory(timeout, cache, progressListener, interceptor, inputStream);
        }
    }

    private OkHttpClientUtils(Builder builder) {
        timeout = builder.timeout;
        progressListener = builder.progressListener;
        cache = builder.cache;
        interceptor = builder.interceptor;
        inputStream = builder.inputStream;
        init();
    }


    public static class Builder {

        private long timeout;
        private ProgressListener progressListener;
        private Cache cache;
        private InputStream inputStream;
        private Interceptor interceptor;

        public Builder() {
        }

        public OkHttpClientUtils build() {
            return new OkHttpClientUtils(this);
        }

        /**
         * A null directory leaves any cache set earlier unchanged; size is the maximum cache size
         * in bytes, passed to OkHttp's Cache.
         */
        public Builder setCache(File cacheDir, int size) {
            if (cacheDir != null) {
                cache = new Cache(cacheDir, size);
            }
            return this;
        }

        public Builder setInputStream(InputStream inputStream) {
            this.inputStream = inputStream;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }


        public Builder setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }


        /**
         * Value is in milliseconds, and OkHttpFactory applies it to the connect, read and write
         * timeouts, so 1000 means one second each.
         */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }


    }
}
