/*
 * Shows one article in a WebView and handles likes and sharing through an injected presenter,
 * which answers through the IZiXunContentView callbacks. onCreate reads the "id" and "good_flag"
 * extras, requests the content and records a view, and loadContent later fills the page. The
 * title-bar button asks for share data; afterShare builds a Umeng web share and opens a dialog to
 * pick the platform, and a finished share reports a forward. Liking goes from the count text's
 * click through addGood to afterGood. The presenter calls in onCreate need injectComponent to have
 * filled the field first.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerZiXunContentComponent;
import com.prilario.sys.presenter.topic.ZiXunContentPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;
import com.prilario.sys.view.iview.topic.IZiXunContentView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

public class ZiXunContentActivity extends BaseActivity implements IZiXunContentView {

    private WebView contentRich;
    private TextView readText, goodText;
    private ImageView good;
    /**
     * 1 means the article is already liked. Any other value, including the default 0, lets a click
     * send a like request.
     */
    private int goodFlag;
    /**
     * id is the article id sent with every presenter call made here.
     */
    private String content, id;
    @Inject
    public ZiXunContentPresenter ziXunContentPresenter;
    /**
     * One listener serves all three share platforms. Only onResult and onError act; start and
     * cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A completed share reports a forward for the current article.
            ziXunContentPresenter.addZhuanFa(id);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only an error whose message contains this fixed text shows the install hint; all
            // other errors stay silent.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("没有安装应用")) {
                showWareMessage("请安装相关应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void share(String url, String title, String text) {
        if (!url.startsWith("http")) {
            url = "http://" + url.replace("http://", "");
        }
        UMWeb web = new UMWeb(url);
        UMImage image = new UMImage(this, R.drawable.icon_share);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(text);
        // Closes the progress dialog that the title-bar button opened before the share dialog
        // appears.
        hideProgressDialog();
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        UMWeb finalWeb = web;
        // The dialog reports the chosen platform as a key string; a null or unknown key starts no
        // share.
        shareDialogFragment.setCallBack((s, o) -> {
            if (s != null && s.equals("shareweixin")) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(finalWeb).setCallback(umShareListener).share();
            } else if (s != null && s.equals("sharepengyouquan")) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(finalWeb).setCallback(umShareListener).share();
            } else if (s != null && s.equals("shareweibo")) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(finalWeb).setCallback(umShareListener).share();
            }
        });
        shareDialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void afterZhuanFa() {

    }

    @Override
    public void afterGood() {
        hideProgressDialog();
        showSuccessMessage("点赞成功");
        goodFlag = 1;
        good.setImageResource(R.mipmap.good_done);
        // The count is raised locally from the shown text instead of being reloaded, so "12"
        // becomes "13". Text that is not an integer throws NumberFormatException.
        goodText.setText((Integer.valueOf(goodText.getText().toString()) + 1) + "");
    }

    @Override
    public void afterShare(SysConsultShare shared) {
        share(shared.getUrl(), shared.getTitle(), shared.getContent());
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerZiXunContentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        ziXunContentPresenter.registerView(this);
    }

    @Override
    public void loadContent(SysConsult sysConsult) {
        hideProgressDialog();
        // The article body is wrapped by getHtmlData and loaded as UTF-8 HTML with no base URL, so
        // relative links have nothing to resolve against.
        contentRich.loadDataWithBaseURL(null, getHtmlData(sysConsult.getN_content()), "text/html", "utf-8", null);
        goodText.setText(sysConsult.getN_clickgood());
        readText.setText(sysConsult.getN_read() + "人已阅读");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to Umeng so that share results from other apps reach
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.zixun_content_top;
        setContentView(R.layout.activity_zi_xun_content);
        readText = (TextView) findViewById(R.id.zixun_content_read);
        goodText = (TextView) findViewById(R.id.zixun_content_good);
        contentRich = (WebView) findViewById(R.id.zixun_content_text);
        good = (ImageView) findViewById(R.id.good);
        getCustomeTitleBar().getTitleView().setText(getIntent().getStringExtra("name"));
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightGeneralButton().setImageDrawable(getResources().getDrawable(R.mipmap.topic_relay));
        // Shows progress and asks the presenter for share data; the reply arrives in afterShare.
        getCustomeTitleBar().getRightGeneralButton().setOnClickListener(v -> {
            showProgressDialog("加载中");
            ziXunContentPresenter.newsShare(id);
        });
        id = getIntent().getStringExtra("id");
        // good_flag arrives as a string. Null or empty keeps goodFlag at 0, "1" shows the liked
        // icon, and non-numeric text throws NumberFormatException.
        if (getIntent().getStringExtra("good_flag") != null && !getIntent().getStringExtra("good_flag").equals("")) {
            goodFlag = Integer.valueOf(getIntent().getStringExtra("good_flag"));
        }
        if (goodFlag == 1) {
            good.setImageResource(R.mipmap.good_done);
        }
        showProgressDialog("加载中");
        ziXunContentPresenter.loadContent(id);
        // Taps go to the count text, not the icon. If the article is already liked a warning is
        // shown; otherwise addGood is sent, and afterGood then sets goodFlag so a second tap is
        // refused.
        goodText.setOnClickListener(v -> {
            if (goodFlag == 1) {
                showWareMessage("您已点赞");
            } else {
                showProgressDialog("点赞中");
                ziXunContentPresenter.addGood(id);
            }
        });
        // A view is recorded each time the activity is created.
        ziXunContentPresenter.addView(id);
        contentRich.getSettings().setJavaScriptEnabled(true);
        contentRich.getSettings().setDomStorageEnabled(false);
        contentRich.getSettings().setSupportZoom(false);
        contentRich.getSettings().setBuiltInZoomControls(false);
        contentRich.getSettings().setDisplayZoomControls(false);
        contentRich.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and detached from its parent before destroy() so it holds no page
        // or parent. Setting the field to null makes the null checks in onPause and onResume skip
        // it afterwards.
        if (contentRich != null) {
            contentRich.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            contentRich.clearHistory();
            ((ViewGroup) contentRich.getParent()).removeView(contentRich);
            contentRich.destroy();
            contentRich = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (contentRich != null) {
            // Pauses the WebView while the activity is not visible; onResume restarts it after
            // super.onResume.
            contentRich.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentRich != null) {
            contentRich.onResume();
        }
    }

}
