/*
 * Fragment form for supplier (sources) certification, which collects company details, two licence
 * photos, an SMS code and agreement to the certification terms. It then submits them through the
 * injected presenter as a field map plus two files. The presenter reports back through getCode,
 * setContent, setHeTong and publish, each of which updates the views or hides the progress dialog
 * that the matching request showed. Opened with the argument "mine", the form becomes read-only
 * and loads the existing record for the stored account instead of accepting a submission. The
 * shared type field links the photo click handlers to onActivityResult.
 */
package com.prilario.sys.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerRenZhengSourcesComponent;
import com.prilario.sys.presenter.mine.RenZhengSourcesPresenter;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.mine.IRenZhengSourcesView;
import com.prilario.sys.view.view.EditLinearLayout;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 货源认证Fragment
 */
public class RenZhengSourcesFragment extends BaseFragment implements IRenZhengSourcesView{

    //营业执照添加
    private RelativeLayout yingyezhizhaoAdd;
    //生产许可证添加
    private RelativeLayout xukezhengAdd;
    //编辑布局
    private EditLinearLayout messageLinear;
    //确定按钮
    private TextView okText;
    //获取验证码
    private TextView codeText;
    //阅读《认证协议》
    private TextView hetongText;
    //企业名称
    private SysEditTextView componyNameEdit;
    //详细地址
    private SysEditTextView addressEdit;
    //联系电话
    private SysEditTextView linkPhoneEdit;
    //联系人
    private SysEditTextView linkUserEdit;
    //手机号
    private EditText phoneEdit;
    //验证码
    private SysEditTextView codeEdit;
    //同意按钮
    private ImageView agreeImage;
    //营业执照图片
    private ImageView yingyezhizhaoImage;
    //生产许可证图片
    private ImageView xukezhengImage;
    //用来管理各个inputText
    private SysEditTextView sysEditTextViews[];
    //认证提交后回调
    private OkBack okBack;
    //营业执照照片路径
    private String yingyePhoto;
    //生产许可证照片路径
    private String xukePhoto;
    //上传图片类型(0:营业执照，1:生产许可证)
    private int type;
    //是否同意认证协议
    private boolean flag=true;

    /**
     * Countdown for the resend button, created fresh by each getCode call; onDestroyView cancels
     * it so ticks stop touching views after they are torn down.
     */
    private CodeTime codeTime;

    /**
     * Filled by the members injector during setupComponent; initData then registers this fragment
     * as the presenter's view.
     */
    @Inject
    public RenZhengSourcesPresenter renZhengSourcesPresenter;

    //页面跳转参数
    public static RenZhengSourcesFragment newInstance(String params){
        // The string is stored under "params"; onCreateView only reacts to the value "mine", and
        // any other value or none leaves the form editable.
        RenZhengSourcesFragment renZhengSourcesFragment=new RenZhengSourcesFragment();
        Bundle args=new Bundle();
        args.putString("params",params);
        renZhengSourcesFragment.setArguments(args);
        return renZhengSourcesFragment;
    }

