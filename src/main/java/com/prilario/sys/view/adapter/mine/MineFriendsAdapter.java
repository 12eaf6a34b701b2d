/*
 * Binds SysFriends entries to RecyclerView rows, each showing a nickname and a head image with
 * rounded corners. The image address is Constant.BASE_URL joined with the friend's stored
 * head-image path, loaded through GlideUtils along with the launcher icon resource. The list is
 * read directly on each count and bind, and setSysFriends swaps it and redraws every row; rows
 * have no click handling.
 */
package com.prilario.sys.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysFriends;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

public class MineFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 上下文
    private Context context;
    // 数据
    private List<SysFriends> sysFriends;

    public MineFriendsAdapter(Context context, List<SysFriends> sysFriends) {
        this.context = context;
        this.sysFriends = sysFriends;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return sysFriends.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MineFriendsHolder viewHolder = (MineFriendsHolder) holder;
        // 加载数据
        viewHolder.userText.setText(sysFriends.get(position).getU_nickname());
        // The address is plain concatenation: a stored path "img/a.png" becomes BASE_URL +
        // "img/a.png" with no separator added, so the base and the path must already fit together.
        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + sysFriends.get(position).getU_headimg(), viewHolder.userImage, R.mipmap.ic_launcher);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_friends, viewGroup, false);
        return new MineFriendsHolder(view);
    }

    // 自定义ViewHolder
    private class MineFriendsHolder extends RecyclerView.ViewHolder {

        public ImageView userImage;
        private TextView userText;

        public MineFriendsHolder(@NonNull View view) {
            super(view);
            userImage = view.findViewById(R.id.adapter_friends_image);
            userText = view.findViewById(R.id.adapter_friends_text);
        }
    }

    /**
     * Replaces the reference, not a copy, and redraws every row.
     */
    public void setSysFriends(List<SysFriends> sysFriends) {
        this.sysFriends = sysFriends;
        notifyDataSetChanged();
    }
}
