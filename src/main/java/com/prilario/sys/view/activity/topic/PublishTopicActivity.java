/*
 * Runs the screen for writing a topic post with a title, a body and up to three pictures. The post
 * is either new, loaded by id and saved again as a new post, or loaded from the personal centre
 * and edited. Camera and album pictures are compressed with Luban and added to sysPictures, one
 * list shared by ImageAdapter, the "(n/3)" counter and saveData. saveData checks the fields,
 * builds the request map and file list, then calls the presenter (editSave, zhuanfa plus save, or
 * save). The presenter answers through loadContent and publish. mPhotoPath is kept in the saved
 * state so that a camera result arriving after the activity is recreated can still find its file.
 */
package com.prilario.sys.view.activity.topic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.anthonycr.grant.PermissionsManager;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysPicture;
import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerPublishTopicComponent;
import com.prilario.sys.event.TopicEvent;
import com.prilario.sys.presenter.topic.PublishTopicPresenter;
import com.prilario.sys.utils.GetPhotoFromPhotoAlbum;
import com.prilario.sys.utils.TakePhotoUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.ImageAdapter;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.iview.topic.IPublishTopicView;
import com.prilario.sys.view.utils.FileUtils;
import com.prilario.sys.view.utils.PictureDownloadUtils;
import com.prilario.sys.view.view.ScrollGradeLinearManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishTopicActivity extends BaseActivity implements IPublishTopicView {
    /**
     * Request codes that route onActivityResult to the camera branch or the album branch.
     */
    private static final int CAMERA = 100;
    private static final int PICTURE = 200;
    private LinearLayout pictureLinear;   //图片
    private RecyclerView pictureRecycle;  //图片展示
    private ImageAdapter imageAdapter;    //适配器
    private List<SysPicture> sysPictures; //tupian集合
    /**
     * Camera target file, set before the camera starts; for album picks, the resolved file path.
     */
    private String mPhotoPath;   //图片地址
    private TextView photoCounts;  //图片数量
    /**
     * When equal to "mine", saveData takes the edit path and sends editSave with p_-prefixed keys.
     */
    private String mine;       //mine表示是从个人中心i过来
    /**
     * Taken from the intent in mine mode and overwritten by loadContent with the loaded post's
     * p_id; this is the id editSave sends.
     */
    private String id;

    @Inject
    public PublishTopicPresenter publishTopicPresenter;

    private EditText title;   //标题
    private EditText content; //内容,圈子帖子添加的标题和内容

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // publishTopicPresenter stays null until this inject runs; initViews and onCreate both
        // call it.
        DaggerPublishTopicComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {   //绑定presenter
        publishTopicPresenter.registerView(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one onCreate reads back.
        outState.putString("mPhotoPath", mPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
        }
        this.titleBarId = R.id.publish_topic_top;
        setContentView(R.layout.activity_publish_topic);  //填充界面


        // s设置标题栏,左右   这里标题就是 取消还是发布帖子
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.publish_topic_totle));  //设置标题栏的内容,这里是  标题  发布帖子
        getCustomeTitleBar().getLeftBackButton().setVisibility(View.GONE);      //左侧的图标隐藏,不需要
        getCustomeTitleBar().getLeftText().setVisibility(View.VISIBLE);      //左侧的文字显示,取消
        getCustomeTitleBar().getLeftText().setTextColor(getResources().getColor(R.color.gray_dark_for_text));
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);  //右侧的图标隐藏   发布标识如果用右侧的图标去做点击事件的话不需要,
        getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE); //右侧的文字显示,发布
        // Publishing sends status 2, while confirming the cancel dialog sends status 1. Both go
        // through the same validation in saveData.
        getCustomeTitleBar().getRightText().setOnClickListener(v -> saveData(2));  //右侧点击操作 saveData(2)用来审核
        getCustomeTitleBar().getLeftText().setOnClickListener(v -> {  //左侧点击操作 提示取消发布
            SelfDeleteDataManagerFragment selfDeleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance(getResources().getString(R.string.publish_topic_cancel));
            selfDeleteDataManagerFragment.setListener(msg -> {   //设置选择参数  msg与内容无关,因为不需要内容
                saveData(1);  //点击确认后,把数据保存到草稿中
            });
            // Cancelling the dialog closes the screen without saving anything.
            selfDeleteDataManagerFragment.setCancelListener(() -> finish());
            selfDeleteDataManagerFragment.show(getSupportFragmentManager(), null);
        });


        //结束标题栏,左右   这里标题就是 取消还是发布帖子

        pictureRecycle = (RecyclerView) findViewById(R.id.publish_topic_picture_recycle);
        pictureLinear = (LinearLayout) findViewById(R.id.publish_topic_picture_linear);
        photoCounts = (TextView) findViewById(R.id.publish_topic_picture_count);
        title = (EditText) findViewById(R.id.publish_topic_name);
        content = (EditText) findViewById(R.id.publish_topic_content);   //一堆控件的初始化操作
        // Every add or remove on this list is followed by setSysPictureList and a counter refresh,
        // so the adapter and the text stay in step with the list.
        sysPictures = new ArrayList<>();
        photoCounts.setText("(" + sysPictures.size() + "/" + "3" + ")");
        imageAdapter = new ImageAdapter(this, sysPictures);  //有删除功能的适配器,同时操作的是sysPictures集合,这里是添加图片列表

        imageAdapter.setDeleteInterface((pos) -> {   //删除按钮的点击事件操作
            // Pictures from the server (path contains "http") need a confirm dialog before
            // removal; local ones are removed at once. Either way only the list changes.
            if (sysPictures.get(pos).getPath().contains("http")){
                SelfDeleteDataManagerFragment selfDeleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance("删除该图片");
                selfDeleteDataManagerFragment.setListener(msg -> {
                    sysPictures.remove(pos);
                    imageAdapter.setSysPictureList(sysPictures);
                    photoCounts.setText("(" + sysPictures.size() + "/" + "3" + ")");
                });
                selfDeleteDataManagerFragment.show(getSupportFragmentManager(), null);
            }else{
                sysPictures.remove(pos);
                imageAdapter.setSysPictureList(sysPictures);
                photoCounts.setText("(" + sysPictures.size() + "/" + "3" + ")");
            }
        });
        pictureRecycle.setAdapter(imageAdapter);
        pictureRecycle.setLayoutManager(new ScrollGradeLinearManager(this, 3));
        pictureLinear.setOnClickListener(v -> {  //添加图片按钮的点击操作
            // Tapping add is refused once three pictures are present. With two pictures, a third
            // is still allowed.
            if (3 == sysPictures.size()) {
                showWareMessage("数量已达上限");
                return;
            }
            // Both the camera and the storage permission are required before either source is
            // offered.
            String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(this, permissions)) {  //相机权限已经获取成功
                showPhoto();
            } else {
                requestPermissions();  //申请相机权限
            }
        });

        // There are three entry modes: "mine" plus an id loads the post for editing; an id alone
        // loads it for forwarding; no id calls contiunes, but only when logged in.
        mine = getIntent().getStringExtra("mine");  //首页跳转带的数据
        if (mine != null && mine.equals("mine")){ //从个人中心进入的
            id = getIntent().getStringExtra("id");
            publishTopicPresenter.loadContent(id);
        }else if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")){
            publishTopicPresenter.loadContent(getIntent().getStringExtra("id"));
        }else {
            if (flagLogin()) {  //如果已经登陆
                publishTopicPresenter.contiunes();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);  //接收相机回调

        // Only RESULT_OK is handled, so a cancelled capture or pick adds no picture.
        if(resultCode==Activity.RESULT_OK){ //当操作成功时
            if(requestCode == CAMERA){  //当前是相机回调
                // Both branches end by compressing the file at mPhotoPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //7.0
                    File photoTemp = new File(mPhotoPath);
                    FileProvider.getUriForFile(this, Constant.AUTHORITY, photoTemp);
                    compressWithLs(photoTemp);
                }else{
                    compressWithLs(new File(mPhotoPath));
                }
            }else if (requestCode == PICTURE) {
                // The album returns a content Uri. It is resolved to a file path, kept in
                // mPhotoPath, then compressed.
                Uri uri = data.getData();
                mPhotoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                compressWithLs(new File(mPhotoPath));
            }
        }
    }

    /**
     * 保存是下一步还是发布,发布是审核了,下一步是不用审核
     * @param status
     */
    private void saveData(int status){
        // Trimming rejects text made only of spaces. The title is checked first, and the first
        // failure returns before the progress dialog appears.
        if (title.getText() .toString().trim().equals("")){
            showWareMessage("请输入标题");
            return;
        }
        if (content.getText() .toString().trim().equals("")){
            showWareMessage("请输入内容");
            return;
        }
        // Stays visible until publish() hides it after a successful submit.
        showProgressDialog("发布中");// 动画对话框
        if (mine != null && mine.equals("mine")){ //表示当前是个人中心过来的执行的修改操作
            // Editing uses p_-prefixed keys plus the post id; the other branches use plain keys.
            Map<String ,Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("id" ,id);
            stringObjectMap.put("p_title",title.getText().toString());
            stringObjectMap.put("p_content",content.getText().toString());
            stringObjectMap.put("p_status",status);
            List<File> files = new ArrayList<>();
            // Server pictures are downloaded on a background thread. A failed download stops the
            // save, so the request never goes out with fewer files.
            new Thread(() ->{
                if (sysPictures != null && sysPictures.size() > 0){
                    for (SysPicture sysPicture : sysPictures){
                        // Local paths are used as files directly. A server path is downloaded
                        // under the text after its last backslash; with no backslash, lastIndexOf
                        // gives -1, so +1 keeps the whole path.
                        if (!sysPicture.getPath().contains("http")){
                            files.add(new File(sysPicture.getPath()));
                        }else {  //cun新的,要把这些图片放到这个文件夹ri
                            try {
                                files.add(PictureDownloadUtils.tongSave(this ,sysPicture.getPath() ,sysPicture.getPath().substring(sysPicture.getPath().lastIndexOf("\\") + 1)));
                            }catch (Exception e){
                                e.printStackTrace();
                                // This lambda runs on a background thread, so the error is shown
                                // through the UI thread.
                                runOnUiThread(() -> onError("下载失败"));
                                return;
                            }
                        }
                    }
                }
                publishTopicPresenter.editSave(stringObjectMap ,files);
            }).start();
        }else {
            Map<String ,Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("title",title.getText().toString());
            stringObjectMap.put("content",content.getText().toString());
            stringObjectMap.put("status",status);
            List<File> files = new ArrayList<>();
            // An id in the intent means forwarding an existing post, whose server pictures must be
            // downloaded first.
            if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")){ //带id就是跳转,否者就是新建
                // 将网络图片下载下来,
                new Thread(()->{
                    if (sysPictures != null && sysPictures.size() > 0){
                        for (SysPicture sysPicture : sysPictures){
                            if (!sysPicture.getPath().contains("http")){
                                files.add(new File(sysPicture.getPath()));
                            }else {  //cun新的,要把这些图片放到这个文件夹ri
                                try {
                                    files.add(PictureDownloadUtils.tongSave(this ,sysPicture.getPath() ,sysPicture.getPath().substring(sysPicture.getPath().lastIndexOf("\\") + 1)));
                                }catch (Exception e){
                                    e.printStackTrace();
                                    runOnUiThread(() -> onError("下载失败"));
                                    return;
                                }
                            }
                        }
                    }
                    // zhuanfa with the source id is called before save, both on the background
                    // thread, after all downloads succeed.
                    publishTopicPresenter.zhuanfa(getIntent().getStringExtra("id"));
                    publishTopicPresenter.save(stringObjectMap ,files);
                }).start();

            }else {
                // A brand-new post skips any http path. With no downloads needed, save runs right
                // away on the calling thread.
                if (sysPictures != null && sysPictures.size() > 0){
                    for (SysPicture sysPicture : sysPictures){
                        if (!sysPicture.getPath().contains("http")){
                            files.add(new File(sysPicture.getPath()));
                        }
                    }
                }
                publishTopicPresenter.save(stringObjectMap ,files);
            }
        }
    }

    @Override
    public void loadContent(SysTopicContent sysTopicContent) {  //加载草稿箱的帖子,对帖子进行益修改
        if (sysTopicContent != null && sysTopicContent.getInfo() != null){
            // Replaces id with the loaded post's own id, which the edit request later sends.
            id = sysTopicContent.getInfo().getP_id();
            title.setText(sysTopicContent.getInfo().getP_title());
            content.setText(sysTopicContent.getInfo().getP_content());
            // p_images holds paths joined by "|". Each gets BASE_URL prefixed, so "a.jpg|b.jpg"
            // gives two pictures appended to the list; an empty value gives none.
            String[] images = sysTopicContent.getInfo().getP_images().equals("") ? new String[0] : sysTopicContent.getInfo().getP_images().split("\\|");
            for (String path : images){
                SysPicture sysPicture = new SysPicture();
                sysPicture.setPath(Constant.BASE_URL + path);
                sysPictures.add(sysPicture);
            }
            // Loaded pictures are appended after any already in the list.
            imageAdapter.setSysPictureList(sysPictures);
            photoCounts.setText("(" + sysPictures.size() + "/" + "3" + ")");
        }
    }

    @Override
    public void publish() {    //发布成功后的操作
        hideProgressDialog();
        showSuccessMessage("提交成功");
        TopicEvent topicEvent = new TopicEvent();
        // Subscribers receive a TopicEvent with status "1". setResult(1) reports to a caller that
        // started this screen for a result.
        topicEvent.setStatus("1");
        EventBus.getDefault().post(topicEvent);   //主要是回到哪打里面进行刷新
        setResult(1);
        finish();
    }





        /**
         * 鲁班压缩框架
         */
    private void compressWithLs(File file) {  //压缩图片
        // Luban compresses asynchronously. Only onSuccess appends a picture, so a failed
        // compression adds nothing and shows no message.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        SysPicture sysPicture = new SysPicture();
                        sysPicture.setPath(file.getAbsolutePath());
                        // The three-picture limit is checked only when add is tapped, not here.
                        sysPictures.add(sysPicture);
                        imageAdapter.setSysPictureList(sysPictures);
                        photoCounts.setText("(" + sysPictures.size() + "/" + "3" + ")");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    private void loadCamear() {     //调用相机进行拍照
        // Each capture gets a new file name under the SD path. It is stored before the camera
        // starts so that onActivityResult can open the same file.
        mPhotoPath = FileUtils.getSDPath() + "/" + FileUtils.getPhotoFileName();
        TakePhotoUtils.loadCamera(CAMERA, this, mPhotoPath);
    }

    private void getPicture() {  //调用相册

        Intent getImage = new Intent();
        getImage.setAction(Intent.ACTION_PICK);
        getImage.setType("image/*");
        // The PICTURE code sends the pick result to the album branch of onActivityResult.
        startActivityForResult(getImage, PICTURE);
    }

    /**
     * Shown only once the permissions are held. The dialog's two buttons lead to the album picker
     * or the camera.
     */
    private void showPhoto(){
        PhotoSelectIconFragment photoSelectIconFragment = new PhotoSelectIconFragment();
        photoSelectIconFragment.setTakeClickListener(new PhotoSelectIconFragment.TakeClickListener() {
            @Override
            public void seletctPhoto() {
                getPicture();
            }

            @Override
            public void takePhoto() {
                loadCamear();
            }
        });
        photoSelectIconFragment.show(getSupportFragmentManager(),null);
    }

}
