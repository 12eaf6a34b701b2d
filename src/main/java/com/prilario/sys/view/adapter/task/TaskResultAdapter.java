/*
 * Lists submitted results for a task, one row per SysTaskResult: a circular avatar, nickname and a
 * status label. A check link is wired on every row. A formula link appears only when status is "4"
 * and formula_submit is "1". Both links report through CheckListener, as check and paifang.
 * setSysTaskResults replaces the list and redraws every row.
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
import com.prilario.sys.bean.task.SysTaskResult;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

/**
 * 任务成果 adapter
 */
public class TaskResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setCheckListener is called; both handlers check it first.
     */
    private CheckListener checkListener;
    private Context context;
    /**
     * Backing list; its size is the row count.
     */
    private List<SysTaskResult> sysTaskResults;

    public TaskResultAdapter(Context context, List<SysTaskResult> sysTaskResults) {
        this.context = context;
        this.sysTaskResults = sysTaskResults;
    }

    @Override
    public int getItemCount() {
        return sysTaskResults.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only TaskResultHolder, so the cast matches.
        TaskResultHolder itemHolder = (TaskResultHolder) holder;

        // Avatar URL is BASE_URL plus the user's head image path, with u_head passed as the
        // fallback resource.
        GlideUtils.loadCircleImagePlaceholder(context, Constant.BASE_URL + sysTaskResults.get(position).getU_headimg(), itemHolder.userImage, R.mipmap.u_head);
        itemHolder.userNameText.setText(sysTaskResults.get(position).getU_nickname());

        // Hidden on every bind because holders are reused; a row once bound as a winner could
        // otherwise keep a visible formula link.
        itemHolder.peifangtext.setVisibility(View.GONE);
        // Statuses "1" and "3" both show 待审核, "2" shows 未通过 and "4" shows 中标.
        if (sysTaskResults.get(position).getL_status().equals("1")) {
            //待审核
            itemHolder.statusText.setText("待审核");
        } else if (sysTaskResults.get(position).getL_status().equals("2")) {
            //未通过
            itemHolder.statusText.setText("未通过");
        } else if (sysTaskResults.get(position).getL_status().equals("3")) {
            //待审核
            itemHolder.statusText.setText("待审核");
        } else if (sysTaskResults.get(position).getL_status().equals("4")) {
            //已中标
            if (sysTaskResults.get(position).getL_formula_submit().equals("1")) {
                // Shown only for status "4" with formula_submit "1". For example, status "4" with
                // submit "2" keeps the link hidden but still shows 中标.
                itemHolder.peifangtext.setVisibility(View.VISIBLE);
                itemHolder.peifangtext.setOnClickListener(view -> {
                    if (checkListener != null) {
                        checkListener.paifang(position);
                    }
                });
            } else {
                itemHolder.peifangtext.setVisibility(View.GONE);
            }
            itemHolder.statusText.setText("中标");
        }

        // Wired on every row, whatever the status, and reports the bound position through check.
        itemHolder.checkText.setOnClickListener(view -> {
            if (checkListener != null) {
                checkListener.check(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_task_chengguo, parent, false);
        return new TaskResultHolder(view);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Stores the new list reference and rebinds all rows.
     */
    public void setSysTaskResults(List<SysTaskResult> sysTaskResults) {
        this.sysTaskResults = sysTaskResults;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflation.
     */
    private class TaskResultHolder extends RecyclerView.ViewHolder {

        public ImageView userImage;
        public TextView userNameText;
        public TextView statusText;
        public TextView checkText;
        public TextView peifangtext;

        public TaskResultHolder(@NonNull View view) {
            super(view);
            userImage = (ImageView) view.findViewById(R.id.adapter_task_chengguo_image);
            userNameText = (TextView) view.findViewById(R.id.adapter_task_chengguo_name);
            statusText = (TextView) view.findViewById(R.id.adapter_task_chengguo_status);
            checkText = (TextView) view.findViewById(R.id.adapter_task_chengguo_check);
            peifangtext = (TextView) view.findViewById(R.id.adapter_task_chengguo_peifang);
        }
    }

    //自定义接口，用于回调点击事件
    public interface CheckListener {
        //查看
        void check(int position);

        //查看配方
        void paifang(int position);
    }
}
