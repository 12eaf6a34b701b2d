/*
 * An input box with a clear button, inflated into itself and configured from XML attributes:
 * height, hint, warning message, required flag and order. It keeps the clear button visible only
 * while the box is focused and non-blank, and after every text change passes the full text to an
 * optional Change callback. Callers read or set text, call invalte to stop an empty required field
 * with a warning toast, and may add an EditFocus callback keyed by order. setFocusable and setPad
 * act on the inner box, not this container.
 */
package com.prilario.sys.view.commonview;

import android.annotation.SuppressLint;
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

public class SysEditTextView extends FrameLayout {
    private EditText editText;
    private ImageView editDelete;
    private float height;
    private String message;
    private boolean must;
    private String hint;
    private Context context;
    /**
     * Optional listener told the whole text after every edit, including setText calls and the
     * clear button; null means nobody is notified.
     */
    private Change change;
    private EditFocus editFocus;
    private int order;

    public SysEditTextView(Context context) {
        this(context,null);
    }

    public SysEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @SuppressLint("CustomViewStyleable")
    public SysEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Attributes are read by position, so indexes 0 to 4 must follow the declaration order of
        // the SysEditTextView styleable; order defaults to 0 here.
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.SysEditTextView);
        height=a.getDimension(0,40);
        message=a.getString(2);
        must=a.getBoolean(3,false);
        hint = a.getString(1);
        order=a.getInteger(4,0);
        a.recycle();
        initView();
    }

    private void initView() {
        //------自定义输入框-------------------------------------------------------------
        View view=LayoutInflater.from(context).inflate(R.layout.edit_text_delete,this,true);
        // The inflater returns this view because attachToRoot is true, so the lookups search the
        // children now attached to it.
        editText =view.findViewById(R.id.edit_view);
        editDelete=view.findViewById(R.id.edit_view_delete);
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
                // Overrides the onTextChanged result: the button stays visible only if the box has
                // focus and trimmed text is non-empty.
                if (editText.isFocused()&&editable.toString().trim().length()>0){
                    editDelete.setVisibility(VISIBLE);
                }else {
                    editDelete.setVisibility(GONE);
                }
                // Called after the visibility update with the complete current text, not just the
                // changed range.
                if (change !=null){
                    change.complete(editable.toString());
                }
            }
        });
        editDelete.setOnClickListener(view1 -> {
            editText.setText("");
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public int getOrder() {
        return order;
    }

    public String getText(){
        return editText.getText().toString();
    }

    private void showWareMessage(String message) {
        // 自定义Toast布局
        View view= LayoutInflater.from(this.context).inflate(R.layout.layout_warn_toast,null);
        TextView messageUi=view.findViewById(R.id.message);
        messageUi.setText(message);
        Toast toast = new Toast(this.context);
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view); // 将布局放入toast
        toast.show();
    }
    
    public boolean invalte(){
        // Required fields fail when nothing is left after removing space characters, e.g. "  "
        // shows message in a long toast and returns false.
        if (must&&editText.getText().toString().replaceAll(" ","").length()==0){
            showWareMessage(message);
            return false;
        }
        return true;
    }

    public void setEditFocus(EditFocus editFocus){
        if (editFocus!=null){
            // On focus gain unFocus is reported first, then focus if text is non-blank; on loss
            // focus is always reported.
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

    @Override
    public void setFocusable(boolean bl) {
        if (!bl){
            editDelete.setVisibility(GONE);
        }
        editText.setFocusable(bl);
    }

    public void setPad(int pad){
        // Converts dp to pixels with rounding: pad 8 at density 2.0 gives 8 * 2 + 0.5 = 16.5,
        // truncated to 16, on all four sides.
        float scale = context.getResources().getDisplayMetrics().density;
        editText.setPadding( (int) (pad * scale + 0.5f), (int) (pad * scale + 0.5f), (int) (pad * scale + 0.5f), (int) (pad * scale + 0.5f));
    }

    public interface Change{
        void complete(String txt);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setChange(Change c){
        this.change =c;
    }
}
