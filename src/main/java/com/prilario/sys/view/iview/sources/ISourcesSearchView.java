/*
 * Adds refresh and loadMore to IBaseView, each taking a list of SysSources, plus setUser, which
 * receives a SysUserInfo.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesSearchView extends IBaseView {

    void refresh(List<SysSources> list);

    void loadMore(List<SysSources> list);

    void setUser(SysUserInfo userInfo);
}
