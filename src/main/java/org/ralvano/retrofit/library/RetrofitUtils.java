/*
 * Builds Retrofit instances that use an OkHttpClient from OkHttpClientUtils, fastjson conversion
 * and RxJava2 call adaptation. The shared RetrofitUtils object also remembers the progress
 * listener last passed in.
 */
package org.ralvano.retrofit.library;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.ralvano.retrofit.library.listener.ProgressListener;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitUtils {

    private ProgressListener progressListener;
    private static RetrofitUtils retrofitUtils;


    private RetrofitUtils() {
    }

    public static RetrofitUtils getInstence() {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                retrofitUtils = new RetrofitUtils();
            }
        }
        return retrofitUtils;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * A null builder gets a one-second timeout, and a given builder is modified in place with the
     * listener. Each call builds a new OkHttpClientUtils and so a new OkHttpClient.
     */
    public Retrofit getRetrofit(String baseUrl, ProgressListener progressListener, OkHttpClientUtils.Builder okHttpClientUtils) {
        if (okHttpClientUtils == null) {
            okHttpClientUtils = new OkHttpClientUtils.Builder().setTimeout(1000);
        }
        okHttpClientUtils.setProgressListener(progressListener);
        this.progressListener = progressListener;
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        retrofit.client(okHttpClientUtils.build().getOkHttpClient());
        // On output, null lists are written as [] and null strings as empty strings. On input,
        // string fields start empty, decimals become BigDecimal and JSON arrays map to Object
        // arrays.
        retrofit.addConverterFactory(FastJsonConverterFactory.create()
                .setSerializerFeatures(new SerializerFeature[]{SerializerFeature.WriteNullListAsEmpty, SerializerFeature.WriteNullStringAsEmpty})
                .setParserFeatures(new Feature[]{Feature.UseObjectArray, Feature.InitStringFieldAsEmpty, Feature.UseBigDecimal}));
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofit.build();
    }


}
