/*
 * A LinearLayout that validates the form fields it contains. invaliate collects SysEditTextView,
 * EditText and SysEditNullTextView descendants in layout order, recursing into nested ViewGroups
 * through getChilren. It then calls invalte on each SysEditTextView and SysEditNullTextView and
 * returns false at the first failure. Plain EditText instances are collected, but only the two Sys
 * types are asked to validate.
 */
package com.prilario.sys.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilario.sys.view.commonview.SysEditNullTextView;
import com.prilario.sys.view.commonview.SysEditTextView;

import java.util.ArrayList;
import java.util.List;

public class EditLinearLayout extends LinearLayout {

    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditLinearLayout(Context context) {
        super(context);
    }

    public EditLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Depth-first walk; a child matching one of the three field types is taken as a whole and its
     * own children are not searched.
     */
    private List<View> getChilren(ViewGroup viewGroup) {
        List<View> viewList = new ArrayList<>();
        if(viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i ++) {
                if(viewGroup.getChildAt(i) instanceof SysEditTextView){
                    viewList.add(viewGroup.getChildAt(i));
                }else if(viewGroup.getChildAt(i) instanceof EditText){
                    viewList.add(viewGroup.getChildAt(i));
                }else if(viewGroup.getChildAt(i) instanceof SysEditNullTextView){
                    viewList.add(viewGroup.getChildAt(i));
                }else if(viewGroup.getChildAt(i) instanceof ViewGroup){
                    viewList.addAll(getChilren((ViewGroup)(viewGroup.getChildAt(i))));
                }
            }
        }
        return viewList;
    }

    /**
     * Returns true when no checked field fails, including when the layout holds no fields at all.
     */
    public boolean invaliate() {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i ++) {
            if(getChildAt(i) instanceof SysEditTextView){
                viewList.add(getChildAt(i));
            }else if(getChildAt(i) instanceof EditText){
                viewList.add(getChildAt(i));
            }else if(getChildAt(i) instanceof SysEditNullTextView){
                viewList.add(getChildAt(i));
            }else if(getChildAt(i) instanceof ViewGroup){
                viewList.addAll(getChilren((ViewGroup) getChildAt(i)));
            }
        }
        // Checking stops at the first failing field, so invalte is not called on fields after it.
        for (View view : viewList) {
            if(view instanceof SysEditTextView) {
                if(!((SysEditTextView)view).invalte()){
                    return false;
                }
            }else if(view instanceof SysEditNullTextView) {
                if(!((SysEditNullTextView)view).invalte()) {
                    return false;
                }
            }
        }
        return true;
    }
}
