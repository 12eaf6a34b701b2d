/*
 * Shows one TaskPeiLiao result and lets the user review it. onCreateView reads the arguments,
 * shows or hides the top and bottom panels, and asks the injected presenter to load the record by
 * id. getPeiLiao then fills in the status, date and numbers and adds one TaskPeiLiaoLinear row per
 * formula entry. The approve and reject buttons send a shenhe map with examine "1" or "2", and
 * shenhe posts a TaskResultEvent with status "ok" and finishes the host activity. The fields
 * number and lid are shared by every click handler and are joined as lid#number into each source
 * intent.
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
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskPeiLiaoShowComponent;
import com.prilario.sys.event.TaskResultEvent;
import com.prilario.sys.presenter.task.TaskPeiLiaoShowPresenter;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.activity.sources.SourcesSearchActivity;
import com.prilario.sys.view.activity.task.TaskResultPostAgainActivity;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.EditDialog;
import com.prilario.sys.view.iview.task.ITaskPeiLiaoShowView;
import com.prilario.sys.view.view.TaskPeiLiaoLinear;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TaskPeiLiaoShowFragment extends BaseFragment implements ITaskPeiLiaoShowView {
    private LinearLayout peiliaoLinear;
    private LinearLayout bottomLinear;
    private TextView dateText;
    /**
     * Used as lednumber in review requests and in intents. It is set in onCreateView only when
     * bottomShow is true, otherwise in getPeiLiao, so it stays null until one of those runs.
     */
    private String number;
    private TextView resultText;
    @Inject
    public TaskPeiLiaoShowPresenter taskPeiLiaoShowPresenter;
    private TextView noText;
    private TextView okText;
    private LinearLayout topLinear;
    private TextView numberText;
    private TextView chengguoNumberText;
    private TextView reasonText;
    private TextView chongxinText;
    private LinearLayout reasonLinear;
    /**
     * Set in getPeiLiao from the loaded record before the formula rows are built; row click
     * handlers read it at click time as the part before "#" in taskNumber.
     */
    private String lid;

    /**
     * Stores id, topShow, bottomShow and number in the arguments bundle; onCreateView and
     * getPeiLiao read these same keys back, so the key strings must match.
     */
    public static TaskPeiLiaoShowFragment newInstance(String id, boolean topShow, boolean bottomShow,String number) {
        TaskPeiLiaoShowFragment contentFragment = new TaskPeiLiaoShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("topShow", topShow);
        bundle.putBoolean("bottomShow", bottomShow);
        bundle.putString("number",number);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Turns the row name orange, tags it with the source id and opens SourcesContentActivity for
     * that id when the name is clicked; a null row is ignored.
     */
    private void setSoucres(TaskPeiLiaoLinear taskPeiLiaoLinear, String name, String tag) {
        if (taskPeiLiaoLinear != null) {
            taskPeiLiaoLinear.setNameText(name);
            taskPeiLiaoLinear.setNameTag(tag);
            taskPeiLiaoLinear.setNameTextColor(getResources().getColor(R.color.giftcolororange));
            taskPeiLiaoLinear.setNameClick(v -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), SourcesContentActivity.class);
                intent.putExtra("id", tag);
                // taskNumber is lid and number joined by "#", so lid "12" and number "A7" give
                // "12#A7".
                intent.putExtra("taskNumber", lid+"#"+number);
                startActivity(intent);
            });
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component from the app component and injects this fragment;
        // taskPeiLiaoShowPresenter is null until this runs.
        DaggerTaskPeiLiaoShowComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_piliao_show, container, false);
        peiliaoLinear = view.findViewById(R.id.task_post_result_pailiao_linear);
        topLinear = view.findViewById(R.id.top);
        resultText = view.findViewById(R.id.task_post_view_result);
        dateText = view.findViewById(R.id.task_post_view_date);
        numberText = view.findViewById(R.id.task_post_view_number);
        chengguoNumberText = view.findViewById(R.id.task_post_view_chengguo_number);
        bottomLinear = view.findViewById(R.id.task_check_content_bottom);
        noText = view.findViewById(R.id.task_check_content_no);
        okText = view.findViewById(R.id.task_check_content_ok);
        chongxinText = view.findViewById(R.id.yanfa_chongxin);
        reasonLinear = view.findViewById(R.id.reason_linear);
        reasonText = view.findViewById(R.id.reason_text);
        // Reject opens an EditDialog. A null or empty reason only shows a warning and sends
        // nothing; otherwise lednumber, l_reason and examine "2" go to the presenter under a
        // progress dialog that shenhe later hides.
        noText.setOnClickListener(v -> {
            EditDialog editDialog = EditDialog.newInstance("请输入原因");
            editDialog.setEditOkClick(content -> {
                if (content == null || content.length() == 0) {
                    showWareMessage("请输入原因");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("lednumber", number);
                    map.put("l_reason", content);
                    map.put("examine", "2");
                    showProgressDialog("审核中");
                    taskPeiLiaoShowPresenter.shenhe(map);
                }
            });
            editDialog.show(getChildFragmentManager(), null);
        });
        // Approve sends the same request as reject, but with examine "1" and no l_reason.
        okText.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("lednumber", number);
            map.put("examine", "1");
            showProgressDialog("审核中");
            taskPeiLiaoShowPresenter.shenhe(map);
        });
        // A row with no data and focus disabled is added before any formula rows, so it always
        // sits first in peiliaoLinear.
        TaskPeiLiaoLinear taskPeiLiaoLinear = new TaskPeiLiaoLinear(getContext());
        taskPeiLiaoLinear.setFacusFalse();
        peiliaoLinear.addView(taskPeiLiaoLinear);
        // Without arguments nothing is loaded, and both panels keep the visibility set by the
        // layout.
        if (getArguments() != null) {
            if (getArguments().getBoolean("topShow")) {
                topLinear.setVisibility(View.VISIBLE);
            } else {
                topLinear.setVisibility(View.GONE);
            }
            if (getArguments().getBoolean("bottomShow")) {
                // number is taken from the arguments only when the review panel is shown, because
                // only that panel's handlers need it this early.
                number=getArguments().getString("number");
                bottomLinear.setVisibility(View.VISIBLE);
            } else {
                bottomLinear.setVisibility(View.GONE);
            }
            // The progress dialog opened here is closed at the start of getPeiLiao.
            showProgressDialog("加载中");
            // A missing id is sent as an empty string.
            taskPeiLiaoShowPresenter.getPeiLiao(getArguments().getString("id", ""));
        }
        return view;
    }

    @Override
    public void getPeiLiao(SysTaskResultInfo sysTaskResultInfo) {
        hideProgressDialog();
        // Status "1" and "2" hide the review panel because the record is already decided. Null and
        // "0" show the same pending text, and any other value leaves the result text and panel
        // unchanged.
        if (sysTaskResultInfo.getData().getL_formula_examine() == null) {
            resultText.setText("待审核");
        } else if (sysTaskResultInfo.getData().getL_formula_examine().equals("0")) {
            resultText.setText("待审核");
        } else if (sysTaskResultInfo.getData().getL_formula_examine().equals("1")) {
            resultText.setText("通过");
            bottomLinear.setVisibility(View.GONE);
        } else if (sysTaskResultInfo.getData().getL_formula_examine().equals("2")) {
            bottomLinear.setVisibility(View.GONE);
            resultText.setText("不合格");
            chongxinText.setVisibility(View.VISIBLE);
            reasonLinear.setVisibility(View.VISIBLE);
            reasonText.setText(sysTaskResultInfo.getData().getL_reason());
            // Re-submit opens TaskResultPostAgainActivity with the current number.
            chongxinText.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), TaskResultPostAgainActivity.class);
                intent.putExtra("number", number);
                startActivity(intent);
            });
        }
        // The created time is parsed as a long and formatted by DateUtils as yyyy-MM-dd. A null or
        // non-numeric value throws, is logged here, and leaves the date text as it was.
        try {
            dateText.setText(DateUtils.longToString(Long.valueOf(sysTaskResultInfo.getData().getL_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the review panel is hidden, number was never set from the arguments, so the
        // record's own l_number fills it for the source and re-submit intents.
        if(getArguments()!=null){
            if(!getArguments().getBoolean("bottomShow")){
                number=sysTaskResultInfo.getData().getL_number();
            }
        }
        lid =sysTaskResultInfo.getData().getL_id();
        chengguoNumberText.setText(sysTaskResultInfo.getData().getL_number());
        numberText.setText(sysTaskResultInfo.getData().getL_mission_number());
        // ind counts only entries that produced a row; the row built while ind equals the list
        // size minus one hides its separator with hideFenGe.
        int ind = 0;
        List<String> n_formula = sysTaskResultInfo.getData().getL_formula();
        for (String s : n_formula) {
            // Each entry holds name, rate, note and source id separated by "&^&"
            String[] strings = s.split("&\\^&");
            // Entries that split into fewer than four parts are skipped; for example
            // "a&^&b&^&c&^&d" splits into four parts and yields a row.
            if (strings.length > 3) {
                TaskPeiLiaoLinear taskPeiLiaoLinear = new TaskPeiLiaoLinear(getContext());
                taskPeiLiaoLinear.setFacusFalse();
                // Name and rate drop their first five characters and every colon, the note drops
                // its first three, and a blank note shows a fixed placeholder instead.
                taskPeiLiaoLinear.setNameText(strings[0].substring(5).replace(":", ""));
                taskPeiLiaoLinear.setRateText(strings[1].substring(5).replace(":", ""));
                String note = strings[2].substring(3);
                if (note.trim().equals("")) {
                    taskPeiLiaoLinear.setNoteext("无");
                } else {
                    taskPeiLiaoLinear.setNoteext(note);
                }
                // The source id drops its first three characters and all double quotes. A
                // non-empty id links the row to SourcesContentActivity, and an empty one links it
                // to SourcesSearchActivity searched by the row name.
                String tag = strings[3].substring(3).replace("\"", "");
                if (!tag.equals("")) {
                    taskPeiLiaoLinear.setYuanLiao("询单");
                    taskPeiLiaoLinear.setYuanLiaoColor(getResources().getColor(R.color.giftcolororange));
                    taskPeiLiaoLinear.setNameTag(tag);
                    taskPeiLiaoLinear.setNameTextColor(getResources().getColor(R.color.giftcolororange));
                    setSoucres(taskPeiLiaoLinear, strings[0].substring(5).replace(":", ""), tag);
                    taskPeiLiaoLinear.setSelect(v -> {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SourcesContentActivity.class);
                        intent.putExtra("id", tag);
                        intent.putExtra("taskNumber", lid+"#"+number);
                        startActivity(intent);
                    });
                } else {
                    taskPeiLiaoLinear.setYuanLiao("询单");
                    taskPeiLiaoLinear.setNameTextColor(getResources().getColor(R.color.black));
                    taskPeiLiaoLinear.setYuanLiaoColor(getResources().getColor(R.color.giftcolororange));
                    taskPeiLiaoLinear.setSelect(v -> {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SourcesSearchActivity.class);
                        // The name is read from the row when it is clicked, not when the row is
                        // built.
                        intent.putExtra("name", taskPeiLiaoLinear.getNameText());
                        intent.putExtra("taskNumber", lid+"#"+number);
                        startActivity(intent);
                    });
                }
                if (ind == n_formula.size() - 1) {
                    taskPeiLiaoLinear.hideFenGe();
                }
                peiliaoLinear.addView(taskPeiLiaoLinear);
                ind++;
            }
        }
    }

    @Override
    public void shenhe(int result) {
        // The int result is not read, so any call is treated as success.
        hideProgressDialog();
        showSuccessMessage("审核成功");
        // If getActivity() returns null, neither the event is posted nor the activity finished.
        if (getActivity() != null) {
            TaskResultEvent taskResultEvent = new TaskResultEvent();
            taskResultEvent.setStatus("ok");
            EventBus.getDefault().post(taskResultEvent);
            getActivity().finish();
        }

    }


    @Override
    protected void initData() {
        // Registers this fragment as the presenter's view; setupComponent must already have
        // injected the presenter.
        taskPeiLiaoShowPresenter.registerView(this);
    }

}
