package com.prilario.sys.view.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysMineTask;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

/**
 * 我的任务 adapter
 */
public class MineTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItemClickListener is called; each handler checks it, so taps before then are
     * ignored.
     */
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Backing list; its size is the row count and setSysMineTasks replaces it.
     */
    private List<SysMineTask> sysMineTasks;

    public MineTaskAdapter(Context context, List<SysMineTask> sysMineTasks) {
        this.context = context;
        this.sysMineTasks = sysMineTasks;
    }

    @Override
    public int getItemCount() {
        return sysMineTasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only MineTaskHolder, so this cast matches every bound holder.
        MineTaskHolder itemHolder = (MineTaskHolder) holder;

        itemHolder.numberText.setText("任务编号:" + sysMineTasks.get(position).getL_mission_number());
        try {
            // A claim time that is null or not a decimal number makes Long.valueOf throw, and the
            // catch below handles it.
            itemHolder.timeText.setText("领取时间:" + DateUtils.longToString(Long.valueOf(sysMineTasks.get(position).getL_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
            // On a bad time the whole line is emptied, label included, while the rest of the row
            // still binds.
            itemHolder.timeText.setText("");
        }
        itemHolder.nameText.setText(sysMineTasks.get(position).getM_title());
        itemHolder.priceText.setText("酬金:" + sysMineTasks.get(position).getM_total_amount());

        // The URL is BASE_URL plus the task's image path, with picture_none passed as the fallback
        // resource.
        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + sysMineTasks.get(position).getM_image(), itemHolder.imageView, R.mipmap.picture_none);

        // l_submit is tested before l_status, so l_submit "1" shows 去提交 whatever the status is.
        // For example, submit "1" with status "2" shows 去提交, not 重新提交成果.
        if (sysMineTasks.get(position).getL_submit().equals("1")) {
            //待提交
            itemHolder.todoText.setVisibility(View.VISIBLE);
            itemHolder.todoText.setText("去提交");
            itemHolder.messageText.setText("");

            // The handler is attached on each bind, so it reports the position this row was bound
            // at.
            itemHolder.todoText.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.todoClick(position);
                }
            });
        } else if (sysMineTasks.get(position).getL_status().equals("1")) {
            //已提交
            itemHolder.messageText.setText("待审核");
            // With the button hidden, the row can only be opened through the toContent tap.
            itemHolder.todoText.setVisibility(View.GONE);
        } else if (sysMineTasks.get(position).getL_status().equals("2")) {
            //未通过
            itemHolder.messageText.setText("不满意");
            itemHolder.todoText.setText("重新提交成果");
            itemHolder.todoText.setVisibility(View.VISIBLE);
            itemHolder.todoText.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.todoClick(position);
                }
            });
        } else if (sysMineTasks.get(position).getL_status().equals("3")) {
            // Status "3" only sets a message and hides the button.
            itemHolder.messageText.setText("待通过");
            itemHolder.todoText.setVisibility(View.GONE);
        } else if (sysMineTasks.get(position).getL_status().equals("4")) {
            //中标
            itemHolder.todoText.setVisibility(View.GONE);
            // Cleared first, so a formula_submit other than "1" or "2" leaves the message empty.
            itemHolder.messageText.setText("");
            // Only reached for status "4". A formula_submit of "2" means no formula yet, "1" goes
            // on to the review result, and any other value leaves the message empty.
            if (sysMineTasks.get(position).getL_formula_submit().equals("2")) {
                itemHolder.messageText.setText("中标 未提交配方");
            } else if (sysMineTasks.get(position).getL_formula_submit().equals("1")) {
                // examine "1" means approved, "2" means rejected with a request to resubmit, and
                // any other value shows pending.
                if (sysMineTasks.get(position).getL_formula_examine().equals("1")) {
                    itemHolder.messageText.setText("中标 配方已通过审核");
                } else if (sysMineTasks.get(position).getL_formula_examine().equals("2")) {
                    itemHolder.messageText.setText("客户审核不满意，请提交配方");
                } else {
                    itemHolder.messageText.setText("中标 配方待审核");
                }
            }
        }

        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.toContent(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_task, parent, false);
        return new MineTaskHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the new list reference and rebinds every row through notifyDataSetChanged.
     */
    public void setSysMineTasks(List<SysMineTask> sysMineTasks) {
        this.sysMineTasks = sysMineTasks;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflation.
     */
    private class MineTaskHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView timeText;
        public TextView nameText;
        public TextView todoText;
        public TextView priceText;
        private ImageView imageView;
        public TextView messageText;

        public MineTaskHolder(@NonNull View view) {
            super(view);
            numberText = (TextView) view.findViewById(R.id.adapter_mine_task_number);
            timeText = (TextView) view.findViewById(R.id.adapter_mine_task_time);
            nameText = (TextView) view.findViewById(R.id.adapter_mine_task_name);
            todoText = (TextView) view.findViewById(R.id.adapter_mine_task_todo);
            priceText = (TextView) view.findViewById(R.id.adapter_mine_task_price);
            imageView = (ImageView) view.findViewById(R.id.adapter_mine_task_image);
            messageText = (TextView) view.findViewById(R.id.adapter_mine_task_message);
        }
    }

    //自定义接口，用于回调点击事件
    public interface ItemClickListener {
        /**
         * Fired by the action button on rows with l_submit "1" or l_status "2".
         */
        void todoClick(int position);

        //查看内容
        void toContent(int position);
    }
}
