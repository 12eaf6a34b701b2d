/*
 * Adds one operation to IBaseView, which receives the list of SysAddress entries to load.
 */
package com.prilario.sys.view.iview.mine.address;

import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IAddressListView extends IBaseView {

    void loadData(List<SysAddress> list);
}
