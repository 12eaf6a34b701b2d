/*
 * Lists ObjectBean categories as RecyclerView text rows, colouring the selected one orange and the
 * rest black, and reports row taps by position to an optional ItemClickListener. Although the
 * adapter is generic in T, onBindViewHolder casts each element to ObjectBean, so every list handed
 * in must hold ObjectBean items. The list is held by reference, and callers change selection in
 * the beans themselves; setObjectBeanList swaps the list and redraws all rows.
 */
package com.prilario.sys.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.ObjectBean;

import java.util.List;

public class BottomAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<T> objectBeanList;

    /**
     * Optional; while null, rows are bound without any click handler.
     */
    private ItemClickListener itemClickListener;

    public BottomAdapter(Context context, List<T> objectBeanList) {
        this.context = context;
        this.objectBeanList = objectBeanList;
        // No RecyclerView is attached yet inside the constructor, so this notify has no rows to
        // refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return objectBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ObjectBean objectBean = (ObjectBean) objectBeanList.get(position);
        BottomMenuHolder bottomMenuHolder = (BottomMenuHolder) holder;
        bottomMenuHolder.textView.setText(objectBean.getC_category());
        // Rows are recycled, so both colours are set explicitly rather than only the selected one.
        if (objectBean.isSelected()) {
            bottomMenuHolder.textView.setTextColor(context.getResources().getColor(R.color.giftcolororange));
        } else {
            bottomMenuHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The listener is read at bind time, so one set after rows are shown reaches them only
        // when they are next bound.
        if (itemClickListener != null) {
            bottomMenuHolder.textView.setOnClickListener((v) -> {
                itemClickListener.setItemClick(position);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_adapter, parent, false);
        return new BottomMenuHolder(view);
    }

    private class BottomMenuHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public BottomMenuHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.bottom_adapter_text_view);
        }
    }

    public void setObjectBeanList(List<T> objectBeanList) {
        this.objectBeanList = objectBeanList;
        // Redraws every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void setItemClick(int position);
    }
}
