/*
 * Payment callbacks: wxPay gets a SysWxPayResult, aliPay an order string and loadContent a
 * SysTaskResultInfo, while yue and okClick carry no data.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.view.iview.IBaseView;

public interface ITaskPayRewardView extends IBaseView {
    void yue();
    void wxPay(SysWxPayResult data);
    void aliPay(String order);
    void loadContent(SysTaskResultInfo lists);

    void okClick();
}
