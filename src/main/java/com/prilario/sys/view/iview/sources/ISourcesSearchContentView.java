/*
 * Adds to IBaseView a no-argument toPublish action, setters for SysSourcesType lists at first,
 * second, third and child level, two loaders of SysSourcesPayType lists, and setLink.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ISourcesSearchContentView extends IBaseView {

    void toPublish();

    void setType(List<SysSourcesType> firstTypes, List<SysSourcesType> secondTypes);

    void setThird(List<SysSourcesType> thirdTypes);

    void setChildrenType(List<SysSourcesType> childrenTypes);

    /**
     * loadAddress and loadType both take a list of SysSourcesPayType, so only the method name
     * tells the two apart.
     */
    void loadAddress(List<SysSourcesPayType> charges);

    void loadType(List<SysSourcesPayType> contactWays);

    void setLink(SysLink link);
}
