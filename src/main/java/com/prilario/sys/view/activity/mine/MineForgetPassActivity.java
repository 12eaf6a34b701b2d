/*
 * Runs a two-step password reset: a first panel takes the phone number and an SMS code, and a
 * second panel, shown once next() is called, takes the new password twice. Each button handler
 * validates input locally and hands it to the injected MineForgetPassPresenter, which initViews
 * registers this activity with. The view callbacks getCode, next, onError and post then change
 * what is on screen. The codeTimer field is shared by the get-code button, the 60-second countdown
 * and onError: it is non-null from the start of a countdown until the countdown finishes or the
 * screen is destroyed.
 */
package com.prilario.sys.view.activity.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerMineForgetPassComponent;
import com.prilario.sys.presenter.mine.MineForgetPassPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.utils.PwdCheckUtil;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.IMineForgetPassView;

import javax.inject.Inject;

public class MineForgetPassActivity extends BaseActivity implements IMineForgetPassView {

    private ImageView phoneDelete;
    private ImageView passwordDelete;
    private ImageView confirmDelete;
    private EditText codeEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private TextView getCodeText;
    private TextView nextText;
    private TextView okText;
    private LinearLayout codeLinear;
    private LinearLayout passwordLinear;
    /**
     * Null when no countdown is running. getCode sets it, CodeTimer.onFinish and onDestroy clear
     * it, and onError reads it to decide whether the get-code button may be re-enabled.
     */
    private CodeTimer codeTimer;

    @Inject
    public MineForgetPassPresenter mineForgetPassPresenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerMineForgetPassComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBarId = R.id.forget_password_top;

        setContentView(R.layout.activity_mine_forget_pass);
        getCustomeTitleBar().setText("修改密码");

        phoneDelete = findViewById(R.id.mine_forget_code_delete);
        passwordDelete = findViewById(R.id.mine_forget_post_password_delete);
        confirmDelete = findViewById(R.id.mine_forget_post_confirm_delete);
        getCodeText = findViewById(R.id.mine_forget_code_get_code);
        nextText = findViewById(R.id.mine_forget_code_next);
        okText = findViewById(R.id.mine_forget_post_text);
        codeEdit = findViewById(R.id.mine_forget_code_edit);
        phoneEdit = findViewById(R.id.mine_forget_code_phone);
        passwordEdit = findViewById(R.id.mine_forget_post_password_edit);
        confirmEdit = findViewById(R.id.mine_forget_post_password_confirm);
        codeLinear = findViewById(R.id.mine_forget_code);
        passwordLinear = findViewById(R.id.mine_forget_post);

        phoneDelete.setOnClickListener(view -> {
            phoneEdit.setText("");
        });

        passwordDelete.setOnClickListener(view -> {
            passwordEdit.setText("");
        });

        confirmDelete.setOnClickListener(view -> {
            confirmEdit.setText("");
        });

        // Prefills the number passed as the "phone" extra, which MineMessageActivity fills with
        // the displayed phone. This runs before the text watcher on phoneEdit is attached below,
        // so the prefill itself does not change phoneDelete's visibility.
        phoneEdit.setText(getIntent().getStringExtra("phone"));

