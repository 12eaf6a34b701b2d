/*
 * Verifies that the OkHttp client built with CustomIntercepter puts the saved token into POST
 * bodies before they reach a MockWebServer. setUp starts the server and commits token "tk-7" to
 * the AppComponent SharedPreferences before building the client. Each body test posts once and
 * inspects the single recorded request: a form must start with token=, a multipart body must gain
 * a token part ahead of the original parts in their order, and an empty body must become just the
 * token. The last test removes the network and expects a cached-only answer, a toast and no server
 * hit.
 */
package com.prilario.sys.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.prilario.sys.SysApplication;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvano.retrofit.library.OkHttpClientUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The token the app saved goes first into every POST, through the client BaseApi builds.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomIntercepterTest {

    /**
     * A new server is started per test and shut down in tearDown, so recorded requests never leak
     * between tests.
     */
    private MockWebServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // saved where the screens save the user: the AppComponent's SharedPreferences
        ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getSharedPreferences().edit().putString("token", "tk-7").commit();
        // Built after the token is committed. commit() writes synchronously, unlike apply(), so
        // the value is in place before the first request.
        client = new OkHttpClientUtils.Builder()
                .setInterceptor(new CustomIntercepter(SysApplication.instance()))
                .setTimeout(10000)
                .build().getOkHttpClient();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Enqueues one "{}" reply so execute() gets an answer. The response is closed to release the
     * connection, and takeRequest returns the one request this call made.
     */
    private RecordedRequest post(RequestBody body) throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        client.newCall(new Request.Builder().url(server.url("/user/login")).post(body).build()).execute().close();
        return server.takeRequest();
    }

    @Test
    public void tokenGoesFirstInForm() throws Exception {
        RecordedRequest request = post(new FormBody.Builder().add("phone", "13800000000").add("code", "1234").build());
        assertEquals("token=tk-7&phone=13800000000&code=1234", request.getBody().readUtf8());
    }

    @Test
    public void tokenGoesFirstInMultipart() throws Exception {
        RecordedRequest request = post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", "t1")
                .addFormDataPart("image", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}))
                .build());
        String body = request.getBody().readUtf8();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The token part must come after the opening boundary (index above 0) and before title,
        // and title must still precede image. This shows the token is inserted first and the
        // original part order is kept.
        int token = body.indexOf("name=\"token\"");
        assertTrue(token > 0 && token < body.indexOf("name=\"title\"") && body.indexOf("name=\"title\"") < body.indexOf("name=\"image\""));
        assertTrue(body.contains("tk-7"));
    }

    @Test
    public void emptyPostCarriesTheTokenAlone() throws Exception {
        RecordedRequest request = post(RequestBody.create(null, new byte[0]));
        // A body with no media type and zero bytes still comes out as a form body holding only the
        // token.
        assertEquals("token=tk-7", request.getBody().readUtf8());
    }

    @Test
    public void offlineRequestOnAWorkerThreadToastsAndAsksOnlyTheCache() throws Exception {
        // A null active network makes any connectivity check in the app report offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        int[] code = new int[1];
        // Any exception sets code to -1, so a call that throws fails the 504 assertion instead of
        // ending silently on the worker thread.
        Thread worker = new Thread(() -> { // as Retrofit's calls run: a thread without a Looper
            try (Response response = client.newCall(new Request.Builder().url(server.url("/user/login"))
                    .post(new FormBody.Builder().add("phone", "13800000000").build()).build()).execute()) {
                code[0] = response.code();
            } catch (Exception e) {
                code[0] = -1;
            }
        });
        worker.start();
        worker.join();
        assertEquals(504, code[0]); // nothing cached: OkHttp answers in place of the network
        // The toast only becomes visible after the main looper has run what was posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无网络", ShadowToast.getTextOfLatestToast());
        // Zero recorded requests shows that the offline call never reached the server.
        assertEquals(0, server.getRequestCount());
    }
}
