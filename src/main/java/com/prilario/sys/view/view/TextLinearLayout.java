/*
 * Shows up to four values in four inflated TextViews, filling them from a map through an array of
 * keys that must be set first. The container with id right is hidden when two or fewer keys are
 * given.
 */
package com.prilario.sys.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.sys.R;

import java.util.Map;

public class TextLinearLayout extends LinearLayout {

    private Context context;
    private String[] keys;
    private TextView[] textViews;
    private TextView textViewOne, textViewTwo, textViewThree, textViewFour;
    private LinearLayout right;

    public TextLinearLayout(Context context) {
        this(context, null);
    }

    public TextLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_linear, this, true);
        textViewOne = (TextView) view.findViewById(R.id.layout_text_name_one);
        textViewTwo = (TextView) view.findViewById(R.id.layout_text_name_two);
        textViewThree = (TextView) view.findViewById(R.id.layout_text_name_three);
        textViewFour = (TextView) view.findViewById(R.id.layout_text_name_four);
        right = view.findViewById(R.id.right);
        textViews = new TextView[]{textViewOne, textViewTwo, textViewThree, textViewFour};
    }

    /**
     * Example: two keys hide the container with id right, while three or four show it. keys must
     * not be null, since its length is read.
     */
    public void setKeys(String[] keys) {
        this.keys = keys;
        if (keys.length <= 2) {
            right.setVisibility(GONE);
        } else {
            right.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing until setKeys has been called. Each key fills the TextView at its index, keys
     * past the fourth are skipped, and TextViews beyond the key count keep their old text. A
     * missing key shows as the text "null", because String.valueOf receives a null Object.
     */
    public void setTexts(Map<String, Object> map) {
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (i < textViews.length) {
                    textViews[i].setText(String.valueOf(map.get(keys[i])));
                }
            }
        }
    }
}
