/*
 * Adds refresh and loadMore to IBaseView, each receiving a list of SysWalletApply entries.
 */
package com.prilario.sys.view.iview.mine.wallet;

import com.prilario.sys.bean.mine.SysWalletApply;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IWalletApplyView extends IBaseView {

    void refresh(List<SysWalletApply> list);

    void loadMore(List<SysWalletApply> list);
}
