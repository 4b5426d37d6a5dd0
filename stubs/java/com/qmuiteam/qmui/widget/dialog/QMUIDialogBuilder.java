/**
 * Stand-in for QMUI's dialog builder base (library not served for the support library): builds a
 * QMUIDialog with an optional title, the subclass's content and a row of action buttons that call
 * their listeners with (dialog, index).
 */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    protected final Context mContext;
    private CharSequence mTitle;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(int resId) {
        mTitle = mContext.getString(resId);
        return self();
    }

    public T addAction(int textResId, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(mContext.getString(textResId), listener));
        return self();
    }

    /** Puts the builder's content under the title. */
    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

    public QMUIDialog create() {
        QMUIDialog dialog = new QMUIDialog(mContext);
        int padding = QMUIDisplayHelper.dp2px(mContext, 20);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, padding, 0, mActions.isEmpty() ? padding : 0);

        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.BLACK);
            title.setPadding(padding, 0, padding, padding / 2);
            root.addView(title);
        }

        onCreateContent(dialog, root);

        if (!mActions.isEmpty()) {
            LinearLayout actions = new LinearLayout(mContext);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            actions.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
            int color = QMUIResHelper.getAttrColor(mContext, R.attr.colorPrimary);
            for (int i = 0; i < mActions.size(); i++) {
                QMUIDialogAction action = mActions.get(i);
                final int index = i;
                TextView button = new TextView(mContext);
                button.setText(action.mText);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setTextColor(color != 0 ? color : Color.rgb(0x3F, 0x51, 0xB5));
                button.setGravity(Gravity.CENTER);
                button.setMinHeight(QMUIDisplayHelper.dp2px(mContext, 44));
                button.setPadding(padding / 2, 0, padding / 2, 0);
                button.setOnClickListener(v -> {
                    if (action.mListener != null) {
                        action.mListener.onClick(dialog, index);
                    } else {
                        dialog.dismiss();
                    }
                });
                actions.addView(button, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            root.addView(actions, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(root);
        return dialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
