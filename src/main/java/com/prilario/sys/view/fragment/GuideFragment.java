/*
 * Shows one full-screen picture as a page of a guide: newInstance stores a drawable resource id in
 * the arguments, onCreate copies it into imageRes, and onCreateView inflates the page and puts
 * that picture on its ImageView.
 */
package com.prilario.sys.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prilario.sys.R;

/**
 * 类名 : GuideFragment
 * 功能描述 : 引导页的一页，整屏显示一张图片
 */
public class GuideFragment extends Fragment {

    private static final String IMAGE_RES = "imageRes";

    /**
     * Stays 0 when the fragment has no arguments, because onCreate then skips the read.
     */
    private int imageRes;

    /**
     * The picture's resource id goes into the arguments, so the page survives being recreated.
     */
    public static Fragment newInstance(Integer imageRes) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE_RES, imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageRes = getArguments().getInt(IMAGE_RES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView imageView = view.findViewById(R.id.guide_image);
        // Relies on onCreate having already run, which the fragment lifecycle guarantees before
        // onCreateView.
        imageView.setImageResource(imageRes);
        return view;
    }
}
