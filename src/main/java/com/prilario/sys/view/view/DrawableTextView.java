/*
 * Draws a single-line TextView's left drawable and its text as one centred block. The constructor
 * switches gravity to left so both are laid out from the left edge, and onDraw shifts the canvas
 * right by half of the unused width.
 */
package com.prilario.sys.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that centres its left drawable and its text together, instead of pinning the drawable
 * to the left edge.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 内容按左对齐排版,绘制时整体平移到中间
        if (getCompoundDrawables()[0] != null || getCompoundDrawablesRelative()[0] != null) {
            // Only the horizontal gravity changes; the vertical part set in XML is kept.
            setGravity(Gravity.LEFT | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && getLineCount() <= 1
                && (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            // For example, with width 300, padding 10 on each side, text 100, drawable 24 and gap
            // 8, bodyWidth is 132, space is 148 and the shift is 74.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            if (space > 0) {
                canvas.save();
                canvas.translate(space / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
