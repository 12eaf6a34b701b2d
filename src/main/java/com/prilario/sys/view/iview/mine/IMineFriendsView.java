/*
 * Adds refresh and loadMore to IBaseView, each receiving a list of SysFriends.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.mine.SysFriends;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IMineFriendsView extends IBaseView {

    void refresh(List<SysFriends> mList);

    void loadMore(List<SysFriends> mList);
}
