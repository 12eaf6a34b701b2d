/*
 * OkHttp interceptor that adds a stored login token to outgoing POST bodies and rewrites cache
 * headers according to connectivity. With no network it shows a toast and forces the request to be
 * answered from cache. It then marks the response as usable for up to four weeks of staleness.
 * With a network it injects the token and marks responses as fresh for one hour. The token is read
 * from the user SharedPreferences file on every request, so a token saved after construction is
 * still picked up.
 */
package com.prilario.sys.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prilario.sys.common.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CustomIntercepter implements Interceptor {
    private Context context;
    /**
     * Opened once in the constructor; the key "token" is read from it per request, defaulting to
     * an empty string when absent.
     */
    private SharedPreferences sharedPreferences;
    public CustomIntercepter(Context context){
        this.context=context;
        sharedPreferences=context.getSharedPreferences(Constant.USER_PREFS,Context.MODE_PRIVATE);
    }
    /**
     * Returns false when there is no active network, otherwise whether the active network reports
     * itself available; getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    public static Boolean isNetworkReachable(Context context){
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null){
            return false;
        }
        return netInfo.isAvailable();
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkReachable(context)){
            // The request runs on a worker thread without a Looper, so the toast is shown from the
            // main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,"暂无网络",Toast.LENGTH_SHORT).show());
            // FORCE_CACHE lets OkHttp answer only from its cache; with no cached entry the call
            // gets a 504 response instead of going to the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }else {
            // Only POST requests get the token; every other method passes through with its body
            // unchanged.
            if (request.method().equals("POST")) {
                RequestBody requestBody = request.body();
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    // The token goes first, then every original field in order. For example,
                    // fields a=1, b=2 become token=T, a=1, b=2.
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("token", sharedPreferences.getString("token",""));
                    for (int i = 0; i < formBody.size(); i++) {
                        builder.add(formBody.name(i), formBody.value(i));
                    }
                    formBody = builder.build();
                    request = request.newBuilder()
                            .post(formBody)
                            .build();
                } else if (requestBody instanceof MultipartBody) {
                    // Parts are rebuilt with the token part first, followed by the original parts
                    // in order. The new builder picks its own boundary, and the type is set to
                    // multipart/form-data.
                    MultipartBody bodyParts = (MultipartBody) requestBody;
                    List<MultipartBody.Part> partsList = new ArrayList();
                    MultipartBody.Part token = MultipartBody.Part.createFormData("token",sharedPreferences.getString("token",""));
                    partsList.add(token);
                    for (MultipartBody.Part part : bodyParts.parts()) {
                        partsList.add(part);
                    }
                    MultipartBody.Builder body = new MultipartBody.Builder();
                    for (int i = 0; i < partsList.size(); i++) {
                        body.addPart(partsList.get(i));
                    }
                    body.setType(MultipartBody.FORM);
                    MultipartBody build = body.build();
                    request = request.newBuilder()
                            .post(build)
                            .build();

                } else {
                    // Any other POST body, including none, is replaced by a form holding only the
                    // token, so its original content is not sent.
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("token",sharedPreferences.getString("token",""));
                    FormBody build = builder.build();
                    request = request.newBuilder()
                            .post(build)
                            .build();
                }
            } else {
                request = request.newBuilder()
                        .build();
            }
        }
        Response originalResponse = chain.proceed(request); //这里是拦截下的所有返回的结果

        // Connectivity is checked again after the call, so the header written reflects the state
        // when the response returns, not when the request left.
        if (isNetworkReachable(context)) {
            int maxAge = 60*60 * 1; // read from cache for 1 hour
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        } else {
            // 60*60*24*28 = 2419200 seconds, written into the max-stale directive below.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    }
}
