/*
 * Adds refresh and loadMore to IBaseView, each receiving a list of SysSources.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesListFragmentView extends IBaseView {
    void refresh(List<SysSources> datas);

    void loadMore(List<SysSources> datas);
}
