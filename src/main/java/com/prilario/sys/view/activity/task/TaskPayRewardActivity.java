/*
 * Lets the user pay a task reward by Alipay, WeChat Pay or a third method, with the "type" intent
 * extra choosing between "remain" and "start" modes. Tapping the pay button sends number and money
 * to the presenter, using the method in payType. The presenter then calls back aliPay, wxPay or
 * yue. Alipay results return from a worker thread through PayHandler, WeChat results arrive as a
 * PayEvent on EventBus, and the yue callback completes at once. Every path that reaches success
 * opens TaskPaySuccessActivity and finishes this screen, and "remain" mode also confirms the task
 * and posts completion events.
 */
package com.prilario.sys.view.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.prilario.sys.R;
import com.prilario.sys.bean.PayResult;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskPayRewardComponent;
import com.prilario.sys.event.PayEvent;
import com.prilario.sys.event.TaskCheckEvent;
import com.prilario.sys.event.TaskResultEvent;
import com.prilario.sys.presenter.task.TaskPayRewardPresenter;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.task.ITaskPayRewardView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskPayRewardActivity extends BaseActivity implements ITaskPayRewardView {
    /**
     * Filled from intent extras in onCreate; number and money go to every presenter pay call, and
     * id, name, status and number go to the success screen; name and status are assigned only in
     * "start" mode, so they stay null in "remain" mode.
     */
    private String type, yue, id, name, status, number, money;
    @Inject
    public TaskPayRewardPresenter taskPayRewardPresenter;
    private PayHandler payHandler;
    private ImageView aliPayRadio, wxPayRadio, chengguoUserImage;
    private TextView okPay, chengguoUserText, renwuText, numberText, choujinText;
    private LinearLayout chenguoLinear, pay1, pay2;
    private ImageView aliPayRadio1, wxPayRadio1,yueRadio,yueRadio1;
    /**
     * 1 selects Alipay, 2 WeChat Pay and 3 the toYuE path; it starts at 1 to match the Alipay
     * icons marked selected at the end of onCreate.
     */
    private int payType = 1;
    private IWXAPI iwxapi;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * posted with what = 1 to payHandler, which handles it on the main thread.
     */
    private void apiPay(final String com) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(TaskPayRewardActivity.this);
            Map<String, String> result = alipay.payV2(com, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Posts a TaskResultEvent "finish" and a TaskCheckEvent "ok" for other subscribers; it is
     * called only in "remain" mode after a payment succeeds.
     */
    private void setFinish(){
        TaskResultEvent taskResultEvent = new TaskResultEvent();
        taskResultEvent.setStatus("finish");
        EventBus.getDefault().post(taskResultEvent);
        TaskCheckEvent taskCheckEvent = new TaskCheckEvent();
        taskCheckEvent.setStatus("ok");
        EventBus.getDefault().post(taskCheckEvent);
    }

    /**
     * A static class holding only a WeakReference, so a queued payment message does not keep a
     * destroyed activity reachable; it is created in onCreate, so it runs on the main thread's
     * looper.
     */
    private static class PayHandler extends android.os.Handler {
        private WeakReference<TaskPayRewardActivity> activty;

        public PayHandler(TaskPayRewardActivity taskPayBannerActivity) {
            activty = new WeakReference<>(taskPayBannerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Alipay result status "9000" means the payment succeeded
                if (resultStatus.equals("9000")) {
                    // On success, "remain" mode confirms the task through okClick(id), posts the
                    // completion events and passes taskId, while "start" mode passes only its
                    // type; both then send id, number, name and status, set result 1000 and
                    // finish.
                    Intent success = new Intent(activty.get(), TaskPaySuccessActivity.class);
                    if (activty.get().type.equals("remain")) {
                        activty.get().taskPayRewardPresenter.okClick(activty.get().id);
                        activty.get().setFinish();
                        success.putExtra("type", "remain");
                        success.putExtra("taskId", activty.get().getIntent().getStringExtra("taskId"));
                    }
                    if (activty.get().type.equals("start")) {
                        success.putExtra("type", "start");
                    }
                    success.putExtra("id", activty.get().id);
                    success.putExtra("number", activty.get().number);
                    success.putExtra("name", activty.get().name);
                    success.putExtra("status", activty.get().status);
                    activty.get().startActivity(success);
                    activty.get().setResult(1000);
                    activty.get().finish();
                } else {
                    // Any other status shows a warning and leaves the screen open, so the user can
                    // choose a method again and retry.
                    activty.get().showWareMessage("支付宝支付失败,请重试");
                }
            }
        }
    }

    @Override
    public void aliPay(String com) {
        apiPay(com);
    }

    @Override
    public void okClick() {
    }

    /**
     * Called by the presenter after loadContent(id) in "remain" mode.
     */
    @Override
    public void loadContent(SysTaskResultInfo sysTaskResultInfo) {
        numberText.setText(number);
        // l_created_time is parsed as a long and shown as yyyy-MM-dd; if the value is not numeric,
        // the exception is caught and the date text stays unchanged.
        try {
            renwuText.setText(DateUtils.longToString(Long.valueOf(sysTaskResultInfo.getData().getL_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat Pay's answer arrives through WXPayEntryActivity as a PayEvent (paySuccess).
        EventBus.getDefault().register(this);
        titleBarId = R.id.task_pay_title;
        setContentView(R.layout.activity_task_pay_reward);
        type = getIntent().getStringExtra("type");
        yue = getIntent().getStringExtra("yue");
        payHandler = new PayHandler(this);
        aliPayRadio = this.findViewById(R.id.task_pay_ali_radio);
        wxPayRadio = this.findViewById(R.id.task_pay_wx_radio);
        okPay = this.findViewById(R.id.task_pay_ok);
        chenguoLinear = this.findViewById(R.id.task_pay_chengguo);
        chengguoUserImage = this.findViewById(R.id.task_pay_user_image);
        chengguoUserText = this.findViewById(R.id.task_pay_user_name);
        renwuText = this.findViewById(R.id.task_pay_chengguo_date);
        numberText = this.findViewById(R.id.task_pay_chengguo_number);
        choujinText = this.findViewById(R.id.choujin_count);
        pay1 = this.findViewById(R.id.task_pay_reward_1);
        pay2 = this.findViewById(R.id.task_pay_reward_2);
        aliPayRadio1 = this.findViewById(R.id.task_pay_ali_radio_2);
        wxPayRadio1 = this.findViewById(R.id.task_pay_wx_radio_2);
        yueRadio = this.findViewById(R.id.task_pay_yue_radio);
        yueRadio1 = this.findViewById(R.id.task_pay_yue_radio_2);
        // "remain" shows the payee's name and avatar, loads the task details, takes money from the
        // "yue" extra and shows layout pay2; "start" takes money from "choujin", sets status "0"
        // and shows pay1; for any other value number and money stay null.
        if (type.equals("remain")) {
            getCustomeTitleBar().setText("支付剩余酬金");
            chengguoUserText.setText(getIntent().getStringExtra("u_name"));
            GlideUtils.loadCircleImagePlaceholder(this, getIntent().getStringExtra("u_head"), chengguoUserImage, R.mipmap.u_head);
            id = getIntent().getStringExtra("id");
            taskPayRewardPresenter.loadContent(getIntent().getStringExtra("id"));
            chenguoLinear.setVisibility(View.VISIBLE);
            money = getIntent().getStringExtra("yue");
            number = getIntent().getStringExtra("number");
            choujinText.setText("￥" + money);
            pay1.setVisibility(View.GONE);
            pay2.setVisibility(View.VISIBLE);
        } else if (type.equals("start")) {
            getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.pay_reward));
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            status = "0";
            choujinText.setText("￥" + getIntent().getStringExtra("choujin"));
            number = getIntent().getStringExtra("number");
            money = getIntent().getStringExtra("choujin");
            chenguoLinear.setVisibility(View.GONE);
            pay2.setVisibility(View.GONE);
            pay1.setVisibility(View.VISIBLE);
        }
        // Each of the two layouts has its own three icons, and each listener sets payType and
        // redraws only its own group; for example, tapping wxPayRadio1 sets payType to 2 without
        // touching aliPayRadio.
        aliPayRadio.setOnClickListener(view -> {
            payType = Integer.parseInt("1");
            aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
            wxPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            yueRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
        });

        wxPayRadio.setOnClickListener(view -> {
            payType = Integer.parseInt("2");
            wxPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
            aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            yueRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
        });

        yueRadio.setOnClickListener(view -> {
            payType = Integer.parseInt("3");
            wxPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            yueRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
        });

        aliPayRadio1.setOnClickListener(view -> {
            payType = Integer.parseInt("1");
            aliPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
            wxPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            yueRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
        });

        wxPayRadio1.setOnClickListener(view -> {
            payType = Integer.parseInt("2");
            wxPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
            aliPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            yueRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
        });
        yueRadio1.setOnClickListener(view -> {
            payType = Integer.parseInt("3");
            wxPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            aliPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_un_selected));
            yueRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
        });

        // Marks Alipay in both groups so the display agrees with the initial payType of 1.
        aliPayRadio.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));
        aliPayRadio1.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selected));

        // The presenter answers asynchronously through aliPay, wxPay or yue; with any payType
        // other than 1 to 3, nothing is sent.
        okPay.setOnClickListener(view -> {
            if (payType == 1) {
                taskPayRewardPresenter.toAliPay(number, money);
            } else if (payType == 2) {
                taskPayRewardPresenter.toWxPay(number, money);
            } else if (payType==3){
                taskPayRewardPresenter.toYuE(number,money);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no PayEvent is delivered during teardown; clearing the weak
        // reference afterwards cuts the handler's link to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        payHandler.activty.clear();
    }

    /**
     * Delivered on the main thread when the WeChat payment flow reports back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PayEvent payEvent) {
        Intent success = new Intent(this, TaskPaySuccessActivity.class);
        // Only an "ok" status triggers the "remain" confirmation, but the success screen opens and
        // this activity finishes for any status; unlike the Alipay and yue paths, no result code
        // is set here.
        if (payEvent.getStatus().equals("ok")) {
            if (type.equals("remain")) {
                success.putExtra("taskId", getIntent().getStringExtra("taskId"));
                taskPayRewardPresenter.okClick(id);
                setFinish();
                success.putExtra("type", "remain");
            }
        }
        if (type.equals("start")) {
            success.putExtra("type", "start");
        }
        success.putExtra("id", id);
        success.putExtra("name", name);
        success.putExtra("status", status);
        success.putExtra("number", number);
        startActivity(success);
        finish();
    }

    @Override
    public void wxPay(SysWxPayResult sysWxPayResult) {
        wewixinpay(sysWxPayResult);
    }

    /**
     * Presenter callback after toYuE completes; any type other than "remain" is tagged "start",
     * and setResult(1000) reports completion to the caller as the Alipay path does.
     */
    @Override
    public void yue() {
        Intent success = new Intent(this, TaskPaySuccessActivity.class);
        if (type.equals("remain")) {
            success.putExtra("taskId", getIntent().getStringExtra("taskId"));
            success.putExtra("type", "remain");
            taskPayRewardPresenter.okClick(id);
            setFinish();
        } else {
            success.putExtra("type", "start");
        }
        success.putExtra("id", id);
        success.putExtra("name", name);
        success.putExtra("status", status);
        success.putExtra("number", number);
        startActivity(success);
        setResult(1000);
        finish();
    }

    /**
     * Builds the PayReq from the server's prepay fields, with the fixed "Sign=WXPay" package value
     * that WeChat app payment expects; extData is carried back in the WeChat pay response.
     */
    private void wewixinpay(SysWxPayResult sysWxPayResult) {
        iwxapi = WXAPIFactory.createWXAPI(this, sysWxPayResult.getAppid(), false);
        PayReq payReq = new PayReq();
        payReq.appId = sysWxPayResult.getAppid();
        payReq.partnerId = sysWxPayResult.getPartnerid();
        payReq.prepayId = sysWxPayResult.getPrepayid();
        payReq.nonceStr = sysWxPayResult.getNoncestr();
        payReq.timeStamp = sysWxPayResult.getTimestamp();
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = sysWxPayResult.getSign();
        payReq.extData = "reward";
        // The app id is registered before sendReq; if either call throws, the error is only
        // printed and no PayEvent follows, so the screen stays open.
        try {
            iwxapi.registerApp(payReq.appId);
            iwxapi.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskPayRewardComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Links the presenter to this view so that its aliPay, wxPay, yue and loadContent
        // callbacks reach this activity.
        taskPayRewardPresenter.registerView(this);
    }
}
