/*
 * Screen that hands its data request to an injected MainPresenter and shows each result as a short
 * toast. initViews dereferences mainPresenter, so injectComponent has to have filled it first;
 * onDestroy releases the presenter before the base class tears the activity down.
 */
package com.prilario.sys.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.DaggerMainComponent;
import com.prilario.sys.presenter.MainPresenter;
import com.prilario.sys.view.iview.IMainView;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements IMainView {


    @Inject
    MainPresenter mainPresenter;

    private Dialog dialog;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a component on the shared AppComponent and uses it to fill this instance's
        // @Inject fields, mainPresenter among them.
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        mainPresenter.registerView(this);
    }

    @Override
    public void cancelDialog() {
        // Cancels only while the dialog is visible, so a call after it has closed does nothing.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void error() {
        Toast.makeText(this, "加载错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Has the single-View signature that a layout onClick attribute needs; the clicked view is
     * ignored and the request goes straight to the presenter.
     */
    public void getData(View view) {
        mainPresenter.getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBarId is assigned before setContentView, so it already holds this layout's title
        // bar id when the content is set.
        titleBarId = R.id.title_bar;
        setContentView(R.layout.activity_main);
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, while the activity is still intact, and then the base
        // teardown runs.
        mainPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showData(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }
}
