/*
 * Shows a list of SysActivity entries, each as a row with a rounded-corner image and a title, and
 * reports row taps by position to an optional listener. The list is held by reference, and
 * setSysActivities swaps the whole list and redraws every row. Each image URL is Constant.BASE_URL
 * joined with the item's at_image path, and R.mipmap.picture_none is passed to GlideUtils as the
 * placeholder.
 */
package com.prilario.sys.view.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

public class HuoDongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SysActivity> sysActivities;
    /**
     * Null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private ItemClickListener itemClickListener;

    public HuoDongListAdapter(List<SysActivity> sysActivities,Context context){
        this.context = context;
        this.sysActivities = sysActivities;
    }

    @Override
    public int getItemCount() {
        return sysActivities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HuoDongHolder holder1 = (HuoDongHolder) holder;

        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + sysActivities.get(position).getAt_image(),holder1.image,R.mipmap.picture_none);
        holder1.nameText.setText(sysActivities.get(position).getAt_title());
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still gets taps. The position passed is the one bound here.
        holder1.itemView.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_huodong_list,viewGroup,false);

        return new HuoDongHolder(view);
    }

    /**
     * Looks up the title and image views once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class HuoDongHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public ImageView image;

        public HuoDongHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.adapter_huodong_list_name);
            image = itemView.findViewById(R.id.adapter_huodong_list_image);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void itemClick(int position);
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, which rebinds every visible row.
     * getItemCount then reads the new list's size.
     */
    public void setSysActivities(List<SysActivity> sysActivities) {
        this.sysActivities = sysActivities;
        notifyDataSetChanged();
    }
}
