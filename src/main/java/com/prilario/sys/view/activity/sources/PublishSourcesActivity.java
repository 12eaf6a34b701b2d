/*
 * Builds and submits a product-source form: a three-level category, a pay method, text fields, a
 * contact, product pictures and document pictures. The form is either saved as a draft or
 * published through the injected PublishSourcesPresenter. Camera or gallery images come back in
 * onActivityResult, are compressed with Luban and appended to photoLists or wenDangLists, which
 * the two ImageAdapters display. The presenter answers through the IPublishSourcesView methods to
 * fill menus, load a record or draft, or close the screen. When the intent extra "mine" equals
 * "mine", an existing record is loaded by id and its server pictures are downloaded before
 * publishing; otherwise the contact comes from getLink.
 */
package com.prilario.sys.view.activity.sources;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.anthonycr.grant.PermissionsManager;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.SysPicture;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerPublishSourcesComponent;
import com.prilario.sys.presenter.sources.PublishSourcesPresenter;
import com.prilario.sys.utils.GetPhotoFromPhotoAlbum;
import com.prilario.sys.utils.TakePhotoUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.ImageAdapter;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.iview.sources.IPublishSourcesView;
import com.prilario.sys.view.utils.FileUtils;
import com.prilario.sys.view.utils.PictureDownloadUtils;
import com.prilario.sys.view.view.BottomMenu;
import com.prilario.sys.view.view.DecimalInputTextWatcher;
import com.prilario.sys.view.view.EditLinearLayout;
import com.prilario.sys.view.view.PublishSourcesTypeMenu;
import com.prilario.sys.view.view.ScrollGradeLinearManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加产源活动
 */
public class PublishSourcesActivity extends BaseActivity implements IPublishSourcesView{
    /**
     * 相机照相标志
     */
    public static final int PICTURE_CAMERA_RESULT=1;
    /**
     * 相机照文档标志
     */
    public static final int WENDANG_CAMERA_RESULT=2;
    /**
     * 相册图片结果
     */
    public static final int PICTURE_XIANGCE_RESULT=3;
    /**
     * 相册文档结果
     */
    public static final int WENDANG_XIANGCE_RESULT=4;

    /**
     * 编辑线性布局，可以设置其内不输入框是否可以为空
     */
    private EditLinearLayout editLinearLayout;
    /**
     * 品牌
     */
    private  SysEditTextView sourcesPinPaiEdit;
    /**
     * 分类
     */
    private  SysEditTextView sourcesTypeEdit;
    /**
     * 名称
     */
    private  SysEditTextView sourcesNameEdit;
    /**
     * 编号
     */
    private  SysEditTextView sourcesNumberEdit;
    /**
     * 规格
     */
    private  SysEditTextView sourcesGuiGeEdit;
    /**
     * 产地
     */
    private  SysEditTextView sourcesChanDiEdit;
    /**
     * 保质期
     */
    private  SysEditTextView sourcesBaoZhiQiEdit;
    /**
     * 出厂价
     */
    private  SysEditTextView sourcesChuChangJiaEdit;
    /**
     * 销售价
     */
    private  SysEditTextView sourcesXiaoShouJiaEdit;
    /**
     * 交货周期
     */
    private  SysEditTextView sourcesJiaoHuoZhouQiEdit;
    /**
     * 产品参数
     */
    private  SysEditTextView sourcesChanPinCanShuEdit;
    /**
     * 产品特点
     */
    private  SysEditTextView sourcesChanPinTeDianEdit;
    /**
     * 产品交易
     */
    private  SysEditTextView sourcesJiaoYiEdit;
    /**
     * 联系人
     */
    private EditText userEdit;
    /**
     * 联系人电话
     */
    private EditText userPhoneEdit;
    /**
     * 产品描述
     */
    private SysEditTextView sourcesDescriptionEdit;
    /**
     * 产品领域
     */
    private SysEditTextView sourcesLingYuEdit;
    /**
     * 产品图片
     */
    private List<SysPicture> photoLists;
    /**
     * 产品图片添加按钮
     */
    private LinearLayout sourcesPicture;
    /**
     * 相机路径
     */
    private String mPhotoPath;
    /**
     * 文档图片
     */
    private List<SysPicture> wenDangLists;
    /**
     * 文档添加按钮
     */
    private LinearLayout sourcesWenDangPicture;
    /**
     * 产品图片列表
     */
    private RecyclerView  photoRecycleView;
    /**
     * 文档列表
     */
    private RecyclerView wendangRecycleView;
    /**
     * 产品图片适配器
     */
    private ImageAdapter photoAdapter;
    /**
     * 文档图片适配器
     */
    private ImageAdapter wenDangAdapter;
    /**
     * 所有输入框
     */
    private SysEditTextView[] sysEditTextViews;
    /**
     * 底部交易方式菜单
     */
    private BottomMenu<SysSourcesPayType> bottomMenu;
    /**
     * 分类菜单
     */
    private PublishSourcesTypeMenu publishSourcesTypeMenu;
    /**
     * 一级分类id
     */
    private String firstTypeId;
    /**
     * 二级分类id
     */
    private String  secondTypeId;
    /**
     * 三级分类id
     */
    private String typeId;
    /**
     * 一级分类名称
     */
    private String firstTypeName;
    /**
     * 二级分类名称
     */
    private String secondTypeName;
    /**
     * 三级分类名称
     */
    private String typeName;
    /**
     * 交易方式Id
     */
    private String payTypeId;
    /**
     * 交易方式名称
     */
    private String payTypeName;
    /**
     * 产源交易方式集合
     */
    private List<SysSourcesPayType> sysSourcesPayTypes;
    /**
     * 是否从供需信息而来
     */
    private String mine;
    /**
     * 供需ID
     */
    private String id;

