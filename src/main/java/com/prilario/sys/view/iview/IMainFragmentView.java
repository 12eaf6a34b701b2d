/*
 * Adds no-argument error and cancelDialog operations to IBaseView.
 */
package com.prilario.sys.view.iview;

public interface IMainFragmentView extends IBaseView {

    void error();

    void cancelDialog();

}
