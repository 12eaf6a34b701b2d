/*
 * Displays one image in a PhotoView, which supports zooming. The factory stores a path or URL in
 * the arguments, and onCreate reads it back. onCreateView then picks a Glide source depending on
 * whether the string contains "http", and loads it as a bitmap with a fade-in animation.
 */
package com.prilario.sys.view.fragment.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prilario.sys.R;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureSlideFragment extends Fragment {

    /**
     * The image location, read from the "url" argument in onCreate. onCreateView reads it
     * afterwards.
     */
    private String url;
    private PhotoView imageView;
    private PhotoViewAttacher mAttacher;

    public static PictureSlideFragment newInstance(String url) {

        Bundle args = new Bundle();

        PictureSlideFragment fragment = new PictureSlideFragment();
        // The "url" key must match the key read in onCreate.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Arguments travel through the Bundle instead.
     */
    public PictureSlideFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_slide, container, false);
        imageView = view.findViewById(R.id.viewpager_item_imageview);

        if (url.contains("http")) {
            // DiskCacheStrategy.SOURCE makes Glide cache the original fetched data rather than the
            // resized result.
            Glide.with(getActivity())
                    .load(url)
                    .asBitmap()
                    .animate(R.anim.glideitem_alpha_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

        } else {
            // Any string without "http" is treated as a local filesystem path.
            File file=new File(url);
            Glide.with(getActivity())
                    .load(file)
                    .asBitmap()
                    .animate(R.anim.glideitem_alpha_in)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }


        return view;
    }
}
