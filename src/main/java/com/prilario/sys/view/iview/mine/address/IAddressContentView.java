/*
 * Adds no-argument edit, save and delete actions to IBaseView, plus loadCotent, which receives one
 * SysAddress.
 */
package com.prilario.sys.view.iview.mine.address;

import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.view.iview.IBaseView;

public interface IAddressContentView extends IBaseView {

    void edit();

    void save();

    void delete();

    void loadCotent(SysAddress address);
}
