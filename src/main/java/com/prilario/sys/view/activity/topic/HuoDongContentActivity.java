/*
 * Shows the details of one activity in a WebView and offers sign-up and sharing. Loading runs as a
 * chain of presenter callbacks. loadContent(id) returns the activity to loadContent, which renders
 * its HTML and requests the user's own activities. mine then decides whether the sign-up button
 * opens BaoMingActivity or shows the registered state, and a sign-up that ends with result code 1
 * reruns the chain. The title-bar button fetches share data, and share builds a web link that the
 * share dialog sends to the chosen platform.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerHuoDongContentComponent;
import com.prilario.sys.event.HuoDongSuccessEvent;
import com.prilario.sys.presenter.topic.HuoDongContentPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;
import com.prilario.sys.view.iview.topic.IHuoDongContentView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuoDongContentActivity extends BaseActivity implements IHuoDongContentView {

    private TextView baomingText;
    private WebView contentText;

    /**
     * Activity id from the launching intent; it is used for loading, for sharing, for the sign-up
     * check and as the extra passed to BaoMingActivity.
     */
    private String id;

    @Inject
    public HuoDongContentPresenter huoDongContentPresenter;

    @Override
    protected void initViews() {
        huoDongContentPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerHuoDongContentComponent.builder().appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.huodong_content_top;
        setContentView(R.layout.activity_huo_dong_content);
        baomingText = findViewById(R.id.huodong_content_baoming);
        contentText = findViewById(R.id.huodong_content_content);

        id = getIntent().getStringExtra("id");
        getCustomeTitleBar().setText(getIntent().getStringExtra("name"));

        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        // The right title-bar button is reused as the share action.
        getCustomeTitleBar().getRightGeneralButton().setImageDrawable(getResources().getDrawable(R.mipmap.topic_relay));

        getCustomeTitleBar().getRightGeneralButton().setOnClickListener(v -> {
            showProgressDialog("加载中");
            huoDongContentPresenter.share(id);
        });

        // The progress dialog opened here stays up until mine() hides it at the end of the load
        // chain.
        showProgressDialog("加载中");
        huoDongContentPresenter.loadContent(id);

        // JavaScript is turned on, DOM storage and all three zoom settings are turned off, and
        // text defaults to utf-8.
        contentText.getSettings().setJavaScriptEnabled(true);
        contentText.getSettings().setDomStorageEnabled(false);
        contentText.getSettings().setSupportZoom(false);
        contentText.getSettings().setBuiltInZoomControls(false);
        contentText.getSettings().setDisplayZoomControls(false);
        contentText.getSettings().setDefaultTextEncodingName("utf-8");
    }

    //响应EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(HuoDongSuccessEvent huoDongSuccessEvent){
    }

    @Override
    public void loadContent(SysActivity sysActivity) {
        // Fetches up to 1000 of the user's activities from the first page to decide whether
        // signing up is still offered.
        huoDongContentPresenter.getMineAll(sharedPreferences.getString("account" , ""), 1000 , 0);
        // The content HTML, passed through getHtmlData, is loaded with no base URL.
        contentText.loadDataWithBaseURL(null, getHtmlData(sysActivity.getAt_content()), "text/html", "utf-8", null);
    }

    @Override
    public void mine(List<SysActivity> sysActivities) {
        // The button is made visible first, so every outcome below shows it.
        baomingText.setVisibility(View.VISIBLE);

        hideProgressDialog();
        boolean isBaoming = false;
        if(sysActivities != null && sysActivities.size() > 0){
            for(SysActivity sysActivity : sysActivities){
                // The first list item whose id equals this id sets the registered state and ends
                // the loop.
                if(sysActivity.getId().equals(id)){
                    baomingText.setText("您已报名");
                    baomingText.setBackgroundResource(R.drawable.publish_false_circle);
                    baomingText.setClickable(false);
                    isBaoming = true;
                    break;
                }
            }

            // No match leaves the button clickable; a tap opens BaoMingActivity with request code
            // 1.
            if(!isBaoming){
                baomingText.setClickable(true);
                baomingText.setOnClickListener(v -> {
                    Intent intent = new Intent(HuoDongContentActivity.this , BaoMingActivity.class);
                    intent.putExtra("id" , id);
                    startActivityForResult(intent , 1);
                });
            }

        }else{
            // A null or empty list means there are no sign-ups, so the same sign-up handler is
            // attached.
            baomingText.setClickable(true);
            baomingText.setOnClickListener(v -> {
                Intent intent = new Intent(HuoDongContentActivity.this , BaoMingActivity.class);
                intent.putExtra("id" , id);
                startActivityForResult(intent , 1);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // BaoMingActivity sets result code 1 on success. The button stays hidden until the reload
        // reaches mine() again.
        if(resultCode == 1){
            baomingText.setVisibility(View.GONE);
            huoDongContentPresenter.loadContent(id);
        }

        // Every result, whatever its code, is also passed to UMShareAPI so that the share SDK
        // receives its platform callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode , resultCode , data);
    }

    @Override
    protected void onDestroy() {
        if (contentText != null) {
            // The page is emptied and the WebView is detached from its parent before destroy();
            // setting it to null makes the checks in onPause and onResume skip it.
            contentText.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            contentText.clearHistory();

            ((ViewGroup) contentText.getParent()).removeView(contentText);
            contentText.destroy();
            contentText = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (contentText != null) {
            // Pauses the WebView before the activity's own pause.
            contentText. onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentText != null) {
            // Resumes the WebView together with the activity.
            contentText.onResume();
        }
    }

    @Override
    public void share(SysConsultShare sysConsultShare) {
        // Closes the dialog opened by the share button before showing the share sheet.
        hideProgressDialog();
        share(sysConsultShare.getUrl() , sysConsultShare.getTitle());
    }

    private void share(String url , String title){
        if(!url.startsWith("http")){
            url = url.replace("http://" ,"");
            url = "http://" + url;
        }
        UMWeb  web = new UMWeb(url);
        // The title is used as both title and description, with a fixed app icon as the thumbnail.
        UMImage image = new UMImage(this, R.drawable.icon_share);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(title);

        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setCallBack((type, article) -> {
            // The dialog's type string picks the platform: shareweixin for WEIXIN,
            // sharepengyouquan for WEIXIN_CIRCLE and shareweibo for SINA. A null or other type
            // shares nothing.
            if(type != null && type.equals("shareweixin")){
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }else if(type != null && type.equals("sharepengyouquan")){
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }else if(type != null && type.equals("shareweibo")){
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
        });
        shareDialogFragment.show(getSupportFragmentManager() , null);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only an error whose message contains the not-installed text shows a warning; other
            // errors, results and cancels are ignored.
            if (t != null && t.getMessage() != null && t.getMessage().contains("没有安装应用")) {
                showWareMessage("请安装相关应用");
                return;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
