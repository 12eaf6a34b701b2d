/*
 * Shows a list of SysMineSources as rows of the adapter_mine_sources layout, with an inquiry date,
 * title, quantity, price, a status label and a circular product image. Tapping a row calls
 * ItemClickListener.itemClick, and rows with status "5" also show a text whose tap calls
 * showSeason. Both callbacks pass the position captured when the row was bound. setSysMineSources
 * replaces the list and rebinds all rows.
 */
package com.prilario.sys.view.adapter.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

/**
 * 我的货源-询单中货源数据加载
 */
public class MineXunDanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SysMineSources> sysMineSources;
    /**
     * Optional; while it is null, row taps and taps on the season text are ignored.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int position);

        void showSeason(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MineXunDanAdapter(Context context, List<SysMineSources> sysMineSources) {
        this.context = context;
        this.sysMineSources = sysMineSources;
    }

    @Override
    public int getItemCount() {
        return sysMineSources.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MineXunDanHolder holder1 = (MineXunDanHolder) holder;
        // A creation time that Long.valueOf cannot parse, including null, is logged. The date
        // text is then cleared, and the fields below still bind.
        try {
            // Prefixes the label 询单日期 and formats the parsed value with the pattern "yyyy-MM-dd"
            // through DateUtils.longToString; Long.valueOf also throws on text such as "12a",
            // which lands in the catch.
            holder1.dateText.setText("询单日期：" + DateUtils.longToString(Long.valueOf(sysMineSources.get(position).getS_created_time()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
            holder1.dateText.setText("");
        }
        holder1.nameText.setText(sysMineSources.get(position).getM_title());
        // String concatenation shows the quantity as returned, so a null quantity appears as the
        // text null; the price is set without any label.
        holder1.countText.setText("数量：" + sysMineSources.get(position).getS_number());
        holder1.priceText.setText(sysMineSources.get(position).getS_price());
        // The status strings "1", "2" and "3" map to the labels not replied, in progress and
        // completed. equals is called on the stored status, so it must be non-null. Any other
        // value, including "5", leaves statusText as it is.
        if (sysMineSources.get(position).getS_status().equals("1")) {
            holder1.statusText.setText("未回复");
        } else if (sysMineSources.get(position).getS_status().equals("2")) {
            holder1.statusText.setText("进行中");

        } else if (sysMineSources.get(position).getS_status().equals("3")) {
            holder1.statusText.setText("已完成");
        }
        // Only status "5" shows the season text and wires showSeason; every other row sets it to
        // GONE so a recycled row does not show it.
        if (sysMineSources.get(position).getS_status().equals("5")) {
            holder1.seasonText.setVisibility(View.VISIBLE);
            holder1.seasonText.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.showSeason(position);
                }
            });
        } else {
            holder1.seasonText.setVisibility(View.GONE);
        }
        // The image URL is Constant.BASE_URL followed by the item's image path, with
        // R.mipmap.picture_none passed as the placeholder resource.
        GlideUtils.loadCircleImagePlaceholder(context, Constant.BASE_URL + sysMineSources.get(position).getR_product_images(), holder1.pictureImage, R.mipmap.picture_none);
        // The whole row takes the tap, and the lambda keeps the position from this bind rather
        // than reading a live adapter position.
        holder1.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_sources, parent, false);
        return new MineXunDanHolder(view);
    }

    private class MineXunDanHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView statusText;
        public TextView nameText;
        public TextView countText;
        public TextView priceText;
        private ImageView pictureImage;
        public TextView seasonText;

        public MineXunDanHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.adapter_mine_xundan_date);
            statusText = itemView.findViewById(R.id.adapter_mine_xundan_status);
            nameText = itemView.findViewById(R.id.adapter_mine_xundan_name);
            countText = itemView.findViewById(R.id.adapter_mine_xundan_count);
            priceText = itemView.findViewById(R.id.adapter_mine_xundan_price);
            pictureImage = itemView.findViewById(R.id.adapter_mine_xundan_image);
            seasonText = itemView.findViewById(R.id.adapter_mine_xundan_season);
        }
    }

    public void setSysMineSources(List<SysMineSources> sysMineSources) {
        this.sysMineSources = sysMineSources;
        notifyDataSetChanged();
    }
}
