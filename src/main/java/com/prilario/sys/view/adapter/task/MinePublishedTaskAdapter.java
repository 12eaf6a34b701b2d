/*
 * Shows the tasks the user has published as a scrolling list, one row per SysTask: number,
 * creation date, title, reward, a rounded image and a status label. onBindViewHolder reads the
 * task at the bound position and maps its status code to a label. Only status "4" shows the extra
 * unPass link. Callers register an ItemClickListener for row taps and unPass taps. setSysTasks
 * swaps the list and redraws every row.
 */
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
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

/**
 * 我的发布任务 adapter
 */
public class MinePublishedTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setItemClickListener is called; both click handlers check it, so taps do
     * nothing before a listener is set.
     */
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Backing list: its size is the row count, and each row reads the element at its adapter
     * position. setSysTasks replaces it.
     */
    private List<SysTask> sysTasks;

    public MinePublishedTaskAdapter(Context context, List<SysTask> sysTasks) {
        this.context = context;
        this.sysTasks = sysTasks;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return sysTasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only MinePublishedTaskHolder instances, so every holder bound
        // here has this type.
        MinePublishedTaskHolder itemHolder = (MinePublishedTaskHolder) holder;

        itemHolder.numberText.setText("任务编号：" + sysTasks.get(position).getM_number());
        try {
            // A creation time that is null or not a decimal number makes Long.valueOf throw
            // NumberFormatException. It is caught so the rest of the row still binds, and the
            // time line shows only its label.
            itemHolder.timeText.setText("发布时间：" + DateUtils.longToString(Long.valueOf(sysTasks.get(position).getM_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
            itemHolder.timeText.setText("发布时间：");
        }
        itemHolder.nameText.setText(sysTasks.get(position).getM_title());
        itemHolder.priceText.setText("酬金：" + sysTasks.get(position).getM_total_amount());

        // The image URL is Constant.BASE_URL followed by the task's image path;
        // R.mipmap.picture_none is passed to the loader along with it.
        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + sysTasks.get(position).getM_image(), itemHolder.imageView, R.mipmap.picture_none);

        // Holders are reused across positions, so the rejected-only state is reset before the
        // status check: link hidden, its companion view shown, old click handler removed. Without
        // this, a row reused from a status "4" task would keep a live unPass link.
        itemHolder.unPassText.setVisibility(View.GONE);
        itemHolder.unPassView.setVisibility(View.VISIBLE);
        itemHolder.unPassText.setOnClickListener(null);
        // Status codes map to labels, for example "2" shows 已过期. Only "4" swaps the link views and
        // attaches an unPass handler.
        if (sysTasks.get(position).getM_status().equals("0")) {
            itemHolder.todoText.setText("待审核");
        } else if (sysTasks.get(position).getM_status().equals("1")) {
            itemHolder.todoText.setText("进行中");
        } else if (sysTasks.get(position).getM_status().equals("2")) {
            itemHolder.todoText.setText("已过期");
        } else if (sysTasks.get(position).getM_status().equals("3")) {
            itemHolder.todoText.setText("已完成");
        } else if (sysTasks.get(position).getM_status().equals("4")) {
            itemHolder.todoText.setText("未通过");
            itemHolder.unPassText.setVisibility(View.VISIBLE);
            itemHolder.unPassView.setVisibility(View.GONE);
            // The lambda keeps the position this row was bound at and reports it through unPass.
            itemHolder.unPassText.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.unPass(position);
                }
            });
        }

        // Tapping anywhere on the row reports itemClick with the bound position.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the parent's layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_published_task, parent, false);
        return new MinePublishedTaskHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new data.
     */
    public void setSysTasks(List<SysTask> sysTasks) {
        this.sysTasks = sysTasks;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only sets values.
     */
    private class MinePublishedTaskHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView timeText;
        public TextView nameText;
        public TextView todoText;
        public TextView priceText;
        private ImageView imageView;
        private TextView unPassText;
        private View unPassView;

        public MinePublishedTaskHolder(@NonNull View view) {
            super(view);
            numberText = (TextView) view.findViewById(R.id.adapter_mine_published_task_number);
            timeText = (TextView) view.findViewById(R.id.adapter_mine_published_task_time);
            nameText = (TextView) view.findViewById(R.id.adapter_mine_published_task_name);
            todoText = (TextView) view.findViewById(R.id.adapter_mine_published_task_status);
            priceText = (TextView) view.findViewById(R.id.adapter_mine_published_task_price);
            imageView = (ImageView) view.findViewById(R.id.adapter_mine_published_task_image);
            unPassText = (TextView) view.findViewById(R.id.un_pass);
            unPassView = (View) view.findViewById(R.id.un_pass_view);
        }
    }

    //自定义接口，用于回调点击事件
    public interface ItemClickListener {
        /**
         * Fired by a tap anywhere on a row.
         */
        void itemClick(int position);

        /**
         * Fired only by the link on rows whose status is "4".
         */
        void unPass(int position);
    }
}
