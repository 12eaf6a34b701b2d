/*
 * Shows the signed-in user's settings (nickname, phone and avatar, loaded through
 * MineMessagePresenter) and launches the nickname editor, the password reset screen and logout.
 * Changing the avatar runs a chain of activity results: a gallery pick or camera capture returns
 * an image, startPhotoZoom sends it to a crop intent that writes into mCropFile, and the crop
 * result uploads that file with the stored "uid". mPhotoPath is written to the saved state so the
 * camera result can still find its file if the activity is recreated in between. A saved nickname
 * comes back as result code 20, which triggers a fresh loadUser.
 */
package com.prilario.sys.view.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.anthonycr.grant.PermissionsManager;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerMineMessageComponent;
import com.prilario.sys.presenter.mine.MineMessagePresenter;
import com.prilario.sys.utils.BitmapUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.iview.mine.IMineMessageView;
import com.prilario.sys.view.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MineMessageActivity extends BaseActivity implements IMineMessageView {

    private LinearLayout userNameLinear;
    private LinearLayout userImageLinear;
    private LinearLayout passwordLinear;
    private ImageView userPicture;
    private TextView userNameText;
    private TextView userPhoneText;
    private TextView outLoginText;

    /**
     * Output file of the latest crop request. It is replaced on every startPhotoZoom call and read
     * when the crop result arrives; unlike mPhotoPath, it is not written to the saved state.
     */
    private File mCropFile;

    @Inject
    public MineMessagePresenter mineMessagePresenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerMineMessageComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved in onSaveInstanceState, so a camera result
        // arriving after recreation uses the same file.
        if (savedInstanceState != null && savedInstanceState.getString("mPhotoPath") != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
            mPhotoFile = new File(mPhotoPath);
        }

        titleBarId = R.id.mine_message_top;

        setContentView(R.layout.activity_mine_message);

        userPicture = findViewById(R.id.mine_message_image);
        userNameLinear = findViewById(R.id.mine_message_name_linear);
        userImageLinear = findViewById(R.id.mine_message_image_linear);
        userNameText = findViewById(R.id.mine_message_name);
        userPhoneText = findViewById(R.id.mine_message_phone);
        outLoginText = findViewById(R.id.mine_message_out_login);
        passwordLinear = findViewById(R.id.mine_message_password_linear);

        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.setting));

        userNameLinear.setOnClickListener(view -> {
            Intent intent = new Intent(MineMessageActivity.this, MineMessageEditActivity.class);
            intent.putExtra("name", userNameText.getText().toString());
            // Request code 1 equals PICTURE, but the editor answers with result code 20 rather
            // than RESULT_OK. onActivityResult therefore skips the gallery branch and reaches the
            // code-20 reload instead.
            startActivityForResult(intent, 1);
        });
        userImageLinear.setOnClickListener(view -> {
            // Camera and storage permission must both be granted before the picker dialog opens;
            // otherwise requestPermissions is called instead.
            String[] perList = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if(PermissionsManager.getInstance().hasAllPermissions(MineMessageActivity.this, perList)){
                showPhoto();
            }
            else{
                requestPermissions();
            }
        });
        passwordLinear.setOnClickListener(view -> {
            Intent intent = new Intent(MineMessageActivity.this, MineForgetPassActivity.class);
            intent.putExtra("phone", userPhoneText.getText().toString());
            startActivity(intent);
        });
        // Logout shows the message, clears the stored user and sets result code 1 for the calling
        // activity before closing.
        outLoginText.setOnClickListener(view -> {
            showSuccessMessage("退出成功");
            clearUser();
            setResult(1);
            finish();
        });

        mineMessagePresenter.loadUser();
    }

    @Override
    protected void initViews() {
        mineMessagePresenter.registerView(this);
    }

    /**
     * The avatar URL is Constant.BASE_URL followed by the stored image path, drawn as a circle
     * with R.mipmap.u_head as the placeholder.
     */
    @Override
    public void loadUser(SysUserInfo sysUserInfo) {
        userNameText.setText(sysUserInfo.getU_nickname());
        userPhoneText.setText(sysUserInfo.getU_username());
        GlideUtils.loadCircleImagePlaceholder(MineMessageActivity.this,
                Constant.BASE_URL + sysUserInfo.getU_headimg(), userPicture, R.mipmap.u_head);
    }

    @Override
    public void post() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts the string "1" to the default EventBus every time this activity is destroyed,
        // including when it is destroyed to be recreated.
        EventBus.getDefault().post("1");
    }

    /**
     * 相册的请求码
     */
    private static final int PICTURE = 1;
    /**
     * 相机的请求码
     */
    private static final int CAMERA = 10;
    /**
     * 调用照相机返回图片文件
     */
    private File mPhotoFile;
    /**
     * 用来保存调用照相机之后的图片路径
     */
    private String mPhotoPath;

    /**
     * Asks an app that handles ACTION_PICK for an image; the answer comes back under request code
     * PICTURE.
     */
    private void getPicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICTURE);
    }

    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    private void loadCamear() {
        /**
         * 用来启动调用相机程序的意图
         */
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        /**
         * 判断当前的版本号，7.0以上的运行在这里
         */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mPhotoPath = FileUtils.getSDPath() + "/" + FileUtils.getPhotoFileName();
            mPhotoFile = new File(mPhotoPath);

            // Constant.AUTHORITY has to match a FileProvider declared in the manifest whose paths
            // cover this location, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, Constant.AUTHORITY, mPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else{
            mPhotoPath = FileUtils.getSDPath() + "/" + FileUtils.getPhotoFileName();
            mPhotoFile = new File(mPhotoPath);
            if(!mPhotoFile.exists()) {
                try {
                    mPhotoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            /**
             * 将图片文件的uri作为相机的输出路径
             */
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        }
        /**
         * 启动调用相机需要的code为161
         */
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * Shows the picker dialog; its two callbacks start either the gallery pick or the camera
     * capture.
     */
    private void showPhoto(){
        PhotoSelectIconFragment fragment = new PhotoSelectIconFragment();
        fragment.setTakeClickListener(new PhotoSelectIconFragment.TakeClickListener() {
            @Override
            public void seletctPhoto() {
                getPicture();
            }

            @Override
            public void takePhoto() {
                loadCamear();
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    //截取图片请求码
    public static final int CODE_RESULT_REQUEST = 0xa2;
    //调用照相机请求码
    public static final int CODE_CAMERA_REQUEST = 0xa1;

    //头像文件的名称
    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";

    /**
     * Returns a file URI for temp_head_image.jpg directly under the external storage root; every
     * call names the same file.
     */
    public Uri getImageUri(){
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "temp_head_image.jpg"));
    }

    /**
     * Only RESULT_OK results go through the request-code dispatch, so cancelled picks, captures
     * and crops do nothing. Result code 20 is checked separately, for any request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICTURE) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and later a gallery URI is first resolved to a path. When that
                    // fails, the original URI goes straight to the crop; otherwise the file is
                    // re-shared through FileProvider.
                    String filePath = getRealFilePath(this, data.getData());
                    if (filePath == null) {
                        startPhotoZoom(data.getData());
                        return;
                    }

                    File file = new File(filePath);

                    // A resolved path that does not exist is created as an empty file before its
                    // FileProvider URI is built.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri inputUri = FileProvider.getUriForFile(this, Constant.AUTHORITY, file);
                    startPhotoZoom(inputUri);
                }else{
                    startPhotoZoom(data.getData());
                }
            } else if (requestCode == CODE_RESULT_REQUEST) {
                //裁剪后返回的数据
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Both version branches make the same call. The crop output in mCropFile is
                    // uploaded under the "uid" from shared preferences, or "" when none is stored.
                    mineMessagePresenter.uploadImage(
                            sharedPreferences.getString("uid", ""), mCropFile);
                }else{
                    //已经缩放好的图片。
                    mineMessagePresenter.uploadImage(
                            sharedPreferences.getString("uid", ""), mCropFile);
                }
            } else if (requestCode == CODE_CAMERA_REQUEST) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // Uses mPhotoFile from loadCamear, or from onCreate after recreation, because
                    // the capture was written to the file given as EXTRA_OUTPUT.
                    Uri inputUri = FileProvider.getUriForFile(this, Constant.AUTHORITY, mPhotoFile);
                    startPhotoZoom(inputUri);
                }
                else {
                    //从相机返回的数据
                    if (BitmapUtils.isSdcardExisting()) {
                        // On older versions the crop source is the file the camera wrote into.
                        startPhotoZoom(Uri.fromFile(mPhotoFile));
                    } else {
                        showWareMessage("未找到存储卡，无法存储照片");
                    }
                }
            }
        }

        // MineMessageEditActivity sets this code after a saved nickname; the user is reloaded so
        // the new name shows.
        if(resultCode == 20){
            mineMessagePresenter.loadUser();
        }
    }

    /**
     * 设置裁剪图片，并保存
     * @param uri 要裁剪的图片
     */
    public void startPhotoZoom(Uri uri) {
        // Each call makes a fresh output file and stores it in mCropFile, so the crop result
        // always uploads the latest one. With return-data false the cropped image is not carried
        // in the result intent; it is read from that file, saved as JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //新建文件保存裁剪后的图片
        mCropFile = new File(FileUtils.getSDPath() + "/" + FileUtils.getPhotoFileName());
        if(!mCropFile.exists()) {
            try {
                mCropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri newUri = Uri.fromFile(mCropFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
            intent.setDataAndType(uri, "image/*");
        }else{
            Uri mOutPutFileUri = Uri.fromFile(mCropFile);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        }
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The result returns under CODE_RESULT_REQUEST, where mCropFile is uploaded.
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Called after an upload succeeds; reloading the user fetches the new avatar path for display.
     */
    @Override
    public void uploadMessage() {
        showSuccessMessage("头像更新成功");
        mineMessagePresenter.loadUser();
    }
}
