/*
 * Collects a sign-up for an activity. The user fills in name, phone and company fields, and the OK
 * button sends them to the presenter together with the activity id from the launching intent and
 * the stored account and role id. When the presenter reports success through baoming(), the screen
 * posts a HuoDongSuccessEvent, sets result code 1 and closes; HuoDongContentActivity checks that
 * code to reload its sign-up button. The focus callbacks show a field's delete control while it
 * has focus and hide all of them when focus leaves.
 */
package com.prilario.sys.view.activity.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerBaoMingComponent;
import com.prilario.sys.event.HuoDongSuccessEvent;
import com.prilario.sys.presenter.topic.BaoMingPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.iview.topic.IBaoMingView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BaoMingActivity extends BaseActivity implements IBaoMingView {

    private TextView okText;
    private SysEditTextView nameEdit;
    private SysEditTextView phoneEdit;
    private SysEditTextView gongsiEdit;

    /**
     * Fields in screen order; the focus callbacks treat their position argument as a 1-based index
     * into this array.
     */
    private SysEditTextView[] sysEditTextViews;

    @Inject
    public BaoMingPresenter baoMingPresenter;

    @Override
    protected void initViews() {
        baoMingPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerBaoMingComponent.builder().appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and before the title bar is fetched below.
        titleBarId = R.id.baoming_top;
        setContentView(R.layout.activity_bao_ming);

        getCustomeTitleBar().getTitleView().setText(R.string.baoming);

        okText = findViewById(R.id.baoming_ok);
        nameEdit = findViewById(R.id.baoming_name_edit);
        phoneEdit = findViewById(R.id.baoming_phone_edit);
        gongsiEdit = findViewById(R.id.baoming_compony_edit);

        okText.setOnClickListener(v -> {
            showProgressDialog("报名中");
            Map<String , Object> hashMap = new HashMap<>();
            // The map keys are the request parameter names; usertel and roleid fall back to an
            // empty string when the preferences hold no value.
            hashMap.put("activeid" , getIntent().getStringExtra("id"));
            hashMap.put("name" , nameEdit.getText());
            hashMap.put("tel" , phoneEdit.getText());
            hashMap.put("company" , gongsiEdit.getText());
            hashMap.put("usertel" , sharedPreferences.getString("account" , ""));
            hashMap.put("roleid" , sharedPreferences.getString("roleid" , ""));
            baoMingPresenter.baoming(hashMap);
        });


        sysEditTextViews = new SysEditTextView[]{nameEdit , phoneEdit, gongsiEdit};

        for(int i = 0 ; i < sysEditTextViews.length ; i ++){
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int position) {
                    // position - 1 turns the 1-based position into the array index, so position 2
                    // shows the delete control of phoneEdit.
                    sysEditTextViews[position - 1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int position) {
                    // Together the two loops cover indexes 0 to length - 1, so for a position from
                    // 0 to 3 every field's delete control is hidden; position 2 hides indexes 0
                    // and 1, then 2.
                    if(position > 0){
                        for (int i = 0 ; i < position ; i ++){
                            sysEditTextViews[i].setDeleteFalse(View.GONE);
                        }
                    }

                    if(position < sysEditTextViews.length){
                        for (int i = position ; i < sysEditTextViews.length ; i ++){
                            sysEditTextViews[i].setDeleteFalse(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void baoming() {
        // Runs on success: the dialog opened on submit is dismissed before the event is posted and
        // the screen closes.
        hideProgressDialog();
        showSuccessMessage("恭喜您报名成功");
        HuoDongSuccessEvent huoDongSuccessEvent = new HuoDongSuccessEvent();
        huoDongSuccessEvent.setStatus("1");
        EventBus.getDefault().post(huoDongSuccessEvent);
        setResult(1);
        finish();
    }
}
