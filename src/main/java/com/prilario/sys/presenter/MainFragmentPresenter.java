/*
 * Presenter that receives a Context through its injected constructor and keeps the view passed to
 * registerView. No other method changes state.
 */
package com.prilario.sys.presenter;

import android.content.Context;

import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.IMainFragmentView;

import javax.inject.Inject;

public class MainFragmentPresenter implements BasePresenter<IMainFragmentView> {
    /**
     * Assigned twice when MainFragmentPresenter_Factory builds the presenter: once by the
     * constructor and again by field injection.
     */
    @Inject
    Context context;

    @Inject
    public MainFragmentPresenter(Context context) {
        this.context = context;
    }

    private IMainFragmentView mainFragmentView;

    @Override
    public void registerView(IMainFragmentView iView) {
        this.mainFragmentView = iView;
    }

    @Override
    public void destroy() {

    }

    public void getDate(){

    }
}
