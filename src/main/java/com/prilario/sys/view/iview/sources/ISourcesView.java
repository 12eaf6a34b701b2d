/*
 * Adds one operation to IBaseView, which receives the first-level SysSourcesType list.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesView extends IBaseView {

    void loadFirstType(List<SysSourcesType> sourcesTypes);
}
