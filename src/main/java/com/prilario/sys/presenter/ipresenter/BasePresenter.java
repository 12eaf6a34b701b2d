/*
 * Every presenter takes its view through registerView before work starts and releases it in
 * destroy.
 */
package com.prilario.sys.presenter.ipresenter;

import com.prilario.sys.view.iview.IBaseView;

public interface BasePresenter<T extends IBaseView> {
    /**
     * 绑定View
     *
     * @param t View
     */
    void registerView(T t);

    /**
     * 销毁View
     */
    void destroy();
}
