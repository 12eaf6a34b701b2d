/*
 * Collects a task result and submits it: up to two compressed photos, a description and a cost,
 * shown next to the task's recipient details. On create it asks the injected presenter for the
 * task content, which comes back through loadContent, and wires the photo picker, the delete
 * buttons and the submit button. A picked or captured image is compressed with Luban, and only the
 * compressed file's path enters photos. That list drives both the two image slots and the files
 * sent on submit. When post is called back, a TaskPostEvent is sent on EventBus, and the screen
 * either opens MineTaskActivity or finishes, depending on the "post" extra.
 */
package com.prilario.sys.view.activity.task;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskPostResultComponent;
import com.prilario.sys.event.TaskPostEvent;
import com.prilario.sys.presenter.task.TaskPostResultPresenter;
import com.prilario.sys.utils.GetPhotoFromPhotoAlbum;
import com.prilario.sys.utils.TakePhotoUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.iview.task.ITaskPostResultView;
import com.prilario.sys.view.utils.FileUtils;
import com.prilario.sys.view.view.TaskPeiLiaoLinear;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.ralvano.retrofit.library.tools.StringUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TaskPostResultActivity extends BaseActivity implements ITaskPostResultView{

    /**
     * Request codes that onActivityResult uses to tell a camera capture (1) from a gallery pick
     * (2); the two values only need to differ.
     */
    private static final int CAMERA = 1;
    private static final int PICTURE = 2;
    /**
     * Target path of the last camera capture or the resolved path of the last gallery pick. It is
     * kept in the saved state so that a result arriving after the activity was recreated still
     * finds the file.
     */
    private String mPhotoPath;
    private TextView addPeiLiao;
    private TextView pictureText;
    private ImageView yangpinImageOne;
    private ImageView yangpinImageTwo;
    private LinearLayout yangpinLinear;
    private EditText chengbenEdit;
    private SysEditTextView descriptionEdit;
    private LinearLayout peiliaoLinear;
    private TextView okText;

    private ImageView deleteOne;
    private ImageView deleteTwo;

    private RelativeLayout imageOne;
    private RelativeLayout imageTwo;
    private String number;

    private TextView youjiNameTextView;
    private TextView youjiShouJianTextView;
    private TextView youjiAddressText;

    /**
     * Absolute paths of compressed images in slot order: index 0 backs slot one and index 1 backs
     * slot two. The upload file list is built from it on submit.
     */
    private List<String> photos;

    /**
     * Used from onCreate onward (getTaskContent), so it must already be set by the Dagger
     * component built in injectComponent.
     */
    @Inject
    public TaskPostResultPresenter taskPostResultPresenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskPostResultComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        // Hands this view to the presenter; loadContent and post below are the ITaskPostResultView
        // callbacks it answers through.
        taskPostResultPresenter.registerView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity restores the pending camera path that onSaveInstanceState stored,
        // so onActivityResult can still compress the captured file.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
        }
        titleBarId = R.id.task_post_result_top;
        setContentView(R.layout.activity_task_post_result);
        getCustomeTitleBar().setText("提交任务成果");

        okText = (TextView) findViewById(R.id.task_post_result_bottom_text);
        pictureText = (TextView) findViewById(R.id.task_post_result_yangpin_picture);
        yangpinImageOne = (ImageView) findViewById(R.id.task_post_result_yangpin_image_one);
        yangpinImageTwo = (ImageView) findViewById(R.id.task_post_result_yangpin_image_two);
        yangpinLinear = (LinearLayout) findViewById(R.id.task_post_result_yangpin_linear);
        descriptionEdit = (SysEditTextView) findViewById(R.id.task_post_result_description_edit);
        peiliaoLinear = (LinearLayout) findViewById(R.id.task_post_result_pailiao_linear);
        addPeiLiao = (TextView) findViewById(R.id.task_post_result_add);
        chengbenEdit = (EditText) findViewById(R.id.task_post_result_yujichengben_edit);
        youjiAddressText = (TextView) findViewById(R.id.task_content_address);
        youjiNameTextView = (TextView) findViewById(R.id.task_content_shoujianren_name);
        youjiShouJianTextView = (TextView) findViewById(R.id.task_content_shoujianren_phone);

        deleteOne = (ImageView) findViewById(R.id.task_post_result_yangpin_delete_one);
        deleteTwo = (ImageView) findViewById(R.id.task_post_result_yangpin_delete_two);

        imageOne = (RelativeLayout) findViewById(R.id.task_post_result_yangpin_one);
        imageTwo = (RelativeLayout) findViewById(R.id.task_post_result_yangpin_two);

        // Each delete button passes its slot index to updatePhotos, which ignores an index past
        // the end of photos, e.g. index 1 while only one photo exists.
        deleteOne.setOnClickListener(v -> updatePhotos(0));

        deleteTwo.setOnClickListener(v -> updatePhotos(1));



        // Requests the task named by the "mid" extra; its recipient details are filled in when
        // loadContent is called.
        taskPostResultPresenter.getTaskContent(getIntent().getStringExtra("mid"));
        // Submit checks, in order, at least one photo, a non-empty description and a non-empty
        // cost. It stops at the first failure with a warning; otherwise it shows a progress dialog
        // that post() hides on success.
        okText.setOnClickListener(v -> {

            final List<File> list_file = new ArrayList<>();

            for (String photo:
                    photos){
                list_file.add(new File(photo));
            }

            if (list_file.size() == 0){
                showWareMessage("请至少上传一张样品图片");
                return;
            }

            if (StringUtils.isEmpty(descriptionEdit.getText())){
                showWareMessage("请填写任务描述/性能");
                return;
            }


            if (StringUtils.isEmpty(chengbenEdit.getText().toString())){
                showWareMessage("请填写成本");
                return;
            }

            showProgressDialog("提交中");
            // Sends the "number" extra, the description, the fixed value "1", null, the cost text
            // and the photo files.
            taskPostResultPresenter.post(getIntent().getStringExtra("number"),
                    descriptionEdit.getText(),"1",null,chengbenEdit.getText().toString(),list_file);

        });

        // Opening the picker needs both camera and storage permissions; when either is missing,
        // only requestPermissions() runs and no dialog is shown.
        yangpinLinear.setOnClickListener(v -> {
            String[] permission = {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(this, permission)) {
                showPhoto();
            }else{
                requestPermissions();
            }
        });
        // Created after the listeners above are set; they read it only when clicked, which happens
        // after onCreate returns.
        photos = new ArrayList<>();
        addPeiLiao.setOnClickListener(view -> addPeiLiao());

        number = getIntent().getStringExtra("number");



        // The first TaskPeiLiaoLinear row is added here and, as the only row, hides its FenGe;
        // addPeiLiao keeps that rule for rows added later.
        final TaskPeiLiaoLinear linear = new TaskPeiLiaoLinear(TaskPostResultActivity.this);
        linear.setFacusFalse();
        linear.hideFenGe();
        peiliaoLinear.addView(linear);
        descriptionEdit.setPad(5);
        descriptionEdit.setGravity(Gravity.TOP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
    }

    /**
     * Appends an empty TaskPeiLiaoLinear row, then walks all children so that only the last row
     * calls hideFenGe and every earlier row calls showFenge. With three rows, rows 0 and 1 show it
     * and row 2 hides it; children of other types are skipped.
     */
    private void addPeiLiao(){
        final TaskPeiLiaoLinear linear = new TaskPeiLiaoLinear(TaskPostResultActivity.this);
        linear.setNameText("");
        linear.setRateText("");
        linear.setNoteext("");
        peiliaoLinear.addView(linear);
        for (int i = 0 ; i < peiliaoLinear.getChildCount() ; i ++){
            if (i == peiliaoLinear.getChildCount() - 1){
                if (peiliaoLinear.getChildAt(i) instanceof TaskPeiLiaoLinear){
                    ((TaskPeiLiaoLinear) peiliaoLinear.getChildAt(i)).hideFenGe();
                }
            }else{
                if (peiliaoLinear.getChildAt(i) instanceof TaskPeiLiaoLinear) {
                    ((TaskPeiLiaoLinear) peiliaoLinear.getChildAt(i)).showFenge();
                }
            }
        }
    }

    /**
     * Compresses with Luban asynchronously. The path is appended to photos only in onSuccess. A
     * failed compression shows a message, and with no photo left the slots return to the add panel.
     */
    private void compressWithLs(final File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File filee) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        photos.add(filee.getAbsolutePath());
                        // At one photo, slot one shows the new image, slot two hides, and the add
                        // panel stays open for a second pick. Any later success fills slot two and
                        // hides the add panel, so no further pick can start from it.
                        if (photos.size() == 1){
                            imageOne.setVisibility(View.VISIBLE);
                            deleteOne.setVisibility(View.VISIBLE);
                            yangpinImageOne.setVisibility(View.VISIBLE);
                            Glide.with(TaskPostResultActivity.this).load(filee)
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.mipmap.picture_none)
                                    .into(yangpinImageOne);
                            yangpinLinear.setVisibility(View.VISIBLE);

                            deleteTwo.setVisibility(View.GONE);
                            yangpinImageTwo.setVisibility(View.GONE);
                            imageTwo.setVisibility(View.GONE);
                        }else{
                            imageTwo.setVisibility(View.VISIBLE);
                            deleteTwo.setVisibility(View.VISIBLE);
                            yangpinImageTwo.setVisibility(View.VISIBLE);
                            Glide.with(TaskPostResultActivity.this).load(filee)
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.mipmap.picture_none)
                                    .into(yangpinImageTwo);
                            yangpinLinear.setVisibility(View.GONE);
                        }
                        // Counter is photos.size() over 2, e.g. "(1/2)" after the first image
                        // succeeds.
                        pictureText.setText("("+ photos.size() +"/2)");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        showWareMessage("图片压缩失败");
                        if (photos.isEmpty()){
                            showNoPhotos();
                        }
                    }
                }).launch();
    }

    /**
     * Opens the system picker for any image type; the chosen Uri returns to onActivityResult under
     * PICTURE.
     */
    private void getPicture(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICTURE);
    }

    /**
     * Stores the new file path under FileUtils.getSDPath() in mPhotoPath before launching the
     * camera, because onActivityResult compresses the file at that field's path rather than
     * reading one from the result intent.
     */
    private void loadCamear() {
        // 照相机的路径
        mPhotoPath = FileUtils.getSDPath() + "/" + FileUtils.getPhotoFileName();
        TakePhotoUtils.loadCamera(CAMERA, this, mPhotoPath);
    }

    /**
     * Shows the PhotoSelectIconFragment dialog; its gallery choice leads to getPicture and its
     * camera choice to loadCamear.
     */
    private void showPhoto() {
        PhotoSelectIconFragment sf = new PhotoSelectIconFragment();
        sf.setTakeClickListener(new PhotoSelectIconFragment.TakeClickListener() {
            @Override
            public void seletctPhoto() {
                getPicture();
            }

            @Override
            public void takePhoto() {
                loadCamear();
            }
        });
        sf.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        // Results other than RESULT_OK are ignored, so photos and the slots stay as they were.
        if (resultCode == RESULT_OK) {
            // On both SDK branches, the captured file at mPhotoPath is what gets compressed.
            if (requestCode == CAMERA) {
                if (Build.VERSION.SDK_INT >= 24) {
                    File file = new File(mPhotoPath);
                    FileProvider.getUriForFile(this,
                            Constant.AUTHORITY, file);
                    compressWithLs(file);
                } else {
                    compressWithLs(new File(mPhotoPath));
                }
            } else if (requestCode == PICTURE) {
                // 照片的原始资源地址
                Uri uri = data.getData();
                // The picked Uri is resolved to a file path, which also replaces mPhotoPath before
                // compression.
                mPhotoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(
                        this, uri);

                compressWithLs(new File(mPhotoPath));
            }
        }
    }

    @Override
    public void loadContent(SysTask sysTask) {
        // A null address falls back to a fixed text after the address label; name and phone are
        // appended after their labels as returned.
        if (sysTask.getM_u_address() == null){
            youjiAddressText.setText(getResources().getText(R.string.youji_address) + "无");
        }else{
            youjiAddressText.setText(getResources().getText(R.string.youji_address) + sysTask.getM_u_address());
        }
        youjiNameTextView.setText(getResources().getText(R.string.youji_name) + sysTask.getM_u_name());
        youjiShouJianTextView.setText(getResources().getText(R.string.youji_phone) + sysTask.getM_u_tel());
    }

    /**
     * Removes the photo at a slot index. When one photo remains, its path is cleared from the list
     * and recompressed so that onSuccess redraws it in slot one with the counter at (1/2). For
     * example, [a, b] with slot one deleted becomes [b], then [] while b is compressed, then [b']
     * in slot one; until that callback, photos is empty.
     */
    private void updatePhotos(int position){

        if (position >= photos.size()){
            return;
        }
        photos.remove(position);

        if (photos.size() == 0){
            showNoPhotos();
        }else if (photos.size() == 1){
            String one = photos.get(0);
            photos.clear();
            compressWithLs(new File(one));
        }

}

    /** Empty slots: both hide, the add panel returns and the counter reads (0/2). */
    private void showNoPhotos(){
        pictureText.setText("("+ photos.size() +"/2)");
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        yangpinImageOne.setVisibility(View.GONE);
        yangpinImageTwo.setVisibility(View.GONE);
        yangpinLinear.setVisibility(View.VISIBLE);
        deleteOne.setVisibility(View.GONE);
        deleteTwo.setVisibility(View.GONE);
    }

    /**
     * View callback that ends a submit: it hides the progress dialog shown by the submit button,
     * then posts a TaskPostEvent with status "ok" and the "mid" extra as its id.
     */
    @Override
    public void post() {
        hideProgressDialog();
        showSuccessMessage("提交成功");
        TaskPostEvent event = new TaskPostEvent();
        event.setStatus("ok");
        event.setId(getIntent().getStringExtra("mid"));
        EventBus.getDefault().post(event);

        // Only when the "post" extra equals "post" does it open MineTaskActivity, passing that
        // extra on; otherwise this activity finishes.
        if (getIntent().getStringExtra("post") != null && getIntent().getStringExtra("post").equals("post")){
            Intent intent = new Intent(TaskPostResultActivity.this, MineTaskActivity.class);
            intent.putExtra("post","post");
            startActivity(intent);
        }else{
            finish();
        }
    }
}
