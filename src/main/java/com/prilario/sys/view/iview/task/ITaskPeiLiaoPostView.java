/*
 * Adds one callback with no data, post, to IBaseView.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.view.iview.IBaseView;

public interface ITaskPeiLiaoPostView extends IBaseView {
    void post();
}
