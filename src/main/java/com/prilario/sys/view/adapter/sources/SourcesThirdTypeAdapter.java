/*
 * Shows third-level categories as tiles, each with a rounded-corner icon and a name taken from a
 * SysSourcesType. A tap anywhere on a tile passes the position captured at bind time to
 * ItemClickListener. setSysSourcesTypeList replaces the list and rebinds all tiles.
 */
package com.prilario.sys.view.adapter.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

/**
 * 分类界面-第三类
 */
public class SourcesThirdTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    private List<SysSourcesType> sysSourcesTypeList;
    /**
     * Public and also settable through setItemClickListener; while it is null, tile taps are
     * ignored.
     */
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SourcesThirdTypeAdapter(Context context, List<SysSourcesType> sysSourcesTypeList) {
        this.sysSourcesTypeList = sysSourcesTypeList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return sysSourcesTypeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SourcesThirdTypeHolder holder1 = (SourcesThirdTypeHolder) holder;
        // The icon URL is Constant.BASE_URL followed by getC_ico(), with R.mipmap.picture_none
        // passed as the placeholder resource.
        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + sysSourcesTypeList.get(position).getC_ico(), holder1.image, R.mipmap.picture_none);
        holder1.textView.setText(sysSourcesTypeList.get(position).getC_category());
        // Uses the position from this bind, not a live adapter position.
        holder1.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sources_type_third, parent, false);
        return new SourcesThirdTypeHolder(view);
    }

    private class SourcesThirdTypeHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView image;

        public SourcesThirdTypeHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.adapter_sources_third_image);
            textView = itemView.findViewById(R.id.adapter_sources_third_name);
        }
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so that every tile rebinds.
     */
    public void setSysSourcesTypeList(List<SysSourcesType> sysSourcesTypeList) {
        this.sysSourcesTypeList = sysSourcesTypeList;
        notifyDataSetChanged();
    }
}
