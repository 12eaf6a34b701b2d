/*
 * Abstract base for the app's activities. onCreate injects sharedPreferences and context through
 * the Dagger component, then calls the subclass hooks injectComponent and initViews in that order,
 * so both hooks can use the injected fields. It also runs downloads through ADownLoaderManager:
 * startDownload handles the result of starting one, and a receiver registered only while the
 * activity is resumed handles the completion broadcast. Login data, an openId and three search
 * histories are kept in sharedPreferences, and further helpers cover an optional custom title bar,
 * a loading dialog, custom toasts and page counting.
 */
package com.prilario.sys.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.prilario.sys.R;
import com.prilario.sys.SysApplication;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.DaggerBaseComponent;
import com.prilario.sys.utils.ADownLoaderManager;
import com.prilario.sys.utils.DialogUtils;
import com.prilario.sys.utils.FileUtil;
import com.prilario.sys.view.activity.photo.PhotoActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.commonview.CustomeTitleBar;
import com.prilario.sys.view.commonview.LoadingDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 基本activity
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The one loading dialog this activity tracks; showProgressDialog replaces it and
     * hideProgressDialog dismisses it if it is showing.
     */
    Dialog progressDialog;
    /**
     * Set during onCreate by the Dagger injection, so they are null until super.onCreate has run.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public Context context;
    private CustomeTitleBar customeTitleBar = null;
    /**
     * -1 means no custom title bar. A subclass sets the view id of its CustomeTitleBar before
     * calling setContentView, so that the window title is removed and the bar is looked up.
     */
    protected int titleBarId = -1;
    /**
     * Zero-based page counter advanced by setPage; defaultRows is the page size that decides
     * whether another page is assumed.
     */
    public int page = 0;
    public int defaultRows = 6;
    private String resourceName;//文件名称.apk
    private String resourceDescription;//文件描述:apk
    private String resourcePath;//下载路径 link
    /**
     * Codes returned by ADownLoaderManager.download and compared in startDownload; any other
     * returned string is treated as the path of a file to open.
     */
    private static final String DOWN_DOING = "downing";//正在下载，不要重复下载
    private static final String DOWN_FINISH = "doIt";//开始下载
    private static final String DOWN_NO = "noExit";//之前缓存地址被删除，返回重新下载
    private boolean delete;//下载完后,是否删除,供外部选择
    /**
     * The receiver tells it whether a non-apk download succeeded.
     */
    private onDownTypeCallBack onDownTypeCallBack;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because injectComponent and initViews may read
        // sharedPreferences or context, which are null until this runs.
        DaggerBaseComponent.builder()
                .appComponent(((SysApplication) getApplication()).getAppComponent())
                .build().inject(this);

        {
            //子类实现
            injectComponent(((SysApplication) getApplication()).getAppComponent());
        }

        {
            // Runs after both injections; setContentView called here also sets up the title bar.
            initViews();
        }

    }

    /**
     * 设置下载参数并开始下载
     */
    public void checkWritePermission(String resourceName, String resourceDescription, String resourcePath, boolean delete) {
        // Keeps the parameters in fields because the completion receiver reuses resourceName and
        // resourceDescription later, then starts the download at once; this method itself requests
        // no permission.
        this.resourceName = resourceName;
        this.resourceDescription = resourceDescription;
        this.resourcePath = resourcePath;
        this.delete = delete;
        startDownload();
    }

    public interface onDownTypeCallBack {
        /**
         * Receives true after a successful download and false after a failed one; apk downloads
         * never reach it.
         */
        public void onDownTypeCallBack(boolean isFinish);
    }

    //获取版本号
    public static String getVersion(Context context) {
        // Stays empty when the package info cannot be read, so callers get "" instead of an
        // exception.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void setOnDownTypeCallBack(onDownTypeCallBack onDownTypeCallBack1) {
        this.onDownTypeCallBack = onDownTypeCallBack1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //注销receiver
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册recevier
        registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void openDownFile(String path) {
        // Decodes the URL-encoded path to get the file name, e.g. ".../a%20b.pdf" gives "a b.pdf",
        // and looks for that name in Download/cloudlearn on external storage. The MIME type is
        // taken from the undecoded path.
        String decodeName = null;
        try {
            decodeName = URLDecoder.decode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String type = ADownLoaderManager.getMIMEType(path);
        File fileName = new File(decodeName);
        String localAddress = Environment.getExternalStorageDirectory()
                + "/Download" + "/cloudlearn";
        File file = new File(localAddress, fileName.getName());
        Uri path1;
        // From API 21 the file is shared through a FileProvider content URI under
        // Constant.AUTHORITY; older versions use the raw path as the URI.
        if (Build.VERSION.SDK_INT >= 21) {
            path1 = FileProvider.getUriForFile(context, Constant.AUTHORITY, file);
        } else {
            path1 = Uri.parse(path);
        }

        Intent intent = new Intent();
        // Only non-apk files are opened; for an apk path nothing happens.
        if (!path.endsWith(".apk")) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(path1, type);
            if (Build.VERSION.SDK_INT >= 21) {
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Grants the chosen app access to the content URI, which a FileProvider URI needs
                // before another app can read it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            Intent chooser = Intent.createChooser(intent, "选择打开方式");
            try {
                // Starts the chooser only if at least one app handles the plain intent; otherwise
                // a toast asks the user to install one.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(chooser);
                } else {
                    DialogUtils.showToast(BaseActivity.this, "请安装相应打开软件");
                }
            } catch (Exception e) {
                Log.e("error", String.valueOf(e.getMessage()), e);
            }

        }

    }

    /**
     * Handles DownloadManager completion broadcasts while registered. It reads the status of the
     * finished id, and for a download not mapped to an apk file name it shows a toast, drops the
     * id from ADownLoaderManager.idToFileName and notifies onDownTypeCallBack. Apk downloads are
     * left untouched on both success and failure.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载完成的broadcast的intent中将对应的下载id放在了extra中
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(completeDownLoadId);
            Cursor cursor = mDownloadManager.query(query);
            // An empty cursor means the id is unknown; nothing is done, but the cursor is still
            // closed.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Null when the id was never recorded; such a download is then handled like a
                // non-apk one.
                String fileName = ADownLoaderManager.idToFileName.get(completeDownLoadId);
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (fileName != null && fileName.endsWith("apk")) {
                            break;
                        }
                        // 下载完成,另写逻辑+提示
                        DialogUtils.showToast(getApplicationContext(), "下载完成");
                        ADownLoaderManager.idToFileName.remove(completeDownLoadId);
                        // COLUMN_URI holds the URI the download was requested from. It is passed
                        // to download again with delete false, and the returned string is opened
                        // as the local path.
                        String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                        String s = ADownLoaderManager.download(mDownloadManager, resourceName, resourceDescription, uri, false);
                        openDownFile(s);
                        if (onDownTypeCallBack != null) {
                            onDownTypeCallBack.onDownTypeCallBack(true);
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (fileName != null && fileName.endsWith("apk")) {
                            break;
                        }
                        DialogUtils.showToast(getApplicationContext(), "下载失败");
                        ADownLoaderManager.idToFileName.remove(completeDownLoadId);
                        if (onDownTypeCallBack != null) {
                            onDownTypeCallBack.onDownTypeCallBack(false);
                        }
                        break;
                    default:
                        break;
                }
            }
            cursor.close();
        }
    };

    protected void startDownload() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Reads the fields set by checkWritePermission, so they must be set before this runs.
        String check = ADownLoaderManager.download(downloadManager, resourceName, resourceDescription, resourcePath, delete);
        if (DOWN_DOING.equals(check)) {
            Toast.makeText(BaseActivity.this, "拼命下载中~~", Toast.LENGTH_SHORT).show();
        } else if (DOWN_FINISH.equals(check)) {
            DialogUtils.showToast(BaseActivity.this, "开始下载");
        } else if (DOWN_NO.equals(check)) {
            // The earlier file was deleted. For a non-apk resource the download is requested again
            // by a recursive call, which repeats as long as download keeps returning DOWN_NO; for
            // an apk nothing more happens.
            if (!resourceName.endsWith("apk")) {
                startDownload();
            }
        } else {
            // Any other value is the path of an already downloaded file, which is opened directly.
            openDownFile(check);
        }
    }

    protected void deleteDownloads(List<String> paths) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        ADownLoaderManager.delete(downloadManager, paths);
    }


    /**
     * 是否已保存openId
     */
    public boolean flagopenId() {
        // True only when a non-empty openId is stored; the default "" counts as none.
        String openId = sharedPreferences.getString("openId", "");
        if (openId != null && !openId.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 保存openid
     *
     * @param openId
     */
    public void saveOpenId(String openId) {
        sharedPreferences.edit().putString("openId", openId).apply();
    }

    protected void requestPermissions() {
        // Asks for every manifest permission not yet granted. When they are granted the cache
        // directory is prepared through FileUtil; a denial shows a warning toast.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                FileUtil.getCacheDirectory();
            }

            @Override
            public void onDenied(String permission) {
                showWareMessage("未授权相应权限，无法进行操作");
            }
        });
    }

    protected void requestTitleBarFeature() {
        // Must run before super.setContentView, since Android accepts window features only if they
        // are requested before content is set.
        if (titleBarId != -1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    abstract protected void initViews();

    abstract protected void injectComponent(AppComponent appComponent);

    protected void findTitleBar() {
        // Looks the bar up only after the layout is set; it stays null when titleBarId is -1.
        if (titleBarId != -1)
            this.customeTitleBar = findViewById(titleBarId);
    }

    public CustomeTitleBar getCustomeTitleBar() {
        return customeTitleBar;
    }

    public void setActivityInAnim() {
        overridePendingTransition(R.anim.activity_out_right_anim, R.anim.activity_out_left_anim);
    }

    public void setActivityOutAnim() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public String getHtmlData(String bodyHTML) {
        // Wraps an HTML body in a page whose style caps every img at 100% width with automatic
        // height, so large images scale down to the available width.
        String head = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    /**
     * 错误处理展示
     */
    public void onError(String info) {
        // Hides any loading dialog before showing the warning, so the dialog does not stay over
        // the error.
        hideProgressDialog();
        showWareMessage(info);
    }

    public void showProgressDialog(String info) {
        // Dismisses the previous dialog first, so at most one tracked dialog is shown.
        hideProgressDialog();
        progressDialog = LoadingDialog.createLoadingDialog(this, info);
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isUsedCustomeTitleBat() {
        return titleBarId != -1;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The order matters: the window feature is requested before the layout is set, and the
        // title bar is looked up after it.
        requestTitleBarFeature();
        super.setContentView(layoutResID);
        findTitleBar();
    }


    @Override
    public void setTitle(int titleId) {

        // Copies the title onto the custom bar when one was found, and still passes it to the
        // framework.
        if (customeTitleBar != null) {
            customeTitleBar.getTitleView().setText(getText(titleId));
        }
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {

        if (customeTitleBar != null) {
            customeTitleBar.getTitleView().setText(title);
        }
        super.setTitle(title);
    }


    public int getPage() {
        return page;
    }

    public void setDefaultRows(int defaultRows) {
        this.defaultRows = defaultRows;
    }

    public void setPage(int rows, boolean isSearch) {
        // A search restarts paging at 0, and the page then advances only when the last load
        // returned a full page. With defaultRows 6, rows 6 moves page from 0 to 1, rows 4 leaves
        // it unchanged, and a search with rows 6 ends at 1.
        if (isSearch) {
            this.page = 0;
        }
        if (rows >= defaultRows) {
            page += 1;
        }
    }

    //保存登陆用户信息
    public void saveUser(SysLoginUser user, String pwd) {
        // Each key is written with its own apply, and login "1" is what flagLogin checks. The
        // nickname is written only when it is non-null, so otherwise an earlier one is kept.
        sharedPreferences.edit().putString("login", "1").apply();
        sharedPreferences.edit().putString("account", user.getUtel()).apply();
        //密码不以明文留在本机，登录状态由 token 保持
        sharedPreferences.edit().remove("password").apply();
        sharedPreferences.edit().putString("roleid", user.getRoleid()).apply();
        sharedPreferences.edit().putString("uid", user.getUid()).apply();
        sharedPreferences.edit().putString("token", user.getToken()).apply();
        if (user.getU_nickname() != null) {
            sharedPreferences.edit().putString("u_nickname", user.getU_nickname()).apply();
        }
    }

    //清除登陆用户信息
    public void clearUser() {
        // Marks the user as logged out and blanks the stored fields; the nickname key is removed
        // outright.
        sharedPreferences.edit().putString("login", "0").apply();
        sharedPreferences.edit().putString("account", "").apply();
        sharedPreferences.edit().putString("password", "").apply();
        sharedPreferences.edit().putString("roleid", "").apply();
        sharedPreferences.edit().putString("uid", "").apply();
        sharedPreferences.edit().putString("token", "").apply();
        sharedPreferences.edit().remove("u_nickname").apply();
    }

    /**
     * 登陆状态
     *
     * @return
     */
    public boolean flagLogin() {
        // A flag that was never saved defaults to "0", so a fresh install counts as logged out.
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
        // Shows the prompt, dismisses any loading dialog and opens LoginActivity; this activity
        // stays on the back stack.
        showWareMessage("请先登陆");
        hideProgressDialog();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * 图片预览
     *
     * @param url
     */
    public void toPhoto(String url) {
        // PhotoActivity receives a one-element list under the extra "pic".
        ArrayList<String> pics = new ArrayList<>();
        pics.add(url);
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("pic", pics);
        startActivity(intent);
    }

    /**
     * 显示成功的消息
     *
     * @param msg
     */
    public void showSuccessMessage(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because it becomes the toast's own view; the toast is centred
        // and shifted by 12 and 20 pixels.
        View layout = inflater.inflate(R.layout.layout_success_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.message);
        text.setText(msg);
        Toast toast = new Toast(this);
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
        // A null or blank message shows no toast.
        if (msg != null && !msg.trim().equals("")) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.layout_warn_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.message);
            text.setText(msg);
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 12, 20);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }

    }


    public List<String> getSourcesSearch() {
        // The history is one string under "sources" with entries joined by '%'. Empty pieces are
        // dropped, so "a%%b" reads back as [a, b] and an empty value as an empty list.
        List<String> sources = new ArrayList<>();
        String sourcesSearch = sharedPreferences.getString("sources", "");
        if (!sourcesSearch.equals("")) {
            for (String source : sourcesSearch.split("%")) {
                if (!source.equals("")) {
                    sources.add(source);
                }
            }
        }
        return sources;
    }

    @SuppressLint("ApplySharedPref")
    public void clearSourcesSearch() {
        // Stores an empty string, which the getter reads back as an empty list.
        sharedPreferences.edit().putString("sources", "").apply();
    }

    @SuppressLint("ApplySharedPref")
    public void saveSourcesSearch(String source) {
        StringBuilder stringBuilder = new StringBuilder();
        // A term that is already present ends the method without writing, so the old order is
        // kept; a new term goes to the end. With "a%b" stored, saving "c" gives "a%b%c" and saving
        // "a" leaves the history unchanged.
        List<String> sourceSearches = getSourcesSearch();
        if (sourceSearches.size() > 0) {
            for (String s : sourceSearches) {
                if (source.equals(s)) {
                    return;
                } else {
                    stringBuilder.append(s).append("%");
                }
            }
            stringBuilder.append(source);
            sharedPreferences.edit().putString("sources", stringBuilder.toString()).apply();
        } else {
            stringBuilder.append(source);
            sharedPreferences.edit().putString("sources", stringBuilder.toString()).apply();
        }
    }

    public List<String> getTaskSearch() {
        List<String> sources = new ArrayList<>();
        // Same format as the sources history, under the key "task".
        String sourcesSearch = sharedPreferences.getString("task", "");
        if (!sourcesSearch.equals("")) {
            for (String source : sourcesSearch.split("%")) {
                if (!source.equals("")) {
                    sources.add(source);
                }
            }
        }
        return sources;
    }

    @SuppressLint("ApplySharedPref")
    public void clearTaskSearch() {
        sharedPreferences.edit().putString("task", "").apply();
    }

    @SuppressLint("ApplySharedPref")
    public void saveTaskSearch(String source) {
        StringBuilder stringBuilder = new StringBuilder();
        // Unlike the other two histories, a repeated term is skipped with continue and added again
        // at the end, so it moves last: stored "a%b" plus "a" gives "b%a".
        List<String> sourceSearches = getTaskSearch();
        if (sourceSearches.size() > 0) {
            for (String s : sourceSearches) {
                if (source.equals(s)) {
                    continue;
                } else {
                    stringBuilder.append(s).append("%");
                }
            }
            stringBuilder.append(source);
            sharedPreferences.edit().putString("task", stringBuilder.toString()).apply();
        } else {
            stringBuilder.append(source);
            sharedPreferences.edit().putString("task", stringBuilder.toString()).apply();
        }
    }

    public List<String> getTopicSearch() {
        List<String> sources = new ArrayList<>();
        // Same format as the sources history, under the key "topic".
        String sourcesSearch = sharedPreferences.getString("topic", "");
        if (!sourcesSearch.equals("")) {
            for (String source : sourcesSearch.split("%")) {
                if (!source.equals("")) {
                    sources.add(source);
                }
            }
        }
        return sources;
    }

    @SuppressLint("ApplySharedPref")
    public void clearTopicSearch() {
        sharedPreferences.edit().putString("topic", "").apply();
    }

    @SuppressLint("ApplySharedPref")
    public void saveTopicSearch(String source) {
        StringBuilder stringBuilder = new StringBuilder();
        // Same rule as saveSourcesSearch: a duplicate leaves the history unchanged.
        List<String> sourceSearches = getTopicSearch();
        if (sourceSearches.size() > 0) {
            for (String s : sourceSearches) {
                if (source.equals(s)) {
                    return;
                } else {
                    stringBuilder.append(s).append("%");
                }
            }
            stringBuilder.append(source);
            sharedPreferences.edit().putString("topic", stringBuilder.toString()).apply();
        } else {
            stringBuilder.append(source);
            sharedPreferences.edit().putString("topic", stringBuilder.toString()).apply();
        }
    }
}
