/*
 * Cleans the text of an amount field after every edit. It applies at most one repair per callback
 * and relies on the next callback, which that edit triggers, to apply the next repair.
 */
package com.prilario.sys.view.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field a valid decimal: a leading "." becomes "0.", leading zeros are dropped,
 * only one point is kept and at most decimalDigits digits follow it.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public enum Type {
        decimal
    }

    private final Type type;
    private final int decimalDigits;

    public DecimalInputTextWatcher(Type type, int decimalDigits) {
        this.type = type;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null type also returns here.
        if (type != Type.decimal) {
            return;
        }
        String text = editable.toString();
        if (text.isEmpty()) {
            return;
        }
        // 每次修改 editable 都会再次回调本方法,所以每次只修一处
        if (text.startsWith(".")) {
            editable.insert(0, "0");
            return;
        }
        // "007" becomes "07" and then "7"; a lone "0" and "0.5" are left alone.
        if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            editable.delete(0, 1);
            return;
        }
        int point = text.indexOf('.');
        if (point < 0) {
            return;
        }
        // Only the second point is removed on each pass: "1.2.3" becomes "1.23".
        int secondPoint = text.indexOf('.', point + 1);
        if (secondPoint >= 0) {
            editable.delete(secondPoint, secondPoint + 1);
            return;
        }
        // With decimalDigits 2, "3.14159" is cut to "3.14". With 0 or less, the point and
        // everything after it go, so "3.1" becomes "3".
        if (decimalDigits <= 0) {
            editable.delete(point, text.length());
        } else if (text.length() - point - 1 > decimalDigits) {
            editable.delete(point + decimalDigits + 1, text.length());
        }
    }
}
