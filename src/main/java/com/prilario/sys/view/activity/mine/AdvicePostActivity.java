/*
 * Feedback screen. The user types into an EditText and taps the title bar's right text, which
 * sends the saved account and the typed text to AdvicePostPresenter. When the presenter calls post
 * back, a success message is shown and the screen closes.
 */
package com.prilario.sys.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerAdvicePostComponent;
import com.prilario.sys.presenter.mine.AdvicePostPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.IAdvicePostView;

import javax.inject.Inject;

public class AdvicePostActivity extends BaseActivity implements IAdvicePostView {

    @Inject
    public AdvicePostPresenter advicePostPresenter;
    private EditText editText;

    @Override
    protected void initViews() {
        advicePostPresenter.registerView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.advice_post_top;
        setContentView(R.layout.activity_advice_post);
        getCustomeTitleBar().getTitleView().setText(R.string.yijianfankui);
        // Hides the title bar's right button and turns its right text into an orange submit label
        // with no background.
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);
        getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightText().setBackground(null);
        getCustomeTitleBar().getRightText().setTextColor(getResources().getColor(R.color.giftcolororange));
        getCustomeTitleBar().getRightText().setText("提交");
        editText = (EditText) findViewById(R.id.advice_post_edit);
        // The account is read from the SharedPreferences key account and is an empty string when
        // none is saved. The text is sent exactly as typed, empty input included.
        getCustomeTitleBar().getRightText().setOnClickListener(v -> {
            advicePostPresenter.post(sharedPreferences.getString("account", ""), editText.getText().toString());
        });
    }

    @Override
    public void post() {
        // Success callback: the message is shown first, then the screen finishes.
        showSuccessMessage("提交成功");
        finish();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerAdvicePostComponent.builder().appComponent(appComponent).build().inject(this);
    }
}
