/**
 * Stand-in for QMUI's QMUIGroupListView (library not served for the support library): a column of
 * sections; each section is a gap and then its item rows, white, with thin lines between them.
 */
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public QMUICommonListItemView createItemView(CharSequence title) {
        return createItemView(null, title, null, QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    public QMUICommonListItemView createItemView(Drawable image, CharSequence title, String detailText,
                                                 int orientation, int accessoryType) {
        QMUICommonListItemView item = new QMUICommonListItemView(getContext());
        item.setImageDrawable(image);
        item.setText(title);
        item.setDetailText(detailText);
        item.setOrientation(orientation);
        item.setAccessoryType(accessoryType);
        return item;
    }

    public static class Section {
        private final Context mContext;
        private final List<QMUICommonListItemView> mItems = new ArrayList<>();
        private final List<View.OnClickListener> mListeners = new ArrayList<>();
        private boolean mUseTitleViewForSectionSpace = true;

        public Section(Context context) {
            mContext = context;
        }

        /** With false the gap above the section is a small one instead of a title-sized one. */
        public Section setUseTitleViewForSectionSpace(boolean use) {
            mUseTitleViewForSectionSpace = use;
            return this;
        }

        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener listener) {
            mItems.add(itemView);
            mListeners.add(listener);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            View gap = new View(mContext);
            int gapHeight = QMUIDisplayHelper.dp2px(mContext, mUseTitleViewForSectionSpace ? 20 : 10);
            groupListView.addView(gap, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
                    groupListView.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                QMUICommonListItemView item = mItems.get(i);
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0xEE, 0xEE, 0xEE)));
                background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
                item.setBackground(background);
                View.OnClickListener listener = mListeners.get(i);
                if (listener != null) {
                    item.setOnClickListener(listener);
                }
                groupListView.addView(item, new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
