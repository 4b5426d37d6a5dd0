/**
 * Stand-in for QMUI's QMUIDialog (library not served for the support library): a plain Dialog on a
 * white rounded card, and the builders the app uses: message, menu, single- and multi-choice
 * lists, a text field and a custom layout.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View view) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(QMUIDisplayHelper.dp2px(getContext(), 8));
        view.setBackground(card);
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            int width = Math.min(getContext().getResources().getDisplayMetrics().widthPixels * 85 / 100,
                    QMUIDisplayHelper.dp2px(getContext(), 360));
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }

    /** Scrolls long item lists; items are laid out in a vertical column. */
    private static LinearLayout addItemColumn(Context context, LinearLayout parent) {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);
        // Weighted, so a long list shrinks to leave room for the actions.
        parent.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    private static void styleItem(Context context, TextView item, CharSequence text) {
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        item.setMinHeight(dp(context, 48));
        item.setGravity(android.view.Gravity.CENTER_VERTICAL);
        item.setPadding(dp(context, 20), 0, dp(context, 20), 0);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (mMessage == null) {
                return;
            }
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setTextColor(Color.rgb(0x55, 0x55, 0x55));
            int padding = dp(mContext, 20);
            message.setPadding(padding, 0, padding, padding / 2);
            parent.addView(message, matchWidth());
        }
    }

    /** A list of items; a tap calls the listener with (dialog, item index). */
    public static class MenuDialogBuilder extends QMUIDialogBuilder<MenuDialogBuilder> {
        private final List<CharSequence> mItems = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> mListeners = new ArrayList<>();

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            for (CharSequence item : items) {
                mItems.add(item);
                mListeners.add(listener);
            }
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            LinearLayout column = addItemColumn(mContext, parent);
            for (int i = 0; i < mItems.size(); i++) {
                final int index = i;
                TextView item = new TextView(mContext);
                styleItem(mContext, item, mItems.get(i));
                item.setOnClickListener(v -> {
                    DialogInterface.OnClickListener listener = mListeners.get(index);
                    if (listener != null) {
                        listener.onClick(dialog, index);
                    }
                });
                column.addView(item, matchWidth());
            }
        }
    }

    /** Items with one checked at a time; a tap checks the item and calls the listener. */
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mListener = listener;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            LinearLayout column = addItemColumn(mContext, parent);
            List<RadioButton> buttons = new ArrayList<>();
            for (int i = 0; i < mItems.length; i++) {
                final int index = i;
                RadioButton item = new RadioButton(mContext);
                styleItem(mContext, item, mItems[i]);
                item.setChecked(i == mCheckedIndex);
                item.setOnClickListener(v -> {
                    mCheckedIndex = index;
                    for (int j = 0; j < buttons.size(); j++) {
                        buttons.get(j).setChecked(j == index);
                    }
                    if (mListener != null) {
                        mListener.onClick(dialog, index);
                    }
                });
                buttons.add(item);
                column.addView(item, matchWidth());
            }
        }
    }

    /** Items that each toggle on a tap; the listener hears each tap. */
    public static class MultiCheckableDialogBuilder extends QMUIDialogBuilder<MultiCheckableDialogBuilder> {
        private CharSequence[] mItems = new CharSequence[0];
        private boolean[] mChecked = new boolean[0];
        private DialogInterface.OnClickListener mListener;

        public MultiCheckableDialogBuilder(Context context) {
            super(context);
        }

        public MultiCheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mChecked = new boolean[items.length];
            mListener = listener;
            return this;
        }

        /** The checked items' indexes, in list order. */
        public int[] getCheckedItemIndexes() {
            int count = 0;
            for (boolean checked : mChecked) {
                if (checked) {
                    count++;
                }
            }
            int[] result = new int[count];
            for (int i = 0, j = 0; i < mChecked.length; i++) {
                if (mChecked[i]) {
                    result[j++] = i;
                }
            }
            return result;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            LinearLayout column = addItemColumn(mContext, parent);
            for (int i = 0; i < mItems.length; i++) {
                final int index = i;
                CheckBox item = new CheckBox(mContext);
                styleItem(mContext, item, mItems[i]);
                item.setChecked(mChecked[i]);
                item.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> mChecked[index] = isChecked);
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(dialog, index);
                    }
                });
                column.addView(item, matchWidth());
            }
        }
    }

    /** A text field, made at once so callers can hold it before the dialog is built. */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private final EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
            mEditText.setSingleLine(true);
        }

        public EditText getEditText() {
            return mEditText;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mEditText.setInputType(inputType);
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            mEditText.setHint(placeholder);
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (mEditText.getParent() != null) {
                ((ViewGroup) mEditText.getParent()).removeView(mEditText);
            }
            LinearLayout.LayoutParams lp = matchWidth();
            int margin = dp(mContext, 20);
            lp.setMargins(margin, 0, margin, margin / 2);
            parent.addView(mEditText, lp);
            mEditText.requestFocus();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    /** The content is a layout resource; its views are reached through the dialog's findViewById. */
    public static class CustomDialogBuilder extends QMUIDialogBuilder<CustomDialogBuilder> {
        private int mLayoutId;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            mLayoutId = layoutResId;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (mLayoutId != 0) {
                LayoutInflater.from(mContext).inflate(mLayoutId, parent, true);
            }
        }
    }
}
