/*
 * Screen shown after a task is claimed. Its post button forwards the id, mid and number extras it
 * was started with, plus a fixed post marker, to TaskPostResultActivity. The presenter is bound in
 * initViews and reports success through post(), which only shows a message.
 */
package com.prilario.sys.view.activity.task;

import android.content.Intent;
import android.os.Bundle;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskLingQuComponent;
import com.prilario.sys.presenter.task.TaskLingQuPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.task.ITaskLingQuView;

import javax.inject.Inject;

public class TaskLingQuActivity extends BaseActivity implements ITaskLingQuView{

    @Inject
    public TaskLingQuPresenter taskLingQuPresenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskLingQuComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        taskLingQuPresenter.registerView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and the title bar lookup, so the title bar is found under this
        // screen's id.
        titleBarId = R.id.lingqu_ok_top;
        setContentView(R.layout.activity_task_ling_qu);
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.lingqu_task));
        // Each extra is copied from the launching intent as it stands, so a missing one arrives as
        // null on the next screen. This screen stays open underneath.
        findViewById(R.id.lingqu_ok_post).setOnClickListener(view-> {
        Intent intent = new Intent();
        intent.putExtra("id",getIntent().getStringExtra("id"));
        // "mid" is the task's id, which the post screen loads the mailing address by.
        intent.putExtra("mid",getIntent().getStringExtra("mid"));
        intent.putExtra("number",getIntent().getStringExtra("number"));
        // Fixed marker value passed under the key "post".
        intent.putExtra("post","post");
        intent.setClass(this,TaskPostResultActivity.class);
        startActivity(intent);
        });
    }

    /**
     * Shows the success message only. Unlike the invoice screen, it does not finish the activity.
     */
    @Override
    public void post() {
        showSuccessMessage("领取成功");
    }
}
