/*
 * An input box with a clear button, built from an inflated layout and configured from XML
 * attributes: height, hint, warning message, a required flag and an order index. The clear button
 * shows only while the box is focused and holds non-blank text. Callers use getText/setText, call
 * invalte to stop an empty required field with a centered warning toast, and can pass an EditFocus
 * callback the order value as focus moves.
 */
package com.prilario.sys.view.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilario.sys.R;

public class SysEditNullTextView extends FrameLayout {
    private EditText editText;
    private ImageView editDelete;
    private float height;
    private String message;
    private boolean must;
    private String hint;
    private Context context;
    /**
     * Index handed to EditFocus callbacks so one listener can tell fields apart; defaults to 1
     * when the attribute is absent.
     */
    private int order;

    public SysEditNullTextView(Context context) {
        this(context,null);
    }

    public SysEditNullTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SysEditNullTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Attributes are read by position, so indexes 0 to 4 must match the declaration order of
        // the SysEditNullTextView styleable; height falls back to 40 pixels and the required flag
        // to false.
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.SysEditNullTextView);
        height=a.getDimension(0,40);
        message=a.getString(2);
        must=a.getBoolean(3,false);
        hint = a.getString(1);
        order=a.getInteger(4,1);
        a.recycle();
        // Must run after the attributes are read, since it applies height and hint.
        initView();
    }

    private void initView() {
        //------自定义输入框-------------------------------------------------------------
        View view=LayoutInflater.from(context).inflate(R.layout.layout_null_edit,this,true);
        // With attachToRoot true the inflater returns this view itself, so these lookups search
        // the children just attached to it.
        editText =view.findViewById(R.id.null_edit);
        editDelete=view.findViewById(R.id.null_edit_delete);
        editText.getLayoutParams().height= (int) height;
        editText.setHint(hint);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length()>0){
                    editDelete.setVisibility(VISIBLE);
                }else {
                    editDelete.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged and has the last word, so the button stays visible only
                // when the box is focused and its trimmed text is non-empty; text set while
                // unfocused leaves it hidden.
                if (editText.isFocused()&&editable.toString().trim().length()>0){
                    editDelete.setVisibility(VISIBLE);
                }else {
                    editDelete.setVisibility(GONE);
                }
            }
        });
        editDelete.setOnClickListener(view1 -> {
            editText.setText("");
        });
    }

    public EditText getEdit(){
        return editText;
    }

    public String getText(){
        return editText.getText().toString();
    }

    private void showWareMessage(String message) {
        // 自定义Toast布局
        View view=LayoutInflater.from(this.context).inflate(R.layout.layout_warn_toast,null);
        TextView messageUi=view.findViewById(R.id.message);
        messageUi.setText(message);
        Toast toast = new Toast(this.context);
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view); // 将布局放入toast
        toast.show();
    }
    
    public boolean invalte(){
        // Only required fields are checked: after stripping space characters the text must be
        // non-empty, so "   " fails and shows message, while a field without must always passes.
        if (must&&editText.getText().toString().replaceAll(" ","").length()==0){
            showWareMessage(message);
            return false;
        }
        return true;
    }

    public void setEditFocus(EditFocus editFocus){
        if (editFocus!=null){
            // Gaining focus reports unFocus, then also focus if the text is non-blank; losing
            // focus always reports focus. A null callback leaves any earlier listener in place.
            editText.setOnFocusChangeListener((view, b) -> {
                if (b){
                    editFocus.unFocus(order);
                    if (editText.getText().toString().trim().length()>0){
                        editFocus.focus(order);
                    }
                }else {
                    editFocus.focus(order);
                }
            });
        }
    }

    public interface EditFocus{
        void focus(int index);
        void unFocus(int index);
    }

    public void setClick(boolean bl){
        editText.setFocusable(bl);
    }

    public void setHint(int id){
        editText.setHint(context.getResources().getText(id));
    }

    public void setDeleteFalse(int i) {
        // Takes a View visibility constant; the next text change recomputes it.
        editDelete.setVisibility(i);
    }

    public void setOnClick(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    public void setGravity(int g) {
        editText.setGravity(g);
    }

    public void setText(String s) {
        editText.setText(s);
    }
}
