/*
 * Shows the comments on a topic. Each row has the commenter's round avatar, nickname, a yyyy-MM-dd
 * date and the comment text. The adapter has no click handling. onCreateViewHolder inflates
 * adapter_topic_comment, and the holder caches its four views for onBindViewHolder to fill.
 * setSysTopicCommentList replaces the whole list and redraws all rows.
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
import com.prilario.sys.bean.topic.SysTopicComment;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

public class TopicContentCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference. getItemCount and onBindViewHolder read it directly, so it must be
     * non-null before the RecyclerView asks for items.
     */
    private List<SysTopicComment> sysTopicCommentList;

    public TopicContentCommentAdapter(Context context,List<SysTopicComment> sysTopicCommentList){
        this.context = context;
        this.sysTopicCommentList = sysTopicCommentList;
    }

    @Override
    public int getItemCount() {
        return sysTopicCommentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TopicContentCommentHolder holder1 = (TopicContentCommentHolder) holder;
        holder1.userNameText.setText(sysTopicCommentList.get(i).getU_nickname());
        try{
            // created_time must parse as a long. On failure the exception is only printed, and
            // timeText is cleared.
            holder1.timeText.setText(DateUtils.longToString(Long.valueOf(sysTopicCommentList.get(i).getCreated_time()),"yyyy-MM-dd"));
        }catch (Exception e){
            e.printStackTrace();
            holder1.timeText.setText("");
        }
        // The comment text is set after the date block. Because the catch does not return, the
        // text is still filled when the date fails to parse.
        holder1.contentText.setText(sysTopicCommentList.get(i).getC_content());
        // The avatar URL is BASE_URL plus u_headimg, with the launcher icon as placeholder.
        // TopicListAdapter passes u_head as the placeholder for the same kind of avatar.
        GlideUtils.loadCircleImagePlaceholder(context,Constant.BASE_URL + sysTopicCommentList.get(i).getU_headimg(),holder1.userImage,R.mipmap.ic_launcher);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_topic_comment,viewGroup,false);

        return new TopicContentCommentHolder(view);
    }



    /**
     * Caches the avatar, name, time and content views once per inflated row, so binding does no
     * lookups.
     */
    private class TopicContentCommentHolder extends RecyclerView.ViewHolder{

        private ImageView userImage;
        public TextView userNameText;
        public TextView timeText;
        public TextView contentText;

        public TopicContentCommentHolder(@NonNull View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.adapter_topic_comment_user_img);
            userNameText = itemView.findViewById(R.id.adapter_topic_comment_user);
            timeText = itemView.findViewById(R.id.adapter_topic_comment_time);
            contentText = itemView.findViewById(R.id.adapter_topic_comment_content);
        }
    }

    /**
     * Swaps the list and calls notifyDataSetChanged, so every visible row is rebound from the new
     * data.
     */
    public void setSysTopicCommentList(List<SysTopicComment> sysTopicCommentList) {
        this.sysTopicCommentList = sysTopicCommentList;
        notifyDataSetChanged();
    }
}
