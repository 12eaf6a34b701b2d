/*
 * Shows the user's SysTopic posts in rows with up to three images, a publish date formatted as
 * yyyy-MM-dd, a title and the content text. Images come from one "|"-separated path string; each
 * path is joined to Constant.BASE_URL and loaded with rounded corners through GlideUtils. Each row
 * has three tap targets, the row, an edit text and a delete text, which call itemClick, edit or
 * delete on the one listener with the row index. The list is read directly on each count and bind,
 * and setSysTopicList swaps it and redraws.
 */
package com.prilario.sys.view.adapter.mine;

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

import java.util.List;

public class MineTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 上下文
    private Context context;

    // 数据对象
    private List<SysTopic> sysTopicList;

    // 处理点击事件
    private ItemClickListener itemClickListener;

    // 构造方法
    public MineTopicAdapter(Context context, List<SysTopic> sysTopicList) {
        this.context = context;
        this.sysTopicList = sysTopicList;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return sysTopicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineTopicAdapterHolder viewHolder = (MineTopicAdapterHolder)holder;
        // 加载图片
        if (sysTopicList.get(position).getP_images() != null && !sysTopicList.get(position).getP_images().equals("")) {
            // String.split takes a regular expression, so the bar must be escaped; "a.png|b.png"
            // gives two paths.
            String[] images = sysTopicList.get(position).getP_images().split("\\|");
            viewHolder.imageLinear.setVisibility(View.VISIBLE);
            // The holder has only three ImageViews, so paths past the third are skipped: with five
            // paths, indexes 3 and 4 are never loaded.
            for (int i=0; i<images.length; i++) {
                if (i < 3) {
                    viewHolder.imageViews[i].setVisibility(View.VISIBLE);
                    // 加载图片
                    GlideUtils.loadRounedCorners(context, Constant.BASE_URL + images[i], viewHolder.imageViews[i], R.mipmap.picture_none);
                }
            }
            // 隐藏复用时多余的图片
            for (int i=images.length; i<3; i++) {
                // With two paths this hides only imageViews[2]; with three or more paths the loop
                // runs zero times.
                viewHolder.imageViews[i].setVisibility(View.GONE);
            }
        } else {
            viewHolder.imageLinear.setVisibility(View.GONE);
            // The slots are hidden along with the strip, so a later bind that shows the strip
            // again starts from hidden slots.
            for (int i=0; i<3; i++) {
                viewHolder.imageViews[i].setVisibility(View.GONE);
            }
        }
        // 加载文字
        try {
            // p_created_time must parse as a long. A null or non-numeric value throws and is only
            // logged, and dateTime is cleared.
            viewHolder.dateTime.setText("发布时间：" + DateUtils.longToString(Long.valueOf(sysTopicList.get(position).getP_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.dateTime.setText("");
        }
        // 主标题
        viewHolder.nameText.setText(sysTopicList.get(position).getP_title());
        // 详情
        viewHolder.descriptionText.setText(sysTopicList.get(position).getP_content());

        // 点击事件
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
        // 编辑文章
        viewHolder.editText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.edit(position);
            }
        });
        // 删除文章
        viewHolder.deleteText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.delete(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_topic, viewGroup, false);
        return new MineTopicAdapterHolder(view);
    }

    // 添加自定义viewholder
    private class MineTopicAdapterHolder extends RecyclerView.ViewHolder {
        // 添加的内容
        public TextView dateTime, nameText, descriptionText, editText, deleteText;
        public LinearLayout imageLinear;
        public ImageView imageOne, imageTwo, imageThree;
        /**
         * Always length three, holding imageOne, imageTwo and imageThree in that order, so index i
         * shows the i-th path; the bind loops rely on this length.
         */
        public ImageView[] imageViews;

        public MineTopicAdapterHolder(@NonNull View itemView) {
            super(itemView);
            // 获取对象
            dateTime = itemView.findViewById(R.id.adapter_mine_topic_date);
            nameText = itemView.findViewById(R.id.adapter_mine_topic_name);
            descriptionText = itemView.findViewById(R.id.adapter_mine_topic_description);
            imageLinear = itemView.findViewById(R.id.adapter_mine_topic_image_linear);
            imageOne = itemView.findViewById(R.id.adapter_mine_topic_image_one);
            imageTwo = itemView.findViewById(R.id.adapter_mine_topic_image_two);
            imageThree = itemView.findViewById(R.id.adapter_mine_topic_image_three);
            // 图片集合
            imageViews = new ImageView[]{imageOne, imageTwo, imageThree};
            editText = itemView.findViewById(R.id.adapter_mine_topic_edit);
            deleteText = itemView.findViewById(R.id.adapter_mine_topic_delete);
        }
    }

    // 点击事件接口
    public interface ItemClickListener {
        /**
         * A listener must implement all three callbacks even if it uses only one.
         */
        void itemClick(int position);
        void edit(int position);
        void delete(int position);
    }

    /**
     * With null, all three tap targets do nothing; the field is read at tap time.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSysTopicList(List<SysTopic> sysTopicList) {
        // Replaces the reference and redraws every row.
        this.sysTopicList = sysTopicList;
        notifyDataSetChanged();
    }
}
