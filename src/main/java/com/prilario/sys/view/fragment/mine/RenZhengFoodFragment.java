/*
 * Shows a certification form for a food business, with two document photos picked through an image
 * selector, company and contact fields, an SMS code and an agreement toggle. Submitting checks the
 * photos and the agreement, gathers the field values into a map and hands it, with both photo
 * files, to the injected presenter, whose results arrive through the view callbacks publish,
 * getCode, setContent and setHeTong. When created with the argument "mine", the form becomes
 * read-only and is filled from the presenter's loadContent result instead. The type field links
 * each photo tap to the later activity result, and a countdown timer keeps the code button
 * disabled for sixty seconds after a code is sent.
 */
package com.prilario.sys.view.fragment.mine;

import android.Manifest;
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
import com.prilario.sys.dagger.component.mine.DaggerRenZhengFoodComponent;
import com.prilario.sys.presenter.mine.RenZhengFoodPresenter;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.mine.IRenZhengFoodView;
import com.prilario.sys.view.view.EditLinearLayout;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RenZhengFoodFragment extends BaseFragment implements IRenZhengFoodView {
    @Inject
    public RenZhengFoodPresenter renZhengFoodPresenter;
    private RelativeLayout yingyezhizhaoAdd, xukezhengAdd;
    private EditLinearLayout messageLinear;
    private ImageView yingyezhizhaoImage, xukezhengImage, agreeImage;
    private SysEditTextView componyNameEdit, addressEdit, linkPhoneEdit, linkUserEdit, codeEdit;
    private EditText phoneEdit;
    /**
     * Optional listener run after a successful submission; when it is null, publish only shows the
     * message.
     */
    private OkBack okBack;
    private TextView okText, codeText, hetongText;
    private String yingyePhoto;//营业执照url
    private String xukePhoto;//生产许可证url
    /**
     * Starts true, so the agreement counts as accepted until agreeImage is tapped; each tap flips
     * it and swaps the icon.
     */
    private boolean flag = true;//是否同意协议
    /**
     * Kept in a field so onDestroyView can cancel a countdown that is still running.
     */
    private CodeTime codeTime;
    /**
     * The array order sets the indexes the focus listeners use, so reordering it changes which
     * field's delete control they show.
     */
    private SysEditTextView[] sysEditTextViews;
    /**
     * Set by a photo tap just before the selector opens, then read in onActivityResult to choose
     * the slot that gets the returned path.
     */
    private int type;//标记是照片  0 营业执照  1 生产许可证

    /**
     * Passing "mine" opens the form in read-only display mode; any other value, or null, leaves
     * the editable form.
     */
    public static RenZhengFoodFragment newInstance(String params) {
        RenZhengFoodFragment fragment = new RenZhengFoodFragment();
        Bundle args = new Bundle();
        args.putString("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 跳转到多图选择
     */
    private void toPhotoSelector() {
        Intent intent = new Intent(getContext(), PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code 0 and a limit of 1 match onActivityResult, which reacts only to code 0 and
        // reads only the first returned path.
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 0);
    }

    @Override
    public void getCode() {
        showSuccessMessage("发送成功，请注意查收");
        // Started only once the presenter reports the code as sent, so the code button stays
        // unclickable until onFinish turns it back on.
        codeTime = new CodeTime(60 * 1000, 1000);
        codeTime.start();
    }

    @Override
    public void onDestroyView() {
        if (codeTime != null) {
            // Cancelling stops onTick and onFinish from writing into codeText after the view is
            // gone.
            codeTime.cancel();
            codeTime = null;
        }
        super.onDestroyView();
    }

    private class CodeTime extends CountDownTimer {

        public CodeTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Undoes the setClickable(false) done by the code button's click handler.
            codeText.setClickable(true);
            codeText.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so with 59,400 ms left the text shows 59.
            codeText.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick with no data is ignored and leaves both stored paths as they were.
        if (requestCode == 0 && data != null) {
            try {
                // A null extras bundle or a value that is not a list ends in the catch block,
                // which shows a toast instead of crashing.
                List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                if (photos != null) {
                    // Only the first path is used, since the selector was opened with a limit of
                    // one.
                    String url = photos.get(0);
                    if (type == 0) {
                        yingyePhoto = url;
                        Glide.with(getContext()).load(url).asBitmap().centerCrop().placeholder(R.mipmap.picture_none).into(yingyezhizhaoImage);
                    } else if (type == 1) {
                        xukePhoto = url;
                        Glide.with(getContext()).load(url).asBitmap().centerCrop().placeholder(R.mipmap.picture_none).into(xukezhengImage);
                    }
                }
            } catch (Exception e) {
                ToastUtils.toast("上传失败");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建视图
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renzheng_food, container, false);
        yingyezhizhaoAdd = (RelativeLayout) view.findViewById(R.id.renzheng_food_yingyezhizhao_add);
        xukezhengAdd = (RelativeLayout) view.findViewById(R.id.renzheng_food_shengchanxukezheng_add);
        messageLinear = (EditLinearLayout) view.findViewById(R.id.renzheng_food_linear);
        okText = (TextView) view.findViewById(R.id.renzheng_food_bottom);
        codeText = (TextView) view.findViewById(R.id.renzheng_food_shoujihao_code);
        hetongText = (TextView) view.findViewById(R.id.renzheng_food_xieyi);
        componyNameEdit = (SysEditTextView) view.findViewById(R.id.renzheng_food_qiyemingcheng);
        addressEdit = (SysEditTextView) view.findViewById(R.id.renzheng_food_dizhi);
        linkPhoneEdit = (SysEditTextView) view.findViewById(R.id.renzheng_food_lianxidianhua);
        linkUserEdit = (SysEditTextView) view.findViewById(R.id.renzheng_food_lianxiren);
        phoneEdit = (EditText) view.findViewById(R.id.renzheng_food_shoujihao);
        codeEdit = (SysEditTextView) view.findViewById(R.id.renzheng_food_code);
        agreeImage = (ImageView) view.findViewById(R.id.renzheng_food_agree);
        yingyezhizhaoImage = (ImageView) view.findViewById(R.id.renzheng_food_yingyezhizhao_image);
        xukezhengImage = (ImageView) view.findViewById(R.id.renzheng_food_shengchanxukezheng_image);
        // Both phone fields start with the stored account value, or an empty string when none is
        // stored.
        linkPhoneEdit.setText(sharedPreferences.getString("account", ""));
        phoneEdit.setText(sharedPreferences.getString("account", ""));
        sysEditTextViews = new SysEditTextView[]{componyNameEdit, addressEdit, linkPhoneEdit, linkUserEdit, codeEdit};
        for (int i = 0; i < sysEditTextViews.length; i++) {
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int key) {
                    // Treats key as a 1-based position, so key 1 shows the delete control of
                    // componyNameEdit, the first array entry.
                    sysEditTextViews[key - 1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int key) {
                    // Together the two loops cover every index, so losing focus hides the delete
                    // control on all five fields.
                    for (int i = 0; i < key; i++) {
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                    for (int i = key; i < sysEditTextViews.length; i++) {
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        // Display mode hides the submit button, the code button and both photo add areas, locks
        // the fields and asks the presenter for the saved record; setContent closes the progress
        // dialog when the record arrives.
        if (getArguments() != null && getArguments().getString("params") != null && getArguments().getString("params").equals("mine")) {
            showProgressDialog("加载中");
            okText.setVisibility(View.GONE);
            for (SysEditTextView sysEditTextView : sysEditTextViews) {
                sysEditTextView.setClickable(false);
                sysEditTextView.setFocusable(false);
            }
            xukezhengAdd.setVisibility(View.GONE);
            yingyezhizhaoAdd.setVisibility(View.GONE);
            codeText.setVisibility(View.GONE);
            renZhengFoodPresenter.loadContent(sharedPreferences.getString("account", ""));
        }
        // 设置图片点击事件
        yingyezhizhaoImage.setOnClickListener(view1 -> {
            // Both permissions must be granted; otherwise requestPermissions is called and type
            // stays as it was, so the selector opens only on a later tap.
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(getContext(), perms)) {
                // 已经拥有所需权限
                type = 0;
                toPhotoSelector();
            } else {
                requestPermissions();
            }
        });
        xukezhengImage.setOnClickListener(view1 -> {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(getContext(), perms)) {
                // 已经拥有所需权限
                type = 1;
                toPhotoSelector();
            } else {
                requestPermissions();
            }
        });
        agreeImage.setOnClickListener(view1 -> {
            // Flips the agreement state; submission is blocked while flag is false.
            if (flag) {
                agreeImage.setImageResource(R.mipmap.pay_un_selected);
                flag = false;
            } else {
                agreeImage.setImageResource(R.mipmap.pay_selected);
                flag = true;
            }
        });
        okText.setOnClickListener(view1 -> {
            // Checks run in order: the yingye photo, then the xuke photo, then the agreement. The
            // first failure shows a warning and nothing is sent.
            if (yingyePhoto == null || yingyePhoto.equals("")) {
                showWareMessage("请选择营业执照");
            } else if (xukePhoto == null || xukePhoto.equals("")) {
                showWareMessage("请选择许可证图片");
            } else if (!flag) {
                showWareMessage("请先同意认证协议");
            } else {
                showProgressDialog("提交中");
                Map<String, Object> map = new HashMap<>();
                map.put("comany", componyNameEdit.getText());
                // The role value is fixed at 2 for this form.
                map.put("role", 2);
                map.put("address", addressEdit.getText());
                map.put("tel", linkPhoneEdit.getText());
                map.put("phone", phoneEdit.getText());
                map.put("people", linkUserEdit.getText());
                map.put("sms", codeEdit.getText());
                map.put("username", sharedPreferences.getString("account", ""));
                // Each stored path is wrapped in a File and passed to the presenter together with
                // the field map.
                renZhengFoodPresenter.publish(map, new File(yingyePhoto), new File(xukePhoto));
            }
        });
        codeText.setOnClickListener(view1 -> {
            // The button is disabled before the request so repeated taps can't ask for more codes;
            // only CodeTime.onFinish enables it again.
            if (PhoneUtils.isChinaPhoneLegal(phoneEdit.getText().toString())) {
                codeText.setClickable(false);
                renZhengFoodPresenter.getCode(phoneEdit.getText().toString());
            } else {
                showWareMessage("请输入正确的手机号");
            }
        });
        hetongText.setOnClickListener(view1 -> {
            // The progress dialog opened here is closed in setHeTong.
            showProgressDialog("加载中");
            renZhengFoodPresenter.getHeTong();
        });
        // Runs after the focus listeners are set, so the code field starts without its delete
        // control.
        codeEdit.setDeleteFalse(View.GONE);
        return view;
    }

    @Override
    public void publish() {//提交成功
        // Closes the "提交中" dialog opened by the submit handler.
        hideProgressDialog();
        showSuccessMessage("已提交认证");
        if (okBack != null)
            okBack.back();
    }

    @Override
    public void setContent(SysRenZhengUser user) {
        hideProgressDialog();
        // Saved photos are loaded with rounded corners and the picture_none placeholder, replacing
        // the images the user would normally pick.
        GlideUtils.loadRounedCorners(getContext(), user.getAc_yingye_image(), yingyezhizhaoImage, R.mipmap.picture_none);
        GlideUtils.loadRounedCorners(getContext(), user.getAc_shengchan_image(), xukezhengImage, R.mipmap.picture_none);
        componyNameEdit.setText(user.getAc_company());
        addressEdit.setText(user.getAc_address());
        linkPhoneEdit.setText(user.getAc_tel());
        linkUserEdit.setText(user.getAc_people());
        phoneEdit.setText(user.getAc_user_phone());
        // The code field and the agreement toggle have no use in display mode, so the field is
        // hidden and the toggle is locked.
        codeEdit.setVisibility(View.GONE);
        agreeImage.setClickable(false);
    }

    @Override
    public void setHeTong(String url) {
        hideProgressDialog();
        // The agreement text comes from the bundled asset renzhengxieyi.html and is shown in a
        // MessageFragment dialog.
        MessageFragment.newInstance("认证协议", ResourceUtils.readStringFromAssert("renzhengxieyi.html")).show(getChildFragmentManager(), null);
    }

    public interface OkBack {
        void back();
    }

    public void setOkBack(OkBack okBack) {
        this.okBack = okBack;
    }

    @Override
    protected void initData() {
        // Registers this fragment so the presenter can deliver results through the view callbacks.
        renZhengFoodPresenter.registerView(this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // onCreateView reads renZhengFoodPresenter and sharedPreferences, so this injection must
        // run before the view is created.
        DaggerRenZhengFoodComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
