/*
 * Base fragment that inflates the subclass layout, binds ButterKnife to it, then calls initView
 * and convertView before returning the root view. A compatibility hook for API levels below 23 is
 * offered through the Activity attach callback.
 */
package com.alnora.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 类描述： 通用 Fragment，处理 ButterKnife绑定，数据转换
 */

public abstract class CommonFragment extends Fragment {
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Each hook receives its own new CommonViewHolder wrapping the same root.
        initView(new CommonViewHolder(rootView));
        convertView(new CommonViewHolder(rootView));
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // onAttachCompat only fires below API 23.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachCompat(activity);
        }
    }

    protected void onAttachCompat(Context context) {

    }

    protected abstract int getLayoutId();

    protected void initView(CommonViewHolder viewHolder){

    }

    public abstract void convertView(CommonViewHolder viewHolder);
}
