/*
 * A placeholder panel for empty content that inflates its layout into itself and starts hidden.
 * show and hide toggle both the panel and its inner linear layout, and setBack colors that inner
 * layout.
 */
package com.prilario.sys.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prilario.sys.R;

public class SysLayoutNullView extends LinearLayout {
    private Context context;
    private View view;
    private LinearLayout linearLayout;
    public SysLayoutNullView(Context context) {
        this(context,null);
    }

    public SysLayoutNullView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SysLayoutNullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;

        // Because attachToRoot is true, view is this panel itself, so hiding it hides the whole
        // panel until show is called.
        view= LayoutInflater.from(context).inflate(R.layout.layout_null,this,true);
        view.setVisibility(GONE);
        linearLayout=view.findViewById(R.id.sys_null_linear);
    }


    public void hide(){
        view.setVisibility(GONE);
        linearLayout.setVisibility(GONE);
    }

    public void show(){
        view.setVisibility(VISIBLE);
        linearLayout.setVisibility(VISIBLE);
    }

    public void setBack(int resource){
        // The argument goes straight to setBackgroundColor, so it must be a packed color value,
        // not a resource id.
        linearLayout.setBackgroundColor(resource);
    }
}
