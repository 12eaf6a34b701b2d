/*
 * Shows SysAddress entries in a RecyclerView, one adapter_address row each, with name, phone and
 * address text and a tag for the default entry. The list given to the constructor or to
 * setSysAddresses is read directly on every count and bind, and setSysAddresses swaps it and
 * redraws all rows. Only the edit text in a row is clickable, and it passes the row index to the
 * listener from setItemClickListener.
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
import com.prilario.sys.bean.mine.SysAddress;

import java.util.List;

public class MineAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 上下文
    private Context context;
    // 数据对象
    private List<SysAddress> sysAddresses;
    // 点击事件
    private ItemClickListener itemClickListener;

    /**
     * May be null, and then edit taps do nothing. The listener is checked at tap time, so one set
     * after binding still receives taps on rows already shown.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MineAddressAdapter(Context context, List<SysAddress> sysAddresses) {
        this.sysAddresses = sysAddresses;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return sysAddresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // This cast holds because onCreateViewHolder creates MineAddressHolder rows and nothing
        // else.
        MineAddressHolder viewHolder = (MineAddressHolder)holder;
        // 加载数据
        viewHolder.nameText.setText(sysAddresses.get(i).getS_name());
        viewHolder.phoneText.setText(sysAddresses.get(i).getS_tel());
        viewHolder.contentText.setText(sysAddresses.get(i).getS_address());
        // 判断文本显示
        if (sysAddresses.get(i).getS_default().equals("1")) {
            viewHolder.defaultText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.defaultText.setVisibility(View.GONE);
        }
        // 添加注册点击事件
        viewHolder.editText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(i);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false lets the layout's params apply while
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_address, viewGroup, false);
        return new MineAddressHolder(view);
    }

    // 自定义ViewHolder
    private class MineAddressHolder extends RecyclerView.ViewHolder {

        public TextView editText, nameText, phoneText, contentText, defaultText;

        public MineAddressHolder(@NonNull View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.adapter_address_edit);
            nameText = itemView.findViewById(R.id.adapter_address_name);
            phoneText = itemView.findViewById(R.id.adapter_address_phone);
            contentText = itemView.findViewById(R.id.adapter_address_content);
            defaultText = itemView.findViewById(R.id.adapter_address_default);
        }
    }

    // 点击事件接口
    public interface ItemClickListener {
        void itemClick(int position);
    }

    /**
     * Replaces the reference and redraws every row.
     */
    public void setSysAddresses(List<SysAddress> sysAddresses) {
        this.sysAddresses = sysAddresses;
        notifyDataSetChanged();
    }
}
