/*
 * Shows one submitted task result for review. The "status" and "l_formula_submit" intent extras
 * decide which fragment fills the content area and which status label, title and bottom bar
 * appear. The no button passes the result id to the injected presenter, and the ok button opens
 * TaskPayRewardActivity with task data copied from this intent. The view callbacks okClick and
 * noClick post a TaskResultEvent with status "ok" and close the screen, and a TaskCheckEvent with
 * status "ok", received on the main thread, also closes it. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.prilario.sys.view.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskCheckContentComponent;
import com.prilario.sys.event.TaskCheckEvent;
import com.prilario.sys.event.TaskResultEvent;
import com.prilario.sys.presenter.task.TaskCheckContentPresenter;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.task.TaskChengGuoShowFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoShowFragment;
import com.prilario.sys.view.iview.task.ITaskCheckContentView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:    审核任务内容
 */
public class TaskCheckContentActivity extends BaseActivity implements ITaskCheckContentView {
    /**
     * Public so Dagger field injection can assign it through
     * TaskCheckContentActivity_MembersInjector; it stays null until injectComponent has run.
     */
    @Inject
    public TaskCheckContentPresenter taskCheckContentPresenter;

    private RelativeLayout jiebao;
    private TextView okText, noText, chengguoText, jiebaoStatus;
    private ImageView chenguoImage;
    private LinearLayout bottomLinear;
    private String lid, id, taskNumber, examine, submit, status;

