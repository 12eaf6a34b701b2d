/*
 * Builds a configured OkHttpClient from the settings that OkHttpClientUtils collects: timeouts,
 * redirects, a shared cookie jar, TLS setup, connection specs, an optional cache and interceptors.
 * When a certificate stream is given, HttpsCer builds a trust manager from it, and that trust
 * manager backs the socket factory. Otherwise SSLSocketClient supplies both the factory and the
 * hostname verifier. Cookies live in one static list that every client made here shares.
 */
package org.ralvano.retrofit.library;

import android.util.Log;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.ralvano.retrofit.library.https.HttpsCer;
import org.ralvano.retrofit.library.listener.ProgressListener;
import org.ralvano.retrofit.library.ssl.SSLSocketClient;

public class OkHttpFactory {

    /**
     * Holds only the cookies from the most recent response that set any, and the jar returns them
     * for every request, whatever its URL.
     */
    private static List<Cookie> mCookies = new ArrayList<>();

    public static OkHttpClient getOkHttpClientFactory(long timeout, Cache cacheDir, ProgressListener progressListener, Interceptor interceptor, InputStream file) {
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        // OkHttp will not silently retry after a connectivity failure, so the caller sees the
        // failure from the single attempt.
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(true);

        builder.cookieJar(new MyCooKieJar());

        if (file != null) {
            try {
                HttpsCer httpsCer = new HttpsCer();
                X509TrustManager x509TrustManager = httpsCer.trustManagerForCertificates(file);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }
        // Cleartext is listed too, so plain http URLs are allowed, and TLS connections try the
        // modern spec before the compatible one.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));

        if (cacheDir != null) {
            builder.cache(cacheDir);
        }

        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("myFrame", message);
            }
        };
        // Added before the caller's interceptor, so it sees each request before that interceptor
        // changes it and each response after that interceptor has handled it.
        builder.addInterceptor(new HttpLoggingInterceptor(logger));

        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }


        return builder.build();
    }


    private static class MyCooKieJar implements CookieJar {


        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            if (mCookies == null) {
                mCookies = new ArrayList<>();
            }
            return mCookies;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Replaces the whole list rather than merging, so cookies from an earlier response are
            // dropped.
            mCookies = cookies;
        }
    }

}
