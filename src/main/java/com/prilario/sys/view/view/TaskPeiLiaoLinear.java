/*
 * Wraps an inflated row of three EditTexts, a TextView and a divider view behind setters and
 * getters, so callers fill, read and style the fields without reaching the child views. The name
 * field can also carry a tag string, which getSourceId reads back, and it can be made unfocusable
 * so that it takes clicks instead of typing.
 */
package com.prilario.sys.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.sys.R;

public class TaskPeiLiaoLinear extends LinearLayout {
    private EditText nameEdit,rateEdit,noteEdit;
    private TextView yuanliaoText;
    private View fengeView;
    public TaskPeiLiaoLinear(Context context) {
        this(context,null);
    }

    public TaskPeiLiaoLinear(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here. Inflating with attachToRoot true adds the layout's
     * views under this LinearLayout, so the lookups below find them among its children.
     */
    public TaskPeiLiaoLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_task_peifang_edit,this,true);
        nameEdit = (EditText) view.findViewById(R.id.peifang_edit_name);
        rateEdit = (EditText) view.findViewById(R.id.peifang_edit_rate);
        noteEdit = (EditText) view.findViewById(R.id.peifang_edit_note);
        fengeView = (View) view.findViewById(R.id.peifang_edit_fenge);
        yuanliaoText = (TextView) view.findViewById(R.id.peifang_edit_yuanliao);
    }

    public void setYuanLiao(String text){
        yuanliaoText.setText(text);
    }
    public void setYuanLiaoColor(int color){
        yuanliaoText.setTextColor(color);
    }
    public void setSelect(OnClickListener onClickListener){
        yuanliaoText.setOnClickListener(onClickListener);
    }

    public void setNameText(String text){
        nameEdit.setText(text);
    }
    public void setNameClick(OnClickListener onClickListener){
        nameEdit.setOnClickListener(onClickListener);
    }
    public void setNameTextColor(int color){
        nameEdit.setTextColor(color);
    }
    public String getNameText(){
        return nameEdit.getText().toString();
    }
    public void setRateText(String text){
        rateEdit.setText(text);
    }
    public String getRateText(){
        return rateEdit.getText().toString();
    }
    public void setNoteext(String text){
        noteEdit.setText(text);
    }
    public String getNoteText(){
        return noteEdit.getText().toString();
    }
    public void hideFenGe(){
        fengeView.setVisibility(GONE);
    }
    public void showFenge(){
        fengeView.setVisibility(VISIBLE);
    }
    /**
     * Making the fields non-focusable stops them from taking keyboard input; nothing in this class
     * turns focus back on.
     */
    public void setFacusFalse(){
        nameEdit.setFocusable(false);
        rateEdit.setFocusable(false);
        noteEdit.setFocusable(false);
    }
    /**
     * Returns the tag stored by setNameTag as a string, or an empty string when no tag has been
     * set.
     */
    public String getSourceId(){
        if(nameEdit.getTag()!=null){
          return   String.valueOf(nameEdit.getTag());
        }
        return "";
    }
    /**
     * Turns off both focus modes so a tap on the name field fires the listener from setNameClick
     * rather than starting an edit, then stores the tag that getSourceId reads.
     */
    public void setNameTag(String tag){
        nameEdit.setFocusable(false);
        nameEdit.setFocusableInTouchMode(false);
        nameEdit.setTag(tag);
    }
}
