/*
 * Lists SysSourcesType categories as text rows and marks the selected ones by reading each item's
 * isSelected flag, not an index held here. shouBack picks the marking style: background colors
 * when true, text colors when false. Taps only report the position to ItemClickListener, so the
 * caller changes the flags and then calls setSysSourcesTypeList or setShouBack to redraw.
 */
package com.prilario.sys.view.adapter.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesType;

import java.util.List;

/**
 * 发布货源-分类
 */
public class PublishSourcesTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Defaults to false, which gives text-color marking until setShouBack(true) is called.
     */
    private boolean shouBack;
    private List<SysSourcesType> sysSourcesTypeList;

    public PublishSourcesTypeAdapter(Context context, List<SysSourcesType> sysSourcesTypeList) {
        this.context = context;
        this.sysSourcesTypeList = sysSourcesTypeList;
    }

    /**
     * The style is applied in each bind, so changing it redraws every row.
     */
    public void setShouBack(boolean shouBack) {
        this.shouBack = shouBack;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSysSourcesTypeList(List<SysSourcesType> sysSourcesTypeList) {
        this.sysSourcesTypeList = sysSourcesTypeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so the list passed to the constructor or setter must be
        // non-null.
        return sysSourcesTypeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PublishSourcesTypeViewHolder holder1 = (PublishSourcesTypeViewHolder) holder;
        holder1.textView.setText(sysSourcesTypeList.get(position).getC_category());
        // Each mode sets only its own property: background mode never changes the text color, and
        // text mode never changes the background.
        if (shouBack) {
            if (sysSourcesTypeList.get(position).isSelected()) {
                holder1.textView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            } else {
                holder1.textView.setBackgroundColor(context.getResources().getColor(R.color.task_pay_color));
            }
        } else {
            if (sysSourcesTypeList.get(position).isSelected()) {
                holder1.textView.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder1.textView.setTextColor(context.getResources().getColor(R.color.gray_dark_for_text));
            }
        }
        // Tapping does not toggle isSelected here; the listener gets the bound position and must
        // update the data itself.
        holder1.textView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sources_type, parent, false);
        return new PublishSourcesTypeViewHolder(view);
    }

    private class PublishSourcesTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public PublishSourcesTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.adapter_sources_type_text);
        }
    }
}
