/*
 * Builds the user's "mine" tab: a header that shows either a login prompt or the user's avatar,
 * name and certification label, a grid of eight feature modules, and rows for about, feedback,
 * update check and app sharing. Actions that need a login send the user to LoginActivity with
 * request code 1, and onActivityResult reloads the user when that page returns result code 1. User
 * data flows out through minePresenter.loadUser() and back into loadUserData, which fills the
 * header and sets status and roleId for the certification click. The update check (getApp, then
 * loadVersion, then showVersion) and sharing (shareApp, then appShare, then share) follow the same
 * presenter-callback path. EventBus registration in onCreateView is paired with unregistration in
 * onDestroy.
 */
package com.prilario.sys.view.fragment.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.bean.SysModule;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerMineComponent;
import com.prilario.sys.presenter.mine.MinePresenter;
import com.prilario.sys.utils.AppInnerDownLoaderUtils;
import com.prilario.sys.utils.BitmapUtils;
import com.prilario.sys.utils.DataCleanManagerUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.mine.AboutUsActivity;
import com.prilario.sys.view.activity.mine.AdvicePostActivity;
import com.prilario.sys.view.activity.mine.MineMessageActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengContentActivity;
import com.prilario.sys.view.activity.mine.address.MineAddressActivity;
import com.prilario.sys.view.activity.mine.friends.MineFriendsActivity;
import com.prilario.sys.view.activity.mine.message.MineNewsActivity;
import com.prilario.sys.view.activity.mine.wallet.MineWalletActivity;
import com.prilario.sys.view.activity.sources.MineSourcesActivity;
import com.prilario.sys.view.activity.sources.MineSourcesXunDanActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.task.MinePublishedTaskActivity;
import com.prilario.sys.view.activity.task.MineTaskActivity;
import com.prilario.sys.view.activity.topic.MineHuoDongActivity;
import com.prilario.sys.view.adapter.ModuleAdapter;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.OkMessageFragment;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;
import com.prilario.sys.view.fragment.dialog.VersionNewDialogFragment;
import com.prilario.sys.view.iview.mine.IMineView;
import com.prilario.sys.view.view.ScrollGradeLinearManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 个人信息Fragment
public class MineFragment extends BaseFragment implements IMineView, View.OnClickListener, SysMainActivity.GetUser {

    /**
     * Must be injected by setupComponent before onCreateView runs, because onCreateView and every
     * click handler call it without a null check.
     */
    @Inject
    public MinePresenter minePresenter;

    private RelativeLayout aboutUsLinear;
    private RelativeLayout advideBackLinear;
    private RelativeLayout softUpdateLinear;
    private RelativeLayout shareLinear;
    private RelativeLayout userLinear;

    private ImageView settingImage;
    private ImageView messageImage;                 // 消息图标
    private ImageView userImage;                    // 用户的头像
    private TextView loginText;                     // 点击进行登录，登录成功后不在显示
    private TextView userNameText;                  // 用户的名称信息
    private TextView renzhengText;                  // 人证认证，点击进行认证   已认证->认证详细信息

    private RecyclerView recyclerView;
    private ModuleAdapter moduleAdapter;
    private List<SysModule> sysModuleList;

    /**
     * Set from Ac_allow in loadUserData and passed as the "status" extra to the certification
     * detail page; it stays null until a user with a non-"0" role has loaded.
     */
    private String status;   // 用户的认证状态
    /**
     * Passed as the "type" extra to the certification detail page.
     */
    private String roleId;   // 用户的角色类型

    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static MineFragment newInstance(String param1) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        settingImage = view.findViewById(R.id.fragment_mine_setting);
        messageImage = view.findViewById(R.id.fragment_mine_message);
        userImage = view.findViewById(R.id.fragment_mine_user_image);
        loginText = view.findViewById(R.id.fragment_mine_login);
        userNameText = view.findViewById(R.id.fragment_mine_user_name);
        renzhengText = view.findViewById(R.id.fragment_mine_user_renzheng);
        recyclerView = view.findViewById(R.id.fragment_mine_module_recycle);
        aboutUsLinear = view.findViewById(R.id.fragment_mine_about_us);
        advideBackLinear = view.findViewById(R.id.fragment_mine_yijianfankui);
        softUpdateLinear = view.findViewById(R.id.fragment_mine_soft_update);
        shareLinear = view.findViewById(R.id.fragment_mine_share);
        userLinear = view.findViewById(R.id.fragment_mine_user);

