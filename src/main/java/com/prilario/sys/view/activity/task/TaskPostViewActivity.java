/*
 * Shows a task's result or formula screen by adding one fragment to task_post_result, chosen from
 * the "status_1" and "l_formula_submit" extras. Statuses "1", "2" and "3" each show
 * TaskChengGuoShowFragment with the status and the "id" and "number" extras. Status "4" with a
 * non-empty submit value shows TaskPeiLiaoShowFragment when that value is "1", and otherwise a
 * TaskPeiLiaoPostFragment built from "number_1". A null or empty status, status "4" without a
 * submit value, or any other status adds no fragment and sets no title.
 */
package com.prilario.sys.view.activity.task;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskPostViewComponent;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.task.TaskChengGuoShowFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoPostFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoShowFragment;

public class TaskPostViewActivity extends BaseActivity{

    /**
     * Intent extras read once in onCreate to pick the fragment.
     */
    private String status;
    private String submit;
    private String examine;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskPostViewComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.task_post_view_top;
        setContentView(R.layout.activity_task_post_view);

        status = getIntent().getStringExtra("status_1");
        submit = getIntent().getStringExtra("l_formula_submit");
        examine = getIntent().getStringExtra("l_formula_examine");
        // One transaction is begun up front and committed only inside the branch that adds a
        // fragment; paths that add nothing never commit it.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (status != null && !status.equals("")){
            if (status.equals("1")){
                getCustomeTitleBar().setText("审核任务成果详情");
                transaction.add(R.id.task_post_result, TaskChengGuoShowFragment.newInstance(status,
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("number"),
                        true));
                transaction.commit();
            }else if(status.equals("4") && (submit != null && !submit.equals(""))){
                if (submit.equals("1")){
                getCustomeTitleBar().setText("已提交配方");
                    transaction.add(R.id.task_post_result,TaskPeiLiaoShowFragment.newInstance(getIntent().getStringExtra("id"),
                            true,
                            false,
                            ""));
                    transaction.commit();
                }else{
                    getCustomeTitleBar().setText("提交配方");
                    transaction.add(R.id.task_post_result,TaskPeiLiaoPostFragment.newInstance(getIntent().getStringExtra("number_1")));
                    transaction.commit();
                }
            }else if (status.equals("3")){
                getCustomeTitleBar().setText("审核任务成果详情");
                transaction.add(R.id.task_post_result, TaskChengGuoShowFragment.newInstance(status,
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("number"),
                        true));
                transaction.commit();
            }else if (status.equals("2")){
                getCustomeTitleBar().setText("审核任务成果详情");
                transaction.add(R.id.task_post_result, TaskChengGuoShowFragment.newInstance(status,
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("number"),
                        true));
                transaction.commit();
            }
        }
    }
}
