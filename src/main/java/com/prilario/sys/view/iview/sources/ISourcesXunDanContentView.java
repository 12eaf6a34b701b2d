/*
 * Adds one loadData operation to IBaseView, which receives a single SysMineSources.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.view.iview.IBaseView;

public interface ISourcesXunDanContentView extends IBaseView {

    void loadData(SysMineSources data);
}
