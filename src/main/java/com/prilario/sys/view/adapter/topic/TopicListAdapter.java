/*
 * Shows topic posts as rows. Each row has the author's avatar, nickname and date, a title, body
 * text, up to three thumbnail images, and forward, comment and like counts with a like icon.
 * onBindViewHolder fills one row from the SysTopic at a position. It decides image visibility from
 * the pipe-separated p_images string and chooses the like icon from p_flaggood. Taps go to an
 * optional ItemClickListener: the body, image strip and comment count report itemClick, the like
 * count and icon report good, and the forward count reports relay. setSysTopicList swaps the list
 * and redraws all rows.
 */
package com.prilario.sys.view.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.view.DrawableTextView;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SysTopic> sysTopicList;
    /**
     * Null until setItemClickListener is called. Each tap handler checks it and does nothing while
     * it is null.
     */
    private ItemClickListener itemClickListener;

    public TopicListAdapter(Context context,List<SysTopic> sysTopicList){
        this.context = context;
        this.sysTopicList = sysTopicList;
    }

    @Override
    public int getItemCount() {
        return sysTopicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TopicListHolder holder1 = (TopicListHolder) holder;
        // A null or empty p_images takes the else branch, which hides the image strip and all
        // three image views.
        if (sysTopicList.get(i).getP_images() != null && !sysTopicList.get(i).getP_images().equals("")){
            // split takes a regex, so the pipe is escaped. For example, "a.jpg|b.jpg" gives two
            // entries, so the first two views are shown and the third is gone.
            String[] images = sysTopicList.get(i).getP_images().split("\\|");
            // The strip is made visible only when split returned at least one entry.
            if (images.length > 0){
                holder1.imageLinear.setVisibility(View.VISIBLE);
            }
            // All three slots are set on each bind, either visible or gone, so a recycled holder
            // shows no slot left over from an earlier row that had more images. Entries past the
            // third are ignored: "a|b|c|d" shows a, b and c.
            for (int j = 0;j < 3;j++){
                if (images.length > j){
                    holder1.imageViews[j].setVisibility(View.VISIBLE);
                    GlideUtils.loadRounedCorners(context,Constant.BASE_URL + images[j],holder1.imageViews[j],R.mipmap.picture_none);
                }else {
                    holder1.imageViews[j].setVisibility(View.GONE);
                }
            }
        }else {
            holder1.imageLinear.setVisibility(View.GONE);
            for (int j = 0;j < 3;j++){
                holder1.imageViews[j].setVisibility(View.GONE);
            }
        }

        // The avatar URL is BASE_URL plus u_headimg, and u_head is passed as the placeholder.
        GlideUtils.loadCircleImagePlaceholder(context,Constant.BASE_URL + sysTopicList.get(i).getU_headimg(),holder1.userImage,R.mipmap.u_head);
        holder1.userNameText.setText(sysTopicList.get(i).getU_nickname());
        try{
            // The date is shown after the "发表于 " prefix. If p_created_time does not parse as a
            // long, the exception is printed and the text is cleared.
            holder1.userTimeText.setText("发表于 " + DateUtils.longToString(Long.valueOf(sysTopicList.get(i).getP_created_time()),"yyyy-MM-dd"));
        }catch (Exception e){
            e.printStackTrace();
            holder1.userTimeText.setText("");
        }

        holder1.nameText.setText(sysTopicList.get(i).getP_title());
        holder1.descriptionText.setText(sysTopicList.get(i).getP_content());
        holder1.relayTextView.setText(sysTopicList.get(i).getP_zhuanfa());
        holder1.commentTextView.setText(sysTopicList.get(i).getP_comments());
        holder1.goodTextView.setText(sysTopicList.get(i).getP_clickgood());
        // Only the exact string "1" shows the good_done icon. Any other value, such as "0", shows
        // topic_good.
        if (sysTopicList.get(i).getP_flaggood().equals("1")){
            holder1.goodImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.good_done));
        }else {
            holder1.goodImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.topic_good));
        }

        // Each listener captures i, the position at bind time, and passes it to the callback.
        holder1.descriptionText.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.itemClick(i);
            }
        });

        holder1.imageLinear.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.itemClick(i);
            }
        });

        // The like count and the like icon both call good with the same position.
        holder1.goodTextView.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.good(i);
            }
        });

        holder1.goodImage.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.good(i);
            }
        });
        holder1.relayTextView.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.relay(i);
            }
        });
        // A tap on the comment count reports itemClick, the same as a tap on the body or the image
        // strip.
        holder1.commentTextView.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.itemClick(i);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_topic_list,viewGroup,false);
        return new TopicListHolder(view);
    }

    private class TopicListHolder extends RecyclerView.ViewHolder{

        public ImageView userImage;
        public TextView userNameText;
        public TextView userTimeText;
        public TextView nameText;
        public TextView descriptionText;
        public LinearLayout imageLinear;
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
        /**
         * Holds imageOne, imageTwo and imageThree in display order, so onBindViewHolder can index
         * slots 0 to 2 in a loop.
         */
        public ImageView[] imageViews;
        public DrawableTextView relayTextView;
        public DrawableTextView commentTextView;
        public DrawableTextView goodTextView;
        private LinearLayout commentLinear;
        public ImageView goodImage;

        public TopicListHolder(@NonNull View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.adapter_topic_list_forum_image);
            userNameText = itemView.findViewById(R.id.adapter_topic_list_forum_user);
            userTimeText = itemView.findViewById(R.id.adapter_topic_list_forum_time);
            nameText = itemView.findViewById(R.id.adapter_topic_list_forum_name);
            descriptionText = itemView.findViewById(R.id.adapter_topic_list_description);
            imageLinear = itemView.findViewById(R.id.adapter_topic_list_image_linear);
            imageOne = itemView.findViewById(R.id.adapter_topic_list_image_one);
            imageTwo = itemView.findViewById(R.id.adapter_topic_list_image_two);
            imageThree = itemView.findViewById(R.id.adapter_topic_list_image_three);
            imageViews = new ImageView[]{imageOne,imageTwo,imageThree};

            relayTextView = itemView.findViewById(R.id.adapter_topic_list_relay);
            commentTextView = itemView.findViewById(R.id.adapter_topic_list_comment);
            goodTextView = itemView.findViewById(R.id.adapter_topic_list_good);
            commentLinear = itemView.findViewById(R.id.adapter_topic_list_comment_linear);
            goodImage = itemView.findViewById(R.id.topic_list_good);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Has four abstract methods, so it cannot be supplied as a lambda. Callers implement it with a
     * class or an anonymous class.
     */
    public interface ItemClickListener{
       void itemClick(int position);
       void comment(int position);
       void relay(int position);
       void good(int position);
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so all visible rows rebind. Positions
     * given to the listener then index the new list.
     */
    public void setSysTopicList(List<SysTopic> sysTopicList) {
        this.sysTopicList = sysTopicList;
        notifyDataSetChanged();
    }
}
