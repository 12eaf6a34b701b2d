/*
 * Adds a single no-argument tixian operation to IBaseView.
 */
package com.prilario.sys.view.iview.mine.wallet;

import com.prilario.sys.view.iview.IBaseView;

public interface IWalletTiXianView extends IBaseView {

    void tixian();
}
