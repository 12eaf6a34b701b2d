/*
 * An image engine for the Matisse picker that loads every image through Glide. Thumbnails are
 * decoded as bitmaps, forced to a square of resize pixels and center-cropped, with a placeholder
 * shown while loading. Full images load at high priority and are fitted inside resizeX by resizeY.
 * GIFs animate only in loadGifImage.
 */
package com.prilario.sys.view.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngineUtils implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView view,
                              Uri uri) {
        // Example: resize 200 gives a 200x200 bitmap. Center-cropping fills the square and trims
        // the longer side.
        Glide.with(context).load(uri).asBitmap().override(resize, resize).placeholder(placeholder).centerCrop().into(view);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri
            uri) {
        // asBitmap decodes the GIF as a still frame, so the thumbnail does not animate.
        Glide.with(context).load(uri).asBitmap().override(resize, resize).placeholder(placeholder).centerCrop().into
                (imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // fitCenter keeps the whole image visible within resizeX by resizeY without cropping.
        Glide.with(context).load(uri).override(resizeX, resizeY).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the animation.
        Glide.with(context).load(uri).asGif().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter().into
                (imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells Matisse this engine can handle animated GIFs, so loadGifImage is
        // used for them.
        return true;
    }
}
