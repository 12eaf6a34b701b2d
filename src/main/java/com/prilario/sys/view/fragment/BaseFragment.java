/*
 * Base class for the app's fragments. onCreate injects sharedPreferences through a Dagger
 * component built on the application's AppComponent, then calls the subclass hooks setupComponent
 * and initData in that order, before any view exists. The class also provides shared helpers: one
 * progress dialog at a time, page counting for paged lists, switching the empty view, the login
 * flag stored under "login", navigation to login and to photo preview, and custom success and
 * warning toasts that do nothing once the fragment has no context.
 */
package com.prilario.sys.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.SysApplication;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.DaggerBaseFragmentComponent;
import com.prilario.sys.utils.FileUtil;
import com.prilario.sys.view.activity.photo.PhotoActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.commonview.LoadingDialog;
import com.prilario.sys.view.commonview.SysLayoutNullView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 基本fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The single dialog this fragment shows; showProgressDialog dismisses the previous one before
     * replacing it.
     */
    Dialog progressDialog;
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * Index of the next page to request, starting at 0 and changed by setPage.
     */
    public int page = 0;
    /**
     * Page size: a response with at least this many rows is taken to mean more pages may follow.
     */
    public int defaultRows = 6;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be SysApplication, or this cast fails.
        AppComponent appComponent = ((SysApplication) requireActivity().getApplication()).getAppComponent();

        // This injection runs first, so sharedPreferences is ready inside both subclass hooks.
        DaggerBaseFragmentComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);

        {
            //子类实现
            setupComponent(appComponent);
        }

        {
            // Runs before onCreateView, so presenters called from there already have their view.
            initData();
        }
    }

    /**
     * Called from onCreate after setupComponent; the views do not exist yet.
     */
    abstract protected void initData();

    /**
     * Called right after this class's own injection, so a subclass can inject its own dependencies
     * here.
     */
    abstract protected void setupComponent(AppComponent appComponent);

    //获取版本号
    public static String getVersion(Context context) {
        // Stays empty when the package lookup throws.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    protected void requestPermissions() {
        if (getActivity() == null) {
            return;
        }
        // Asks for every manifest permission not yet granted. Once all are granted the cache
        // directory is created; a denial shows a warning toast.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(getActivity(), new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Called for its side effect of making the cache folder when it is missing.
                FileUtil.getCacheDirectory();
            }

            @Override
            public void onDenied(String permission) {
                showWareMessage("未授权相应权限，无法进行操作");
            }
        });
    }

    /**
     * 错误处理展示
     */
    public void onError(String info) {
        // A failed request also ends the loading state before the warning is shown.
        hideProgressDialog();
        showWareMessage(info);
    }

    public void showProgressDialog(String info) {
        if (getActivity() == null) {
            return;
        }
        // Dismissing first means that at most one dialog from this fragment is showing; the field
        // then points to the new one.
        hideProgressDialog();
        progressDialog = LoadingDialog.createLoadingDialog(getActivity(), info);
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public void hideProgressDialog() {
        // Does nothing when no dialog was made or it is no longer showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public int getPage() {
        return page;
    }

    public void setDefaultRows(int defaultRows) {
        this.defaultRows = defaultRows;
    }

    /**
     * Resets for a new search, then moves on when the page was full. With defaultRows 6: 6 rows
     * move page 0 to 1; 4 rows leave it unchanged, marking the end; a search returning 6 rows sets
     * 0, then 1.
     */
    public void setPage(int rows, boolean isSearch) {
        if (isSearch) {
            this.page = 0;
        }
        if (rows >= defaultRows) {
            page += 1;
        }
    }

    /**
     * 没有数据时显示空视图，隐藏列表
     */
    public void showNull(SysLayoutNullView sysLayoutNullView, SwipeToLoadLayout swipeToLoadLayout) {
        // The empty view replaces the list; hideNull reverses both changes.
        sysLayoutNullView.show();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏空视图，重新显示列表
     */
    public void hideNull(SysLayoutNullView sysLayoutNullView, SwipeToLoadLayout swipeToLoadLayout) {
        sysLayoutNullView.hide();
        swipeToLoadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 登陆状态
     *
     * @return
     */
    public boolean flagLogin() {
        // Logged in only when the stored value is exactly "1"; a missing key counts as logged out.
        String login = sharedPreferences.getString("login", "0");
        if (login.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * 跳转登陆
     */
    public void toLogin() {
        showWareMessage("请先登陆");
        // The dialog is dismissed even when the fragment is detached and no login screen can be
        // opened.
        hideProgressDialog();
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 图片预览
     *
     * @param url
     */
    public void toPhoto(String url) {
        ArrayList<String> pics = new ArrayList<>();
        // The single URL is sent as a one-item list under "pic".
        pics.add(url);
        Intent intent = new Intent();
        intent.setClass(getContext(), PhotoActivity.class);
        intent.putExtra("pic", pics);
        startActivity(intent);
    }

    /**
     * 显示成功的消息
     *
     * @param msg
     */
    public void showSuccessMessage(String msg) {
        // A callback may arrive after the fragment was detached; there is nothing to show it on.
        if (getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.layout_success_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.message);
        text.setText(msg);
        Toast toast = new Toast(getContext());
        // Centred, then moved 12 px right and 20 px down.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 显示错误消息
     *
     * @param msg
     */
    public void showWareMessage(String msg) {
        if (getContext() == null) {
            return;
        }
        // Null or blank messages show no toast at all.
        if (msg != null && !msg.trim().equals("")) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.layout_warn_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.message);
            text.setText(msg);
            Toast toast = new Toast(getContext());
            toast.setGravity(Gravity.CENTER, 12, 20);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }
}
