/*
 * Shows first-level categories as a row of text items, highlighting the one whose position equals
 * mSelectedItem with big black text and giving the rest small gray text. The list is typed T, but
 * each element is cast to ObjectBean when bound, so only ObjectBean elements can be shown. Taps
 * report the position to IndexTypeItemListener, and the highlight moves only when the caller
 * passes that position to setSelectedItem.
 */
package com.prilario.sys.view.adapter.sources;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.ObjectBean;

import java.util.List;

/**
 * 货源-一级分类
 */
public class SourcesFirstTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> taskTypeList;
    private Context context;
    private IndexTypeItemListener indexTypeItemListener;//item点击
    /**
     * Adapter position of the highlighted row, starting at 0; a value outside 0 to size minus 1,
     * such as -1, highlights no row.
     */
    private int mSelectedItem;//所选item

    public interface IndexTypeItemListener {
        void itemClick(int position);
    }

    public void setIndexTypeItemClick(IndexTypeItemListener indexTypeItemListener) {
        this.indexTypeItemListener = indexTypeItemListener;
    }

    public SourcesFirstTypeAdapter(Context context, List<T> taskTypeList) {
        this.context = context;
        this.taskTypeList = taskTypeList;
        mSelectedItem = 0;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
        notifyDataSetChanged();//刷新数据以改变文字样式
    }

    public void setTaskTypeList(List<T> list) {
        this.taskTypeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return taskTypeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Throws ClassCastException if an element is not an ObjectBean.
        ObjectBean dateBean = (ObjectBean) taskTypeList.get(position);
        SourceFirstTypeHolder holder1 = (SourceFirstTypeHolder) holder;
        holder1.textView.setText(dateBean.getC_category());
        //选中的item使用大号黑色文字
        if (position == mSelectedItem) {
            holder1.textView.setTextColor(context.getResources().getColor(R.color.black));
            // getDimensionPixelOffset returns whole pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid a second conversion.
            holder1.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
        } else {
            holder1.textView.setTextColor(context.getResources().getColor(R.color.gray_dark_for_text));
            holder1.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));

        }
        // Redraws after calling the listener. With three items and mSelectedItem at 0, tapping
        // item 2 moves the highlight only if the listener calls setSelectedItem(2); otherwise item
        // 0 stays highlighted.
        holder1.textView.setOnClickListener(v -> {
            if (indexTypeItemListener != null) {
                indexTypeItemListener.itemClick(position);
            }
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sources_type_first, parent, false);
        return new SourceFirstTypeHolder(view);
    }

    private class SourceFirstTypeHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SourceFirstTypeHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.adapter_sources_type_text);
        }
    }
}
