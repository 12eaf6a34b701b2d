/*
 * Adds operations to IBaseView that receive first-, second- and child-level SysSourcesType lists,
 * SysSourcesPayType charging types, a SysLink, and one SysSources or a list of them, plus
 * saveCaogao, success and two delete overloads.
 */
package com.prilario.sys.view.iview.sources;

import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IPublishSourcesView extends IBaseView {

    void setType(List<SysSourcesType> firstTypes, List<SysSourcesType> secondTypes);

    void setChildrenType(List<SysSourcesType> childrenTypes, int flag);

    void setPay(List<SysSourcesPayType> chargingTypes);

    void setLink(SysLink link);

    void saveCaogao();

    void loadContent(SysSources sources);

    void success();

    /**
     * This overload and delete(long) below are told apart only by argument types, so a call with
     * an int flag and a String id always resolves to this one.
     */
    void delete(int flag, String id);

    void getCaoGao(List<SysSources> sources);


    void delete(long id);
}
