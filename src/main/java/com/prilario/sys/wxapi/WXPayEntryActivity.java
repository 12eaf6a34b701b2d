/*
 * Receives WeChat payment results. onCreate and onNewIntent hand each intent to the WeChat API,
 * which calls onResp. The result goes out as a PayEvent on EventBus's default bus, and then the
 * screen closes.
 */
package com.prilario.sys.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prilario.sys.common.Constant;
import com.prilario.sys.event.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名 : WXPayEntryActivity
 * 功能描述 : 微信支付回调页。把支付结果作为 PayEvent 发给等待支付的页面，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must exist before the first handleIntent call and is kept for onNewIntent.
        api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID, false);
        // An intent that does not come from WeChat has nothing to answer.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the latest intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 0 成功，-1 错误，-2 用户取消
        PayEvent payEvent = new PayEvent();
        // Only ERR_OK maps to "ok"; error and user cancel both become "fail", so listeners cannot
        // tell them apart.
        payEvent.setStatus(baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "ok" : "fail");
        // The event is posted once and is not sticky, so only subscribers registered at this
        // moment receive it.
        EventBus.getDefault().post(payEvent);
        finish();
    }
}
