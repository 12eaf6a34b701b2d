/*
 * Adds loaders to IBaseView for second-level and third-level SysSourcesType lists, with one method
 * for each level.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesTypeView extends IBaseView {

    void loadSecondType(List<SysSourcesType> sourcesTypes);

    void loadThirdType(List<SysSourcesType> sourcesTypes);
}
