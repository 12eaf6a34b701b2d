/*
 * Adds three loaders to IBaseView: one for a single SysSources, loadTask for a list of
 * SysSourcesPayType entries, and one for a SysUserInfo.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesContentView extends IBaseView {

    void loadContent(SysSources sources);

    void loadTask(List<SysSourcesPayType> list);

    void loadUserInfo(SysUserInfo data);
}
