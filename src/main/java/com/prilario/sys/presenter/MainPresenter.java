/*
 * Presenter with an injectable no-argument constructor that only stores the view given to
 * registerView. Its other methods, destroy included, have empty bodies.
 */
package com.prilario.sys.presenter;

import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.IMainView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class MainPresenter implements BasePresenter<IMainView> {

    private IMainView view;

    private Disposable disposable;
    private Subscription subscription;

    @Inject
    public MainPresenter() {
    }

    @Override
    public void registerView(IMainView iView) {
        this.view = iView;
    }

    @Override
    public void destroy() {

    }

    public void getA(){

    }

    public void getData(){

    }

    public void getDate(){

    }

}
