/*
 * Base activity that places a TitleBar above the subclass content. onCreate first sets the shared
 * title layout and configures the title bar. It then inflates the subclass layout and routes it
 * through the overridden setContentView, which binds ButterKnife, runs initView and convertView,
 * and adds the view into the root frame instead of replacing the window content. The class also
 * wraps the context for Calligraphy and registers slide-back finishing, which onDestroy undoes.
 */
package com.alnora.baseproject.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alnora.baseproject.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.slideback.SlideBack;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 类描述：带标题栏的Activity基类
 */

public abstract class CommonTitleActivity extends AppCompatActivity {
    protected Unbinder unbinder;
    protected Context context;
    private TitleBar mTitleBar;
    private FrameLayout mRootLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void setStatusBarLight(){
        StatusBarUtils.setStatusBarLightMode(this);
    }

    public FrameLayout getRootLayout() {
        return mRootLayout;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.context = this;
        getIntent();
        initData();
        setStatusBarLight();
        super.onCreate(savedInstanceState);

        // This must precede initTitleBar and the View overload, because both look up views in this
        // layout.
        setContentView(R.layout.base_activity_title);
        initTitleBar();
        // Without a positive layout id the root frame stays empty and unbinder stays null.
        if(getLayoutId()>0){
            setContentView(View.inflate(context, getLayoutId(), null));
        }
        SlideBack.with(this)
                .haveScroll(true)
                .callBack(this::finish)
                .register();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        SlideBack.unregister(this);
        super.onDestroy();
    }

    protected void initData() {
    }

    public abstract int getLayoutId();

    public abstract void convertView(CommonViewHolder viewHolder);

    @Override
    public void setContentView(View view) {
        // initView and convertView run before the view is added to the window, so they cannot rely
        // on measured sizes.
        unbinder = ButterKnife.bind(this,view);
        initView(new CommonViewHolder(view));
        convertView(new CommonViewHolder(view));
        mRootLayout = findViewById(R.id.root_layout);
        // super.setContentView is not called, so the subclass view sits inside root_layout below
        // the title bar.
        mRootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void initView(CommonViewHolder viewHolder) {
    }

    private void initTitleBar() {
        mTitleBar = findViewById(R.id.titleBar);
        mTitleBar.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        // The left button closes the activity, and getTtile is read only once, here.
        mTitleBar.setLeftClickListener(v -> finish());
        mTitleBar.setTitle(getTtile());
    }

    public abstract String getTtile();
}
