/*
 * Reads the intent extras once in onCreate. "type" picks the message: "remain" shows the
 * task-finished text, and any other value, including none, shows the published text. The task
 * number appears only when non-empty, and the view-details link is offered only for "start". That
 * link forwards id, name, number and status to TaskContentActivity and closes this screen; the OK
 * button only closes it.
 */
package com.prilario.sys.view.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;

/**
 * 类名 : TaskPaySuccessActivity
 * 功能描述 : 酬金支付成功页。"type" 为 "start"(发布任务时支付酬金) 或 "remain"(支付剩余酬金)，
 * 另有 "id"、"name"、"number"、"status" 和 "taskId"。
 */
public class TaskPaySuccessActivity extends BaseActivity {

    /**
     * Kept from the "type" extra; only onCreate reads it.
     */
    private String type;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.task_pay_success_title;
        setContentView(R.layout.activity_task_pay_success);
        getCustomeTitleBar().setText("支付成功");
        TextView messageText = findViewById(R.id.task_pay_success_message);
        TextView numberText = findViewById(R.id.task_pay_success_number);
        TextView lookText = findViewById(R.id.task_pay_success_look);

        type = getIntent().getStringExtra("type");
        String number = getIntent().getStringExtra("number");
        // A missing or unknown type falls to the publishing message.
        if ("remain".equals(type)) {
            messageText.setText("剩余酬金已支付，任务已完成");
        } else {
            messageText.setText("酬金已支付，任务已发布");
        }
        // A null or empty number hides the line entirely instead of showing a bare label.
        if (number != null && !number.equals("")) {
            numberText.setText("任务编号：" + number);
        } else {
            numberText.setVisibility(View.GONE);
        }

        // 支付剩余酬金时任务详情页仍在下面，返回即可；发布任务时可直接打开新任务的详情
        if ("start".equals(type)) {
            // The extras are read from this screen's intent when the link is tapped. finish()
            // closes this screen once the details open, so back does not return to it.
            lookText.setOnClickListener(v -> {
                Intent intent = new Intent(this, TaskContentActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("number", number);
                intent.putExtra("status", getIntent().getStringExtra("status"));
                startActivity(intent);
                finish();
            });
        } else {
            lookText.setVisibility(View.GONE);
        }
        findViewById(R.id.task_pay_success_ok).setOnClickListener(v -> finish());
    }
}
