/*
 * Draws a single-choice list of category labels from any list whose elements are ObjectBean
 * instances, with one text view plus an indicator per item. The item at mSelectedItem is drawn in
 * black at the big text size with its indicator shown. Every other item is drawn in dark gray at
 * the small size with its indicator gone. Taps report the position to the optional
 * IndexTypeItemListener and then rebind all rows, but the highlight itself moves only through
 * setSelectedItem.
 */
package com.prilario.sys.view.adapter.index;

import android.annotation.SuppressLint;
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

public class IndexTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> taskTypeList;
    /**
     * This starts at 0, so the first item is highlighted until setSelectedItem is called. A value
     * outside the list highlights no row.
     */
    private int mSelectedItem;
    private IndexTypeItemListener indexTypeItemListener;

    public IndexTypeAdapter(Context context, List<T> taskTypeList) {
        this.context = context;
        this.taskTypeList = taskTypeList;
        mSelectedItem = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return taskTypeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Each element is cast to ObjectBean for its label, so T must be ObjectBean or a subtype,
        // or binding throws ClassCastException.
        T t = (T) taskTypeList.get(position);
        ((IndexTypeHolder) holder).textView.setText(((ObjectBean) t).getC_category());
        // getDimensionPixelOffset already returns pixels, which is why both branches set the size
        // with COMPLEX_UNIT_PX. A scaled unit would scale the value a second time.
        if (position == mSelectedItem) {
            ((IndexTypeHolder) holder).textView.setTextColor(context.getResources().getColor(R.color.black));
            ((IndexTypeHolder) holder).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
            ((IndexTypeHolder) holder).indicator.setVisibility(View.VISIBLE);
        } else {
            ((IndexTypeHolder) holder).textView.setTextColor(context.getResources().getColor(R.color.gray_dark_for_text));
            ((IndexTypeHolder) holder).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
            ((IndexTypeHolder) holder).indicator.setVisibility(View.GONE);
        }
        ((IndexTypeHolder) holder).textView.setOnClickListener(view -> {
            if (indexTypeItemListener != null) {
                indexTypeItemListener.itemClick(position);
            }
            // Rebinds every row after the listener returns, so any selection change the listener
            // made through setSelectedItem shows on both the old and the new row.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_type, parent, false);
        return new IndexTypeHolder(view);
    }

    public void setIndexTypeItemClick(IndexTypeItemListener indexTypeItemListener) {
        this.indexTypeItemListener = indexTypeItemListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the previously selected and newly selected items
     * are both restyled.
     */
    public void setSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * mSelectedItem is kept, so the same index stays highlighted in the new list.
     */
    public void setTaskTypeList(List<T> taskTypeList) {
        this.taskTypeList = taskTypeList;
        notifyDataSetChanged();
    }

    private class IndexTypeHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public View indicator;

        public IndexTypeHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.adapter_index_type_text_view);
            indicator = view.findViewById(R.id.v_indicator);
        }
    }

    /**
     * itemClick gets the position bound to the tapped label, which the caller can pass back to
     * setSelectedItem.
     */
    public interface IndexTypeItemListener {
        void itemClick(int position);
    }
}
