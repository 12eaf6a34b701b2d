/*
 * setRichText parses HTML with an ImageGetter that returns an empty UrlDrawable at once and starts
 * a Glide load for each picture. When a bitmap arrives, the placeholder gets it with scaled
 * bounds, and the text is set again so the lines are measured with the new height. generation and
 * parsing together allow that re-set only for a load that belongs to the current text and only
 * after parsing has finished.
 */
package com.prilario.sys.view.commonview.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.prilario.sys.common.Constant;

/**
 * TextView that shows HTML. Pictures (&lt;img&gt;) are loaded with Glide, scaled down to the
 * view's width, and the text is laid out again when each one arrives.
 */
public class RichText extends TextView {

    /**
     * Bumped on every setRichText, so pictures of an older text do not refresh the current one.
     */
    private int generation;
    /**
     * True while Html.fromHtml runs. A picture delivered before fromHtml returns only fills its
     * placeholder, because the new text is not set yet.
     */
    private boolean parsing;

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // Incremented before the null check too, so loads started for any earlier text stop
        // refreshing the view.
        final int current = ++generation;
        if (html == null) {
            setText("");
            return;
        }
        parsing = true;
        // The finally block clears the flag even if parsing throws, so later loads can still
        // refresh the text.
        try {
            setText(Html.fromHtml(html, source -> loadImage(source, current), null));
        } finally {
            parsing = false;
        }
    }

    /**
     * Returns the placeholder at once. It stays 0×0 until the bitmap arrives, so a blank src
     * leaves an invisible image.
     */
    private Drawable loadImage(String source, int owner) {
        final UrlDrawable drawable = new UrlDrawable();
        if (source == null || source.trim().isEmpty()) {
            return drawable;
        }
        String url = source.trim();
        if (url.startsWith("//")) {
            url = "http:" + url;
        } else if (!url.startsWith("http") && !url.startsWith("data:") && !url.startsWith("file:")) {
            // 相对地址按服务器地址补全
            url = Constant.BASE_URL + (url.startsWith("/") && Constant.BASE_URL.endsWith("/") ? url.substring(1) : url);
        }
        Glide.with(getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The width available for the picture. Before layout getWidth is 0, so the screen
                // width is used instead.
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                if (maxWidth <= 0) {
                    maxWidth = getResources().getDisplayMetrics().widthPixels;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Only wider pictures shrink, and they keep their aspect ratio: 1200×800 into 600
                // px becomes 600×400. Multiplying before dividing keeps integer precision.
                // Narrower pictures keep their size.
                if (width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setDrawable(new BitmapDrawable(getResources(), bitmap), width, height);
                // 重新设置文字,让图片所在的行按新的高度排版
                if (owner == generation && !parsing) {
                    setText(getText());
                }
            }
        });
        return drawable;
    }

    /**
     * Placeholder handed to Html; it is empty until its picture has loaded.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable drawable;

        /**
         * ImageSpan reads the placeholder's bounds for the line height, so both bounds must be set
         * before the text is laid out again.
         */
        void setDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the picture has loaded.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // Reported as translucent, since the picture may have transparent pixels or be absent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
