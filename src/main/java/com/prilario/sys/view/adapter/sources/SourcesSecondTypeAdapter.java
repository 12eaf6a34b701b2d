/*
 * Lists second-level categories as rows whose look follows each SysSourcesType's isSelected flag.
 * A selected row gets a white background, black text and the sources_left_type drawable on a side
 * view, and other rows get a line_color background and gray text. Row taps pass the bound position
 * to ItemClickListener. Selection is not changed here, so the caller updates the flags and
 * redraws, for example through setSysSourcesTypeList.
 */
package com.prilario.sys.view.adapter.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesType;

import java.util.List;

/**
 * 分类界面-第二类
 */
public class SourcesSecondTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SysSourcesType> sysSourcesTypeList;
    /**
     * While it is null, row taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SourcesSecondTypeAdapter(Context context, List<SysSourcesType> sysSourcesTypeList) {
        this.context = context;
        this.sysSourcesTypeList = sysSourcesTypeList;
    }

    @Override
    public int getItemCount() {
        return sysSourcesTypeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SourcesSecondTypeHolder holder1 = (SourcesSecondTypeHolder) holder;
        holder1.sourcesTypeTextView.setText(sysSourcesTypeList.get(position).getC_category());
        // Both branches set all three views, so a recycled row never keeps the look of the item it
        // showed before.
        if (sysSourcesTypeList.get(position).isSelected()) {
            holder1.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder1.sourcesTypeTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder1.invlator.setBackgroundResource(R.drawable.sources_left_type);
        } else {
            holder1.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            holder1.sourcesTypeTextView.setTextColor(context.getResources().getColor(R.color.gray_dark_for_text));
            // Clearing the background removes the selection drawable that a recycled row may carry
            // over from a selected item.
            holder1.invlator.setBackground(null);
        }
        // The whole row, not just the text, takes the tap.
        holder1.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sources_second_type, parent, false);
        return new SourcesSecondTypeHolder(view);
    }

    private class SourcesSecondTypeHolder extends RecyclerView.ViewHolder {
        public TextView sourcesTypeTextView;
        public View invlator;
        public RelativeLayout relativeLayout;

        public SourcesSecondTypeHolder(@NonNull View itemView) {
            super(itemView);
            sourcesTypeTextView = itemView.findViewById(R.id.adapter_sources_second_type_text);
            invlator = itemView.findViewById(R.id.adapter_sources_second_type_view);
            relativeLayout = itemView.findViewById(R.id.adapter_sources_second_type_recycle);
        }
    }

    /**
     * Stores the given list without copying and rebinds every row, so changes to the flags in that
     * same list also show after this call.
     */
    public void setSysSourcesTypeList(List<SysSourcesType> sysSourcesTypeList) {
        this.sysSourcesTypeList = sysSourcesTypeList;
        notifyDataSetChanged();
    }
}
