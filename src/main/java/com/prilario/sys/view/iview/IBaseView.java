/*
 * Base view contract: onError receives a message string, and toLogin takes no arguments.
 */
package com.prilario.sys.view.iview;

public interface IBaseView {

    void onError(String msg);

    void toLogin();
}
