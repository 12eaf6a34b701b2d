/*
 * Adds two operations to IBaseView that each take a list of SysMineNews: refresh and loadData.
 */
package com.prilario.sys.view.iview.mine.news;

import com.prilario.sys.bean.mine.SysMineNews;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IMineNewsView extends IBaseView {

    void refresh(List<SysMineNews> datas);

    void loadData(List<SysMineNews> datas);
}
