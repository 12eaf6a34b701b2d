/*
 * Adds showData, which receives a string, plus no-argument error and cancelDialog operations to
 * IBaseView.
 */
package com.prilario.sys.view.iview;

public interface IMainView extends IBaseView {


    void showData(String msg);

    void error();

    void cancelDialog();

}
