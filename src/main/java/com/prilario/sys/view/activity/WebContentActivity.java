/*
 * Shows web content in a WebView. It loads the URL in the path extra, or, when path is null or
 * empty, renders the content extra as HTML. The activity is exposed to page scripts as demo, so a
 * script can call goBack to close it, and a link whose URL contains goBack closes it too.
 * Downloads go to another app through an ACTION_VIEW intent, SSL errors abort the load, and the
 * back key walks back through history until the shown page equals path.
 */
package com.prilario.sys.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;

public class WebContentActivity extends BaseActivity {

    private WebView webView;
    private String path;
    private String content;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.web_top;
        setContentView(R.layout.activity_web_content);
        webView = (WebView) findViewById(R.id.webView);

        // webSetting below is the same settings object, and its later calls override some of
        // these: DOM storage ends up enabled and setSupportZoom ends up true.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Either extra may be absent; the load choice below treats null and empty strings alike as
        // not given.
        path = getIntent().getStringExtra("path");
        content = getIntent().getStringExtra("content");
        WebSettings webSetting = webView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets a secure page load some insecure sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        // File and content access stay allowed, but file URLs may not read other file URLs or
        // other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webSetting.setLoadWithOverviewMode(true);

        // Public @JavascriptInterface methods of this activity, here goBack, become callable from
        // page JavaScript, for example demo.goBack().
        webView.addJavascriptInterface(this, "demo");

        // path wins when both extras are set. With neither set nothing is loaded and the WebView
        // stays blank.
        if (path != null && !path.equals("")) {
            webView.loadUrl(path);
        } else if (content != null && !content.equals("")) {
            // content goes through getHtmlData before loading. The base URL is null, so relative
            // references in it have no page URL to resolve against.
            webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling the handler stops the load on any certificate error instead of
            // proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing the text goBack, such as page?action=goBack, is swallowed by
            // returning true and closes the screen. Every other URL returns false, so the WebView
            // loads it itself.
            if (url.contains("goBack")) {
                finish();
                setActivityOutAnim();
                return true;
            }
            return false;
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The URL is opened through ACTION_VIEW only while external storage is mounted.
            // Otherwise a centred long toast asks for an SD card.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                Toast toast = Toast.makeText(WebContentActivity.this, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @JavascriptInterface
    public void goBack() {
        finish();
        setActivityOutAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its clients and blanked before destroy, and the field is
        // nulled so the destroyed view is not reused.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这是一个监听用的按键的方法，keyCode 监听用户监听的键码

        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            //这里重写回退按钮
            if (path == null || path.equals("")) {
                finish();
            } else if (webView.getUrl().equals(path)) {
                finish();
            } else {
                webView.goBack();
            }

        }
        // Returns false for every key, including the handled back key, so no key is reported as
        // consumed.
        return false;

    }
}
