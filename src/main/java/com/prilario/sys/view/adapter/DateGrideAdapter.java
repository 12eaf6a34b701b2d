/*
 * Shows a grid of DateModel day labels and passes taps on non-blank cells by position to an
 * optional DateItemListener. Text colour comes from two inputs: the adapter-wide selectedItem
 * position and each model's own isSelect flag. setSelectedItem and setDates both redraw every
 * cell, so a new selection or new dates show at once.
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
import com.prilario.sys.bean.DateModel;

import java.util.List;

public class DateGrideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DateModel> dates;
    private DateItemListener dateItemListener;
    /**
     * Position compared in onBindViewHolder; it starts at 0, so the first cell counts as the
     * selected position until setSelectedItem is called.
     */
    private int selectedItem;

    public DateGrideAdapter(Context context, List<DateModel> dates) {
        this.context = context;
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DateHolder dateHolder = (DateHolder) holder;
        dateHolder.date.setText(dates.get(position).getDate());
        // An empty date string marks a blank cell: it is made unfocusable and skips both the
        // colouring and the click listener.
        if ("".equals(dates.get(position).getDate())) {
            dateHolder.date.setFocusable(false);
        } else {
            // Colour table: selected position with isSelect true gives orange; selected position
            // with isSelect false, or another position with isSelect false, gives
            // index_bottom_color; another position with isSelect true gives black. For example,
            // with selectedItem 3, a cell at 5 flagged isSelect shows black.
            if (position == selectedItem) {
                if (dates.get(position).isSelect()) {
                    dateHolder.date.setTextColor(context.getResources().getColor(R.color.giftcolororange));
                } else {
                    dateHolder.date.setTextColor(context.getResources().getColor(R.color.index_bottom_color));
                }
            } else {
                if (!dates.get(position).isSelect()) {
                    dateHolder.date.setTextColor(context.getResources().getColor(R.color.index_bottom_color));
                } else {
                    dateHolder.date.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
            // The listener is read at bind time, so it must be set before cells bind for them to
            // respond.
            if (dateItemListener != null) {
                dateHolder.date.setOnClickListener((v) -> {
                    // Reports the position captured when this cell was bound.
                    dateItemListener.setItem(position);
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_date_gride, parent, false);
        return new DateHolder(view);
    }

    /**
     * item点击事件
     * */
    public interface DateItemListener {
        void setItem(int position);
    }

    private class DateHolder extends RecyclerView.ViewHolder {

        public TextView date;

        public DateHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.adapter_date_text);
        }
    }

    public void setDateItemListener(DateItemListener dateItemListener) {
        this.dateItemListener = dateItemListener;
    }

    public void setDates(List<DateModel> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