        getCodeText.setOnClickListener(view -> {
            if(PhoneUtils.isChinaPhoneLegal(phoneEdit.getText().toString())){
                // Disabled before the request so repeated taps cannot send more requests. CodeTimer.onFinish
                // makes it clickable again, or onError when no countdown is running.
                getCodeText.setClickable(false);
                mineForgetPassPresenter.getCode(phoneEdit.getText().toString());
            }
            else{
                showWareMessage("请输入正确的手机号");
            }
        });
        // Checks run in order, so a bad phone number is reported before an empty code. The code is
        // only checked for being non-empty here, and next() receives neither value.
        nextText.setOnClickListener(view -> {
            if(!PhoneUtils.isChinaPhoneLegal(phoneEdit.getText().toString())){
                showWareMessage("请输入正确的手机号");
            }
            else if(codeEdit.getText().toString().equals("")){
                showWareMessage("请输入验证码");
            }
            else{
                mineForgetPassPresenter.next();
            }
        });
        // Checks run in order and stop at the first failure: empty, trimmed length outside 6 to
        // 12, failing PwdCheckUtil.isLetterDigit, then a mismatch with the confirmation. For
        // example "abc12" fails on length (5), while "abc123" with confirmation "abc124" passes
        // the first three checks and fails on the match. Only the length test trims; the
        // letter-digit test, the comparison and the value sent all use the raw text.
        okText.setOnClickListener(view -> {
            if(passwordEdit.getText().toString().equals("")){
                showWareMessage("请确认正确的密码");
            }
            else if(passwordEdit.getText().toString().trim().length() < 6 || passwordEdit.getText().toString().trim().length() > 12){
                showWareMessage("请输入6-12数字+字母组合的密码");
            }
            else if(!PwdCheckUtil.isLetterDigit(passwordEdit.getText().toString())){
                showWareMessage("请输入6-12数字+字母组合的密码");
            }
            else if(!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())){
                showWareMessage("请确认两次密码输入一致");
            }
            else{
                // This dialog is hidden in post() or onError.
                showProgressDialog("提交中");
                // codeEdit is hidden on the second panel but keeps its text, so the code typed in
                // the first step is the one sent here.
                mineForgetPassPresenter.post(phoneEdit.getText().toString(), codeEdit.getText().toString(),
                        passwordEdit.getText().toString());
            }
        });
        // Whitespace-only text counts as empty in this watcher and in the two below, so each
        // delete icon shows only when its field holds a non-blank character.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().trim().length() > 0){
                    phoneDelete.setVisibility(View.VISIBLE);
                }
                else{
                    phoneDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().trim().length() > 0){
                    passwordDelete.setVisibility(View.VISIBLE);
                }
                else{
                    passwordDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().trim().length() > 0){
                    confirmDelete.setVisibility(View.VISIBLE);
                }
                else{
                    confirmDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initViews() {
        mineForgetPassPresenter.registerView(this);
    }

    /**
     * Starts a countdown of 60 * 1000 = 60000 ms that ticks every 1000 ms. While it runs codeTimer
     * is non-null, so the button stays unclickable from the tap until CodeTimer.onFinish.
     */
    @Override
    public void getCode() {
        showSuccessMessage("发送成功，请注意查收");
        codeTimer = new CodeTimer(60 * 1000, 1000);
        codeTimer.start();
    }

    /**
     * Swaps to the password panel. Nothing here clears the code field, which the submit still
     * reads.
     */
    @Override
    public void next() {
        codeLinear.setVisibility(View.GONE);
        passwordLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Always returns to the first panel, even when the failure came from the password submit, and
     * hides the progress dialog shown for that submit. If a countdown is still running, the button
     * stays locked and CodeTimer.onFinish frees it later.
     */
    @Override
    public void onError(String msg) {
        hideProgressDialog();
        showWareMessage(msg);
        if(codeTimer == null){
            getCodeText.setClickable(true);
        }

        codeLinear.setVisibility(View.VISIBLE);
        passwordLinear.setVisibility(View.GONE);
    }

    /**
     * Called after a successful submit; finishing the activity returns to the screen that opened
     * it.
     */
    @Override
    public void post() {
        hideProgressDialog();
        showSuccessMessage("修改成功");
        finish();
    }

    /**
     * Cancelling stops further onTick and onFinish calls, which would otherwise touch views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(codeTimer != null){
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach getCodeText and codeTimer of the
     * enclosing activity.
     */
    private class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the field lets a later onError re-enable the button directly.
            codeTimer = null;
            getCodeText.setText("获取验证码");
            getCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so a tick at 59400 ms left shows "(59)".
            getCodeText.setText("(" + millisUntilFinished / 1000 +  ") 秒后可重新发送");
        }
    }
}
