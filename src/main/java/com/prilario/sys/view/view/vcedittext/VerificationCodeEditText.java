/*
 * Turns an EditText into a row of equal boxes, one per allowed character. The constructor fixes
 * the box count from the XML maxLength and installs a matching length filter. onMeasure makes the
 * height follow the box width. onDraw replaces the usual text drawing with one character centred
 * in each box, while onSelectionChanged keeps the caret at the end so edits only happen at the
 * last digit. boxWidth is shared by measuring and drawing, so both rely on figures and boxSpacing
 * staying fixed after construction.
 */
package com.prilario.sys.view.view.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input for an n-digit code, drawn as one box per digit. n is android:maxLength (6 if not set);
 * the box of the next digit is highlighted while the field has focus.
 */
public class VerificationCodeEditText extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_FIGURES = 6;

    private int figures;
    private float boxSpacing;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // maxLength is read straight from the android namespace; a zero or negative value falls
        // back to six boxes.
        figures = attrs == null ? DEFAULT_FIGURES : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_FIGURES);
        if (figures <= 0) {
            figures = DEFAULT_FIGURES;
        }
        float density = getResources().getDisplayMetrics().density;
        boxSpacing = 8 * density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // This filter replaces any filters set from XML, so input can never hold more characters
        // than boxes drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        // Dropping the background removes the default underline, leaving only the boxes drawn in
        // onDraw.
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 格子为正方形,但不超过 56dp
            float boxWidth = boxWidth(getMeasuredWidth());
            // Example: width 360 px, no padding, six boxes and 16 px spacing at density 2 give
            // (360 - 80) / 6 ≈ 46.7 px; the cap is 112 px, so the height is 46 px plus vertical
            // padding.
            int height = (int) Math.min(boxWidth, 56 * getResources().getDisplayMetrics().density)
                    + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    private float boxWidth(int width) {
        // Width left after padding and the figures - 1 gaps, split evenly; it can go negative on a
        // very narrow view.
        return (width - getPaddingLeft() - getPaddingRight() - boxSpacing * (figures - 1)) / figures;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用 super:文字和光标都由下面画在格子里
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        float boxWidth = boxWidth(getWidth());
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Insetting by half the stroke keeps the whole outline inside each box.
        float half = boxPaint.getStrokeWidth() / 2;

        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent from the midline puts the
        // middle of the glyphs on it.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;

        for (int i = 0; i < figures; i++) {
            float left = getPaddingLeft() + i * (boxWidth + boxSpacing);
            box.set(left + half, top + half, left + boxWidth - half, bottom - half);
            // The highlighted box is the next one to fill; once all are full, the last box stays
            // highlighted.
            boxPaint.setColor(isFocused() && i == Math.min(length, figures - 1) ? 0xFFFF8F00 : Color.LTGRAY);
            canvas.drawRect(box, boxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终停在末尾,只能从最后一位开始删改
        Editable text = getText();
        // Any caret move or selection is pushed back to the end; the check stops endless re-entry,
        // since setSelection calls this method again with both ends at the length.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    public void hideKeyBoard() {
        // Hides the soft keyboard attached to this view's window; a missing service is skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