    /**
     * 草稿id
     */
    private long caogaoid=0;

    /**
     * Filled by Dagger in injectComponent. onCreate calls it directly, so it must already be
     * injected and registered by then. It reports back through this activity's IPublishSourcesView
     * methods.
     */
    @Inject
    public PublishSourcesPresenter publishSourcesPresenter;
    @Override
    protected void initViews() {
        // Registering this activity lets the presenter deliver results to setType, setPay,
        // loadContent, getCaoGao, success and the other view callbacks.
        publishSourcesPresenter.registerView(this);
    }
    @Override
    protected void injectComponent(AppComponent component) {
        // The generated component takes the app-wide AppComponent and injects
        // publishSourcesPresenter into this activity.
        DaggerPublishSourcesComponent.builder().appComponent(component).build().inject(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // 拍照或从相册选图后回调的方法
        if (resultCode==RESULT_OK){
            // Each request code picks a source and a target list. PICTURE_CAMERA_RESULT and
            // PICTURE_XIANGCE_RESULT go to the product list (type 0); WENDANG_CAMERA_RESULT and
            // WENDANG_XIANGCE_RESULT go to the document list (type 1). Any result other than
            // RESULT_OK, such as a cancelled capture, adds nothing.
            if (requestCode==PICTURE_CAMERA_RESULT){
                // A camera result carries no image data. The captured file is the one at
                // mPhotoPath, chosen in loadCamear before the camera was started. Both branches
                // end by compressing that same file.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    File file=new File(mPhotoPath);
                    FileProvider.getUriForFile(this, Constant.AUTHORITY,file);
                    compressWithLs(file,0);
                }else{
                    compressWithLs(new File(mPhotoPath),0);
                }
            }else if (requestCode==WENDANG_CAMERA_RESULT){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    File file=new File(mPhotoPath);
                    FileProvider.getUriForFile(this, Constant.AUTHORITY,file);
                    compressWithLs(file,1);
                }else{
                    compressWithLs(new File(mPhotoPath),1);
                }
            } else if (requestCode==WENDANG_XIANGCE_RESULT){
                // For a gallery pick, the returned Uri is turned into a file path through
                // GetPhotoFromPhotoAlbum. The path overwrites mPhotoPath and that file is
                // compressed.
                mPhotoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(PublishSourcesActivity.this,data.getData());
                compressWithLs(new File(mPhotoPath),1);
            }else if (requestCode==PICTURE_XIANGCE_RESULT){
                mPhotoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(PublishSourcesActivity.this,data.getData());
                compressWithLs(new File(mPhotoPath),0);
            }
        }
    }
    /**
     * 压缩
     * */
    private void compressWithLs(File file, int type) {
        // Luban works asynchronously, so the picture appears in the list only when onSuccess runs,
        // not when this method returns. onSuccess gets the compressed file. type 0 appends it to
        // photoLists, type 1 to wenDangLists, and any other type adds nothing. A failed
        // compression reaches onError and adds nothing.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() { }

                    @Override
                    public void onSuccess(File file) {//压缩成功后调用，返回压缩后的图片文件
                        // The new entry holds the compressed file's absolute path. Uploads and the
                        // delete handlers treat any path without "http" as a local file: it is
                        // sent as a File and removed without a server call.
                        if (type==0){
                            SysPicture sysPicture= new SysPicture();
                            sysPicture.setPath(file.getAbsolutePath());
                            photoLists.add(sysPicture);
                            // The adapter was built over this same list. Handing it back makes the
                            // adapter show the appended entry.
                            photoAdapter.setSysPictureList(photoLists);
                        }else if (type==1){
                            SysPicture sysPicture= new SysPicture();
                            sysPicture.setPath(file.getAbsolutePath());
                            wenDangLists.add(sysPicture);
                            wenDangAdapter.setSysPictureList(wenDangLists);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {//当压缩过去出现问题时调用
                    }
                }).launch();//启动压缩
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be recreated before the result arrives.
        // onActivityResult needs mPhotoPath to find the captured file, so it is kept here and
        // restored at the start of onCreate.
        outState.putString("mPhotoPath", mPhotoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before any view setup, so a camera result delivered after recreation still
            // finds its file path.
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
        }
        titleBarId=R.id.publish_sources_top;
        setContentView(R.layout.activity_publish_sources);
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.publish_sources));
        editLinearLayout=findViewById(R.id.publish_sources_linear);
        sourcesPinPaiEdit=findViewById(R.id.publish_sources_sys_pinpai_edit);
        sourcesTypeEdit=findViewById(R.id.publish_sources_sys_type_edit);
        sourcesJiaoYiEdit=findViewById(R.id.publish_sources_sys_jiaoyi_edit);
        sourcesDescriptionEdit=findViewById(R.id.publish_sources_sys_description_edit);
        sourcesLingYuEdit=findViewById(R.id.publish_sources_sys_lingyu_edit);
        sourcesPicture=findViewById(R.id.publish_sources_picture_linear);
        sourcesWenDangPicture=findViewById(R.id.publish_sources_jishu_linear);
        photoRecycleView=findViewById(R.id.publish_sources_picture_recycle);
        wendangRecycleView=findViewById(R.id.publish_sources_wendang_recycle);
        sourcesNameEdit=findViewById(R.id.publish_sources_sys_name_edit);
        sourcesNumberEdit=findViewById(R.id.publish_sources_sys_bianhao_edit);
        sourcesGuiGeEdit=findViewById(R.id.publish_sources_sys_guige_edit);
        sourcesChanDiEdit=findViewById(R.id.publish_sources_sys_chandi_edit);
        sourcesBaoZhiQiEdit=findViewById(R.id.publish_sources_sys_baozhiqi_edit);
        sourcesChuChangJiaEdit=findViewById(R.id.publish_sources_sys_chuchangjia_edit);
        sourcesXiaoShouJiaEdit=findViewById(R.id.publish_sources_sys_xiaoshoujia_edit);
        sourcesJiaoHuoZhouQiEdit=findViewById(R.id.publish_sources_sys_jiaohuozhouqi_edit);
        sourcesChanPinCanShuEdit=findViewById(R.id.publish_sources_sys_chanpincanshu_edit);
        sourcesChanPinTeDianEdit=findViewById(R.id.publish_sources_sys_chanpintedian_edit);
        userEdit=findViewById(R.id.publish_sources_user);
        userPhoneEdit=findViewById(R.id.publish_sources_phone);
        // The title bar's right text is the draft button. It calls uploadSources(0), which skips
        // every validation step of publishing. It is made visible only in the non-"mine" branch
        // further down.
        getCustomeTitleBar().getRightText().setText("草稿");
        getCustomeTitleBar().getRightText().setTextColor(getResources().getColor(R.color.color_white));
        getCustomeTitleBar().getRightText().setOnClickListener(view1 -> {
            uploadSources(0);
        });
        // The two price fields get a DecimalInputTextWatcher with Type.decimal and 2. Their input
        // type is set below to number plus decimal flag, so the keyboard offers digits and a
        // decimal point.
        sourcesChuChangJiaEdit.getEditText().addTextChangedListener(new DecimalInputTextWatcher(DecimalInputTextWatcher.Type.decimal,2));
        sourcesXiaoShouJiaEdit.getEditText().addTextChangedListener(new DecimalInputTextWatcher(DecimalInputTextWatcher.Type.decimal,2));
        sourcesJiaoHuoZhouQiEdit.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        sourcesXiaoShouJiaEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        sourcesChuChangJiaEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The order of this array matters: the focus callbacks index into it. sourcesPinPaiEdit
        // and the two contact EditTexts are not in it, so they get no delete-control handling.
        this.sysEditTextViews=new SysEditTextView[]{sourcesTypeEdit,
                sourcesNameEdit,
                sourcesNumberEdit,
                sourcesGuiGeEdit,
                sourcesChanDiEdit,
                sourcesBaoZhiQiEdit,
                sourcesChuChangJiaEdit,
                sourcesXiaoShouJiaEdit,
                sourcesJiaoYiEdit,
                sourcesJiaoHuoZhouQiEdit,
                sourcesChanPinCanShuEdit,
                sourcesChanPinTeDianEdit,
                sourcesDescriptionEdit,
                sourcesLingYuEdit};
        // Every entry gets the same callback and works only with the index it is given. focus
        // treats that index as one-based. For example, index 3 shows the delete control of
        // sysEditTextViews[2], which is sourcesNumberEdit.
        for (int i=0,j=sysEditTextViews.length;i<j;i++){
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int index) {
                    sysEditTextViews[index-1].setDeleteFalse(View.VISIBLE);
                }
                @Override
                public void unFocus(int index) {
                    // The two loops together run over every position. For example, with 14 entries
                    // and index 5, the first covers 0–4 and the second 5–13. So unFocus hides
                    // every delete control, whatever the index.
                    for (int i=0;i<index;i++){
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                    for (int i=index,j=sysEditTextViews.length;i<j;i++){
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        // sourcesTypeEdit and sourcesJiaoYiEdit get their text only from the menu listeners wired
        // below. Their setOnClick handlers open those menus.
        sourcesTypeEdit.setClick(false);
        sourcesJiaoYiEdit.setClick(false);
        sourcesDescriptionEdit.setGravity(Gravity.TOP);
        sourcesLingYuEdit.setGravity(Gravity.TOP);
        // Both lists exist before the adapters because the adapters are built over them, and the
        // delete handlers and uploads index into the same instances.
        photoLists=new ArrayList<>();
        wenDangLists=new ArrayList<>();
        photoAdapter=new ImageAdapter(this,photoLists);
        // Removing a product picture depends on its path. A path containing "http" needs a
        // confirmation dialog and a server delete through the presenter, tagged "chanpin" with the
        // tapped position. The entry is removed later, when the presenter calls delete(int,
        // String). A local path is dropped at once.
        photoAdapter.setDeleteInterface((position)->{
            if (photoLists.get(position).getPath().contains("http")){
                SelfDeleteDataManagerFragment fragment=SelfDeleteDataManagerFragment.newInstance("删除该图片");
                fragment.setListener(value -> {
                    // The confirm listener reads the entry at the captured position again when the
                    // user confirms. If that entry is no longer a server path, it is removed
                    // locally.
                    if (photoLists.get(position).getPath().contains("http")){
                        publishSourcesPresenter.delete(photoLists.get(position).getPath(),"chanpin",position);
                    }else {
                        photoLists.remove(position);
                        photoAdapter.setSysPictureList(photoLists);
                    }
                });
                fragment.show(getSupportFragmentManager(),null);
            }else {
                photoLists.remove(position);
                photoAdapter.setSysPictureList(photoLists);
            }
        });
        wenDangAdapter=new ImageAdapter(this,wenDangLists);
        // Same flow as for product pictures, for the document list. The server delete is tagged
        // "wendang", so delete(int, String) removes the entry from wenDangLists.
        wenDangAdapter.setDeleteInterface((position)->{
            if (wenDangLists.get(position).getPath().contains("http")){
                SelfDeleteDataManagerFragment fragment=SelfDeleteDataManagerFragment.newInstance("删除该图片");
                fragment.setListener(value -> {
                    if (wenDangLists.get(position).getPath().contains("http")){
                        publishSourcesPresenter.delete(wenDangLists.get(position).getPath(),"wendang",position);
                    }else {
                        wenDangLists.remove(position);
                        wenDangAdapter.setSysPictureList(wenDangLists);
                    }
                });
                fragment.show(getSupportFragmentManager(),null);
            }else {
                wenDangLists.remove(position);
                wenDangAdapter.setSysPictureList(wenDangLists);
            }
        });
        photoRecycleView.setAdapter(photoAdapter);
        photoRecycleView.setLayoutManager(new ScrollGradeLinearManager(this, 3));
        wendangRecycleView.setAdapter(wenDangAdapter);
        wendangRecycleView.setLayoutManager(new ScrollGradeLinearManager(this, 3));
        // Shows a progress dialog and asks the presenter for the top category lists. setType hides
        // the dialog and opens publishSourcesTypeMenu.
        sourcesTypeEdit.setOnClick(view -> {
            showProgressDialog("加载中");
            publishSourcesPresenter.getSourcesType();
        });
        // Same pattern for pay methods. setPay hides the dialog, fills bottomMenu and shows it.
        sourcesJiaoYiEdit.setOnClick(view -> {
            showProgressDialog("加载中");
            publishSourcesPresenter.getPayType();
        });
        sourcesPicture.setOnClickListener(view -> {
            // Product pictures stop at three: the button refuses once the list holds exactly three
            // entries.
            if (photoLists.size()==3){
                showWareMessage("数量已达上限");
                return;
            }
            // Both camera and storage permission are needed before the picker is offered. If
            // either is missing, requestPermissions is called and no picker opens on this tap.
            String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(PublishSourcesActivity.this,perms)) {
                showPhoto(0);
            } else {
                requestPermissions();
            }
        });
        // Document pictures use the same permission check but have no count limit.
        sourcesWenDangPicture.setOnClickListener(view -> {
            String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(PublishSourcesActivity.this,perms)) {
                showPhoto(1);
            } else {
                requestPermissions();
            }
        });
        sysSourcesPayTypes=new ArrayList<>();
                // The cast works because sysSourcesPayTypes was created as an ArrayList on the
                // line above. The menu starts empty; entries arrive through setObjectBeans in
                // setPay. The chosen id and name are stored in payTypeId and payTypeName, which
                // getMap sends.
                bottomMenu=new BottomMenu<>(this, (ArrayList<SysSourcesPayType>) sysSourcesPayTypes,true);
                bottomMenu.setCancel(true);
                bottomMenu.setCancelText(R.string.publish_sources_pay_type);
                bottomMenu.setMenuClickListener((id, name) -> {
                    payTypeId=id;
                    payTypeName=name;
                    sourcesJiaoYiEdit.setText(name);
                });

        // Category choice is a three-level drill-down. Picking a parent asks for its children
        // (level 1); picking a child asks for its third level (level 2). The third-level click
        // writes the final text into sourcesTypeEdit.
        publishSourcesTypeMenu=new PublishSourcesTypeMenu(this,null,null,true);
        publishSourcesTypeMenu.setParentClickListener((id, name) -> {
            firstTypeId=id;
            firstTypeName=name;
            // Choosing a new parent clears the deeper ids. Otherwise getMap, which prefers typeId,
            // then secondTypeId, then firstTypeId, could send a category left over from an earlier
            // path.
            secondTypeId=null;
            secondTypeName=null;
            typeId=null;
            showProgressDialog("加载中");
            publishSourcesPresenter.getChildrenType(id,1);
        });
        publishSourcesTypeMenu.setChildrenClickListener((id,name) -> {
            secondTypeId=id;
            secondTypeName=name;
            // A new second-level choice clears typeId for the same reason. Until a third level is
            // picked, getMap falls back to secondTypeId.
            typeId=null;
            showProgressDialog("加载中");
            publishSourcesPresenter.getChildrenType(id,2);
        });
        publishSourcesTypeMenu.setThirdClickListener((id,name) -> {
            // The display text joins the known names with spaces. For example, first "A", second
            // "B", third "C" gives "A B C". If the third id is "0" or its name is empty, the text
            // is "A B", typeId stays cleared and getMap sends the second-level id.
            String finalString="";
            if (firstTypeName!=null&&!firstTypeName.equals("")){
                finalString=finalString+firstTypeName;
            }
            if (secondTypeName!=null&&!secondTypeName.equals("")){
                finalString=finalString+" "+secondTypeName;
            }
            if (id.equals("0")||name.equals("")){
                sourcesTypeEdit.setText(finalString);
                return;
            }
            typeId=id;
            typeName=name;
             finalString=finalString+" "+name;
            sourcesTypeEdit.setText(finalString);
        });
        // Publishing uses flag 1, the path that validates the form before sending.
        findViewById(R.id.publish_sources_publish).setOnClickListener(view -> {
            uploadSources(1);
        });
        // The extra "mine" with value "mine" switches to editing an existing record, identified by
        // the "id" extra. getMap then also sends that id as "rid".
        mine=getIntent().getStringExtra("mine");
        if (mine!=null&&mine.equals("mine")){
            id=getIntent().getStringExtra("id");
            // The presenter fetches the record and calls loadContent to fill the form.
            publishSourcesPresenter.loadContent(id);
        }else {
            getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE);
            // For a new entry, the presenter fetches contact details and setLink fills the contact
            // fields.
            publishSourcesPresenter.getLink();
        }
        sourcesLingYuEdit.setPad(5);
        sourcesDescriptionEdit.setPad(5);
        // The draft is requested in both modes. getCaoGao fills the form from the first draft
        // returned and keeps its id, so success can delete the draft after publishing.
        publishSourcesPresenter.getCaogao();
    }

    /**
     * 上传数据到服务器，0：草稿，1：发布
     */
    private void uploadSources(int flag) {
        // A draft is saved without any validation. Only pictures whose path lacks "http" are
        // passed as files; the other form values go in getMap's map.
        if(flag==0){
            Map<String,Object> map=getMap();
            showProgressDialog("保存中");
            List<File> fileList=new ArrayList<>();
            List<File> wenDangfileList=new ArrayList<>();
            for (SysPicture sysPicture : photoLists) {
                if (!sysPicture.getPath().contains("http")){
                    fileList.add(new File(sysPicture.getPath()));
                }
            }
            for (SysPicture sysPicture : wenDangLists) {
                if (!sysPicture.getPath().contains("http")){
                    wenDangfileList.add(new File(sysPicture.getPath()));
                }
            }
            publishSourcesPresenter.saveCaoGao(map,fileList,wenDangfileList);
        }else {
            // Publishing goes ahead only when editLinearLayout.invaliate() returns true. After
            // that it needs at least one product picture and a non-blank contact name and phone.
            // Each failure shows a message and returns before the progress dialog appears.
            if (editLinearLayout.invaliate()){
                if (photoLists==null||photoLists.size()==0){
                    showWareMessage("请上传产品图片");
                    return;
                }
                if (userEdit.getText().toString().trim().equals("")){
                    showWareMessage("请输入联系人");
                    return;
                }
                if (userPhoneEdit.getText().toString().trim().equals("")){
                    showWareMessage("请输入联系电话");
                    return;
                }
                showProgressDialog("发布中");
                Map<String,Object> map=getMap();
                List<File> fileList=new ArrayList<>();
                List<File> wenDangfileList=new ArrayList<>();
                if (flag==1){
                    // In edit mode, every picture is sent as a file, including the server ones.
                    // These are first fetched with PictureDownloadUtils.tongSave on a new thread,
                    // kept off the UI thread, and toPublish is called from that thread too.
                    if (mine!=null&&mine.equals("mine")){
                        // 网络图片需先下载到本地再一并上传
                        new Thread(()->{
                            for (SysPicture sysPicture : photoLists) {
                                if (sysPicture.getPath().contains("http")){
                                    // lastIndexOf looks for a backslash. If the path has none, it
                                    // returns -1, the substring starts at 0 and the filename is
                                    // the whole path string.
                                    String filename = sysPicture.getPath().substring(sysPicture.getPath().lastIndexOf("\\") + 1);
                                    File f=null;
                                    try {
                                        f=PictureDownloadUtils.tongSave(this,sysPicture.getPath(),filename);
                                        fileList.add(f);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Nothing is published without the picture.
                                        runOnUiThread(() -> onError("下载失败"));
                                        // Returning ends the worker thread, so toPublish is never
                                        // reached for this attempt. The error is reported through
                                        // onError on the UI thread.
                                        return;
                                    }
                                }else {
                                    fileList.add(new File(sysPicture.getPath()));
                                }
                            }
                            for (SysPicture sysPicture : wenDangLists) {
                                if (sysPicture.getPath().contains("http")){
                                    String filename = sysPicture.getPath().substring(sysPicture.getPath().lastIndexOf("\\") + 1);
                                    File f=null;
                                    try {
                                        f=PictureDownloadUtils.tongSave(this,sysPicture.getPath(),filename);
                                        wenDangfileList.add(f);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Nothing is published without the picture.
                                        runOnUiThread(() -> onError("下载失败"));
                                        return;
                                    }
                                }else {
                                    wenDangfileList.add(new File(sysPicture.getPath()));
                                }
                            }
                            // Called on the worker thread, only after every picture in both lists
                            // has been resolved to a File.
                            publishSourcesPresenter.toPublish(map,fileList,wenDangfileList);
                        }).start();
                    }else {
                        // Outside edit mode only local pictures are sent as files; entries whose
                        // path contains "http" are left out.
                        for (SysPicture sysPicture : photoLists) {
                            if (!sysPicture.getPath().contains("http")){
                                fileList.add(new File(sysPicture.getPath()));
                            }
                        }
                        for (SysPicture sysPicture : wenDangLists) {
                            if (!sysPicture.getPath().contains("http")){
                                wenDangfileList.add(new File(sysPicture.getPath()));
                            }
                        }
                        publishSourcesPresenter.toPublish(map,fileList,wenDangfileList);
                    }
                }
            }
        }
    }

    @Override
    public void loadContent(SysSources sysSources) {
        // typeId comes straight from the record, while the first- and second-level ids stay null.
        // getMap therefore sends c_id as categoryid, unless it is null or "0". payTypeName is not
        // set here, so paymethodName stays null until a pay method is picked from the menu.
        typeId=sysSources.getC_id();
        sourcesTypeEdit.setText(sysSources.getC_category());
        sourcesNameEdit.setText(sysSources.getR_productname());
        sourcesPinPaiEdit.setText(sysSources.getR_name());
        sourcesNumberEdit.setText(sysSources.getR_number());
        sourcesGuiGeEdit.setText(sysSources.getR_baozhuang());
        sourcesChanDiEdit.setText(sysSources.getR_productfrom());
        sourcesBaoZhiQiEdit.setText(sysSources.getR_shelflife_time());
        sourcesChuChangJiaEdit.setText(sysSources.getR_outprice());
        sourcesXiaoShouJiaEdit.setText(sysSources.getR_buyprice());
        payTypeId=sysSources.getPm_id();
        sourcesJiaoYiEdit.setText(sysSources.getPm_name());
        sourcesJiaoHuoZhouQiEdit.setText(sysSources.getR_catgo_time());
        sourcesChanPinCanShuEdit.setText(sysSources.getR_product_parameter());
        sourcesChanPinTeDianEdit.setText(sysSources.getR_special());
        sourcesDescriptionEdit.setText(sysSources.getR_product_description());
        sourcesLingYuEdit.setText(sysSources.getR_usefield());
        if (sysSources.getR_product_images()!=null&&!sysSources.getR_product_images().equals("")){
            // The image field is a "|"-separated list of relative paths. The pipe is escaped
            // because split takes a regular expression. For example, "a.jpg|b.jpg" gives two
            // entries, Constant.BASE_URL+"a.jpg" and Constant.BASE_URL+"b.jpg". Null or empty
            // fields add nothing.
            for (String url : sysSources.getR_product_images().split("\\|")) {
                SysPicture sp=new SysPicture();
                sp.setPath(Constant.BASE_URL+url);
                photoLists.add(sp);
            }
        }
        photoAdapter.setSysPictureList(photoLists);
        // Tapping a picture opens it through toPhoto. This click handler is registered only when a
        // record is loaded.
        photoAdapter.setPhotoClick((path)->{
            toPhoto(path);
        });
        // Same parsing as the product images, for the document field into wenDangLists.
        if (sysSources.getR_jishudocument()!=null&&!sysSources.getR_jishudocument().equals("")){
            for (String url : sysSources.getR_jishudocument().split("\\|")) {
                SysPicture sp=new SysPicture();
                sp.setPath(Constant.BASE_URL+url);
                wenDangLists.add(sp);
            }
        }
        wenDangAdapter.setSysPictureList(wenDangLists);
        wenDangAdapter.setPhotoClick((path)->{
            toPhoto(path);
        });
        userEdit.setText(sysSources.getR_contact());
        userPhoneEdit.setText(sysSources.getR_tel());
    }

    /**
     * 获取发布信息集合
     */
    private Map<String, Object> getMap() {
        // Builds the request fields shared by draft saving and publishing. Text fields are read at
        // call time, so whatever is on screen is sent, even when empty.
        Map<String,Object> map=new HashMap<>();
        if (mine!=null&&mine.equals("mine")){
            map.put("rid",id);
        }
        // Picks the deepest category chosen. typeId is used unless it is null or "0"; otherwise
        // secondTypeId, with the same test; otherwise firstTypeId. For example, typeId "0" and
        // secondTypeId "12" give categoryid "12" with secondTypeName.
        if (typeId==null||typeId.equals("0")){
            if (secondTypeId==null||secondTypeId.equals("0")){
                map.put("categoryid",firstTypeId);
                map.put("categoryname", firstTypeName);
            }else {
                map.put("categoryid",secondTypeId);
                map.put("categoryname", secondTypeName);
            }
        }else {
            map.put("categoryid",typeId);
            map.put("categoryname", typeName);
        }
        map.put("name",sourcesPinPaiEdit.getText());
        map.put("number",sourcesNumberEdit.getText());
        map.put("pname",sourcesNameEdit.getText());
        map.put("baozhuang",sourcesGuiGeEdit.getText());
        map.put("pfrom",sourcesChanDiEdit.getText());
        map.put("shelf",sourcesBaoZhiQiEdit.getText());
        map.put("outprice",sourcesChuChangJiaEdit.getText());
        map.put("buyprice",sourcesXiaoShouJiaEdit.getText());
        map.put("paymethodid",payTypeId);
        map.put("paymethodName",payTypeName);
        map.put("catgo",sourcesJiaoHuoZhouQiEdit.getText());
        map.put("pparam",sourcesChanPinCanShuEdit.getText());
        map.put("special",sourcesChanPinTeDianEdit.getText());
        map.put("usefield",sourcesLingYuEdit.getText());
        map.put("prodesc",sourcesDescriptionEdit.getText());
        map.put("contact",userEdit.getText().toString());
        map.put("usertel",userPhoneEdit.getText().toString());
        return map;
    }

    /**
     * 显示照相相册
     * @param flag 0：产品图片，1：文档
     */
    private void showPhoto(int flag){
        // The dialog offers camera or gallery. flag (0 product, 1 document) travels into
        // loadCamear or getPicture, which choose the request code that onActivityResult maps back
        // to the right list.
        PhotoSelectIconFragment fragment = new PhotoSelectIconFragment();
        fragment.setTakeClickListener(new PhotoSelectIconFragment.TakeClickListener() {
            @Override
            public void takePhoto() {
                loadCamear(flag);
            }

            @Override
            public void seletctPhoto() {
                getPicture(flag);
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * 从相册选择图片
     */
    private void getPicture(int flag) {
        //调用手机自带相册
        Intent intent=new Intent();
        //只选择图片
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        //请求码
        if (flag==0){
            startActivityForResult(intent, PICTURE_XIANGCE_RESULT);
        }else {
            startActivityForResult(intent,WENDANG_XIANGCE_RESULT);
        }
    }

    /**
     * 调用摄像头拍照
     */
    private void loadCamear(int flag) {
        // The target path is fixed before the camera starts because the camera result carries no
        // path. onActivityResult reads it from mPhotoPath, which onSaveInstanceState keeps.
        mPhotoPath=FileUtils.getSDPath()+"/"+ FileUtils.getPhotoFileName();
        if (flag==0){
            TakePhotoUtils.loadCamera(PICTURE_CAMERA_RESULT,PublishSourcesActivity.this,mPhotoPath);
        }else {
            TakePhotoUtils.loadCamera(WENDANG_CAMERA_RESULT,PublishSourcesActivity.this,mPhotoPath);
        }
    }

    /**
     * 加载分类
     */
    @Override
    public void setType(List<SysSourcesType> data, List<SysSourcesType> childrenData) {
        // Result of getSourcesType. data holds the top level and childrenData the second level
        // shown with it. The progress dialog from the category click is closed before the menu
        // opens.
        hideProgressDialog();
        publishSourcesTypeMenu.setParents(data);
        publishSourcesTypeMenu.setChildrens(childrenData);
        publishSourcesTypeMenu.show();
    }

    /**
     * 加载交易方式
     */
    @Override
    public void setPay(List<SysSourcesPayType> sysSourcesPayTypes) {
        hideProgressDialog();
        bottomMenu.setObjectBeans(sysSourcesPayTypes);
        bottomMenu.show();
    }

    @Override
    public void setChildrenType(List<SysSourcesType> list, int level) {
        // Result of getChildrenType. Level 1 replaces the second column and empties the third, so
        // a previous third-level list cannot stay next to new children. Level 2 fills only the
        // third column. Any other level changes nothing.
        hideProgressDialog();
        if (level==1){
            publishSourcesTypeMenu.setChildrens(list);
            publishSourcesTypeMenu.setThirds(new ArrayList<>());
        }else if (level==2){
            publishSourcesTypeMenu.setThirds(list);
        }
    }

    @Override
    public void setLink(SysLink sysLink) {
        // If the presenter returns no link or no info, the contact falls back to the stored
        // "account" and "u_nickname" values, defaulting to empty strings.
        if (sysLink==null||sysLink.getInfo()==null){
            userPhoneEdit.setText(sharedPreferences.getString("account",""));
            userEdit.setText(sharedPreferences.getString("u_nickname",""));
        }else {
            userEdit.setText(sysLink.getInfo().getAc_people());
            userPhoneEdit.setText(sysLink.getInfo().getAc_tel());
        }
    }

    @Override
    public void saveCaogao() {
        // A saved draft closes the screen. No further state is kept here.
        showSuccessMessage("保存成功");
        finish();
    }

    @Override
    public void getCaoGao(List<SysSources>  sysSources) {
        // Only the first returned draft is used. Its id goes to caogaoid, which success passes to
        // the presenter so the draft is deleted once the entry is published.
        if (sysSources!=null&&sysSources.size()>0){
            SysSources s=sysSources.get(0);
            caogaoid=s.getId();
            typeId=s.getC_id();
            sourcesTypeEdit.setText(s.getC_category());
            sourcesNameEdit.setText(s.getR_productname());
            sourcesPinPaiEdit.setText(s.getR_name());
            sourcesNumberEdit.setText(s.getR_number());
            sourcesGuiGeEdit.setText(s.getR_baozhuang());
            sourcesChanDiEdit.setText(s.getR_productfrom());
            sourcesBaoZhiQiEdit.setText(s.getR_shelflife_time());
            sourcesChuChangJiaEdit.setText(s.getR_outprice());
            sourcesXiaoShouJiaEdit.setText(s.getR_buyprice());
            payTypeId=s.getPm_id();
            sourcesJiaoYiEdit.setText(s.getPm_name());
            sourcesJiaoHuoZhouQiEdit.setText(s.getR_catgo_time());
            sourcesChanPinCanShuEdit.setText(s.getR_product_parameter());
            sourcesChanPinTeDianEdit.setText(s.getR_special());
            sourcesDescriptionEdit.setText(s.getR_product_description());
            sourcesLingYuEdit.setText(s.getR_usefield());
            // The draft keeps the local paths of its pictures (saveCaoGao), so they are read
            // back as they are, not as server paths.
            if (s.getR_product_images()!=null){
                for (String url : s.getR_product_images().split("\\|")) {
                    SysPicture sp=new SysPicture();
                    sp.setPath(url);
                    photoLists.add(sp);
                }
                photoAdapter.setSysPictureList(photoLists);
            }
            if (s.getR_jishudocument()!=null){
                for (String url : s.getR_jishudocument().split("\\|")) {
                    SysPicture sp=new SysPicture();
                    sp.setPath(url);
                    wenDangLists.add(sp);
                }
                wenDangAdapter.setSysPictureList(wenDangLists);
            }
            userEdit.setText(s.getR_contact());
            userPhoneEdit.setText(s.getR_tel());
        }
    }

    @Override
    public void delete(int index, String flag) {
        // Called by the presenter after a server delete succeeds. The flag is the tag given by the
        // adapter delete handlers: "wendang" removes from wenDangLists, "chanpin" from photoLists.
        // index is the position captured when the delete was tapped.
        if (flag.equals("wendang")){
            wenDangLists.remove(index);
            wenDangAdapter.setSysPictureList(wenDangLists);
        }else if (flag.equals("chanpin")){
            photoLists.remove(index);
            photoAdapter.setSysPictureList(photoLists);
        }
    }

    @Override
    public void delete(long id) {

    }

    @Override
    public void success() {
        // After a successful publish, the draft is deleted by caogaoid, which is 0 when no draft
        // was loaded. The screen then closes.
        hideProgressDialog();
        publishSourcesPresenter.delete(caogaoid);
        showSuccessMessage("发布成功");
        finish();
    }
}