        // 如果没登录，显示登录按钮
        if (!flagLogin()) {
            loginText.setVisibility(View.VISIBLE);
            userLinear.setVisibility(View.GONE);
        }

        aboutUsLinear.setOnClickListener(this);
        advideBackLinear.setOnClickListener(this);
        softUpdateLinear.setOnClickListener(this);
        shareLinear.setOnClickListener(this);
        userLinear.setOnClickListener(this);
        messageImage.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        renzhengText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        userImage.setOnClickListener(this);

        // The three arrays are parallel and the loop below is fixed at 8, so adding or removing a
        // module means editing all three arrays and the loop bound together, or the modules no
        // longer line up.
        String[] name = new String[]{"收货地址", "我的活动", "我的好友", "我的钱包", "原料询单", "发布的任务", "领取的任务", "原料入驻管理"};
        int[] icon = new int[]{R.mipmap.address, R.mipmap.activity, R.mipmap.friends, R.mipmap.wallet, R.mipmap.order, R.mipmap.publish_task, R.mipmap.received_task, R.mipmap.sources_ruzhu};
        Class[] target = new Class[]{MineAddressActivity.class, MineHuoDongActivity.class, MineFriendsActivity.class, MineWalletActivity.class,MineSourcesXunDanActivity.class,
                MinePublishedTaskActivity.class, MineTaskActivity.class,MineSourcesActivity.class};
        sysModuleList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            sysModuleList.add(new SysModule(name[i], icon[i], target[i]));
        }

        moduleAdapter = new ModuleAdapter(getContext(), sysModuleList);
        // Each tap checks login again: a logged-in user opens that module's target activity, and
        // anyone else goes through login(), whose result reloads the user.
        moduleAdapter.setItemClickListener(position -> {
            Intent intent = new Intent();
            if (flagLogin()) {
                intent.setClass(getContext(), sysModuleList.get(position).getTarget());
                startActivity(intent);
            } else {
                login(intent);
            }
        });
        recyclerView.setAdapter(moduleAdapter);
        recyclerView.setLayoutManager(new ScrollGradeLinearManager(getContext(), 4));

        // The result arrives asynchronously in loadUserData, which then switches the header from
        // the login prompt to the user row.
        if (flagLogin()) {
            minePresenter.loadUser();
        }
        // Lets onEvent receive posted String events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 提示先登录，并跳转到登录界面
     */
    private void login(Intent intent) {
        showWareMessage("请先登陆");
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("mine", "mine");
        startActivityForResult(intent, 1);
    }

    /**
     * 监听返回
     *
     * @param requestCode 请求参数
     * @param resultCode  返回参数 0 1
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the login and certification pages, and result code 1 there
        // reloads the user and shows the user row. Request code 2 comes from the profile page, and
        // result code 1 there swaps back to the login prompt. Any other code pair changes nothing.
        if (requestCode == 1) {
            if (resultCode == 1) {
                minePresenter.loadUser();
                loginText.setVisibility(View.GONE);
                userLinear.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2) {
            if (resultCode == 1) {
                loginText.setVisibility(View.VISIBLE);
                userLinear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((SysMainActivity) activity).setUser(this);
    }

    // 通过EventBus进行通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String value) {
        // Only the string "1" triggers a reload; every other posted string is ignored.
        if (value.equals("1")) {
            minePresenter.loadUser();
        }
    }

    @Override
    protected void initData() {
        // Registers this fragment as the presenter's view so loadUserData, getApp and appShare are
        // called back here.
        minePresenter.registerView(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fragment_mine_about_us:
                intent.setClass(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_mine_login:
                intent.setClass(getContext(), LoginActivity.class);
                intent.putExtra("mine", "mine");
                startActivityForResult(intent, 1);
                break;
            case R.id.fragment_mine_message:
                if (flagLogin()) {
                    intent.setClass(getContext(), MineNewsActivity.class);
                    startActivity(intent);
                } else {
                    login(intent);
                }
                break;
            case R.id.fragment_mine_setting:
            // The settings icon and the avatar open the same profile page with request code 2, so
            // its result can switch the header back to the login prompt.
            case R.id.fragment_mine_user_image:
                if (flagLogin()) {
                    intent.setClass(getContext(), MineMessageActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    login(intent);
                }
                break;
            case R.id.fragment_mine_yijianfankui:
                if (flagLogin()) {
                    intent.setClass(getContext(), AdvicePostActivity.class);
                    startActivity(intent);
                } else {
                    login(intent);
                }
                break;
            case R.id.fragment_mine_soft_update:
                // The progress dialog is closed in getApp when the presenter returns; the current
                // version string is sent along with the request.
                showProgressDialog("正在为您检查版本更新");
                minePresenter.getApp(getVersion(getContext()));
                break;
            case R.id.fragment_mine_share:
                showProgressDialog("加载中");
                minePresenter.shareApp();
                break;
            case R.id.fragment_mine_user_renzheng:
                // The target is chosen from the label text that loadUserData wrote. The detail
                // page also receives the status and roleId saved from the last user load.
                if (renzhengText.getText().toString().equals("申请认证")) {
                    intent.setClass(getContext(), MineRenZhengActivity.class);
                } else if (renzhengText.getText().toString().equals("待审核") || renzhengText.getText().toString().equals("已认证")
                        || renzhengText.getText().toString().equals("认证未通过")) {
                    intent.setClass(getContext(), MineRenZhengContentActivity.class);
                    intent.putExtra("mine", "mine");
                    intent.putExtra("status", status);
                    intent.putExtra("type", roleId);
                }
                // Request code 1 means a result code of 1 from either certification page reloads
                // the user.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 比较当前版本与最新版本，如果版本不同，弹出版本更新对话框
     *
     * @param value      最新版本
     * @param remark     更新内容
     * @param important0 强制更新标号
     * @param fileurl    更新路径
     */
    private void loadVersion(String value, String remark, boolean important0, String fileurl) {
        // Both version strings must have at least three dot-separated numeric parts, or the
        // indexing or Integer.valueOf throws. The parts are compared as integers, so "1.02.3"
        // equals "1.2.3". "1.2.3" against "1.2.4" differs in the third part and opens the update
        // dialog.
        String[] version = getVersion(getContext()).split("\\.");    //  当前版本
        String[] variable = value.split("\\.");                       //  最新版本

        int vOne = Integer.valueOf(version[0]);
        int vTwo = Integer.valueOf(version[1]);
        int vThree = Integer.valueOf(version[2]);
        int dOne = Integer.valueOf(variable[0]);
        int dTwo = Integer.valueOf(variable[1]);
        int dThree = Integer.valueOf(variable[2]);

        if ((vOne == dOne) && (vTwo == dTwo) && (vThree == dThree)) {
            OkMessageFragment.newInstance("温馨提示", "当前已是最新版本").show(getChildFragmentManager(), null);
        } else {
            showVersion(remark, important0, fileurl);
        }
    }

    //弹出版本更新对话框
    private void showVersion(String value, boolean important0, String fileurl) {
        // The dialog's callback runs only when the user accepts the download. With write-storage
        // permission it empties Download/sys on external storage and then starts the download. The
        // file is named after the app name followed by the forced flag, for example "<app
        // name>true.apk" for a forced update.
        VersionNewDialogFragment fragment = new VersionNewDialogFragment();
        fragment.setVersion(important0);
        fragment.setmContent(value);
        fragment.setVersionDownBack(result -> {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(getContext(), perms)) {
                String rootPath = Environment.getExternalStorageDirectory() + "/Download/sys";
                DataCleanManagerUtils.deleteDir(new File(rootPath));
                String name = AppInnerDownLoaderUtils.getAppName(getContext()) + important0 + ".apk";
                AppInnerDownLoaderUtils.initDownMessage(getContext(), name, "", fileurl, false);
            } else {
                requestPermissions();
            }
        });
        fragment.show(getChildFragmentManager(), null);
        // Makes the dialog ignore back presses and outside taps, so it can only be closed through
        // its own controls.
        fragment.setCancelable(false);
    }

    // 设置申请的Component
    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injecting through the built component sets both minePresenter and the inherited
        // sharedPreferences field.
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void loadUserData(final SysUserInfo value) {
        // A null user is treated as logged out: the login prompt shows and no other header field
        // changes.
        if (value == null) {
            loginText.setVisibility(View.VISIBLE);
            userLinear.setVisibility(View.GONE);
            return;
        } else {
            loginText.setVisibility(View.GONE);
            userLinear.setVisibility(View.VISIBLE);
        }

        roleId = value.getU_role_id();

        // The nickname is cached in shared preferences under "u_nickname" only when it is
        // non-empty; otherwise the name text keeps its previous value.
        if (!TextUtils.isEmpty(value.getU_nickname())) {
            sharedPreferences.edit()
                    .putString("u_nickname", value.getU_nickname())
                    .apply();
            userNameText.setText(value.getU_nickname());
        }
        // The avatar URL is BASE_URL followed by the relative path from the server, and u_head
        // shows while it loads or when it fails.
        GlideUtils.loadCircleImagePlaceholder(getContext(), Constant.BASE_URL + value.getU_headimg(), userImage, R.mipmap.u_head);
        // Role "0" shows "apply" and leaves status as it was. For other roles, Ac_allow "0" means
        // pending, "2" means rejected, and any other non-null value except "4" means certified. A
        // null Ac_allow or "4" falls back to "apply" with status "0". Example: role "3" with
        // Ac_allow "1" gives the certified label and status "1".
        if (value.getU_role_id().equals("0")) {
            renzhengText.setText("申请认证");
        } else if (value.getAc_allow() != null && !value.getAc_allow().equals("4")) {
            status = value.getAc_allow();
            if (value.getAc_allow() != null && value.getAc_allow().equals("0")) {
                renzhengText.setText("待审核");
            } else if (value.getAc_allow() != null && value.getAc_allow().equals("2")) {
                renzhengText.setText("认证未通过");
            } else {
                renzhengText.setText("已认证");
            }
        } else {
            status = "0";
            renzhengText.setText("申请认证");
        }
    }

    @Override
    public void loadUser() {
        // Called by SysMainActivity through the GetUser callback; it does nothing while logged
        // out.
        if (flagLogin()) {
            minePresenter.loadUser();
        }
    }

    @Override
    public void getApp(SysAppInfo value) {
        // Closes the dialog opened by the update-row click. Any ap_important value other than "0"
        // counts as a forced update.
        hideProgressDialog();
        loadVersion(value.getAp_version(), value.getAp_remark(), !value.getAp_important().equals("0"), value.getAp_fileurl());
    }

    @Override
    public void appShare(SysTaskShare value) {
        // Closes the "加载中" dialog opened by the share-row click before the image is fetched;
        // share() hides it again once the image is ready.
        hideProgressDialog();
        share(value.getUrl(), value.getTitle(), value.getImage());
    }

    /**
     * 进行分享处理
     *
     * @param url         访问地址
     * @param title       访问的标题
     * @param streamImage 图片地址
     */
    private void share(String url, String title, String streamImage) {
        if (!url.startsWith("http")) {
            url = "http://" + url.replace("http://", "");
        }
        final UMWeb web = new UMWeb(url);

        // The image is fetched asynchronously as a Bitmap, so the web media is completed and the
        // share dialog shown only after the bitmap is ready.
        Glide.with(getContext()).load(streamImage).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                hideProgressDialog();
                UMImage image = new UMImage(getContext(), BitmapUtils.changeColor(resource));
                web.setTitle(title);
                web.setThumb(image);
                web.setDescription(title);

                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                // The string the dialog returns selects the share platform; null or any other
                // string starts no share.
                shareDialogFragment.setCallBack((result, bean) -> {
                    if (result != null && result.equals("shareweixin")) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(umShareListener).share();

                    } else if (result != null && result.equals("sharepengyouquan")) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(umShareListener).share();

                    } else if (result != null && result.equals("shareweibo")) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).withMedia(web)
                                .setCallback(umShareListener).share();
                    }
                });
                shareDialogFragment.show(getChildFragmentManager(), null);
            }
        });
    }

    /**
     * Of the four callbacks, only onError acts: it shows an install hint when the error message
     * says the target app is not installed.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                if (t.getMessage() != null && t.getMessage().contains("没有安装应用")) {
                    showWareMessage("请安装相关应用");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
