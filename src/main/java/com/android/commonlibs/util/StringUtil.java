package com.android.commonlibs.util;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * Type 0 removes every whitespace character; any other type only trims both ends.
     */
    public static String removeSpace(String str, int type) {
        if (str == null) {
            return null;
        }
        if (type == 0) {
            return str.replaceAll("\\s", "");
        }
        return str.trim();
    }

    /**
     * Strikes the text through, as for an original price.
     */
    public static void setTextViewFlag(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.invalidate();
    }

    /**
     * Keeps at most the given number of digits after the decimal point.
     */
    public static class DecimalTextWatcher implements TextWatcher {
        private final EditText mEditText;
        private final int mDigits;

        public DecimalTextWatcher(EditText editText, int digits) {
            this.mEditText = editText;
            this.mDigits = digits;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int dot = text.indexOf('.');
            if (dot >= 0 && text.length() - dot - 1 > mDigits) {
                s.delete(dot + mDigits + 1, s.length());
                mEditText.setSelection(s.length());
            }
        }
    }
}
