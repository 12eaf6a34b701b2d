/*
 * Binds a list of SysConsult records to rows inflated from adapter_index_activity, one row per
 * list element. onCreateViewHolder builds an IndexActivityHolder that looks up the row's child
 * views once. onBindViewHolder fills them from the element at the row's position: it shows or
 * hides the sources label for that item, loads an image from Constant.BASE_URL plus the item's
 * image path, and sets the title and the rich-text content. Taps on the row or on its description
 * report the position to the optional IndexActivityListener, and setSysActivities swaps the
 * backing list and rebinds every row.
 */
package com.prilario.sys.view.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.commonview.richtext.RichText;

import java.util.List;

public class IndexConsultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference and not copied. getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    private List<SysConsult> sysConsults;
    /**
     * This may stay null. Both click handlers check it before calling, so taps made before a
     * listener is set are ignored.
     */
    public IndexActivityListener indexActivityListener;

    public IndexConsultAdapter(Context context, List<SysConsult> sysConsults) {
        this.context = context;
        this.sysConsults = sysConsults;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sysConsults.size();
    }

    /**
     * Returns the same list the adapter reads. A caller's edits change what later binds show, but
     * rows refresh only after a notify call such as the one in setSysActivities.
     */
    public List<SysConsult> getSysConsults() {
        return sysConsults;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The sources label is made visible for items that show sources and hidden for the rest.
        if (sysConsults.get(position).isShowSources()) {
            ((IndexActivityHolder) holder).sources.setVisibility(View.VISIBLE);
        } else {
            ((IndexActivityHolder) holder).sources.setVisibility(View.GONE);
        }
        // The path from getN_image is appended directly to Constant.BASE_URL, and
        // R.mipmap.picture_none is passed along with it.
        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + sysConsults.get(position).getN_image(), ((IndexActivityHolder) holder).activityImage, R.mipmap.picture_none);
        ((IndexActivityHolder) holder).activityName.setText(sysConsults.get(position).getN_title());
        ((IndexActivityHolder) holder).activityDescription.setRichText(sysConsults.get(position).getN_content());
        ((IndexActivityHolder) holder).itemView.setOnClickListener(view -> {
            if (indexActivityListener != null) {
                indexActivityListener.itemClick(position);
            }
        });
        ((IndexActivityHolder) holder).activityDescription.setOnClickListener(view -> {
            // The description has its own handler making the same call. A tap that lands on the
            // RichText therefore reports this row's position, just like a tap elsewhere on the
            // row.
            if (indexActivityListener != null) {
                indexActivityListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_activity, parent, false);
        return new IndexActivityHolder(view);
    }

    public void setIndexActivityListener(IndexActivityListener indexActivityListener) {
        this.indexActivityListener = indexActivityListener;
    }

    public void setSysActivities(List<SysConsult> sysConsults) {
        this.sysConsults = sysConsults;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding a recycled row only sets
     * data. Every holder this adapter creates is of this type, which keeps the casts in
     * onBindViewHolder valid.
     */
    private class IndexActivityHolder extends RecyclerView.ViewHolder {

        public ImageView activityImage;
        public TextView activityName;
        public RichText activityDescription;
        public TextView sources;

        public IndexActivityHolder(@NonNull View view) {
            super(view);
            activityImage = view.findViewById(R.id.adapter_index_activity_image);
            activityName = view.findViewById(R.id.adapter_index_activity_name);
            activityDescription = view.findViewById(R.id.adapter_index_activity_description);
            sources = view.findViewById(R.id.adapter_index_activity_sources);
        }
    }

    /**
     * itemClick receives the position captured when the row was bound, which is an index into
     * getSysConsults().
     */
    public interface IndexActivityListener {
        void itemClick(int position);
    }

}
