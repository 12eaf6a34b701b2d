/*
 * Shows one topic with its author, dates, text, up to three images, counts and comments, and lets
 * the user post a comment or share the topic. onCreate reads the topic id from the intent and
 * makes three presenter requests with it. The presenter answers through loadContent, loadComments,
 * addComment, share and zhuanfa. These callbacks share the id field and the sysTopicComments list,
 * which the comment adapter also holds. Sharing starts at the title bar button, goes through the
 * presenter to share(SysConsultShare) and the private share method, then to a ShareDialogFragment
 * and a ShareAction whose errors reach umShareListener.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.bean.topic.SysTopicComment;
import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerTopicContentComponent;
import com.prilario.sys.presenter.topic.TopicContentPresenter;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.topic.TopicContentCommentAdapter;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;
import com.prilario.sys.view.iview.topic.ITopicContentView;
import com.prilario.sys.view.view.ScrollLinearLayoutManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TopicContentActivity extends BaseActivity implements ITopicContentView {
    /**
     * Filled by injectComponent; onCreate calls it right after super.onCreate, so injection has to
     * be done by then.
     */
    @Inject
    public TopicContentPresenter topicContentPresenter;
    private TextView userText,timeText,nameText,dateText,readCountText,replyCountText,descriptionText;
    private ImageView userImage,imageOne,imageTwo,imageThree;
    private LinearLayout imageLinear;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TopicContentCommentAdapter topicContentCommentAdapter;
    private EditText commentEdit;
    /**
     * Backing list handed to the adapter in onCreate; loadComments replaces its contents in place
     * instead of swapping the reference, so the adapter and this activity keep one list.
     */
    private List<SysTopicComment> sysTopicComments;
    /**
     * Topic id from the "id" intent extra, used for every presenter request and put in the posted
     * comment map.
     */
    private String id;
    private TextView commentCount;
    private String content;
    /**
     * The three thumbnail views in display order, indexed by position in the split image string.
     */
    private ImageView[] imageViews;

    /**
     * 添加评论成功
     */
    @Override
    public void addComment() {
        // Closes the dialog opened by the send button, then empties the edit box.
        hideProgressDialog();
        commentEdit.setText("");
        showSuccessMessage("恭喜您,评论成功");
        // Turns the refresh state on instead of calling the presenter here, leaving the reload to
        // the refresh listener set in onCreate; loadComments turns the state off again.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initViews() {
        // Registers this activity as the presenter's view so its callbacks reach loadContent,
        // loadComments and the rest.
        topicContentPresenter.registerView(this);
    }

    /**
     * 加载评论
     */
    @Override
    public void loadComments(List<SysTopicComment> sysTopicComments) {
        // A null list leaves the current comments and the refresh state as they are.
        if(sysTopicComments == null) return;
        // The whole list is replaced, not appended to.
        this.sysTopicComments.clear();
        this.sysTopicComments.addAll(sysTopicComments);
        topicContentCommentAdapter.setSysTopicCommentList(this.sysTopicComments);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 加载文章内容
     * @param sysTopicContent
     */
    @Override
    public void loadContent(SysTopicContent sysTopicContent) {
        this.content = sysTopicContent.getInfo().getP_content();
        userText.setText(sysTopicContent.getInfo().getU_nickname());
        // The head image path is joined to Constant.BASE_URL; the launcher icon is the
        // placeholder.
        GlideUtils.loadCircleImagePlaceholder(this, Constant.BASE_URL+sysTopicContent.getInfo().getU_headimg(),userImage,R.mipmap.ic_launcher);
        // p_created_time is parsed as a long and formatted as yyyy-MM-dd into both time views: one
        // sits in the author row, the other in the date row, and onCreate picks which row is
        // visible. If parsing fails the stack trace is printed and both views keep their earlier
        // text.
        try {
            timeText.setText("发布时间："+DateUtils.longToString(Long.valueOf(sysTopicContent.getInfo().getP_created_time()),"yyyy-MM-dd"));
            dateText.setText("发布时间："+ DateUtils.longToString(Long.valueOf(sysTopicContent.getInfo().getP_created_time()),"yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameText.setText(sysTopicContent.getInfo().getP_title());
        descriptionText.setText(sysTopicContent.getInfo().getP_content());
        // A null or empty p_images string hides the image row and all three thumbnails.
        if(sysTopicContent.getInfo().getP_images() == null || sysTopicContent.getInfo().getP_images().equals("")){
            imageLinear.setVisibility(View.GONE);
            for (int i=0;i<3;i++){
                imageViews[i].setVisibility(View.GONE);
            }
        }else {
            // Paths are separated by "|", escaped because split takes a regex; for example
            // "a.jpg|b.jpg" gives two paths, shown in imageOne and imageTwo.
            String[] strings = sysTopicContent.getInfo().getP_images().split("\\|");
            imageLinear.setVisibility(View.VISIBLE);
            for (int i=0;i<strings.length;i++){
                // Only the first three paths are shown; any further paths are skipped.
                if(i<3){
                    // Declared inside the loop so each click listener captures its own full URL
                    // for toPhoto.
                    String imagePath = Constant.BASE_URL+strings[i];
                    imageViews[i].setVisibility(View.VISIBLE);
                    imageViews[i].setOnClickListener(view -> {
                        toPhoto(imagePath);
                    });
                    GlideUtils.loadRounedCorners(this, Constant.BASE_URL+strings[i],imageViews[i],R.mipmap.picture_none);
                }
            }
        }
        readCountText.setText(sysTopicContent.getInfo().getP_read()+"已阅读");
        replyCountText.setText(sysTopicContent.getInfo().getP_zhuanfa()+"已转发");
        // The header total comes from getCommentstotal, not from the size of the loaded comment
        // list.
        commentCount.setText("全部评论("+sysTopicContent.getCommentstotal()+"条)");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which needs it to finish share flows started by
        // ShareAction.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.topic_content_top;
        setContentView(R.layout.activity_topic_content);
        // The "id" and "name" extras carry the topic id and the title shown in the bar;
        // TopicSearchActivity puts both.
        id = getIntent().getStringExtra("id");
        getCustomeTitleBar().getTitleView().setText(getIntent().getStringExtra("name"));
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightGeneralButton().setImageResource(R.mipmap.topic_relay);
        // The progress dialog shown here stays up until the private share method or zhuanfa hides
        // it.
        getCustomeTitleBar().getRightGeneralButton().setOnClickListener(view -> {
            showProgressDialog("加载中");
            topicContentPresenter.share(id);
        });
        userText = findViewById(R.id.topic_content_forum_user);
        timeText = findViewById(R.id.topic_content_forum_time);
        nameText = findViewById(R.id.topic_content_forum_name);
        dateText = findViewById(R.id.topic_content_date);
        readCountText = findViewById(R.id.topic_content_read_count);
        replyCountText = findViewById(R.id.topic_content_replay_count);
        descriptionText = findViewById(R.id.topic_content_description);
        userImage = findViewById(R.id.topic_content_forum_image);
        imageOne = findViewById(R.id.topic_content_image_one);
        imageTwo = findViewById(R.id.topic_content_image_two);
        imageThree = findViewById(R.id.topic_content_image_three);
        imageLinear = findViewById(R.id.topic_content_image_linear);
        commentEdit = findViewById(R.id.topic_content_bottom_edit);
        commentCount = findViewById(R.id.topic_content_all_comments);
        // Built after the three find calls so the array holds the found views.
        imageViews = new ImageView[]{imageOne,imageTwo,imageThree};
        swipeToLoadLayout = findViewById(R.id.topic_content_swipelayout);
        recyclerView = findViewById(R.id.topic_content_comment_recycle);
        sysTopicComments = new ArrayList<SysTopicComment>();
        topicContentCommentAdapter = new TopicContentCommentAdapter(this,sysTopicComments);
        recyclerView.setAdapter(topicContentCommentAdapter);
        recyclerView.setLayoutManager(new ScrollLinearLayoutManager(this));
        // The scroll view, not only the recycler, is the pull target, so pulling anywhere on the
        // page reloads the comments through the listener below.
        swipeToLoadLayout.setTargetView(findViewById(R.id.scrollview));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout, false));
        swipeToLoadLayout.setOnRefreshListener(()->topicContentPresenter.loadComment(id));
        // Three presenter calls with the same id: addView, loadData answered by loadContent, and
        // loadComment answered by loadComments; nothing here orders their replies.
        topicContentPresenter.addView(id);
        topicContentPresenter.loadData(id);
        topicContentPresenter.loadComment(id);
        // Sends the edit box text as it is, empty text included, with the stored uid and account;
        // a missing preference becomes an empty string. addComment hides the dialog afterwards.
        findViewById(R.id.topic_content_bottom_relay).setOnClickListener(view -> {
            showProgressDialog("发送中");
            Map<String, Object> map = new HashMap<>();
            map.put("topicid",id);
            map.put("content",commentEdit.getText().toString());
            map.put("userid",sharedPreferences.getString("uid",""));
            map.put("usertel",sharedPreferences.getString("account",""));
            topicContentPresenter.publishComment(map);
        });
        // With the "mine" extra equal to "mine", the date row is shown and the author row and
        // comment bar are hidden; any other value, or none, gives the reverse.
        if(getIntent().getStringExtra("mine") != null && getIntent().getStringExtra("mine").equals("mine")){
            findViewById(R.id.topic_content_date_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.topic_content_top_user).setVisibility(View.GONE);
            findViewById(R.id.topic_content_bottom_linear).setVisibility(View.GONE);
        }else {
            findViewById(R.id.topic_content_date_linear).setVisibility(View.GONE);
            findViewById(R.id.topic_content_top_user).setVisibility(View.VISIBLE);
            findViewById(R.id.topic_content_bottom_linear).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void share(SysConsultShare sysConsultShare) {
        // Unpacks the presenter's share record into the private share method.
        share(sysConsultShare.getUrl(), sysConsultShare.getTitle(), sysConsultShare.getContent());
    }

    @Override
    public void zhuanfa() {
        // Only closes the progress dialog; nothing else on screen changes.
        hideProgressDialog();
    }

    /**
     * 分享
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("没有安装应用")) {
                showWareMessage("请安装相关应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void share(String url, String title, String content) {
        String testurl ;
        if(!url.startsWith("http")){
            testurl = "http://"+url.replace("http://","");
        }else {
            testurl = url;
        }
        UMWeb web = new UMWeb(testurl);
        UMImage image = new UMImage(this, R.drawable.icon_share);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        // Closes the progress dialog from the title bar tap before the share dialog appears.
        hideProgressDialog();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        // The dialog answers with a key: "shareweixin", "sharepengyouquan" and "shareweibo" pick
        // WEIXIN, WEIXIN_CIRCLE and SINA, and any other key or null does nothing.
        dialogFragment.setCallBack((string, extra) -> {
            if (string != null && string.equals("shareweixin")) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
            } else if (string != null && string.equals("sharepengyouquan")) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
            } else if (string != null && string.equals("shareweibo")) {
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(umShareListener).share();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the topic content component on top of the app component and injects this
        // activity, which fills topicContentPresenter and the base fields.
        DaggerTopicContentComponent.builder().appComponent(appComponent).build().inject(this);
    }


}
