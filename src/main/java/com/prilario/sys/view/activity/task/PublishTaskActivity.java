/*
 * Form screen for creating a task. It has fourteen SysEditTextView fields in an EditLinearLayout,
 * a type menu filled from the presenter, a date picker for the deadline, and a prepayment amount
 * recomputed as the reward field changes. The activity is the IPublishTaskView of the injected
 * PublishTaskPresenter. It calls getType, getYuFu, publish and saveCaoGao, and the presenter
 * answers through showTypes, getYuFu, publishSuccess and saveCaogao. A successful publish starts
 * TaskPayRewardActivity for result with request code 1000, and a matching result marks the task
 * paid in paySuccess.
 */
package com.prilario.sys.view.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysTaskPublishData;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerPublishTaskComponent;
import com.prilario.sys.presenter.task.PublishTaskPresenter;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.iview.task.IPublishTaskView;
import com.prilario.sys.view.view.BottomMenu;
import com.prilario.sys.view.view.DatePicker;
import com.prilario.sys.view.view.EditLinearLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PublishTaskActivity extends BaseActivity implements IPublishTaskView
{
    /**
     * Assigned through DaggerPublishTaskComponent in injectComponent. initViews registers this
     * activity on it, and every listener below calls it, so it must be non-null by then.
     */
    @Inject
    public PublishTaskPresenter publishTaskPresenter;

    private EditLinearLayout editLinearLayout;
    private SysEditTextView taskTypeEdit;
    private SysEditTextView taskNameEdit;
    private SysEditTextView descriptionEdit;
    private SysEditTextView askFengWeiEdit;
    private SysEditTextView askXingTaiEdit;
    private SysEditTextView askGuiGeEdit;
    private SysEditTextView askXingShiEdit;
    private SysEditTextView askGongYiEdit;
    private SysEditTextView askChengBenEdit;
    private SysEditTextView askDuiBiaoEdit;
    private SysEditTextView askYangPinEdit;
    private SysEditTextView askQiTaEdit;
    private SysEditTextView jieZhiEdit;
    private SysEditTextView chouJinEdit;
    /**
     * Holds all form fields in on-screen order. The focus callbacks index this array with order-1,
     * so order values are read here as 1-based positions.
     */
    private SysEditTextView[] sysEditTextViews;
    private TextView publishTaskPayText;
    private TextView publishText;
    private TextView yufuText;
    /**
     * 类型选择的panel
     */
    private BottomMenu<SysTaskType> bottomMenu;
    /**
     * typeId and typeName are set only by the type menu's click listener. typeId stays null until
     * a type is chosen and is sent as category_id as it stands.
     */
    private String typeId;
    private String typeName;

    private DatePicker datePicker;
    /**
     * The deadline chosen in the date picker, as yyyy-MM-dd text. While it is null, the picker
     * opens on a default date instead.
     */
    private String date;

    /**
     * The latest prepayment reported by the presenter through getYuFu, sent as prepay. It is null
     * until the first callback arrives.
     */
    private String yufu;

    private boolean payFlag;

    /**
     * Builds a map keyed by the server's field names from the form and hands it to the presenter.
     * Type 1 publishes, and any other value saves a draft. Nothing is sent unless
     * editLinearLayout.invaliate() returns true.
     */
    private void publish(int type){
        if(editLinearLayout.invaliate()){
            Map<String,Object> map = new HashMap<>();
            map.put("category_id",typeId);
            map.put("title",taskNameEdit.getText());
            map.put("description",descriptionEdit.getText());
            map.put("fengwei",askFengWeiEdit.getText());
            map.put("xingtai",askXingTaiEdit.getText());
            map.put("guige",askGuiGeEdit.getText());
            map.put("baozhuang",askXingShiEdit.getText());
            map.put("gongyi",askGongYiEdit.getText());
            map.put("chengben",askChengBenEdit.getText());
            map.put("duibiao",askDuiBiaoEdit.getText());
            map.put("yangpin",askYangPinEdit.getText());
            map.put("other",askQiTaEdit.getText());
            map.put("total_amount",chouJinEdit.getText());
            // A ParseException is only printed, so the request is still sent.
            try
            {
                map.put("stop_time", DateUtils.stringToLong(date,"yyyy-MM-dd"));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            map.put("prepay",yufu);
            try
            {
                map.put("stop_time",DateUtils.stringToLong(jieZhiEdit.getText(),"yyyy-MM-dd"));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            map.put("total_amount",chouJinEdit.getText());
            // The dialog stays up until a presenter callback hides it; publishSuccess and
            // saveCaogao both call hideProgressDialog.
            showProgressDialog("提交中");
            if(type==1){
                publishTaskPresenter.publish(map);
            }
            else {
                publishTaskPresenter.saveCaoGao(map);
            }

        }
    }

    /**
     * The presenter's answer to a reward change. The value is stored for the next publish and
     * displayed after a currency sign.
     */
    @Override
    public void getYuFu(String price){
        yufu=price;
        yufuText.setText("￥"+price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000, started in publishSuccess, returning result code 1000 counts as paid.
        // Any other result, including cancellation, leaves the form as it is.
        if((requestCode==1000)&&(resultCode==1000)){
            paySuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.publish_task_top;
        setContentView(R.layout.activity_publish_task);
        getCustomeTitleBar().getTitleView().setText("发布食品任务");

        // The title bar's right text serves as the draft button and calls publish(0).
        getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightText().setText("草稿");
        getCustomeTitleBar().getRightText().setTextColor(getResources().getColor(R.color.color_white));
        getCustomeTitleBar().getRightText().setOnClickListener((v)->{
            publish(0);
        });


        editLinearLayout = findViewById(R.id.publish_task_linear);
        taskTypeEdit = findViewById(R.id.publish_task_sys_type_edit);
        taskNameEdit = findViewById(R.id.publish_task_sys_name_edit);
        descriptionEdit = findViewById(R.id.publish_task_sys_description_edit);
        askFengWeiEdit = findViewById(R.id.publish_task_sys_ask_fengwei_edit);
        askXingTaiEdit = findViewById(R.id.publish_task_sys_ask_xingtai_edit);
        askGuiGeEdit = findViewById(R.id.publish_task_sys_ask_guige_edit);
        askXingShiEdit = findViewById(R.id.publish_task_sys_ask_xingshi_edit);
        askGongYiEdit = findViewById(R.id.publish_task_sys_ask_gongyi_edit);
        askChengBenEdit = findViewById(R.id.publish_task_sys_ask_chengben_edit);
        askDuiBiaoEdit = findViewById(R.id.publish_task_sys_ask_duibiao_edit);
        askYangPinEdit = findViewById(R.id.publish_task_sys_ask_yangpin_edit);
        askQiTaEdit = findViewById(R.id.publish_task_sys_ask_qita_edit);
        jieZhiEdit = findViewById(R.id.publish_task_sys_jiezhi_edit);
        chouJinEdit = findViewById(R.id.publish_task_sys_choujin_edit);
        publishTaskPayText = findViewById(R.id.publish_task_pay);
        publishText = findViewById(R.id.publish_task_publish);
        yufuText = findViewById(R.id.publish_task_yufu);

        sysEditTextViews = new SysEditTextView[]{taskTypeEdit, taskNameEdit, descriptionEdit, askFengWeiEdit
            ,askXingTaiEdit, askGuiGeEdit, askXingShiEdit, askGongYiEdit, askChengBenEdit, askDuiBiaoEdit
            ,askYangPinEdit, askQiTaEdit, jieZhiEdit, chouJinEdit};

        // Every field gets the same callbacks. On focus, the field at index order-1 shows its
        // delete control. On losing focus, the two loops together cover indices 0 to length-1 and
        // hide the delete control on every field.
        for (int i = 0; i < sysEditTextViews.length; i++)
        {
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus()
            {
                @Override
                public void focus(int order){
                    // Order 1 maps to index 0, which is taskTypeEdit.
                    sysEditTextViews[order-1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int order)
                {
                    for (int i = 0; i < order; i++)
                    {
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                    for (int i = order; i < sysEditTextViews.length; i++)
                    {
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                }
            });
        }

        askChengBenEdit.getEditText().setInputType(8192);
        askYangPinEdit.getEditText().setInputType(2);
        descriptionEdit.setPad(5);

        // The type field's text is set only by the menu listener below, where it becomes the
        // chosen name, and its delete control starts hidden.
        taskTypeEdit.setClick(false);
        taskTypeEdit.setDeleteFalse(View.GONE);
        taskTypeEdit.setHint(R.string.publish_task_type_hint);


        // The menu listener stores the selected id and name; typeId is what publish later sends.
        bottomMenu = new BottomMenu<>(this, null, true);
        bottomMenu.setCancelText(R.string.publish_task_type_must);
        bottomMenu.setCancel(true);
        bottomMenu.setMenuClickListener((id,name)->{
            typeId=id;
            typeName=name;
            taskTypeEdit.setText(name);
        });


        // The picker's initial date is 15 days from now. Calendar.add rolls across month ends, so
        // 20 January gives 4 February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,15);
        datePicker = new DatePicker(this, DateUtils.dateToString(calendar.getTime(),"yyyy-MM-dd"), false);
        datePicker.setDateSelected((strings) ->
        {
            // A result containing "null" counts as an incomplete pick: the user is warned and date
            // keeps its previous value.
            if (strings.contains("null"))
            {
                showWareMessage("请选择时间");
                return;
            }
            date = strings;
            jieZhiEdit.setText(strings);
            // After a valid pick, the delete control is hidden on indices 0 up to
            // jieZhiEdit.getOrder() minus one.
            for (int i = 0; i < jieZhiEdit.getOrder(); i++)
            {
                sysEditTextViews[i].setDeleteFalse(View.GONE);
            }

        });

        // Types are fetched again on each tap. showTypes closes the dialog and opens the menu.
        taskTypeEdit.setOnClick((view)->{
            showProgressDialog("获取中");
            publishTaskPresenter.getType();
        });

        descriptionEdit.setGravity(Gravity.TOP);

        jieZhiEdit.setClick(false);
        jieZhiEdit.setHint(R.string.publish_task_jiezhi_hint);
        jieZhiEdit.setOnClick((v) ->
        {
            // With no date chosen yet, the picker opens 45 days ahead; otherwise it reopens on the
            // last chosen date.
            if(date==null){
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(new Date());
                calendar1.add(Calendar.DAY_OF_MONTH,45);
                datePicker.show(DateUtils.dateToString(calendar1.getTime(),"yyyy-MM-dd"), false);
            }
            else{
                datePicker.show(date, false);
            }
        });
        publishText.setOnClickListener((v)->{
            publish(1);
        });

        // Each change of the reward text asks the presenter for a new prepayment, which comes back
        // through getYuFu.
        chouJinEdit.getEditText().setInputType(2);
        chouJinEdit.setChange((s)->{
            publishTaskPresenter.getYuFu(s);
        });

    }

    @Override
    protected void initViews()
    {
        // Registers this activity as the presenter's view so that its callbacks arrive here. It
        // relies on publishTaskPresenter having been injected already.
        publishTaskPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent)
    {
        DaggerPublishTaskComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void paySuccess()
    {
        // Switches the pay label and the publish button to their paid styles and records the
        // payment in payFlag.
        payFlag=true;
        publishTaskPayText.setBackground(getResources().getDrawable(R.drawable.pay_true_drawable));
        publishTaskPayText.setText(getResources().getText(R.string.to_pay_success));
        publishTaskPayText.setTextColor(getResources().getColor(R.color.giftcolororange));
        publishText.setBackground(getResources().getDrawable(R.drawable.publish_true_circle));
    }

    @Override
    public void publishSuccess(SysTaskPublishData data)
    {
        hideProgressDialog();
        showSuccessMessage("提交成功");
        // Passes the server's amount, number and id, plus the entered title, to the payment
        // screen. The outcome returns to onActivityResult under request code 1000.
        Intent intent = new Intent(this,TaskPayRewardActivity.class);
        intent.putExtra("type","start");
        intent.putExtra("choujin",data.getMoneys());
        intent.putExtra("number",data.getNumber());
        intent.putExtra("id",data.getId());
        intent.putExtra("name",taskNameEdit.getText());
        startActivityForResult(intent,1000);
    }

    @Override
    public void saveCaogao()
    {
        // Saving a draft closes the form once the presenter reports success.
        hideProgressDialog();
        showSuccessMessage("保存成功");
        finish();
    }

    @Override
    public void showTypes(List<SysTaskType> types){
        hideProgressDialog();
        // Keeps only the types whose C_id is not "0". For example, ids "0", "3" and "5" leave "3"
        // and "5" in the menu, in their original order.
        List<SysTaskType> tr = new ArrayList<>();
        for (int i = 0; i < types.size(); i++)
        {
            if(!types.get(i).getC_id().equals("0")) tr.add(types.get(i));
        }
        bottomMenu.setObjectBeans(tr);
        bottomMenu.show();
    }


}
