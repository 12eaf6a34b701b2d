/*
 * Compound title bar. The constructor sets a default 48 dp minimum height and a white background,
 * inflates the bar's layout into itself, and wires the back button to finish whatever Activity
 * hosts it. onMeasure turns any height that is not exact into exactly that minimum. Callers change
 * the title through setText and reach the other child views through the getters to show, label or
 * wire them.
 */
package com.prilario.sys.view.commonview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilario.sys.R;

/**
 * 自定义标题栏：左侧返回按钮(或文字)，中间标题，右侧文字或图片按钮。
 * 返回按钮默认关闭所在的Activity；左侧文字、右侧文字和右侧图片默认隐藏。
 */
public class CustomeTitleBar extends RelativeLayout {
    private ImageView leftBackButton;
    private TextView leftText;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightGeneralButton;

    public CustomeTitleBar(Context context) {
        this(context, null);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout that gives the bar no height or background still gets a readable white bar.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density + 0.5f));
        // A background set in the layout XML is kept; only a missing one is replaced.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Inflated with attachToRoot true, so the children join this RelativeLayout. The
        // findViewById calls below must run after this line, or they find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_custome_title_bar, this, true);
        leftBackButton = findViewById(R.id.custome_title_back);
        leftText = findViewById(R.id.custome_title_left_text);
        titleView = findViewById(R.id.custome_title_text);
        rightText = findViewById(R.id.custome_title_right_text);
        rightGeneralButton = findViewById(R.id.custome_title_right_image);

        leftBackButton.setOnClickListener(v -> {
            // The Activity is looked up at click time by unwrapping the view's context, which may
            // be a wrapper rather than the Activity itself.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * wrap_content keeps the bar at its minimum height: the divider aligned to the parent's bottom
     * would otherwise stretch the RelativeLayout over all the room its parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 the minimum is 96 px, or a larger background minimum, so an
        // AT_MOST 1800 spec becomes EXACTLY 96. An EXACTLY spec from a fixed layout height is
        // kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Peels ContextWrapper layers until an Activity is found. It returns null for an application
     * or other non-activity context, and the back button then does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            // An Activity is itself a ContextWrapper, so it is caught here before any further
            // unwrapping.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置标题
     */
    public void setText(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Setting a click listener on this button replaces the default finish behaviour.
     */
    public ImageView getLeftBackButton() {
        return leftBackButton;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getRightGeneralButton() {
        return rightGeneralButton;
    }
}
