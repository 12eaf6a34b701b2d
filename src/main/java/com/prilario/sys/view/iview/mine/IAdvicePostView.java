/*
 * Adds a single no-argument post operation to IBaseView.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.view.iview.IBaseView;

public interface IAdvicePostView extends IBaseView {

    void post();

}
