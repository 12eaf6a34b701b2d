/*
 * Shows picked or uploaded pictures in a RecyclerView, loading each SysPicture path either as a
 * remote address through GlideUtils or as a local file through Glide. Each image tap hands the
 * path to an optional PhotoClick, and a delete badge, shown only for pictures flagged isDelete,
 * reports its position to an optional DeleteInterface. The list is held by reference;
 * setSysPictureList swaps it and redraws every row, while the constructor sets it without
 * notifying.
 */
package com.prilario.sys.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysPicture;
import com.prilario.sys.utils.GlideUtils;

import java.io.File;
import java.util.List;

/***
 * 上传图片适配器
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;

  private List<SysPicture> sysPictureList;

  /**
   * Optional; while null, delete badges are shown but get no click handler.
   */
  private DeleteInterface deleteInterface;

  private PhotoClick photoClick;

  public ImageAdapter(Context context, List<SysPicture> sysPictureList) {
    this.context = context;
    this.sysPictureList = sysPictureList;
  }

  @Override
  public int getItemCount() {
    return sysPictureList.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    // Any path containing "http" counts as remote, for example one starting with https; anything
    // else, such as a gallery file path, is read from disk as a File, centre-cropped, with
    // picture_none as placeholder.
    if (sysPictureList.get(position).getPath().contains("http")) {
      GlideUtils.loadRounedCorners(context,
              sysPictureList.get(position).getPath(),
              ((ImageHolder) holder).imageView,
              R.mipmap.picture_none);
    } else {
      Glide.with(context).load(new File(sysPictureList.get(position).getPath())).asBitmap()
              .centerCrop().placeholder(R.mipmap.picture_none).into(((ImageHolder) holder).imageView);
    }
    ImageHolder imageHolder = (ImageHolder) holder;
    // photoClick is checked inside the handler, so a listener set after binding still receives
    // taps.
    imageHolder.imageView.setOnClickListener((v) -> {
      if (photoClick != null) {
        photoClick.click(sysPictureList.get(position).getPath());
      }
    });
    if (sysPictureList.get(position).isDelete()) {
      imageHolder.imageDelete.setVisibility(View.VISIBLE);

      // Unlike the image tap, the delete listener is checked at bind time, so it must be set
      // before rows bind.
      if (deleteInterface != null) {
        imageHolder.imageDelete.setOnClickListener((v) -> {
          deleteInterface.deletePicture(position);
        });
      }
    } else {
      // Rows are recycled, so the badge is hidden again for pictures not flagged isDelete.
      imageHolder.imageDelete.setVisibility(View.GONE);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_image, parent, false);
    return new ImageHolder(view);
  }

  private class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView imageDelete;

    public ImageHolder(@NonNull View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.adapter_image);
      imageDelete = itemView.findViewById(R.id.adapter_image_delete);
    }
  }

  public void setDeleteInterface(DeleteInterface deleteInterface) {
    this.deleteInterface = deleteInterface;
  }

  public interface DeleteInterface {
    void deletePicture(int position);
  }

  public void setSysPictureList(List<SysPicture> sysPictureList) {
    this.sysPictureList = sysPictureList;
    notifyDataSetChanged();
  }

  public interface PhotoClick {
    void click(String imagePath);
  }

  public void setPhotoClick(PhotoClick photoClick) {
    this.photoClick = photoClick;
  }
}
