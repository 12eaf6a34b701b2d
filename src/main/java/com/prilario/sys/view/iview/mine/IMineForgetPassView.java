/*
 * Adds three no-argument operations to IBaseView: next, getCode and post.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.view.iview.IBaseView;

public interface IMineForgetPassView extends IBaseView {

    void next();
    void getCode();
    void post();
}
