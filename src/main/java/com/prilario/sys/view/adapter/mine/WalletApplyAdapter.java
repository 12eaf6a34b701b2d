/*
 * Lists SysWalletApply records, each row showing the amount, a status label and colour from a
 * status code, and a creation date formatted as yyyy-MM-dd. The list is read directly on each
 * count and bind, and setSysWalletApplies swaps it and redraws every row. Rows have no click
 * handling.
 */
package com.prilario.sys.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysWalletApply;
import com.prilario.sys.utils.DateUtils;

import java.util.List;

public class WalletApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 上下文
    private Context context;
    // 数据集合对象
    private List<SysWalletApply> sysWalletApplies;

    public WalletApplyAdapter(Context context, List<SysWalletApply> sysWalletApplies) {
        this.context = context;
        this.sysWalletApplies = sysWalletApplies;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return sysWalletApplies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        WalletApplyHolder viewHolder = (WalletApplyHolder)holder;
        // 加载数据
        viewHolder.count.setText(sysWalletApplies.get(i).getW_moneys());
        // 判断申请的状态【0审核中，1审核成功，2审核失败】
        if (sysWalletApplies.get(i).getW_status().equals("0")) {
            viewHolder.status.setText("审核中");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.giftcolororange));
        } else if (sysWalletApplies.get(i).getW_status().equals("1")) {
            viewHolder.status.setText("审核成功");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.black));
        } else if (sysWalletApplies.get(i).getW_status().equals("2")) {
            viewHolder.status.setText("审核失败");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The stored time must parse as a long. Null or non-numeric text throws, the stack trace
        // is printed and the date is blanked, so one bad record does not stop the row from
        // binding.
        try {
            // 时间格式化
            String str = DateUtils.longToString(Long.valueOf(sysWalletApplies.get(i).getW_created_time()), "yyyy-MM-dd");
            viewHolder.date.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.date.setText("");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_apply, viewGroup, false);
        return new WalletApplyHolder(view);
    }

    private class WalletApplyHolder extends RecyclerView.ViewHolder {

        public TextView count, status, date;

        public WalletApplyHolder(@NonNull View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.adapter_wallet_record_count);
            status = itemView.findViewById(R.id.adapter_wallet_record_status);
            date = itemView.findViewById(R.id.adapter_wallet_record_date);
        }
    }

    public void setSysWalletApplies(List<SysWalletApply> sysWalletApplies) {
        // Replaces the reference and redraws every row.
        this.sysWalletApplies = sysWalletApplies;
        notifyDataSetChanged();
    }
}