    /**
     * Drives the resend button: onTick writes the remaining whole seconds and onFinish re-enables
     * the button that the code click handler disabled.
     */
    private class CodeTime extends CountDownTimer{
        public CodeTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeText.setClickable(true);
            codeText.setText("获取验证码");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45200 ms remaining shows as "(45)", and the last tick
            // before finishing may show "(0)".
            codeText.setText("("+millisUntilFinished/1000+") 秒后可重新发送");
        }
    }

    @Override
    public void getCode(){
        showSuccessMessage("发送成功，请注意查收");
        // 60000 ms in 1000 ms steps gives about sixty ticks before onFinish restores the button.
        codeTime=new CodeTime(60000,1000);
        codeTime.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from writing to codeText once the view hierarchy is
        // gone; the null reset keeps a second destroy from cancelling again.
        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        renZhengSourcesPresenter.registerView(this);
    }

    /**
     * 进入相册方法
     */
    private void toPhotoSelector(){
        // The limit of 1 asks the picker for a single image, and request code 0 is what
        // onActivityResult matches to handle the result.
        Intent photoIntent=new Intent(getContext(),PhotoSelectorActivity.class);
        photoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        photoIntent.putExtra("limit",1);
        startActivityForResult(photoIntent,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent is read; a result with no intent is
        // ignored and leaves the previous photo in place.
        if (requestCode==0&&data!=null){
            try {
                // Missing extras, a wrong type or an empty list (paths.get(0) throws) all land in
                // the catch block and show the failure toast instead of crashing.
                List<String> paths=(List<String>) data.getExtras().getSerializable("photos");
                if (paths!=null){
                    String path=paths.get(0);
                    // type was set by the image click handler just before the picker opened: 0
                    // fills the business-licence slot and 1 the production-licence slot.
                    if (type==0){
                        yingyePhoto=path;
                        Glide.with(getContext()).load(path).asBitmap().centerCrop()
                                .placeholder(R.mipmap.picture_none).into(yingyezhizhaoImage);
                    }else if (type==1){
                        xukePhoto=path;
                        Glide.with(getContext()).load(path).asBitmap().centerCrop()
                                .placeholder(R.mipmap.picture_none).into(xukezhengImage);
                    }
                }
            }catch (Exception e){
                ToastUtils.toast("上传失败");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_renzheng_sources,container,false);
        yingyezhizhaoAdd=(RelativeLayout)view.findViewById(R.id.renzheng_sources_yingyezhizhao_add);
        xukezhengAdd=(RelativeLayout)view.findViewById(R.id.renzheng_sources_shengchanxukezheng_add);
        messageLinear=(EditLinearLayout) view.findViewById(R.id.renzheng_sources_linear);
        okText=(TextView)view.findViewById(R.id.renzheng_sources_bottom);
        codeText=(TextView)view.findViewById(R.id.renzheng_sources_shoujihao_code);
        hetongText=(TextView)view.findViewById(R.id.renzheng_sources_xieyi);
        componyNameEdit=(SysEditTextView)view.findViewById(R.id.renzheng_sources_qiyemingcheng);
        addressEdit=(SysEditTextView)view.findViewById(R.id.renzheng_sources_dizhi);
        linkPhoneEdit=(SysEditTextView)view.findViewById(R.id.renzheng_sources_lianxidianhua);
        linkUserEdit=(SysEditTextView)view.findViewById(R.id.renzheng_sources_lianxiren);
        phoneEdit=(EditText)view.findViewById(R.id.renzheng_sources_shoujihao);
        codeEdit=(SysEditTextView)view.findViewById(R.id.renzheng_sources_code);
        agreeImage=(ImageView)view.findViewById(R.id.renzheng_sources_agree);
        yingyezhizhaoImage=(ImageView) view.findViewById(R.id.renzheng_sources_yingyezhizhao_image);
        xukezhengImage=(ImageView)view.findViewById(R.id.renzheng_sources_shengchanxukezheng_image);
        // Both the contact phone and the mobile field start with the stored account, or empty text
        // when none is saved.
        linkPhoneEdit.setText(sharedPreferences.getString("account",""));
        phoneEdit.setText(sharedPreferences.getString("account",""));
        // Array order matters: focus(position) shows the delete icon at index position-1, so
        // positions are treated as 1-based indexes into this list.
        sysEditTextViews=new SysEditTextView[]{componyNameEdit,addressEdit,linkPhoneEdit,linkUserEdit,codeEdit};
        for (int i=0;i<sysEditTextViews.length;i++){
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int position) {
                    sysEditTextViews[position-1].setDeleteFalse(View.VISIBLE);
                }
                @Override
                public void unFocus(int position) {
                    // The two loops together cover every index from 0 to the end, so losing focus
                    // in any field hides every delete icon.
                    for (int a=0;a<position;a++){
                        sysEditTextViews[a].setDeleteFalse(View.GONE);
                    }
                    for (int b=position;b<sysEditTextViews.length;b++){
                        sysEditTextViews[b].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        // Read-only mode hides the submit, upload and code buttons and makes the fields
        // non-focusable; the progress dialog shown here is closed by setContent.
        if (getArguments()!=null&&getArguments().getString("params")!=null){
            if (getArguments().getString("params").equals("mine")){
                showProgressDialog("加载中");
                okText.setVisibility(View.GONE);
                for (SysEditTextView editView:sysEditTextViews){
                    editView.setClickable(false);
                    editView.setFocusable(false);
                }
                xukezhengAdd.setVisibility(View.GONE);
                yingyezhizhaoAdd.setVisibility(View.GONE);
                codeText.setVisibility(View.GONE);
                renZhengSourcesPresenter.loadContent(sharedPreferences.getString("account",""));
            }
        }
        //点击营业执照上传图片
        yingyezhizhaoImage.setOnClickListener(v -> {
            // Both camera and storage permission must already be held; otherwise permissions are
            // requested and the picker is not opened, so the user must tap again.
            String permission[]={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(getContext(),permission)){
                type=0;
                toPhotoSelector();
            }else {
                requestPermissions();
            }
        });
        //点击生产许可证上传图片
        xukezhengImage.setOnClickListener(v -> {
            String permission[]={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(getContext(),permission)){
                type=1;
                toPhotoSelector();
            }else {
                requestPermissions();
            }
        });
        //点击同意认证协议
        agreeImage.setOnClickListener(v -> {
            // flag starts true, so the agreement begins ticked; each tap flips both the flag and
            // its icon, and submit refuses while it is false.
            if (flag){
                agreeImage.setImageResource(R.mipmap.pay_un_selected);
                flag=false;
            }else {
                agreeImage.setImageResource(R.mipmap.pay_selected);
                flag=true;
            }
        });
        //点击提交认证
        okText.setOnClickListener(v ->{
            // Checks run in order: business licence, then production licence, then the agreement,
            // then the field rules in messageLinear. The first failure shows its message and stops the submit.
            if (yingyePhoto==null||yingyePhoto.equals("")){
                showWareMessage("请选择营业执照");
            }else {
                if (xukePhoto==null||xukePhoto.equals("")){
                    showWareMessage("请选择许可证图片");
                }else if (!flag){
                    showWareMessage("请先同意认证协议");
                }else {
                    if (messageLinear.invaliate()){
                        showProgressDialog("提交中");
                        Map<String,Object> map=new HashMap<>();
                        // Keys are the names the presenter's request uses; "username" is the
                        // stored account, separate from the typed mobile number under "phone".
                        map.put("comany",componyNameEdit.getText());
                        // role 3: a raw-material (sources) company.
                        map.put("role",3);
                        map.put("address",addressEdit.getText());
                        map.put("tel",linkPhoneEdit.getText());
                        map.put("phone",phoneEdit.getText());
                        map.put("people",linkUserEdit.getText());
                        map.put("username",sharedPreferences.getString("account",""));
                        map.put("sms",codeEdit.getText());
                        // The checks above ensure both paths are non-empty, so each File points at
                        // the locally picked image.
                        renZhengSourcesPresenter.publish(map,new File(yingyePhoto),new File(xukePhoto));
                    }
                }
            }
        });
        //点击获取短信验证码
        codeText.setOnClickListener(v ->{
            // Only a number that passes isChinaPhoneLegal triggers a request; the button stays
            // unclickable until CodeTime.onFinish re-enables it.
            if (PhoneUtils.isChinaPhoneLegal(phoneEdit.getText().toString())){
                codeText.setClickable(false);
                renZhengSourcesPresenter.getCode(phoneEdit.getText().toString());
            }else {
                showWareMessage("请输入正确的手机号");
            }
        });
        //点击认证协议
        hetongText.setOnClickListener(v->{
            // The dialog is closed again in setHeTong once the presenter answers.
            showProgressDialog("加载中");
            renZhengSourcesPresenter.getHeTong();
        });
        codeEdit.setDeleteFalse(View.GONE);
        return view;
    }

    @Override
    public void setContent(SysRenZhengUser user) {
        // Closes the loading dialog opened in read-only mode, then fills the views from the saved
        // record; the code field is hidden and the agreement icon locked because nothing is
        // resubmitted.
        hideProgressDialog();
        GlideUtils.loadRounedCorners(getContext(),user.getAc_yingye_image(),yingyezhizhaoImage,R.mipmap.picture_none);
        GlideUtils.loadRounedCorners(getContext(),user.getAc_shengchan_image(),xukezhengImage,R.mipmap.picture_none);
        componyNameEdit.setText(user.getAc_company());
        addressEdit.setText(user.getAc_address());
        linkPhoneEdit.setText(user.getAc_tel());
        linkUserEdit.setText(user.getAc_people());
        phoneEdit.setText(user.getAc_user_phone());
        codeEdit.setVisibility(View.GONE);
        agreeImage.setClickable(false);
    }


    @Override
    public void setHeTong(String content) {
        hideProgressDialog();
        // The dialog body is read from the bundled asset renzhengxieyi.html and shown in a child
        // fragment.
        MessageFragment.newInstance("认证协议", ResourceUtils.readStringFromAssert("renzhengxieyi.html")).show(getChildFragmentManager(),null);
    }

    @Override
    public void publish(){
        // Closes the dialog opened on submit, confirms to the user, then notifies the host through
        // OkBack if one was set.
        hideProgressDialog();
        showSuccessMessage("已提交认证");
        if (okBack!=null){
            okBack.back();
        }
    }


    /**
     * The host registers the callback run after a successful submission; with no callback set,
     * publish only shows its message.
     */
    public void setOkBack(OkBack okBack){
        this.okBack=okBack;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and injects this fragment, which
        // fills the presenter and sharedPreferences fields.
        DaggerRenZhengSourcesComponent.builder().appComponent(appComponent).build().inject(this);
    }
    /**
     * Callback the host implements to react once certification has been submitted.
     */
    public interface OkBack{
        void back();
    }
}