    @Override
    protected void initViews() {
        // Calls straight into the presenter, so the presenter must already be injected when
        // initViews runs, or this throws a NullPointerException.
        taskCheckContentPresenter.registerView(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkEvent(TaskCheckEvent event) {
//审核
        if (event.getStatus().equals("ok")) {
            finish();
        }
    }

    @Override
    public void loadContent(SysTaskResultInfo dataInfo) {

    }

    @Override
    public void noClick() {
        // The message is shown, then every registered TaskResultEvent subscriber gets status "ok",
        // and only after that does the activity finish.
        showSuccessMessage("审核成功");
        TaskResultEvent event = new TaskResultEvent();
        event.setStatus("ok");
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void okClick() {
        // Runs the same steps as noClick, so a TaskResultEvent subscriber receives the same "ok"
        // status from either callback.
        showSuccessMessage("审核成功");
        TaskResultEvent event = new TaskResultEvent();
        event.setStatus("ok");
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A paid reward reports back through TaskCheckEvent (checkEvent).
        EventBus.getDefault().register(this);
        titleBarId = R.id.task_check_content_top;
        setContentView(R.layout.activity_task_check_content);
        chengguoText = findViewById(R.id.task_check_content_name);
        chenguoImage = findViewById(R.id.task_check_content_image);
        noText = findViewById(R.id.task_check_content_no);
        okText = findViewById(R.id.task_check_content_ok);
        bottomLinear = findViewById(R.id.task_check_content_bottom);
        jiebao = findViewById(R.id.jiebao);
        jiebaoStatus = findViewById(R.id.jiebao_status);
        // getStringExtra returns null for a missing key, so any of these fields may be null.
        // taskNumber comes from "taskNumber", while the fragments below read the separate "number"
        // extra.
        lid = getIntent().getStringExtra("taskId");
        id = getIntent().getStringExtra("id");
        taskNumber = getIntent().getStringExtra("taskNumber");
        // Name and avatar are optional; when either is missing, the layout's default text or image
        // stays.
        if (getIntent().getStringExtra("u_name") != null) {
            chengguoText.setText(getIntent().getStringExtra("u_name"));
        }
        if (getIntent().getStringExtra("u_head") != null) {
            GlideUtils.loadCircleImagePlaceholder(this, getIntent().getStringExtra("u_head"), chenguoImage, R.mipmap.ic_launcher);
        }
        noText.setOnClickListener(v -> {
            // Only the result id goes to the presenter, and the activity does not finish at this
            // point.
            taskCheckContentPresenter.noClick(id);
        });
        okText.setOnClickListener(v -> {
            // For example, with taskNumber "7" and id "12", the pay screen gets number="7",
            // type="remain" and id="12", plus yue, u_head and u_name copied unchanged from this
            // intent.
            Intent intent = new Intent(this, TaskPayRewardActivity.class);
            intent.putExtra("number", taskNumber);
            intent.putExtra("type", "remain");
            intent.putExtra("yue", getIntent().getStringExtra("yue"));
            intent.putExtra("id", id);
            intent.putExtra("taskId", lid);
            intent.putExtra("u_head", getIntent().getStringExtra("u_head"));
            intent.putExtra("u_name", getIntent().getStringExtra("u_name"));
            startActivity(intent);
        });
        status = getIntent().getStringExtra("status");
        //status为4时,l_formula_submit=1,页面为配料
        submit = getIntent().getStringExtra("l_formula_submit");
        // One transaction serves every branch and each branch commits it itself. If status is
        // null, empty or an unlisted value, or if status is "4" with a null or empty
        // l_formula_submit, nothing is committed and R.id.content stays empty.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (status != null && !status.equals("")) {
            // Status "1" leaves the bottom bar at its layout default, whereas "2", "3" and "4" set
            // its visibility explicitly.
            if (status.equals("1")) {
                jiebaoStatus.setText("待审核");
                getCustomeTitleBar().setText("审核任务成果详情");
                transaction.add(R.id.content, TaskChengGuoShowFragment.newInstance(status, getIntent().getStringExtra("id"), getIntent().getStringExtra("number"), false));
                transaction.commit();
            } else if (status.equals("4")) {
                if (submit != null && !submit.equals("")) {
                    // With status "4" and l_formula_submit "1", the jiebao row and bottom bar are
                    // hidden and TaskPeiLiaoShowFragment is shown. Any other non-empty value shows
                    // TaskChengGuoShowFragment with the jiebao row visible.
                    if (submit.equals("1")) {
                        jiebao.setVisibility(View.GONE);
                        bottomLinear.setVisibility(View.GONE);
                        getCustomeTitleBar().setText("已提交成果配方");
                        transaction.add(R.id.content, TaskPeiLiaoShowFragment.newInstance(getIntent().getStringExtra("id"), false, true, getIntent().getStringExtra("number")));
                        transaction.commit();
                    } else {
                        jiebaoStatus.setText("已通过");
                        jiebao.setVisibility(View.VISIBLE);
                        getCustomeTitleBar().setText("审核任务成果详情");
                        transaction.add(R.id.content, TaskChengGuoShowFragment.newInstance(status, getIntent().getStringExtra("id"), getIntent().getStringExtra("number"), false));
                        transaction.commit();
                        bottomLinear.setVisibility(View.GONE);
                    }
                }
            } else if (status.equals("3")) {
                // Status "3" is the only case that explicitly makes the bottom bar, which holds
                // the ok and no buttons, visible.
                jiebaoStatus.setText("待通过");
                getCustomeTitleBar().setText("审核任务成果详情");
                transaction.add(R.id.content, TaskChengGuoShowFragment.newInstance(status, getIntent().getStringExtra("id"), getIntent().getStringExtra("number"), false));
                transaction.commit();
                bottomLinear.setVisibility(View.VISIBLE);

            } else if (status.equals("2")) {
                jiebaoStatus.setText("未通过");
                bottomLinear.setVisibility(View.GONE);
                getCustomeTitleBar().setText("审核任务成果详情");
                transaction.add(R.id.content, TaskChengGuoShowFragment.newInstance(status, getIntent().getStringExtra("id"), getIntent().getStringExtra("number"), false));
                transaction.commit();

            }
        }


    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // inject(this) fills the @Inject presenter field from the application-level component.
        DaggerTaskCheckContentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops checkEvent from being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
