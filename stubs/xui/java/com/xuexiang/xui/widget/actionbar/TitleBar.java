// STAND-IN for XUI (com.xuexiang.xui, not served by any registry here): a plain title bar view
// with a back button on the left and a centred title; builds its own children.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftText;
    private final TextView titleText;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * Only the platform attributes reach FrameLayout here. The title-bar XML attributes that XUI's
     * TitleBar reads, such as title and left text, are ignored in this stub, so the title appears
     * only after setTitle is called.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));
        int textColor = Color.parseColor("#333333");
        TypedValue primary = new TypedValue();
        if (getBackground() == null && context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT && primary.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(primary.data);
            textColor = Color.WHITE;
        }
        leftText = new TextView(context);
        leftText.setText("\u2039");
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        leftText.setTextColor(textColor);
        leftText.setGravity(Gravity.CENTER);
        leftText.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        leftText.setContentDescription("back");
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(textColor);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = (int) (56 * dp);
        addView(titleText, lp);
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(String title) {
        titleText.setText(title);
        return this;
    }
}
