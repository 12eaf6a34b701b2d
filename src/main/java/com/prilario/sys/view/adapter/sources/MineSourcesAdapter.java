/*
 * Binds a list of SysSources to rows of the adapter_mine_publish_sources layout, showing a name, a
 * description and a circular image loaded from Constant.BASE_URL plus the item's image path. Row
 * actions go back through ItemClickListener, set with setItemClickListener, and each callback
 * receives the position captured when the row was bound. The list is held by reference, and
 * setSysSources swaps it and rebinds every row.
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
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

/**
 * 我的货源-发布货源数据加载
 */
public class MineSourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SysSources> sysSources;
    /**
     * Public and also settable through setItemClickListener; while it is null, taps on the reason,
     * edit and delete views do nothing.
     */
    public ItemClickListener itemClickListener;

    public MineSourcesAdapter(Context context, List<SysSources> sysSources) {
        this.context = context;
        this.sysSources = sysSources;
    }

    /**
     * In the binding below, showReason and edit are wired only on rows with status "3", and delete
     * is wired on every row.
     */
    public interface ItemClickListener {
        void itemClick(int position);

        void showReason(int position);

        void delete(int position);

        void edit(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, since its size is read directly.
        return sysSources.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineSourcesHolder holder1 = (MineSourcesHolder) holder;
        holder1.nameText.setText(sysSources.get(position).getR_productname());
        holder1.descriptionText.setText(sysSources.get(position).getR_product_description());
        // The image path is appended to Constant.BASE_URL as is, and R.mipmap.ic_launcher is
        // passed as the placeholder resource.
        GlideUtils.loadCircleImagePlaceholder(context, Constant.BASE_URL + sysSources.get(position).getR_product_images(), holder1.imageView, R.mipmap.ic_launcher);
        // equals is called on the stored status, so each item needs a non-null status. Rows with
        // "3" show the reason text, and any other value sets it to GONE so that a recycled row
        // does not keep it from an earlier bind.
        if (sysSources.get(position).getR_status().equals("3")) {
            holder1.reasonText.setVisibility(View.VISIBLE);
            holder1.reasonText.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.showReason(position);
                }
            });
        } else {
            holder1.reasonText.setVisibility(View.GONE);
        }
        // The same "3" check decides the edit icon; on other rows it is GONE, so any listener left
        // from an earlier bind cannot be tapped.
        if (sysSources.get(position).getR_status().equals("3")) {
            holder1.editImage.setVisibility(View.VISIBLE);
            holder1.editImage.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.edit(position);
                }
            });
        } else {
            holder1.editImage.setVisibility(View.GONE);
        }
        holder1.deleteImage.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.delete(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_publish_sources, parent, false);
        return new MineSourcesHolder(view);
    }

    private class MineSourcesHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView descriptionText;
        public ImageView editImage;
        public ImageView deleteImage;
        public ImageView imageView;
        public TextView reasonText;

        public MineSourcesHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.mine_published_sources_name);
            descriptionText = itemView.findViewById(R.id.mine_published_sources_description);
            editImage = itemView.findViewById(R.id.mine_published_sources_edit);
            deleteImage = itemView.findViewById(R.id.mine_published_sources_delete);
            imageView = itemView.findViewById(R.id.mine_published_sources_image);
            reasonText = itemView.findViewById(R.id.mine_published_sources_reason);
        }
    }

    /**
     * Stores the given list without copying and calls notifyDataSetChanged, so every row rebinds;
     * the list must be non-null.
     */
    public void setSysSources(List<SysSources> sysSources) {
        this.sysSources = sysSources;
        notifyDataSetChanged();
    }
}
