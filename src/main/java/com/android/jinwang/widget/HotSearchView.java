/*
 * A vertical layout with the inflated search bar on top and a float layout of keyword chips below,
 * added in code. The search button, the keyboard's search action and a chip tap all go through
 * search(), passing either the trimmed text or the chip's word. The back control calls
 * onBackPressed on the host when the context is an Activity.
 */
package com.android.jinwang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.databinding.SearchLayoutBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.List;

/**
 * The mall's search box: the search_layout bar (back, key input, search button) over the hot
 * keywords; a search button, the keyboard's search key or a tapped keyword searches for the key.
 */
public class HotSearchView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(boolean isShop, String text);
    }

    private final SearchLayoutBinding mSearchBinding;
    private final QMUIFloatLayout mHotLayout;
    private OnSearchListener mOnSearchListener;

    public HotSearchView(Context context) {
        this(context, null);
    }

    public HotSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSearchBinding = SearchLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        mSearchBinding.backLayout.setOnClickListener(v -> {
            // When the context is not an Activity itself, such as a wrapper, the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        mSearchBinding.headRightText.setOnClickListener(v -> search(mSearchBinding.searchEdit.getText().toString().trim()));
        mSearchBinding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; returning false lets the field treat other
            // actions as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });

        // 12dp of padding around the whole chip area.
        int padding = QMUIDisplayHelper.dp2px(context, 12);
        mHotLayout = new QMUIFloatLayout(context);
        mHotLayout.setPadding(padding, padding, padding, padding);
        addView(mHotLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    /**
     * Shows the hot keywords, replacing the ones shown before.
     */
    public void setSearchHotData(List<String> hotData) {
        // Clears the old chips first, so repeated calls replace them instead of piling up.
        mHotLayout.removeAllViews();
        // Each chip gets 6dp of vertical padding and 12dp of horizontal padding.
        int padding = QMUIDisplayHelper.dp2px(getContext(), 6);
        for (String word : hotData) {
            TextView textView = new TextView(getContext());
            textView.setText(word);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.shape_grey_corner_4);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setOnClickListener(v -> {
                // Puts the word in the box, so what was searched stays visible; each chip's lambda
                // captures its own word.
                mSearchBinding.searchEdit.setText(word);
                search(word);
            });
            mHotLayout.addView(textView);
        }
    }

    private void search(String text) {
        if (mOnSearchListener != null) {
            // The isShop argument is false on every route, since this is the only call to
            // onSearch.
            mOnSearchListener.onSearch(false, text);
        }
    }
}
