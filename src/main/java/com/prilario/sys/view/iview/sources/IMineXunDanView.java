/*
 * Adds refresh and loadMore to IBaseView, each receiving a list of SysMineSources.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IMineXunDanView extends IBaseView {

    void refresh(List<SysMineSources> mlist);

    void loadMore(List<SysMineSources> mlist);
}
