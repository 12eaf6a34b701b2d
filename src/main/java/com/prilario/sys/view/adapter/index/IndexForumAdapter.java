/*
 * Shows a list of SysTopic forum posts, one row per element, in rows inflated from
 * adapter_index_forum. IndexForumHolder caches the avatar, user, time, title and description
 * views. onBindViewHolder fills them from the element at the row's position: it loads the avatar
 * from Constant.BASE_URL plus the user's image path and formats the created time as a yyyy-MM-dd
 * date behind a fixed prefix. A tap on the row passes its position to the optional
 * IndexForumListener, and setSysTopics replaces the list and rebinds all rows.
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
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.commonview.richtext.RichText;

import java.util.List;

public class IndexForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly, without copying it, so it must be
     * non-null before the first layout.
     */
    private List<SysTopic> sysTopics;
    private IndexForumListener indexForumListener;

    public IndexForumAdapter(Context context, List<SysTopic> sysTopics) {
        this.context = context;
        this.sysTopics = sysTopics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sysTopics.size();
    }

    /**
     * Returns the live list the adapter binds from, so an index passed to the listener can be
     * looked up here.
     */
    public List<SysTopic> getSysTopics() {
        return sysTopics;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The avatar URL is Constant.BASE_URL joined to the user's head-image path, with
        // R.mipmap.ic_launcher passed along to the loader.
        GlideUtils.loadCircleImagePlaceholder(context, Constant.BASE_URL + sysTopics.get(position).getU_headimg(), ((IndexForumHolder) holder).forumImage, R.mipmap.ic_launcher);
        ((IndexForumHolder) holder).forumUser.setText(sysTopics.get(position).getU_nickname());
        // Long.valueOf or the date formatting can throw on a created time that is not a number.
        // The catch keeps one bad timestamp from stopping the whole bind.
        try {
            ((IndexForumHolder) holder).forumTime.setText("发表于" + DateUtils.longToString(Long.valueOf(sysTopics.get(position).getP_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            // On failure the stack trace is printed and forumTime's text is cleared. The
            // rest of the row still binds.
            e.printStackTrace();
            ((IndexForumHolder) holder).forumTime.setText("");
        }
        ((IndexForumHolder) holder).forumName.setText(sysTopics.get(position).getP_title());
        ((IndexForumHolder) holder).forumDescription.setRichText(sysTopics.get(position).getP_content());
        ((IndexForumHolder) holder).itemView.setOnClickListener(view -> {
            // This is null until setIndexForumListener is called, and taps made before then do
            // nothing.
            if (indexForumListener != null) {
                indexForumListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_forum, parent, false);
        return new IndexForumHolder(view);
    }

    public void setIndexForumListener(IndexForumListener indexForumListener) {
        this.indexForumListener = indexForumListener;
    }

    public void setSysTopics(List<SysTopic> sysTopics) {
        this.sysTopics = sysTopics;
        notifyDataSetChanged();
    }

    /**
     * Caches the five child views when the row is created. onBindViewHolder relies on every holder
     * from onCreateViewHolder being this type when it casts.
     */
    private class IndexForumHolder extends RecyclerView.ViewHolder {

        public ImageView forumImage;
        public TextView forumUser;
        public TextView forumTime;
        public TextView forumName;
        public RichText forumDescription;

        public IndexForumHolder(@NonNull View view) {
            super(view);
            forumImage = view.findViewById(R.id.adapter_index_forum_image);
            forumUser = view.findViewById(R.id.adapter_index_forum_user);
            forumTime = view.findViewById(R.id.adapter_index_forum_time);
            forumName = view.findViewById(R.id.adapter_index_forum_name);
            forumDescription = view.findViewById(R.id.adapter_index_forum_description);
        }
    }

    /**
     * Receives the row's position as bound, which matches an index into getSysTopics().
     */
    public interface IndexForumListener {
        void itemClick(int position);
    }
}
