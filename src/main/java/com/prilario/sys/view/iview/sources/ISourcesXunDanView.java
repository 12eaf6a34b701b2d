/*
 * Adds three loaders of SysSourcesPayType lists to IBaseView (loadAddress, loadTask and
 * loadPayType), plus setLink receiving a SysLink and a no-argument ok.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesXunDanView extends IBaseView {

    void loadAddress(List<SysSourcesPayType> addressTypes);

    void setLink(SysLink link);

    void loadTask(List<SysSourcesPayType> packageTypes);

    void ok();

    void loadPayType(List<SysSourcesPayType> payTypes);
}
