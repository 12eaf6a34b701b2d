/*
 * Sets a fixed title and always adds a TaskPeiLiaoPostFragment, built from the "number" extra, to
 * task_post_result in one committed transaction. Nothing is injected, since injectComponent and
 * initViews are empty.
 */
package com.prilario.sys.view.activity.task;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoPostFragment;

public class TaskResultPostAgainActivity extends BaseActivity{
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.task_post_view_top;
        setContentView(R.layout.activity_task_result_post_again);
        getCustomeTitleBar().setText("提交配方");
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike the status "4" path in TaskPostViewActivity, the number here comes from the
        // "number" extra, not "number_1".
        transaction.add(R.id.task_post_result,TaskPeiLiaoPostFragment.newInstance(getIntent().getStringExtra("number")));
        transaction.commit();
    }

}
