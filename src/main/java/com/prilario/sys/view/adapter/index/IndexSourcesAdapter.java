/*
 * Renders SysSources items as rows inflated from adapter_index_sources. Each row shows one product
 * image, the product name, the product description and the name from getR_name. onBindViewHolder
 * loads only the first entry of the item's pipe-separated image list. A row tap reports its
 * position to the optional IndexSourcesListener. The constructor only stores its arguments, and
 * setSysSourcesList swaps the list and rebinds every row.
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
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;

import java.util.List;

public class IndexSourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This list is read directly by getItemCount and onBindViewHolder and must not be null.
     */
    private List<SysSources> sysSourcesList;
    private IndexSourcesListener indexSourcesListener;

    public IndexSourcesAdapter(Context context, List<SysSources> sysSources) {
        this.context = context;
        this.sysSourcesList = sysSources;
    }

    @Override
    public int getItemCount() {
        return sysSourcesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The pipe is escaped because String.split takes a regex, and a bare | would match the
        // empty string between every character. For "a.jpg|b.jpg|c.jpg" split gives three entries,
        // and only a.jpg is loaded below.
        String[] split = sysSourcesList.get(position).getR_product_images().split("\\|");
        GlideUtils.loadRounedCorners(context, Constant.BASE_URL + split[0], ((IndexSourcesHolder) holder).sourcesImageView, R.mipmap.picture_none);
        ((IndexSourcesHolder) holder).sourcesName.setText(sysSourcesList.get(position).getR_productname().replace("\n", ""));
        ((IndexSourcesHolder) holder).sourcesType.setText(sysSourcesList.get(position).getR_product_description());
        ((IndexSourcesHolder) holder).sourcesCompany.setText(sysSourcesList.get(position).getR_name());
        ((IndexSourcesHolder) holder).itemView.setOnClickListener(view -> {
            // The listener is optional, so taps are dropped until setIndexSourcesListener supplies
            // one.
            if (indexSourcesListener != null) {
                indexSourcesListener.itemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout params and attachToRoot false, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_sources, parent, false);
        return new IndexSourcesHolder(view);
    }

    public void setIndexSourcesListener(IndexSourcesListener indexSourcesListener) {
        this.indexSourcesListener = indexSourcesListener;
    }

    public void setSysSourcesList(List<SysSources> sysSourcesList) {
        this.sysSourcesList = sysSourcesList;
        notifyDataSetChanged();
    }

    private class IndexSourcesHolder extends RecyclerView.ViewHolder {
        public ImageView sourcesImageView;
        public TextView sourcesName;
        public TextView sourcesType;
        public TextView sourcesCompany;

        /**
         * Looks up the image and the three text views once. Every holder this adapter creates is
         * of this type, so the casts in onBindViewHolder hold.
         */
        public IndexSourcesHolder(@NonNull View view) {
            super(view);
            sourcesImageView = view.findViewById(R.id.adapter_index_sources_image);
            sourcesName = view.findViewById(R.id.adapter_index_sources_name);
            sourcesType = view.findViewById(R.id.adapter_index_sources_type);
            sourcesCompany = view.findViewById(R.id.adapter_index_sources_company);
        }
    }

    /**
     * itemClick gets the position bound to the tapped row, which is an index into the current
     * sysSourcesList.
     */
    public interface IndexSourcesListener {
        void itemClick(int position);
    }
}
