/*
 * Base activity that wraps the context for Calligraphy fonts and lets a subclass supply a layout
 * id. It binds ButterKnife to the inflated view and hands that view to convertView, and it
 * registers slide-back gestures that finish the activity. onCreate fixes the order: initData,
 * status bar, super, then content. onDestroy releases the binding and the slide-back registration.
 */
package com.alnora.baseproject.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.slideback.SlideBack;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 类描述： 通用 Activty基类，处理  layout id，绑定ButterKnife
 */

public abstract class CommonActivity extends AppCompatActivity {
    protected Unbinder unbinder;
    protected Context context;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void setStatusBarLight(){
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate and before any content exists, so overrides must not
        // touch views.
        this.context = this;
        getIntent();
        initData();
        setStatusBarLight();
        super.onCreate(savedInstanceState);
        // A non-positive id skips inflation, which leaves unbinder null and means convertView is
        // never called.
        if (getLayoutId() > 0){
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
        // Binding comes before convertView so annotated fields are already filled when the
        // subclass populates the view.
        unbinder = ButterKnife.bind(this,view);
        convertView(new CommonViewHolder(view));
        super.setContentView(view);
    }
}
