/*
 * First-run guide screen. onCreate requests permissions and shows three full-page images in a
 * ViewPager. The continue control appears only on the last page; pressing it sets the "first"
 * preference to "1" and opens the main screen. It also asks the presenter for the user agreement
 * text. getXieYi shows that text in a dialog, and refusing the agreement closes the screen after
 * 1.5 seconds. The other login-view callbacks are left empty.
 */
package com.prilario.sys.view.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerGuildConmponent;
import com.prilario.sys.presenter.start.LoginPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.GuideAdapter;
import com.prilario.sys.view.fragment.GuideFragment;
import com.prilario.sys.view.fragment.dialog.XiyiMessageFragment;
import com.prilario.sys.view.iview.start.ILoginView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 类名 : GuideActivity
 * 功能描述 : 引导页
 */
public class GuideActivity extends BaseActivity implements ILoginView {
    @Inject
    LoginPresenter loginPresenter;

    private ViewPager viewPager;
    /**
     * The continue control; its visibility is switched by the page listener.
     */
    private View view;
    /**
     * Records the position of the most recently selected page.
     */
    private int pageIndex;

    /**
     * 初始化轮播控件
     */
    private void initBanner(final List<Integer> advertData) {
        // One fragment per image resource, in list order, so the first id becomes page 0.
        List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < advertData.size(); i++) {
            fragments.add(GuideFragment.newInstance(advertData.get(i)));
        }
        FragmentManager manager = getSupportFragmentManager();
        GuideAdapter adapter = new GuideAdapter(manager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // With the three images, positions 0 and 1 hide the continue control and position 2
            // shows it. Nothing here runs before the first page change, so the starting visibility
            // comes from the layout.
            public void onPageSelected(int arg0) {
                pageIndex = arg0;
                if (arg0 == advertData.size() - 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 加载轮播数据
     */
    private void setData() {
        // The order of these ids is the order of the pages.
        List<Integer> advertDatas = new ArrayList<>();
        advertDatas.add(R.mipmap.guidance_one);
        advertDatas.add(R.mipmap.guidance_two);
        advertDatas.add(R.mipmap.guidance_three);
        initBanner(advertDatas);
    }

    @Override
    protected void initViews() {
        loginPresenter.registerView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy().
        loginPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void getCode() {

    }

    @Override
    public void getXieYi(String content) {
        // A null first argument is passed, so only the agreement text is supplied.
        XiyiMessageFragment fragment = XiyiMessageFragment.newInstance(null, content);
        fragment.setClick(new XiyiMessageFragment.click() {
            @Override
            public void refues() {
                showWareMessage("您拒绝了用户协议和隐私政策,应用即将关闭");
                // The 1500 ms delay lets the warning show before the screen finishes; only this
                // activity is finished.
                getWindow().getDecorView().postDelayed(()->GuideActivity.this.finish(),1500);
            }

            @Override
            public void agree() {


            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void loginError(String msg) {

    }

    @Override
    public void loginSuccess(SysLoginUser model) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerGuildConmponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Permissions are requested before the pager is built; the guide does not wait for the
        // result.
        requestPermissions();

        viewPager = findViewById(R.id.guide_viewpager);
        view = findViewById(R.id.guide_goon);
        // Runs after both views are found, because the page listener touches view.
        setData();
        view.setOnClickListener((v) -> {
            // Writing "1" makes AppStartActivity skip the guide and go to the main screen on later
            // launches.
            sharedPreferences.edit().putString("first", "1").apply();
            Intent intent = new Intent();
            intent.setClass(this, SysMainActivity.class);
            startActivity(intent);
            finish();
        });


        // The agreement request starts after the pager is set up; its text arrives through
        // getXieYi.
        loginPresenter.getXieYi();
    }
}
