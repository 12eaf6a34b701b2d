/*
 * Lists SysMineNews messages, each row showing a name, a date, content through the custom RichText
 * view, and a type label chosen from a type code. The list is read directly on each count and
 * bind, and setSysMineNews swaps it and redraws all rows. A tap anywhere on a row passes its index
 * to the listener from setItemClickListener.
 */
package com.prilario.sys.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysMineNews;
import com.prilario.sys.view.commonview.richtext.RichText;

import java.util.List;

public class MineNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<SysMineNews> sysMineNews;

    public MineNewsAdapter(Context context, List<SysMineNews> sysMineNews) {
        this.context = context;
        this.sysMineNews = sysMineNews;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return sysMineNews.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineNewsHolder viewHolder = (MineNewsHolder) holder;
        // 加载数据
        viewHolder.nameText.setText(sysMineNews.get(position).getMe_name());
        // The content goes to setRichText on the RichText view rather than setText, so that view's
        // own handling is applied to the string.
        viewHolder.contentText.setRichText(sysMineNews.get(position).getMe_content());
        viewHolder.dateText.setText(sysMineNews.get(position).getMe_created_time());
        // 判断新闻类型
        if (sysMineNews.get(position).getMe_type().equals("1")) {
            viewHolder.typeName.setText("活动");
        } else if (sysMineNews.get(position).getMe_type().equals("2")) {
            viewHolder.typeName.setText("资讯");
        } else if (sysMineNews.get(position).getMe_type().equals("3")) {
            viewHolder.typeName.setText("中标");
        }
        // 添加点击事件
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_news, viewGroup, false);
        return new MineNewsHolder(view);
    }

    private class MineNewsHolder extends RecyclerView.ViewHolder {

        public TextView nameText, dateText, typeName;
        private RichText contentText;

        public MineNewsHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.adapter_mine_news_name);
            contentText = view.findViewById(R.id.adapter_mine_news_content);
            dateText = view.findViewById(R.id.adapter_mine_news_date);
            typeName = view.findViewById(R.id.adapter_mine_news_type);
        }
    }

    // 设置监听器
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSysMineNews(List<SysMineNews> sysMineNews) {
        // Replaces the reference and redraws every row.
        this.sysMineNews = sysMineNews;
        notifyDataSetChanged();
    }

    // 点击事件接口
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
