/*
 * Adds loadTypes to IBaseView, which receives a SysSourcesType list, and setUserInfo, which
 * receives a SysUserInfo.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesListView extends IBaseView {

    void loadTypes(List<SysSourcesType> types);

    void setUserInfo(SysUserInfo data);
}
