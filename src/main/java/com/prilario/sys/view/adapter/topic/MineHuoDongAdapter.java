/*
 * Lists SysActivity entries with a title, rich-text content and a creation date. Taps on the row
 * or on its content view go to an optional listener as an item position. onCreateViewHolder
 * inflates adapter_mine_huodong and wraps it in MineHuoDongHolder, and onBindViewHolder fills that
 * holder from the item at the given position. setSysActivities swaps the whole list and redraws
 * all rows.
 */
package com.prilario.sys.view.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.view.commonview.richtext.RichText;

import java.util.List;

public class MineHuoDongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SysActivity> sysActivities;
    /**
     * Public, so it can also be assigned directly instead of through setItemClickListener. A null
     * value makes both tap handlers do nothing.
     */
    public ItemClickListener itemClickListener;

    public MineHuoDongAdapter(Context context, List<SysActivity> sysActivities) {
        this.context = context;
        this.sysActivities = sysActivities;
    }

    @Override
    public int getItemCount() {
        return sysActivities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MineHuoDongHolder holder1 = (MineHuoDongHolder) holder;
        holder1.nameText.setText(sysActivities.get(i).getTitle());
        holder1.contentText.setRichText(sysActivities.get(i).getContent());
        // created_time must parse as a long. If it does not, the exception is swallowed and the
        // date view is cleared so the recycled holder shows no stale date.
        try{
            // For example, a created_time of "abc" makes Long.valueOf throw a
            // NumberFormatException, and the catch below handles it.
            holder1.dateText.setText(DateUtils.longToString(Long.valueOf(sysActivities.get(i).getCreated_time()),"yyyy-MM-dd"));
        }catch (Exception e){
            e.printStackTrace();
            holder1.dateText.setText("");
        }

        // The content view and the whole row both report the same position i, so a tap on either
        // one reaches the same callback.
        holder1.contentText.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.itemClick(i);
            }
        });

        holder1.itemView.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.itemClick(i);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_huodong,viewGroup,false);

        return new MineHuoDongHolder(view);
    }

    /**
     * Caches the four child views once per inflated row, so binding does not repeat findViewById.
     */
    private class MineHuoDongHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        private RichText contentText;
        public TextView statusText;
        public TextView dateText;
        public MineHuoDongHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.adapter_mine_huodong_name);
            contentText = itemView.findViewById(R.id.adapter_mine_huodong_content);
            statusText = itemView.findViewById(R.id.adapter_mine_huodong_status);
            dateText = itemView.findViewById(R.id.adapter_mine_huodong_date);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void itemClick(int position);
    }

    /**
     * Replaces the list reference and redraws every row. Positions given to the listener then
     * index into the new list.
     */
    public void setSysActivities(List<SysActivity> sysActivities) {
        this.sysActivities = sysActivities;
        notifyDataSetChanged();
    }
}
