/*
 * Adds refresh and loadMore to IBaseView, each receiving a list of SysWalletRecord entries; it has
 * the same shape as IWalletApplyView.
 */
package com.prilario.sys.view.iview.mine.wallet;

import com.prilario.sys.bean.mine.SysWalletRecord;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IWalletRecordView extends IBaseView {

    void refresh(List<SysWalletRecord> list);

    void loadMore(List<SysWalletRecord> list);
}
