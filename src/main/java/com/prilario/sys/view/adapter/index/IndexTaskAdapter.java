/*
 * Binds SysTask records to task cards inflated from adapter_index_task. For each position,
 * onBindViewHolder writes a fixed card name, a status label chosen from the task's status code,
 * the task title and total amount. It then sets a background picked by cycling through four
 * drawables and wires a row tap to the optional IndexTaskItemListener. setSysTaskList replaces the
 * backing list and rebinds every card.
 */
package com.prilario.sys.view.adapter.index;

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

import java.util.List;

public class IndexTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This list is held by reference and read directly by getItemCount and onBindViewHolder, so it
     * must be non-null.
     */
    private List<SysTask> sysTaskList;
    private int mSelectedItem;
    private IndexTaskItemListener indexTaskItemListener;
    /**
     * Backgrounds are assigned by position modulo the array length, so the pattern repeats every
     * four cards. For example, position 5 gives 5 % 4 = 1, which is drawable_task_2.
     */
    private  int[] drawables = new int[]{R.drawable.drawable_task_1, R.drawable.drawable_task_2, R.drawable.drawable_task_3, R.drawable.drawable_task_4};

    public IndexTaskAdapter(Context context, List<SysTask> sysTaskList) {
        this.context = context;
        this.sysTaskList = sysTaskList;
        mSelectedItem = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sysTaskList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mSelectedItem = position;
        ((IndexTaskAdapterHolder) holder).taskName.setText("研发任务");
        // Status codes are compared as strings. "0" through "3" each set one label, and any other
        // code leaves taskStatus with the text the recycled view already held.
        if (sysTaskList.get(position).getM_status().equals("0")){
            ((IndexTaskAdapterHolder) holder).taskStatus.setText("待审核");
        }else if (sysTaskList.get(position).getM_status().equals("1")){
            ((IndexTaskAdapterHolder) holder).taskStatus.setText("进行中");
        }else if (sysTaskList.get(position).getM_status().equals("2")){
            ((IndexTaskAdapterHolder) holder).taskStatus.setText("已过期");
        }else if (sysTaskList.get(position).getM_status().equals("3")){
            ((IndexTaskAdapterHolder) holder).taskStatus.setText("已完成");
        }
        ((IndexTaskAdapterHolder) holder).taskDescription.setText(sysTaskList.get(position).getM_title());
        ((IndexTaskAdapterHolder) holder).taskPrice.setText(sysTaskList.get(position).getM_total_amount());
        ((IndexTaskAdapterHolder) holder).taskLinear.setBackgroundResource(drawables[position % drawables.length]);
        ((IndexTaskAdapterHolder) holder).itemView.setOnClickListener(view -> {
            // The listener may be null, in which case the tap is ignored.
            if (indexTaskItemListener != null) {
                indexTaskItemListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated without attaching, because RecyclerView adds it to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_task, parent, false);
        return new IndexTaskAdapterHolder(view);
    }

    public void setIndexTaskItemClick(IndexTaskItemListener indexTaskItemListener) {
        this.indexTaskItemListener = indexTaskItemListener;
    }

    /**
     * Swaps in the new list by reference and rebinds all cards, so statuses and backgrounds are
     * recomputed from the new positions.
     */
    public void setSysTaskList(List<SysTask> sysTaskList) {
        this.sysTaskList = sysTaskList;
        notifyDataSetChanged();
    }

    private class IndexTaskAdapterHolder extends RecyclerView.ViewHolder {

        public TextView taskName;
        public TextView taskStatus;
        public TextView taskDescription;
        public TextView taskPrice;
        public LinearLayout taskLinear;

        /**
         * Looks up the card's five child views once. onBindViewHolder casts to this type, which is
         * valid because onCreateViewHolder only returns it.
         */
        public IndexTaskAdapterHolder(@NonNull View view) {
            super(view);
            taskName = view.findViewById(R.id.adapter_index_task_card_name);
            taskStatus = view.findViewById(R.id.adapter_index_task_card_status);
            taskDescription = view.findViewById(R.id.adapter_index_task_card_description);
            taskPrice = view.findViewById(R.id.adapter_index_task_card_price);
            taskLinear = view.findViewById(R.id.adapter_index_task_linear);
        }
    }

    /**
     * itemClick receives the position as bound, which is an index into the current sysTaskList.
     */
    public interface IndexTaskItemListener {
        void itemClick(int position);
    }
}
