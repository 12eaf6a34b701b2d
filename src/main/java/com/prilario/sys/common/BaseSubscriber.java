/*
 * Reactive Streams subscriber base that turns each server response into a view callback.
 * onSubscribe keeps the subscription, and a BaseModel with code "100" either cancels and sends the
 * view to login or shows its message. Other non-null results reach the subclass's onSuccess.
 * Errors are logged and the view shows a fixed server-error message.
 */
package com.prilario.sys.common;

import android.util.Log;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.view.iview.IBaseView;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BaseSubscriber<T> implements Subscriber<T> {

    private IBaseView iBaseView;

    private Subscription subscription;

    public BaseSubscriber(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    @Override
    public void onError(Throwable e) {

        Log.e("error", String.valueOf(e.getMessage()), e);
        iBaseView.onError("服务器发生错误");
    }

    @Override
    public void onNext(T o) {

        if (o instanceof BaseModel) {

            BaseModel baseModel = (BaseModel) o;

            if (baseModel.getCode().equals("100")) {

                //code为100：登录失效时重新登录，否则提示错误信息
                if (baseModel.getMessage().equals("长时间未操作，请重新登录")) {

                    // Cancelling before toLogin stops further signals to this subscriber while the
                    // view switches to login.
                    subscription.cancel();

                    iBaseView.toLogin();
                } else if (baseModel.getMessage().contains("请登录")) {

                    subscription.cancel();

                    iBaseView.toLogin();

                } else {

                    iBaseView.onError(baseModel.getMessage());
                }

            } else {

                // A model whose code is not "100" but whose data is null is dropped silently:
                // neither onSuccess nor onError runs.
                if (null != baseModel.getData()) {
                    onSuccess(o);
                }
            }
        } else {
            if (null != o) {
                onSuccess(o);
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Subscription s) {
        this.subscription = s;
        // Asks for one item, and nothing in this class requests more, so onNext runs at most once
        // per subscription.
        subscription.request(1);
    }

    public abstract void onSuccess(T t);
}
