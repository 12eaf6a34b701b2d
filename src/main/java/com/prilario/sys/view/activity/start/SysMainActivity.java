/*
 * Hosts a five-tab bottom navigation in which a RadioGroup listener hides every created fragment
 * and then adds or shows the one for the checked button, all in one transaction. onCreate binds
 * the buttons and installs that listener, which also checks the first tab. It then asks the
 * injected presenter for app info using the installed version, and passes a "file" intent extra to
 * the presenter when it names an existing file. The presenter answers through getApp, which
 * compares versions and may open a non-cancellable update dialog that downloads an APK. Back
 * presses pop the fragment back stack or need a second press within two seconds to exit, and the
 * download receiver is registered only between onResume and onPause.
 */
package com.prilario.sys.view.activity.start;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anthonycr.grant.PermissionsManager;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerSysMainComponent;
import com.prilario.sys.presenter.start.SysMainPresenter;
import com.prilario.sys.utils.AppInnerDownLoaderUtils;
import com.prilario.sys.utils.DataCleanManagerUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.VersionNewDialogFragment;
import com.prilario.sys.view.fragment.start.IndexFragment;
import com.prilario.sys.view.fragment.start.MineFragment;
import com.prilario.sys.view.fragment.start.PublishFragment;
import com.prilario.sys.view.fragment.start.SourcesFragment;
import com.prilario.sys.view.fragment.topic.TopicZiXunFragment;
import com.prilario.sys.view.iview.start.ISysMainView;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SysMainActivity extends BaseActivity implements ISysMainView, IndexFragment.IndexInterface {
    /**
     * Filled by injectComponent; initViews and onCreate both call it, so injection must happen
     * before either runs.
     */
    @Inject
    public SysMainPresenter sysMainPresenter;

    private RadioGroup group;

    private RadioButton indexButton;
    private RadioButton taskButton;
    private RadioButton publishButton;
    private RadioButton sourcesButton;
    private RadioButton mineButton;

    /**
     * Taken when the activity object is built and used for every tab transaction and for the
     * back-stack check in onKeyDown.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Each tab fragment stays null until its tab is first selected, or until onAttachFragment
     * recovers an instance the manager re-attached.
     */
    private IndexFragment indexFragment;
    private TopicZiXunFragment ziXunFragment;
    private PublishFragment publishFragment;
    private SourcesFragment sourcesFragment;
    private MineFragment mineFragment;

    /**
     * True only during the two seconds after a first back press; the timer thread resets it.
     */
    private boolean isExit = false;

    /**
     * 版本更新弹窗
     */
    private void loadVersion(String versionCord, String versionContent, boolean isUpdate, String url) {
        // 版本名  //2.2.2
        String cord = BaseActivity.getVersion(this);
        // Both versions are split on dots and only the first three parts are compared as integers,
        // so each needs at least three numeric parts; installed 2.2.2 against server 2.2.3 differs
        // in the third part and shows the dialog, and any difference, higher or lower, does the
        // same.
        String code[] = cord.split("\\.");
        String[] cods = versionCord.split("\\.");
        if (Integer.parseInt(code[0]) == Integer.parseInt(cods[0])
                && Integer.parseInt(code[1]) == Integer.parseInt(cods[1])
                && Integer.parseInt(code[2]) == Integer.parseInt(cods[2])) {

        } else {
            showVersion(versionContent, isUpdate, url);
        }
    }

    /**
     * The dialog is shown first and then made non-cancellable, so back presses and outside touches
     * cannot dismiss it.
     */
    private void showVersion(String mContent, boolean versionComit, final String url) {
        VersionNewDialogFragment versionDialogFragment = new VersionNewDialogFragment();
        versionDialogFragment.setVersion(versionComit);
        versionDialogFragment.setmContent(mContent);
        // The download starts only when write-storage permission is already held; otherwise
        // permission is requested and the user has to press the dialog's action again.
        versionDialogFragment.setVersionDownBack(message -> {
            String[] permise = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionsManager.getInstance().hasAllPermissions(SysMainActivity.this, permise)) {
                String str = Environment.getExternalStorageDirectory() + "/Download/sys";
                // Clears the Download/sys folder before downloading so older APKs do not pile up
                // there.
                DataCleanManagerUtils.deleteDir(new File(str));
                // The file name is the app name followed by the boolean's text and ".apk", for
                // example the name plus "true.apk" when the flag is set.
                AppInnerDownLoaderUtils.initDownMessage(SysMainActivity.this, AppInnerDownLoaderUtils.getAppName(SysMainActivity.this) + versionComit + ".apk", "", url, false);
            }else {
                requestPermissions();
            }
        });
        versionDialogFragment.show(getSupportFragmentManager(), null);
        versionDialogFragment.setCancelable(false);
    }

    private void initListener() {
        // i is the id of the newly checked button; each case either adds the fragment the first
        // time or shows the existing one.
        group.setOnCheckedChangeListener((radioGroup, i) -> {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Hiding everything first keeps exactly one tab fragment visible; this also unchecks
            // all buttons, so each case re-checks its own.
            hindFragment(fragmentTransaction);
            switch (i) {
                case R.id.sys_main_radio_index:
                    if (indexFragment == null) {
                        indexFragment = IndexFragment.newInstance("", "");
                        indexFragment.setIndexInterface(this);
                        fragmentTransaction.add(R.id.sys_main_fragment, indexFragment);
                    } else {
                        fragmentTransaction.show(indexFragment);
                    }
                    indexButton.setChecked(true);
                    break;
                case R.id.sys_main_radio_task:
                    if (ziXunFragment == null) {
                        ziXunFragment = TopicZiXunFragment.newInstance();
                        fragmentTransaction.add(R.id.sys_main_fragment, ziXunFragment);
                    } else {
                        fragmentTransaction.show(ziXunFragment);
                    }
                    taskButton.setChecked(true);
                    break;
                case R.id.sys_main_radio_publish://发布
                    if (publishFragment == null) {
                        publishFragment = PublishFragment.newInstance("");
                        fragmentTransaction.add(R.id.sys_main_fragment, publishFragment);
                    } else {
                        fragmentTransaction.show(publishFragment);
                    }
                    publishButton.setChecked(true);
                    break;
                case R.id.sys_main_radio_sources:
                    if (sourcesFragment == null) {
                        sourcesFragment = SourcesFragment.newInstance("");
                        fragmentTransaction.add(R.id.sys_main_fragment, sourcesFragment);
                    } else {
                        fragmentTransaction.show(sourcesFragment);
                    }
                    sourcesButton.setChecked(true);
                    break;
                case R.id.sys_main_radio_mine:
                    if (mineFragment == null) {
                        mineFragment = MineFragment.newInstance("");
                        fragmentTransaction.add(R.id.sys_main_fragment, mineFragment);
                    } else {
                        fragmentTransaction.show(mineFragment);
                    }
                    // Each time the mine tab is selected, a callback registered through setUser is
                    // asked to reload the user.
                    if (getUser != null) {
                        getUser.loadUser();
                    }
                    mineButton.setChecked(true);
                    break;
            }
            fragmentTransaction.commit();
        });
        // Checking the first button fires the listener above, which creates and adds the index
        // fragment at startup.
        indexButton.setChecked(true);
    }

    //双击退出程序
    public void ExitBy2Click() {
        // The first press only arms the flag and shows a toast, and the second press within 2000
        // ms finishes the activity and ends the process.
        if (!isExit) {
            isExit = true;
            ToastUtils.toast("再按一次退出程序");
            //利用定时器
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            this.finish();
            System.exit(0);
        }
    }

    @Override
    protected void initViews() {
        // Registers this activity as the presenter's view so that results such as getApp come back
        // here.
        sysMainPresenter.registerView(this);
    }

    @Override
    public void click() {
        // The transaction from hindFragment is never committed, so only the button unchecking
        // takes effect here; checking taskButton then fires the group listener, which hides the
        // others and shows the news tab in its own transaction.
        hindFragment(fragmentManager.beginTransaction());
        taskButton.setChecked(true);
    }

    @Override
    public void getApp(SysAppInfo sysAppInfo) {
        //    取版本号名
        loadVersion(sysAppInfo.getAp_version(), sysAppInfo.getAp_remark(), sysAppInfo.getAp_important().equals("0") ? false : true, sysAppInfo.getAp_fileurl());
    }

    /**
     * Queues a hide for every fragment created so far and unchecks all five buttons; committing
     * the transaction is up to the caller.
     */
    public void hindFragment(FragmentTransaction fragmentTransaction) {
        if (indexFragment != null) {
            fragmentTransaction.hide(indexFragment);
        }
        if (ziXunFragment != null) {
            fragmentTransaction.hide(ziXunFragment);
        }
        if (publishFragment != null) {
            fragmentTransaction.hide(publishFragment);
        }
        if (sourcesFragment != null) {
            fragmentTransaction.hide(sourcesFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }

        indexButton.setChecked(false);
        taskButton.setChecked(false);
        publishButton.setChecked(false);
        sourcesButton.setChecked(false);
        mineButton.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // When the activity is recreated, the manager re-attaches its fragments before any tab is
        // chosen; storing them here lets the listener show them instead of adding duplicates.
        if (indexFragment == null && fragment instanceof IndexFragment) {
            indexFragment = (IndexFragment) fragment;
        }
        if (ziXunFragment == null && fragment instanceof TopicZiXunFragment) {
            ziXunFragment = (TopicZiXunFragment) fragment;
        }
        if (publishFragment == null && fragment instanceof PublishFragment) {
            publishFragment = (PublishFragment) fragment;
        }
        if (sourcesFragment == null && fragment instanceof SourcesFragment) {
            sourcesFragment = (SourcesFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_main);
        group = findViewById(R.id.sys_main_radio_group);
        indexButton = findViewById(R.id.sys_main_radio_index);
        taskButton = findViewById(R.id.sys_main_radio_task);
        publishButton = findViewById(R.id.sys_main_radio_publish);
        sourcesButton = findViewById(R.id.sys_main_radio_sources);
        mineButton = findViewById(R.id.sys_main_radio_mine);

        initListener();

        sysMainPresenter.getApp(BaseActivity.getVersion(this));

        // The extra is sent only when it is non-null, non-empty and points to an existing file; it
        // is read only here, not when a new intent arrives.
        if (getIntent().getStringExtra("file") != null && !getIntent().getStringExtra("file").equals("")
                && new File(getIntent().getStringExtra("file")).exists()) {
            sysMainPresenter.sendFile("1", new File(getIntent().getStringExtra("file")));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back either pops one back-stack entry or goes through the two-press exit; every key,
        // back included, returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (fragmentManager.getBackStackEntryCount() == 0) {
                ExitBy2Click();
            } else {
                fragmentManager.popBackStack();
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, but onCreate does not run again,
        // so its file extra is not processed.
        setIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the download receiver is only active while
        // the activity is in the foreground.
        AppInnerDownLoaderUtils.unRegisterReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppInnerDownLoaderUtils.registerReceiver(this);
    }

    /**
     * Installed through setUser and called whenever the mine tab is selected, if one has been set.
     */
    public interface GetUser {
        void loadUser();
    }

    private GetUser getUser;

    public void setUser(GetUser user) {
        getUser = user;
    }

    @Override
    public void toSources() {
        // Works like click: checking sourcesButton fires the group listener, which shows the
        // sources tab.
        hindFragment(fragmentManager.beginTransaction());
        sourcesButton.setChecked(true);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the screen's component on the shared app component and injects this activity's
        // fields, including sysMainPresenter.
        DaggerSysMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
