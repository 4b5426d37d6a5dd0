/*
 * A vertical layout built in code, with an EditText and a counter TextView below it. A TextWatcher
 * recounts after every edit. Until setMaxNum is called the counter shows only the length;
 * afterwards it shows "length/max" and a LengthFilter caps input at max.
 */
package com.android.jinwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with a counter under it ("12/60"); setMaxNum limits the length and sets the count
 * shown after the slash.
 */
public class EditTextWithMaxNum extends LinearLayout {

    private final EditText mEditText;
    private final TextView mNumText;
    /**
     * 0 until setMaxNum; at 0 or below the counter shows the length alone.
     */
    private int mMaxNum;

    public EditTextWithMaxNum(Context context) {
        this(context, null);
    }

    public EditTextWithMaxNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(2);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mNumText = new TextView(context);
        mNumText.setTextColor(Color.GRAY);
        mNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        addView(mNumText, lp);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires for typing, pasting and setText alike, so the counter
                // follows every change.
                updateNum();
            }
        });
        // Shows "0" before any text is entered.
        updateNum();
    }

    public void setMaxNum(String maxNum) {
        // Takes the limit as a string. Integer.parseInt throws NumberFormatException when the
        // string is not a number.
        mMaxNum = Integer.parseInt(maxNum);
        // setFilters replaces any earlier filters. The filter limits only new edits, so text that
        // was already longer stays.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxNum)});
        updateNum();
    }

    public void setTextHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setText(String text) {
        mEditText.setText(text);
        // Moves the cursor to the end of the new text.
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    private void updateNum() {
        int length = mEditText.getText().length();
        // With 12 characters and a limit of 60 this shows "12/60".
        mNumText.setText(mMaxNum > 0 ? length + "/" + mMaxNum : String.valueOf(length));
    }
}
