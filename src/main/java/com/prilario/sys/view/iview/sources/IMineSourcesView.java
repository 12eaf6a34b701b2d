/*
 * Adds loadMore and refresh to IBaseView, each taking a list of SysSources, plus a no-argument
 * delete.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IMineSourcesView extends IBaseView {

    void loadMore(List<SysSources> list);

    void refresh(List<SysSources> list);

    void delete();

}
