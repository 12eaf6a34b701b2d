/*
 * Shows wallet entries, each row with a signed amount, a date string used as given, and a type
 * label. The label is the record's own classify text when it has one, and otherwise comes from a
 * classify code mapped to fixed labels. The list is read directly on each count and bind,
 * setSysWalletRecordList swaps it and redraws all rows, and tapping a row reports its index to the
 * listener.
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
import com.prilario.sys.bean.mine.SysWalletRecord;

import java.util.List;

/**
 * 钱包明细列表
 */
public class WalletRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据
    private List<SysWalletRecord> sysWalletRecordList;
    // 上下文
    private Context context;
    // 点击事件
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes the list before the context, the reverse of the other adapters in this package.
     */
    public WalletRecordAdapter(List<SysWalletRecord> sysWalletRecordList, Context context) {
        this.sysWalletRecordList = sysWalletRecordList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return sysWalletRecordList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletRecordHolder viewHolder = (WalletRecordHolder)holder;
        // 数量
        if (Double.valueOf(sysWalletRecordList.get(position).getB_moneys()) > 0) {
            viewHolder.count.setText("+" + sysWalletRecordList.get(position).getB_moneys());
        } else {
            // An amount taken away already carries its "-".
            viewHolder.count.setText(sysWalletRecordList.get(position).getB_moneys());
        }
        // The date arrives as display text, so no DateUtils conversion is done here.
        viewHolder.dateText.setText(sysWalletRecordList.get(position).getB_created_time_str());
        // Non-empty classify text takes priority; null and "" both fall back to the code mapping
        // below.
        if (sysWalletRecordList.get(position).getB_classify_str() != null && !sysWalletRecordList.get(position).getB_classify_str().equals("")) {
            viewHolder.typeText.setText(sysWalletRecordList.get(position).getB_classify_str());
        } else {
            // Codes "0" to "5" each map to one label; any other code leaves typeText as the
            // recycled row last had it.
            if (sysWalletRecordList.get(position).getB_classify().equals("0")) {
                viewHolder.typeText.setText("其他");
            } else if (sysWalletRecordList.get(position).getB_classify().equals("1")) {
                viewHolder.typeText.setText("提现");
            } else if (sysWalletRecordList.get(position).getB_classify().equals("2")) {
                viewHolder.typeText.setText("任务付款");
            } else if (sysWalletRecordList.get(position).getB_classify().equals("3")) {
                viewHolder.typeText.setText("佣金领取");
            } else if (sysWalletRecordList.get(position).getB_classify().equals("4")) {
                viewHolder.typeText.setText("下级返佣");
            } else if (sysWalletRecordList.get(position).getB_classify().equals("5")) {
                viewHolder.typeText.setText("充值");
            }
        }

        // Set on every bind so the reported index matches the entry the recycled row now shows.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_record, viewGroup, false);
        return new WalletRecordHolder(view);
    }

    private class WalletRecordHolder extends RecyclerView.ViewHolder {

        public TextView count, typeText, dateText;

        public WalletRecordHolder(@NonNull View view) {
            super(view);
            count = view.findViewById(R.id.adapter_wallet_record_count);
            typeText = view.findViewById(R.id.adapter_wallet_record_type);
            dateText = view.findViewById(R.id.adapter_wallet_record_date);
        }
    }
    // 点击事件接口
    public interface ItemClickListener {
        /**
         * The only callback; the amount and type texts are not tap targets of their own.
         */
        void itemClick(int position);
    }

    public void setSysWalletRecordList(List<SysWalletRecord> sysWalletRecordList) {
        // Replaces the reference and redraws every row.
        this.sysWalletRecordList = sysWalletRecordList;
        notifyDataSetChanged();
    }
}
