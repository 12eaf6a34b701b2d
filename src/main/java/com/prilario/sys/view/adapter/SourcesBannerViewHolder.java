/*
 * Renders one page of an MZBanner carousel from the list_item_sources_banner layout: createView
 * inflates it and keeps its ImageView, and onBind loads the banner's ad image into that view with
 * GlideUtils.loadImageWithLocationCenter.
 */
package com.prilario.sys.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.common.Constant;
import com.prilario.sys.utils.GlideUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 轮播图
 * */
public class SourcesBannerViewHolder implements MZViewHolder<SysBanner> {

    private ImageView mImg;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_sources_banner, null);
        // Kept in a field because onBind receives no view and writes to this one.
        mImg = (ImageView) view.findViewById(R.id.list_item_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, SysBanner data) {
        // 数据绑定
        GlideUtils.loadImageWithLocationCenter(context, Constant.BASE_URL + data.getAd_image(), mImg, R.mipmap.picture_none);
    }
}
