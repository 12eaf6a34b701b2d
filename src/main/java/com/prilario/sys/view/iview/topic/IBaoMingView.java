/*
 * Adds one callback with no data, baoming, to IBaseView.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.view.iview.IBaseView;

public interface IBaoMingView extends IBaseView {
    void baoming();
}
