/*
 * Shows the general task list: title, raw reward amount, status label, description, and publish
 * and deadline dates. Each row's background cycles through four drawables chosen by position.
 * Tapping a row's inner LinearLayout reports itemClick with the bound position. setSysTaskList
 * replaces the list and redraws every row.
 */
package com.prilario.sys.view.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.utils.DateUtils;

import java.util.List;

/**
 * 任务列表 adapter
 */
public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives row taps; set through setItemClickListener.
     */
    private ItemClickListener itemClickListener;
    private Context context;
    private List<SysTask> sysTaskList;
    /**
     * Four row backgrounds picked by position modulo 4, so the pattern repeats every four rows.
     */
    private int[] drawables = new int[]{R.drawable.drawable_task_1,R.drawable.drawable_task_2,R.drawable.drawable_task_3,R.drawable.drawable_task_4};

    public TaskListAdapter(Context context, List<SysTask> sysTaskList) {
        this.sysTaskList = sysTaskList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Row count equals list size; an empty list shows nothing.
        return sysTaskList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskListHolder taskListHolder = (TaskListHolder) holder;
        taskListHolder.nameText.setText(sysTaskList.get(position).getM_title());
        // The reward is shown as the bare value with no label.
        taskListHolder.choujinText.setText(sysTaskList.get(position).getM_total_amount());
        // Status codes "0" to "3" map to 待审核, 进行中, 已过期 and 已完成.
        if(sysTaskList.get(position).getM_status().equals("0")){
            taskListHolder.statusText.setText("待审核");
        } else if(sysTaskList.get(position).getM_status().equals("1")){
            taskListHolder.statusText.setText("进行中");
        }else if(sysTaskList.get(position).getM_status().equals("2")){
            taskListHolder.statusText.setText("已过期");
        }else if(sysTaskList.get(position).getM_status().equals("3")){
            taskListHolder.statusText.setText("已完成");
        }
        taskListHolder.descriptionText.setText(sysTaskList.get(position).getM_description());
        try {
            // A null or non-numeric timestamp throws inside Long.valueOf. Both lines share one
            // try, so a bad time in either clears both lines.
            taskListHolder.startTimeText.setText(DateUtils.longToString(Long.valueOf(sysTaskList.get(position).getM_created_time()),"yyyy-MM-dd")+"发布");
            taskListHolder.endTimeText.setText(DateUtils.longToString(Long.valueOf(sysTaskList.get(position).getM_stop_time()),"yyyy-MM-dd")+"截止");
        } catch (Exception e) {
            e.printStackTrace();
            // Both date lines are cleared together, matching the shared try.
            taskListHolder.startTimeText.setText("");
            taskListHolder.endTimeText.setText("");
        }
        // The click target is the inner LinearLayout, not the holder's itemView.
        taskListHolder.taskListLinear.setOnClickListener(view -> {
            itemClickListener.itemClick(position);
        });
        // Index is position % 4; for example, position 6 gives 6 % 4 = 2, which selects
        // drawable_task_3.
        taskListHolder.taskListLinear.setBackgroundResource(drawables[position%4]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching so RecyclerView can add it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_task_list, parent, false);
        return new TaskListHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the new list reference and rebinds all rows.
     */
    public void setSysTaskList(List<SysTask> sysTaskList) {
        this.sysTaskList = sysTaskList;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    private class TaskListHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView choujinText;
        public TextView statusText;
        public TextView descriptionText;
        public TextView startTimeText;
        public TextView endTimeText;
        public LinearLayout taskListLinear;

        public TaskListHolder(@NonNull View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.adapter_task_list_name);
            choujinText = (TextView) view.findViewById(R.id.adapter_task_list_choujin);
            statusText = (TextView) view.findViewById(R.id.adapter_task_list_status);
            descriptionText = (TextView) view.findViewById(R.id.adapter_task_list_description);
            startTimeText = (TextView) view.findViewById(R.id.adapter_task_list_start_time);
            endTimeText = (TextView) view.findViewById(R.id.adapter_task_list_end_time);
            taskListLinear = (LinearLayout) view.findViewById(R.id.adapter_task_list_linear);
        }
    }

    /**
     * 自定义接口，用于回调点击事件
     */
    public interface ItemClickListener {
        /**
         * Receives the adapter position the tapped row was bound at.
         */
        void itemClick(int position);
    }
}
