/*
 * Drives a form for placing an inquiry against one source item, whose id, number and name arrive
 * as intent extras. onCreate wires the views and three bottom menus, then asks the presenter for
 * contact data; the presenter answers through the ISourcesXunDanView callbacks (setLink,
 * loadPayType, loadAddress, loadTask, ok). Menu selections and setLink write payTypeId and
 * addressId, and post() later reads them. Submitting validates the layout, builds a field map in
 * post() and hands it to the presenter; the ok() callback then moves on to
 * MineSourcesXunDanActivity.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesXunDanComponent;
import com.prilario.sys.presenter.sources.SourcesXunDanPresenter;
import com.prilario.sys.utils.PwdCheckUtil;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.task.PublishTaskActivity;
import com.prilario.sys.view.commonview.SysEditNullTextView;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.iview.sources.ISourcesXunDanView;
import com.prilario.sys.view.view.BottomMenu;
import com.prilario.sys.view.view.EditLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SourcesXunDanActivity extends BaseActivity implements ISourcesXunDanView{

    private TextView nameTextView;
    private SysEditTextView countEditView;
    private SysEditTextView jiageEditView;
    private SysEditTextView jiaoyiEditView;
    private SysEditTextView zhouqiEditView;
    private SysEditNullTextView dizhiEditView;
    private SysEditNullTextView gongsiEditView;
    private SysEditNullTextView shouhuorenEditView;
    private SysEditNullTextView phoneEditView;
    private TextView okTextView;
    private EditLinearLayout editLinear;

    private BottomMenu<SysSourcesPayType> bottomMenu;
    private List<SysSourcesPayType> sysSourcesPayTypes;
    private List<SysSourcesPayType> addressTypes;
    private List<SysSourcesPayType> taskTypes;

    /**
     * Order matters: focus callbacks reach entries by a 1-based index, so position here must match
     * the index each view reports.
     */
    private SysEditTextView[] sysEditTextViews;
    private SysEditNullTextView[] sysEditNullTextViews;

    /**
     * Set only by the pay-type menu listener; if nothing was picked it stays null and is still put
     * into the map.
     */
    private String payTypeId;
    private String payTypeName;
    /**
     * Filled either by setLink prefill or by the address menu; post() replaces null or empty with
     * "0".
     */
    private String addressId;
    private String addressName;

    private BottomMenu<SysSourcesPayType> addressBotromMenu;

    private BottomMenu<SysSourcesPayType> taskBootomMenu;
    /**
     * Optional "taskId" extra; when present and non-empty the OK button posts against it without
     * showing the task menu.
     */
    private String taskId;

    @Inject
    public SourcesXunDanPresenter sourcesXunDanPresenter;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.sources_xundan_top;
        setContentView(R.layout.activity_sources_xun_dan);
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.woyaoxundan));
        nameTextView = findViewById(R.id.sources_xundan_name);
        countEditView = findViewById(R.id.sources_xundan_edit_count);
        jiageEditView = findViewById(R.id.sources_xundan_edit_jiage);
        jiaoyiEditView = findViewById(R.id.sources_xundan_edit_shangshi);
        zhouqiEditView = findViewById(R.id.sources_xundan_edit_zhouqi);
        dizhiEditView = findViewById(R.id.sources_xundan_shouhuo);
        gongsiEditView = findViewById(R.id.sources_xundan_gongsi);
        shouhuorenEditView = findViewById(R.id.sources_xundan_shouhuoren);
        phoneEditView = findViewById(R.id.sources_xundan_phone);
        okTextView = findViewById(R.id.sources_xundan_ok);
        editLinear = findViewById(R.id.sources_xundan_linear);
        taskId = getIntent().getStringExtra("taskId");

        // Tapping the payment field shows a progress dialog and asks the presenter for pay types;
        // loadPayType later fills and opens the menu.
        jiaoyiEditView.setClick(false);
        jiaoyiEditView.setOnClick(v ->{
            showProgressDialog("加载中");
            sourcesXunDanPresenter.loadPayType();
        });
        // Count and cycle accept integer input only, while price also allows a decimal point.
        countEditView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        jiageEditView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        zhouqiEditView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        nameTextView.setText(getIntent().getStringExtra("name"));

        sysSourcesPayTypes = new ArrayList<>();
        addressTypes = new ArrayList<>();
        taskTypes = new ArrayList<>();
        // The menus start over empty lists; their items are replaced later through setObjectBeans
        // in the load callbacks.
        bottomMenu = new BottomMenu<>(this, sysSourcesPayTypes, true);
        bottomMenu.setCancel(true);
        bottomMenu.setCancelText(R.string.publish_sources_pay_type);
        bottomMenu.setTitle("");
        // The chosen id is kept for the request while only the name is shown in the field.
        bottomMenu.setMenuClickListener((id, name) -> {
            payTypeId = id;
            payTypeName = name;
            jiaoyiEditView.setText(name);
        });

        addressBotromMenu = new BottomMenu<>(this, addressTypes, true);
        addressBotromMenu.setCancel(true);
        addressBotromMenu.setCancelText("选择收货地址");
        addressBotromMenu.setTitle("");
        addressBotromMenu.setMenuClickListener((id, name) ->{
            addressId = id;
            addressName = name;
            dizhiEditView.setText(name);
        });

        taskBootomMenu = new BottomMenu<>(this, taskTypes, true);
        taskBootomMenu.setCancel(true);
        taskBootomMenu.setCancelText("选择任务");
        taskBootomMenu.setTitle("");
        // A task pick submits only when editLinear.invaliate() returns true; the id passed on must
        // have the "a#b" form that post() splits.
        taskBootomMenu.setMenuClickListener((id, name) ->{
            if (editLinear.invaliate()){
                post(id);
            }
        });
        // Cancelling the task menu still submits when the form is valid, just without a task.
        taskBootomMenu.setCancelClick(() ->{
            if (editLinear.invaliate()){
                post(null);
            }
        });


        okTextView.setOnClickListener(v->{
            if (editLinear.invaliate()){
                // A null or empty taskId extra means the inquiry carries no task; otherwise the
                // extra is used as the mission id.
                if (taskId == null || taskId.equals("")){
                    post(null);
                }else {
                    post(taskId);
                }
            }
        });

        sysEditTextViews = new SysEditTextView[]{
                countEditView,
                jiageEditView,
                jiaoyiEditView,
                zhouqiEditView
        };

        for (int i = 0; i < sysEditTextViews.length; i++){
            // index is 1-based: a focus report of 2 shows the delete control on
            // sysEditTextViews[1]. The two loops in unFocus together cover 0..length-1, so every
            // entry hides its control whatever index is passed.
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int index) {
                    sysEditTextViews[index -1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int index) {
                    for (int j = 0; j < index; j ++){
                        sysEditTextViews[j].setDeleteFalse(View.GONE);
                    }
                    for (int j = index; j < sysEditTextViews.length; j++){
                        sysEditTextViews[j].setDeleteFalse(View.GONE);
                    }
                }
            });
        }

        sysEditNullTextViews = new SysEditNullTextView[]{
                dizhiEditView,
                gongsiEditView,
                shouhuorenEditView,
                phoneEditView
        };
        for (int i = 0; i < sysEditNullTextViews.length; i ++){
            // Same 1-based focus handling as the first group, applied to the four contact fields.
            sysEditNullTextViews[i].setEditFocus(new SysEditNullTextView.EditFocus() {
                @Override
                public void focus(int index) {
                    sysEditNullTextViews[index - 1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int index) {
                    for (int j = 0; j < index; j ++){
                        sysEditNullTextViews[j].setDeleteFalse(View.GONE);
                    }
                    for (int j = index; j < sysEditNullTextViews.length; j++){
                        sysEditNullTextViews[j].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        // The dialog stays up until setLink hides it.
        showProgressDialog("加载中");
        sourcesXunDanPresenter.getLink();

    }

    /**
     * 发布
     */
    private void post(String missionId){
        // Rejects cycle text that PwdCheckUtil.isLetter refuses or whose integer value exceeds
        // 100, e.g. "120" fails and "30" passes if isLetter accepts it.
        if (!PwdCheckUtil.isLetter(zhouqiEditView.getText()) || Integer.valueOf(zhouqiEditView.getText()) > 100){
            showWareMessage("请输入正确的周期数据");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Item id and number come from intent extras, user id and phone from sharedPreferences
        // with "" as default.
        map.put("s_rowmate_id", getIntent().getStringExtra("id"));
        map.put("s_rowmate_number", getIntent().getStringExtra("number"));
        map.put("s_user_id", sharedPreferences.getString("uid", ""));
        map.put("s_user_tel", sharedPreferences.getString("account", ""));
        map.put("s_number", countEditView.getText());
        map.put("s_price", jiageEditView.getText());
        map.put("s_cycle", zhouqiEditView.getText());
        map.put("s_paymethod_id", payTypeId);
        // Assigns the field itself, so later posts also send "0" unless a menu pick or setLink
        // replaces it.
        if (addressId == null || addressId.equals("")){
            addressId = "0";
        }
        map.put("s_address_id", addressId);
        map.put("s_name", shouhuorenEditView.getText());
        map.put("s_tel", phoneEditView.getText());
        map.put("s_company", gongsiEditView.getText());
        // missionId is split on '#', e.g. "12#T001" gives s_mission_id "12" and s_mission_number
        // "T001"; an id without '#' cannot fill index 1.
        if (missionId != null && !missionId.equals("")){
            map.put("s_mission_id", missionId.split("#")[0]);
            map.put("s_mission_number", missionId.split("#")[1]);
        }
        showProgressDialog("提交中");
        // The outcome arrives through ok(), which hides this dialog.
        sourcesXunDanPresenter.ok(map);
    }

    @Override
    public void loadPayType(List<SysSourcesPayType> payTypes) {
        hideProgressDialog();
        // Replaces the menu's items with the fetched list before showing it.
        bottomMenu.setObjectBeans(payTypes);
        bottomMenu.show();
    }

    @Override
    public void loadAddress(List<SysSourcesPayType> payTypes) {
        hideProgressDialog();
        addressBotromMenu.setObjectBeans(payTypes);
        addressBotromMenu.show();
    }

    @Override
    public void loadTask(List<SysSourcesPayType> payTypes) {
        hideProgressDialog();
        // With no tasks, a dialog offers to publish one; confirming opens PublishTaskActivity and
        // closes this form instead of showing the menu.
        if (payTypes == null || payTypes.size() == 0){
            SelfDeleteDataManagerFragment deleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance("您暂未发布任务，是否前去发布任务");
            deleteDataManagerFragment.setListener(s ->{
                startActivity(new Intent(this, PublishTaskActivity.class));
                finish();
            });
            deleteDataManagerFragment.show(getSupportFragmentManager(), null);
            return;
        }
        taskBootomMenu.setObjectBeans(payTypes);
        taskBootomMenu.show();
    }

    @Override
    public void ok() {
        hideProgressDialog();
        showSuccessMessage("询单成功");
        Intent intent = new Intent();
        intent.setClass(this, MineSourcesXunDanActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initViews() {
        // Registers this activity so the presenter's results reach the callbacks above.
        sourcesXunDanPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the Dagger component and injects sharedPreferences, context and
        // sourcesXunDanPresenter into this activity.
        DaggerSourcesXunDanComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void setLink(SysLink link) {
        hideProgressDialog();
        // Prefill runs only when an address is present; addressId taken here is what post() sends
        // unless the address menu changes it.
        if (link != null && link.getAddress() != null){
            addressId = link.getAddress().getS_id();
            dizhiEditView.setText(link.getAddress().getS_address());
            phoneEditView.setText(link.getAddress().getS_tel());
            shouhuorenEditView.setText(link.getAddress().getS_name());
            gongsiEditView.setText(link.getInfo().getAc_company());
        }
    }
}
