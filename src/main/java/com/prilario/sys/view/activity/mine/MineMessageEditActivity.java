/*
 * Edits the nickname. The field is prefilled from the "name" extra, and the title bar's right text
 * becomes a save button that sends the text through MineMessagePresenter. When post() is called,
 * it reports success, sets result code 20 and closes; MineMessageActivity answers that code with a
 * user reload. loadUser and uploadMessage have empty bodies because this screen only uses the save
 * path of the shared view interface.
 */
package com.prilario.sys.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerMineMessageEditComponent;
import com.prilario.sys.presenter.mine.MineMessagePresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.IMineMessageView;

import javax.inject.Inject;

public class MineMessageEditActivity extends BaseActivity implements IMineMessageView {

    private EditText editText;

    @Inject
    public MineMessagePresenter mineMessagePresenter;

    @Override
    protected void initViews() {
        mineMessagePresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerMineMessageEditComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBarId = R.id.mine_message_edit_top;

        setContentView(R.layout.activity_mine_message_edit);

        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.edit_message));
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);
        getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightText().setText("保存");
        // The lambda reads editText only when tapped, after onCreate has assigned it a few lines
        // below. Blank or whitespace-only names are refused; otherwise the untrimmed text is sent,
        // so " bob " is saved with its spaces.
        getCustomeTitleBar().getRightText().setOnClickListener(view -> {
            if(editText.getText().toString().trim().length() > 0) {
                showProgressDialog("保存中");
                mineMessagePresenter.post(editText.getText().toString());
            }
            else{
                showWareMessage("请输入昵称");
            }
        });

        editText = findViewById(R.id.mine_message_edit_name);
        editText.setText(getIntent().getStringExtra("name"));

        findViewById(R.id.mine_message_edit_delete).setOnClickListener(view -> {
            editText.setText("");
        });
    }

    @Override
    public void loadUser(SysUserInfo sysUserInfo) {

    }

    /**
     * Result code 20 is the value MineMessageActivity.onActivityResult checks before reloading the
     * user.
     */
    @Override
    public void post() {
        showSuccessMessage("修改成功");

        setResult(20);
        finish();
    }

    @Override
    public void uploadMessage() {

    }
}
