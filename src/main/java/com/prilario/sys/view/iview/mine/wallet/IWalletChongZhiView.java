/*
 * Adds to IBaseView a no-argument getCount, wxPay receiving a SysWxPayResult, and aliPay receiving
 * a string.
 */
package com.prilario.sys.view.iview.mine.wallet;

import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.view.iview.IBaseView;

public interface IWalletChongZhiView extends IBaseView {

    void getCount();

    void wxPay(SysWxPayResult payResult);

    void aliPay(String msg);


}
