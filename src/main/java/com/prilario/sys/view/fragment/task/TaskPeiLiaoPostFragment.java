/*
 * Lets the user build an ingredient formula and submit it for the task "number". The container's
 * first child is a header row added in onCreateView. Each addPeiLiao call appends an editable row
 * whose select button opens the source search screen for a result. onActivityResult then writes
 * the chosen source into the row at the returned position. On submit, the rates of rows that have
 * both a name and a rate are added up, and a total within 1 of 100 sends one string per row to the
 * presenter. post is the presenter's callback; it closes the host activity with result 1.
 */
package com.prilario.sys.view.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskPeiLiaoPostComponent;
import com.prilario.sys.presenter.task.TaskPeiLiaoPostPresenter;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.activity.sources.SourcesSearchActivity;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.task.ITaskPeiLiaoPostView;
import com.prilario.sys.view.view.TaskPeiLiaoLinear;

import javax.inject.Inject;

public class TaskPeiLiaoPostFragment extends BaseFragment implements ITaskPeiLiaoPostView {


    private LinearLayout peiliaoLinear;
    private TextView addPeiLiao;
    private TextView postText;

    /**
     * Task number from the arguments, or an empty string when the key is missing.
     */
    private String number;

    @Inject
    public TaskPeiLiaoPostPresenter taskPeiLiaoPostPresenter;

