/*
 * Recharge screen where the user types an amount and picks Alipay or WeChat Pay, and
 * WalletChongZhiPresenter creates the order. The presenter calls back aliPay with an order string
 * or wxPay with signed WeChat fields. The Alipay SDK call runs on a worker thread, and its result
 * goes back through PayHandler to the main thread, which ends the screen with result 1 on status
 * "9000". For WeChat the request is handed to the WeChat app, and any activity result later
 * delivered here also ends the screen with result 1.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.prilario.sys.R;
import com.prilario.sys.bean.PayResult;
import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.wallet.DaggerWalletChongZhiComponent;
import com.prilario.sys.presenter.mine.wallet.WalletChongZhiPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.wallet.IWalletChongZhiView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

public class WalletChongZhiActivity extends BaseActivity implements IWalletChongZhiView {

    /**
     * Created for each WeChat payment, from the app id that the server result carries.
     */
    private IWXAPI iwxapi;
    /**
     * Carries the Alipay result map from the pay thread back to the main thread.
     */
    private PayHandler payHandler;
    @Inject
    public WalletChongZhiPresenter walletChongZhiPresenter;
    private ImageView aliPayRadio, wxPayRadio;
    /**
     * 1 selects Alipay and 2 selects WeChat; it starts at 1 to match the Alipay radio that
     * onCreate draws as selected.
     */
    private int payType = 1;
    private EditText editText;
    private TextView okPay;
    private TextView choujinText;
    private String money = "0.1";

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerWalletChongZhiComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        walletChongZhiPresenter.registerView(this);
    }


    @Override
    public void getCount() {
    }

    /**
     * Copies the server-signed order fields into a PayReq; "Sign=WXPay" is the fixed package value
     * the WeChat SDK uses for app payments. An exception from registering or sending is only
     * logged, and the screen stays open.
     */
    private void wewixinpay(SysWxPayResult result) {
        iwxapi = WXAPIFactory.createWXAPI(this, result.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = result.getAppid();
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = result.getSign();
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXAPI.registerApp将应用注册到微信
        try {
            iwxapi.registerApp(result.getAppid());
            iwxapi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void wxPay(SysWxPayResult result) {
        wewixinpay(result);
    }

    /**
     * Receives the order string from the presenter. PayTask.payV2 blocks until the Alipay flow
     * ends, so it runs on a new thread, and the result map is posted to payHandler as message what
     * = 1.
     */
    @Override
    public void aliPay(String totalFee) {

        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(totalFee, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not keep a
     * destroyed screen alive. It is built in onCreate, so it handles messages on the main thread.
     */
    private static class PayHandler extends Handler {
        private WeakReference<WalletChongZhiActivity> activty;

        public PayHandler(WalletChongZhiActivity walletChongZhiActivity) {
            activty = new WeakReference<>(walletChongZhiActivity);

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (resultInfo.equals("9000")) {
                    // Result code 1 tells the calling screen that the recharge went through.
                    activty.get().setResult(1);
                    activty.get().finish();
                } else {
                    activty.get().showWareMessage("支付宝支付失败,请重试");
                }
            }
        }
    }

    /**
     * Any result delivered here, whatever its request or result code, closes the screen with
     * result 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(1);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.task_pay_title;
        setContentView(R.layout.activity_wallet_chong_zhi);
        getCustomeTitleBar().setText("充值");
        payHandler = new PayHandler(this);
        aliPayRadio = (ImageView) findViewById(R.id.task_pay_ali_radio);
        wxPayRadio = (ImageView) findViewById(R.id.task_pay_wx_radio);
        editText = (EditText) findViewById(R.id.edit_count);
        okPay = (TextView) findViewById(R.id.task_pay_ok);
        choujinText = (TextView) findViewById(R.id.choujin_count);
        // Alipay is drawn as the first choice, matching payType = 1.
        aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
        aliPayRadio.setOnClickListener(view -> {
            payType = 1;
            aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
            wxPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
        });
        wxPayRadio.setOnClickListener(view -> {
            payType = 2;
            wxPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
            aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));

        });
        okPay.setOnClickListener(view -> {
            // Any non-empty text goes to the presenter as typed; only an empty field is rejected
            // here.
            if (editText.getText().toString() != null && !editText.getText().toString().equals("")) {

                if (payType == 1) {
                    walletChongZhiPresenter.toAliPay(editText.getText().toString());
                } else if (payType == 2) {
                    walletChongZhiPresenter.toWxPay(editText.getText().toString());
                }
            } else {
                showWareMessage("请输入正确的金额");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the entered amount into the display text on every edit.
                choujinText.setText(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // After destruction the handler's weak reference is cleared so a late pay result no longer
        // reaches this activity.
        super.onDestroy();
        payHandler.activty.clear();
    }
}
