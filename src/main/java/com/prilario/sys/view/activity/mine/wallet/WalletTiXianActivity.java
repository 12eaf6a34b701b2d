/*
 * Withdrawal form. It shows the balance and payout account passed in the launching intent, accepts
 * an amount, and checks that amount against the balance before sending a request. A valid amount
 * goes into a parameter map that is handed to the injected presenter, with a progress dialog shown
 * first. The presenter answers through tixian(), which hides the dialog, reports success and
 * closes the screen. If the intent carries no account, the screen warns and finishes.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.wallet.DaggerWalletTiXianComponent;
import com.prilario.sys.presenter.mine.wallet.WalletTiXianPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.wallet.IWalletTiXianView;
import com.prilario.sys.view.view.DecimalInputTextWatcher;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WalletTiXianActivity extends BaseActivity implements IWalletTiXianView {
    private TextView aliPayIdEdit;
    private EditText countEdit;
    private TextView yueText;
    private TextView okText;
    /**
     * Set by the Dagger component in injectComponent. initViews registers this activity on it as
     * the view that receives tixian().
     */
    @Inject
    public WalletTiXianPresenter walletTiXianPresenter;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerWalletTiXianComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        walletTiXianPresenter.registerView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.wallet_tixian_top;
        setContentView(R.layout.activity_wallet_ti_xian);
        aliPayIdEdit=findViewById(R.id.wallet_tixian_pay_id);
        countEdit=findViewById(R.id.wallet_tixian_count);
        yueText=findViewById(R.id.wallet_tixian_yue);
        okText=findViewById(R.id.wallet_tixian_ok);
        yueText.setText("可提现余额"+getIntent().getStringExtra("count")+"元");
        countEdit.addTextChangedListener(new DecimalInputTextWatcher(DecimalInputTextWatcher.Type.decimal,2));
        // The balance is parsed once and captured by the click listener. new BigDecimal throws on
        // a null or non-numeric "count" extra, so the caller must pass a decimal string.
        BigDecimal yue=new BigDecimal(getIntent().getStringExtra("count"));
        // An empty or absent account counts as unbound. finish() does not end onCreate, so the
        // title and click listener below are still set up before the screen closes.
        if(getIntent().getStringExtra("zhifubao")!=null&&!getIntent().getStringExtra("zhifubao").equals(""))
            aliPayIdEdit.setText(getIntent().getStringExtra("zhifubao"));
        else {
            showWareMessage("请先绑定支付宝账号");
            finish();
        }
        getCustomeTitleBar().setText("我要提现");
        okText.setOnClickListener((c)->{
            BigDecimal amount;
            try {
                // Empty text or a lone point such as "." makes new BigDecimal throw, and the catch
                // turns that into the same warning as an out-of-range amount.
                amount=new BigDecimal(countEdit.getText().toString());
            } catch (NumberFormatException e) {
                showWareMessage("请输入正确的金额");
                return;
            }
            // BigDecimal.compareTo returns only -1, 0 or 1, so this holds when the amount is above
            // zero and no greater than the balance. For example, a balance of 10.00 accepts 10.00
            // and rejects 0.
            if(amount.signum()>0&&yue.compareTo(amount)>=0){
                Map<String,Object> paramsMap=new HashMap<>();
                // The field's text is sent as typed, for example "5.50", rather than the parsed
                // BigDecimal.
                paramsMap.put("moneys",countEdit.getText().toString());
                paramsMap.put("remark","");
                paramsMap.put("type","2");
                showProgressDialog("正在申请中");
                walletTiXianPresenter.tiXian(paramsMap);
            }else {
                showWareMessage("请输入正确的金额");
            }
        });
    }

    @Override
    public void tixian() {
        hideProgressDialog();
        showSuccessMessage("已提交成功");
        finish();
    }
}