    public static TaskPeiLiaoPostFragment newInstance(String number) {
        TaskPeiLiaoPostFragment taskPeiLiaoPostFragment = new TaskPeiLiaoPostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number",number);
        taskPeiLiaoPostFragment.setArguments(bundle);
        return taskPeiLiaoPostFragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerTaskPeiLiaoPostComponent
                .builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peiliao_post,container,false);
        peiliaoLinear = view.findViewById(R.id.task_post_result_pailiao_linear);
        addPeiLiao = view.findViewById(R.id.task_post_result_add);
        postText = view.findViewById(R.id.peiliao_post);
        addPeiLiao.setOnClickListener((View v) -> {
            addPeiLiao();
        });
        if (getArguments() != null){
            number = getArguments().getString("number","");
        }
        postText.setOnClickListener((View v)->{
            // Child 0 is the header row, so a count of 1 means no ingredient row has been added.
            int childCount = peiliaoLinear.getChildCount();
            if (childCount <= 1){
                showWareMessage("请填写配料");
                return;
            }
            // Rows lacking a name or a rate add nothing to the total.
            float size = 0;
            for (int i = 1 ; i < childCount ;i++){
                if (peiliaoLinear.getChildAt(i) instanceof TaskPeiLiaoLinear){
                    TaskPeiLiaoLinear taskPeiLiaoLinear = (TaskPeiLiaoLinear) peiliaoLinear.getChildAt(i);
                    if (taskPeiLiaoLinear.getNameText() != null && !taskPeiLiaoLinear.getNameText().equals("") && taskPeiLiaoLinear.getRateText() != null && !taskPeiLiaoLinear.getRateText().equals("")){
                        size += Float.valueOf(taskPeiLiaoLinear.getRateText());
                    }
                }
            }
            // Totals from 99 to 101 inclusive pass. For example, 30 + 30 + 39.5 = 99.5 is
            // accepted, while 98.5 gives -1.5 and the "below 100" message.
            if (size - 100 < -1){
                showWareMessage("配方比例不足100");
            }else if (size - 100 > 1){
                showWareMessage("配方比例超过100");
            }else {
                // There is one slot per entry row, and child i fills index i - 1. A row without a
                // name leaves its slot null. Each entry joins the labelled name, rate, note and
                // source id with "&^&".
                String[] info = new String[childCount - 1];
                for (int i = 1 ; i < childCount ; i++){
                    if (peiliaoLinear.getChildAt(i) instanceof TaskPeiLiaoLinear){
                        TaskPeiLiaoLinear taskPeiLiaoLinear = (TaskPeiLiaoLinear) peiliaoLinear.getChildAt(i);
                        if (taskPeiLiaoLinear.getNameText() != null && !taskPeiLiaoLinear.getNameText().equals("")){
                            info[i - 1] = "配料名称：" + taskPeiLiaoLinear.getNameText() + "&^&" + "百分比%：" + taskPeiLiaoLinear.getRateText() + "&^&" + "备注：" + taskPeiLiaoLinear.getNoteText() + "&^&" + "原料：" + taskPeiLiaoLinear.getSourceId();
                        }
                    }
                }
                // This dialog is closed in post.
                showProgressDialog("提交中");
                taskPeiLiaoPostPresenter.post(number,info);
            }
        });
        // This header row stays at index 0, and every loop over the rows starts at 1 to skip it.
        TaskPeiLiaoLinear taskPeiLiaoLinear = new TaskPeiLiaoLinear(getContext());
        taskPeiLiaoLinear.setFacusFalse();
        taskPeiLiaoLinear.hideFenGe();
        peiliaoLinear.addView(taskPeiLiaoLinear);
        return view;
    }

    @Override
    public void post() {
        hideProgressDialog();
        // Setting the result and finishing happen only while the fragment is still attached to an
        // activity.
        if (getActivity() != null){
            getActivity().setResult(1);
            getActivity().finish();
        }
    }

    @Override
    protected void initData() {
        taskPeiLiaoPostPresenter.registerView(this);
    }

    private void addPeiLiao() {
        // The count is taken before addView, so it equals the new row's index. For example, a
        // header plus two rows gives 3, which is sent to the search screen and comes back as
        // "position".
        int position = peiliaoLinear.getChildCount();
        TaskPeiLiaoLinear taskPeiLiaoLinear = new TaskPeiLiaoLinear(getContext());
        taskPeiLiaoLinear.setNameText("");
        taskPeiLiaoLinear.setRateText("");
        taskPeiLiaoLinear.setNoteext("");
        taskPeiLiaoLinear.setYuanLiao("选择");
        taskPeiLiaoLinear.setYuanLiaoColor(getResources().getColor(R.color.giftcolororange));
        taskPeiLiaoLinear.setTag(peiliaoLinear.getChildCount());
        peiliaoLinear.addView(taskPeiLiaoLinear);
        taskPeiLiaoLinear.setSelect((View v) -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), SourcesSearchActivity.class);
            intent.putExtra("position",position);
            intent.putExtra("task","task");
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent,1);
        });
        // Only the last row hides its divider; every earlier entry row shows one.
        for (int i = 1 ; i < peiliaoLinear.getChildCount() ; i ++){
            if (i == peiliaoLinear.getChildCount() - 1){
                if (peiliaoLinear.getChildAt(i) instanceof TaskPeiLiaoLinear){
                    ((TaskPeiLiaoLinear) peiliaoLinear.getChildAt(i)).hideFenGe();
                }
            }else {
                if (peiliaoLinear.getChildAt(i) instanceof TaskPeiLiaoLinear){
                    ((TaskPeiLiaoLinear) peiliaoLinear.getChildAt(i)).showFenge();
                }
            }
        }
    }

    private void setSoucres(int position,Intent intent){
        // Position 0 is the header, which is also the default when the result carries no
        // "position", so it is never overwritten.
        if (position != 0){
            if (peiliaoLinear.getChildAt(position) instanceof TaskPeiLiaoLinear){
                TaskPeiLiaoLinear taskPeiLiaoLinear = (TaskPeiLiaoLinear) peiliaoLinear.getChildAt(position);
                if (taskPeiLiaoLinear != null){
                    taskPeiLiaoLinear.setNameText(intent.getStringExtra("name"));
                    // The source id is stored on the row, and the tap handler below captures it to
                    // open that source's details.
                    taskPeiLiaoLinear.setNameTag(intent.getStringExtra("sourcesId"));
                    taskPeiLiaoLinear.setNameTextColor(getResources().getColor(R.color.giftcolororange));
                    taskPeiLiaoLinear.setNameClick((v)->{
                        Intent intent1 = new Intent();
                        intent1.setClass(getContext(), SourcesContentActivity.class);
                        intent1.putExtra("id",intent.getStringExtra("sourcesId"));
                        startActivity(intent1);
                    });
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the source search result counts: both the request code and the result code must be
        // 1.
        if (requestCode == 1 && resultCode == 1){
            int position = data.getIntExtra("position",0);
            setSoucres(position,data);
        }
    }
}
