/*
 * Builds and caches the Retrofit instances that request classes extending it use to reach the
 * server. Plain requests share one static Retrofit created on first use; requests with a
 * ProgressListener get a per-instance Retrofit that is rebuilt whenever the listener's name
 * differs from the one RetrofitUtils reports. Both paths get their OkHttp settings from the
 * setBuilder overloads, which all delegate to the three-argument version. That version fills one
 * static builder on its first call and returns that same object afterwards, so the settings from
 * the first call are what every later call receives.
 */
package com.prilario.sys.model;

import com.prilario.sys.SysApplication;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.FileUtil;

import io.reactivex.Observer;

import java.io.File;
import java.io.InputStream;

import okhttp3.Interceptor;

import org.ralvano.retrofit.library.OkHttpClientUtils;
import org.ralvano.retrofit.library.RetrofitUtils;
import org.ralvano.retrofit.library.listener.ProgressListener;

import retrofit2.Retrofit;

/**
 * desc :创建BaseApi 是一些公共请求的参数，每个请求的基类，主要包括baseUrl，控制器
 */
public abstract class BaseApi {
    /**
     * Every Retrofit instance built by this class uses this base URL: Constant.BASE_URL when it
     * is set, else the given default.
     */
    private String baseUrl=Constant.BASE_URL.isEmpty()?"https://api.service.example/":Constant.BASE_URL;
    /**
     * Per-instance Retrofit for progress-tracked requests; it starts null and is filled or
     * replaced only by getRetrofit(ProgressListener).
     */
    private Retrofit retrofitProgress;

    /**
     * Directory handed to the shared builder as the HTTP cache location; read when each instance
     * is constructed.
     */
    private File cacheDirectory= FileUtil.getCacheDirectory();

    /**
     * Shared by every instance of every subclass; volatile so a value written by one thread is
     * seen by others.
     */
    private static volatile Retrofit retrofit;
    /**
     * Static builder created once by the three-argument setBuilder and returned unchanged
     * afterwards.
     */
    private static OkHttpClientUtils.Builder builder;
    /**
     * Each shorter setBuilder overload passes null for the arguments it lacks and delegates to the
     * three-argument version.
     */
    private OkHttpClientUtils.Builder setBuilder(){
        return setBuilder(null,null,null);
    }

    /**
     * Plain-request form: calls getRetrofit(null), and on any exception prints the stack trace and
     * returns null, so callers must handle a null result.
     */
    public Retrofit getRetrofit() {
        Retrofit result = null;
        try {
            result = getRetrofit(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    private OkHttpClientUtils.Builder setBuilder(ProgressListener progressListener){
       return setBuilder(null,progressListener,null);
    }
    private OkHttpClientUtils.Builder setBuilder(InputStream inputStream){
        return setBuilder(null,null,inputStream);
    }



    /**
     * 正常请求会走此函数
     */
    public Retrofit getRetrofit(ProgressListener progressListener) throws Exception {
        // No listener: use the static Retrofit, built lazily with a CustomIntercepter on the
        // application context and no progress listener.
        if (progressListener==null){
            if (retrofit==null){
                retrofit= RetrofitUtils.getInstence().getRetrofit(
                        baseUrl,
                        null,
                        setBuilder(new CustomIntercepter(SysApplication.instance())));
            }
            return retrofit;
        }else {
            // If RetrofitUtils holds no listener yet, this instance's progress Retrofit is kept
            // whenever it already exists.
            if (RetrofitUtils.getInstence().getProgressListener() == null) {
                if (retrofitProgress==null){
                    // First progress request on this instance: the Retrofit is built with the
                    // listener passed both to RetrofitUtils and to setBuilder.
                    retrofitProgress = RetrofitUtils.getInstence().getRetrofit(
                            baseUrl,
                            progressListener,
                            setBuilder(new CustomIntercepter(SysApplication.instance()),progressListener));
                }

                return retrofitProgress;
            } else {
                // A listener with the same name as the recorded one keeps the current instance.
                // Any other name always rebuilds this instance's progress Retrofit.
                if (progressListener.getName().equals(RetrofitUtils.getInstence().getProgressListener().getName())) {
                    if (retrofitProgress==null) {
                        retrofitProgress = RetrofitUtils.getInstence().getRetrofit(
                                baseUrl,
                                progressListener,
                                setBuilder(new CustomIntercepter(SysApplication.instance()),progressListener));
                    }
                } else {
                    /**
                     * 当请求 是上传or 下载时  需要新创建retrofit
                     */
                    retrofitProgress = RetrofitUtils.getInstence().getRetrofit(
                            baseUrl,
                            progressListener,
                            setBuilder(new CustomIntercepter(SysApplication.instance()),progressListener));
                }
                return retrofitProgress;
            }

        }

    }
    private OkHttpClientUtils.Builder setBuilder(ProgressListener progressListener,InputStream inpuStream){
        return setBuilder(null,progressListener,inpuStream);
    }

    private OkHttpClientUtils.Builder setBuilder(Interceptor interceptor,InputStream inpuStream){
        return  setBuilder(interceptor,null,inpuStream);
    }

    private OkHttpClientUtils.Builder setBuilder(Interceptor interceptor, ProgressListener progressListener){
        return setBuilder(interceptor,progressListener,null);
    }

    private OkHttpClientUtils.Builder setBuilder(Interceptor interceptor){
        return setBuilder(interceptor,null,null);
    }
    private OkHttpClientUtils.Builder setBuilder(Interceptor Interceptor,ProgressListener progressListener,InputStream inputStream){
        // Only the first call creates the builder; later calls ignore their arguments. For
        // example, if the first call passed no listener, a later call with a listener still gets
        // that same listener-free builder back.
        if (builder==null){
            builder=new OkHttpClientUtils.Builder()
                    .setInterceptor(Interceptor)//设置拦截器，去设置cache
                    .setProgressListener(progressListener)
                    .setTimeout(100000)
                    .setCache(cacheDirectory,10*1024*1024)
                    .setInputStream(inputStream);
        }
        return builder;
    }

    /**
     * Returns the given observer unchanged; it is public and non-final, so subclasses may override
     * it.
     */
    public <T> Observer<T> getCache(Observer<T> observer) {
        return observer;
    }
}
