/*
 * Screen for binding an Alipay account, where the user enters a name, an account, a phone number
 * and an SMS code. Clicks go to WalletBindPresenter, and the presenter answers through the
 * callbacks getCode, publish, setUser and onError. Requesting a code disables the code button and,
 * once the code is sent, starts a one-minute CodeTime countdown. When the intent extra "zhifubao"
 * is "1", the stored binding is loaded and shown read-only. The codeTime field is shared by the
 * click handler, the error callback and the timer, and it decides who may re-enable the code
 * button.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysZhiFuUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.wallet.DaggerWalletBindComponent;
import com.prilario.sys.presenter.mine.wallet.WalletBindPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.wallet.IWalletBindView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WalletBindPayActivity extends BaseActivity implements IWalletBindView {
    /**
     * Set by the generated members injector; initViews then registers this activity with it as the
     * view that receives the presenter's callbacks.
     */
    @Inject
    public WalletBindPresenter walletBindPresenter;
    private TextView okText;
    private EditText nameEdit, aliEdit, phoneEdit, codeEdit;
    private TextView getCodeText;
    private LinearLayout codeLinear;
    /**
     * Non-null only while a countdown runs: getCode creates it and CodeTime.onFinish resets it to
     * null, which onError checks before re-enabling the code button.
     */
    private CodeTime codeTime;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerWalletBindComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        walletBindPresenter.registerView(this);
    }

    /**
     * Presenter callback after the code was sent: 6000 * 10 = 60000 ms counted down in 1000 ms
     * ticks, so the button stays disabled for about a minute.
     */
    @Override
    public void getCode() {
        showSuccessMessage("发送成功");
        codeTime = new CodeTime(6000 * 10, 1000);
        codeTime.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching the views after the activity
        // is gone.
        if (codeTime != null) {
            codeTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // The button is only restored when no countdown is running; during a countdown an error
        // from another request, such as a failed publish, leaves onFinish to restore it.
        if (codeTime == null) {
            getCodeText.setClickable(true);
            getCodeText.setBackgroundResource(R.drawable.drawable_wallet_code);
            getCodeText.setTextColor(getResources().getColor(R.color.giftcolororange));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.wallet_bind_pay_top;
        setContentView(R.layout.activity_wallet_bind_pay);
        getCustomeTitleBar().setText("绑定支付宝");
        okText = (TextView) findViewById(R.id.wallet_bind_pay_ok);
        getCodeText = (TextView) findViewById(R.id.wallet_bind_pay_get_code);
        nameEdit = (EditText) findViewById(R.id.wallet_bind_pay_name);
        aliEdit = (EditText) findViewById(R.id.wallet_bind_pay_id);
        phoneEdit = (EditText) findViewById(R.id.wallet_bind_pay_phone);
        codeEdit = (EditText) findViewById(R.id.wallet_bind_pay_code);
        codeLinear = (LinearLayout) findViewById(R.id.mine_wallet_bind_code);

        // The fields are required in this order, and the first empty one shows a warning and stops
        // the submit; values are sent exactly as typed, without trimming.
        okText.setOnClickListener(view -> {
            if (nameEdit.getText().toString().equals("")) {
                showWareMessage("请输入姓名");
                return;
            }
            if (aliEdit.getText().toString().equals("")) {
                showWareMessage("请输入支付宝账号");
                return;
            }
            if (codeEdit.getText().toString().equals("")) {
                showWareMessage("请输入验证码");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("name", nameEdit.getText().toString());
            map.put("account", aliEdit.getText().toString());
            map.put("phone", phoneEdit.getText().toString());
            map.put("sms", codeEdit.getText().toString());
            // User id and login account come from stored preferences, with an empty string when
            // nothing is stored.
            map.put("userid", sharedPreferences.getString("uid", ""));
            map.put("usertel", sharedPreferences.getString("account", ""));
            // publish hides this dialog when binding succeeds.
            showProgressDialog("绑定中");

            walletBindPresenter.publish(map);
        });
        getCodeText.setOnClickListener(view -> {
            // Only a number that PhoneUtils.isChinaPhoneLegal accepts disables the button and
            // requests a code; any other input just shows a warning.
            if (PhoneUtils.isChinaPhoneLegal(phoneEdit.getText().toString())) {
                // The button is made unclickable before the request so a second tap cannot send
                // another code. CodeTime.onFinish makes it clickable again, or onError when no
                // countdown is running.
                getCodeText.setClickable(false);
                getCodeText.setBackgroundResource(R.drawable.drawable_wallet_code_get);
                getCodeText.setTextColor(getResources().getColor(R.color.gray_dark_for_text));
                walletBindPresenter.getCode(phoneEdit.getText().toString());
            } else {
                showWareMessage("请输入正确的手机号");
            }
        });
        //判断有无支付宝用户
        if (getIntent().getStringExtra("zhifubao") != null && getIntent().getStringExtra("zhifubao").equals("1")) {
            // Runs only when the extra equals "1"; setUser hides the dialog when the presenter
            // returns.
            showProgressDialog("加载中");
            walletBindPresenter.getZhiFuUser();

        }
    }

    @Override
    public void publish() {
        hideProgressDialog();
        showSuccessMessage("绑定成功");
        finish();
    }

    /**
     * With a user whose phone is non-null, fills the form, hides the code row, the code button and
     * the OK button, and makes the three fields non-focusable so the binding can only be viewed.
     * Otherwise the empty form stays editable for a new binding.
     */
    @Override
    public void setUser(SysZhiFuUser user) {
        hideProgressDialog();
        if(user!=null&&user.getPa_phone()!=null){
                nameEdit.setText(user.getPa_name());
                aliEdit.setText(user.getPa_account());
                codeLinear.setVisibility(View.GONE);
                getCodeText.setVisibility(View.GONE);
                okText.setVisibility(View.GONE);
                phoneEdit.setText(user.getPa_phone());

            nameEdit.setFocusable(false);
            aliEdit.setFocusable(false);
            phoneEdit.setFocusable(false);

        }
    }

    /**
     * Countdown that rewrites the code button's label on each tick and restores the button when
     * time runs out.
     */
    private class CodeTime extends CountDownTimer {

        public CodeTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the field marks that no countdown is active, so a later onError may restore
            // the button.
            codeTime = null;
            getCodeText.setClickable(true);
            getCodeText.setText("获取验证码");
            getCodeText.setBackgroundResource(R.drawable.drawable_wallet_code);
            getCodeText.setTextColor(getResources().getColor(R.color.giftcolororange));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 42500 ms remaining shows (42).
            getCodeText.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
