package com.prilario.sys.view.iview.task;

import com.prilario.sys.view.iview.IBaseView;

/**
 * 搜索界面
 */
public interface ISearchView extends IBaseView {
}
