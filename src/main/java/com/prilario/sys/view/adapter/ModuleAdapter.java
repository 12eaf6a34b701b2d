/*
 * Lays out SysModule entries as image-and-name tiles, taking the icon from a drawable resource id
 * and the label from the module name. A tap anywhere on the tile reports its position to an
 * optional ItemClickListener. The list is held by reference; setSysModules swaps it and redraws
 * every tile, while the constructor sets it without notifying.
 */
package com.prilario.sys.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysModule;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<SysModule> sysModules;

  private ItemClickListener itemClickListener;

  public ModuleAdapter(Context context, List<SysModule> sysModules) {
    this.context = context;
    this.sysModules = sysModules;
  }

  @Override
  public int getItemCount() {
    return sysModules.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    ModuleHolder moduleHolder = (ModuleHolder) holder;
    moduleHolder.name.setText(sysModules.get(position).getName());
    // getResImage must return a drawable resource id, since setImageResource loads it directly as
    // a resource.
    moduleHolder.image.setImageResource(sysModules.get(position).getResImage());
    // The null check runs on each tap, so a listener set after tiles are bound still receives
    // their clicks.
    moduleHolder.itemView.setOnClickListener((v) -> {
      // The reported position is the one captured when this tile was bound.
      if (itemClickListener != null)
        itemClickListener.itemClick(position);
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_module, parent, false);
    return new ModuleHolder(view);
  }

  private class ModuleHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView name;

    public ModuleHolder(@NonNull View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.adapter_module_image);
      name = itemView.findViewById(R.id.adapter_module_name);
    }
  }

  public interface ItemClickListener {
    void itemClick(int position);
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setSysModules(List<SysModule> sysModules) {
    this.sysModules = sysModules;
    // Redraws all tiles, since no changed range is known.
    notifyDataSetChanged();
  }
}
