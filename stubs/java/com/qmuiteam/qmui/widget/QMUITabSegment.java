/**
 * Stand-in for QMUI's QMUITabSegment (library not served for the support library): a row of tabs
 * (text, optional normal/selected icons, an optional sign count) with an indicator line under or
 * over the selected one. It selects a tab, tells its listeners (unselected before selected), and
 * follows a ViewPager it is set up with. Tab changes show after notifyDataChanged() or
 * setupWithViewPager().
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int ICON_POSITION_LEFT = 0;
    private static final int ICON_POSITION_TOP = 1;
    public static final int ICON_POSITION_RIGHT = 2;
    private static final int ICON_POSITION_BOTTOM = 3;

    private final List<Tab> mTabs = new ArrayList<>();
    private final TabAdapter mAdapter = new TabAdapter();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final LinearLayout mContainer;
    private final Paint mIndicatorPaint = new Paint();

    private int mSelectedIndex = -1;
    private int mMode;
    private boolean mHasIndicator;
    private boolean mIndicatorTop;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mIconPosition;
    private int mItemSpaceInScrollMode;
    private int mNormalColor;
    private int mSelectedColor;
    private OnTabClickListener mOnTabClickListener;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private long mLastClickTime;
    private int mLastClickIndex = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUITabSegment, defStyleAttr, 0);
        mHasIndicator = a.getBoolean(R.styleable.QMUITabSegment_qmui_tab_has_indicator, true);
        mIndicatorTop = a.getBoolean(R.styleable.QMUITabSegment_qmui_tab_indicator_top, false);
        mMode = a.getInt(R.styleable.QMUITabSegment_qmui_tab_mode, MODE_FIXED);
        mIconPosition = a.getInt(R.styleable.QMUITabSegment_qmui_tab_icon_position, ICON_POSITION_TOP);
        a.recycle();

        mNormalColor = QMUIResHelper.getAttrColor(context, R.attr.qmui_config_color_gray_6);
        if (mNormalColor == 0) {
            mNormalColor = Color.GRAY;
        }
        mSelectedColor = QMUIResHelper.getAttrColor(context, R.attr.colorPrimary);
        if (mSelectedColor == 0) {
            mSelectedColor = Color.rgb(0x3F, 0x51, 0xB5);
        }
        mItemSpaceInScrollMode = QMUIDisplayHelper.dp2px(context, 10);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    /** Clears the tabs; listeners and the ViewPager stay. */
    public void reset() {
        mTabs.clear();
        mSelectedIndex = -1;
        buildViews();
    }

    /** Rebuilds the tab views from the tabs; selects the pager's page (or the first tab) if none is. */
    public void notifyDataChanged() {
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = -1;
        }
        buildViews();
        if (mSelectedIndex == -1 && !mTabs.isEmpty()) {
            int index = mViewPager != null ? mViewPager.getCurrentItem() : 0;
            selectTab(index < mTabs.size() ? index : 0);
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onTabReselected(index);
            }
            return;
        }
        int old = mSelectedIndex;
        mSelectedIndex = index;
        // Colours and the indicator switch at once here, whereas QMUI's view animates the change
        // from the old tab to the new one.
        updateViews();
        if (old != -1) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
            listener.onTabSelected(index);
        }
        if (mViewPager != null && mViewPager.getAdapter() != null
                && index < mViewPager.getAdapter().getCount() && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
        scrollToSelected();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /** Pages and tabs follow each other; with useAdapterTitle the tabs are the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // The adapter is read only once here, so later changes to its page count or titles do not
        // rebuild the tabs, whereas QMUI's version also watches the adapter and refreshes them.
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            mSelectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title));
            }
        }
        buildViews();
        // Only onPageSelected is handled, so the indicator jumps when a page settles, whereas
        // QMUI's listener also moves it along with the swipe offset.
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedIndex) {
                    selectTab(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        int current = viewPager.getCurrentItem();
        if (current < mTabs.size() && current != mSelectedIndex) {
            selectTab(current);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void setMode(int mode) {
        mMode = mode;
        buildViews();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorPosition(boolean isTop) {
        mIndicatorTop = isTop;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void setDefaultTabIconPosition(int iconPosition) {
        mIconPosition = iconPosition;
        buildViews();
    }

    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        mItemSpaceInScrollMode = itemSpaceInScrollMode;
        buildViews();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateViews();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateViews();
    }

    /** The tab views, for callers that anchor things to a tab. Public so it can be reached by name. */
    public TabAdapter getAdapter() {
        return mAdapter;
    }

    private void buildViews() {
        mContainer.removeAllViews();
        mAdapter.mViews.clear();
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            View view = createTabView(tab);
            LinearLayout.LayoutParams lp;
            if (mMode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : mItemSpaceInScrollMode;
            }
            mContainer.addView(view, lp);
            mAdapter.mViews.add(view);
        }
        updateViews();
    }

    private View createTabView(Tab tab) {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        int padding = QMUIDisplayHelper.dp2px(context, mMode == MODE_FIXED ? 4 : 8);
        root.setPadding(padding, 0, padding, 0);

        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        boolean vertical = mIconPosition == ICON_POSITION_TOP || mIconPosition == ICON_POSITION_BOTTOM;
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        tab.mTextView = new TextView(context);
        tab.mTextView.setText(tab.mText);
        tab.mTextView.setSingleLine(true);
        tab.mTextView.setGravity(Gravity.CENTER);
        boolean hasIcon = tab.mNormalIcon != null;
        tab.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon && vertical ? 12 : 14);

        tab.mIconView = null;
        if (hasIcon) {
            tab.mIconView = new ImageView(context);
            tab.mIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int iconSize = QMUIDisplayHelper.dp2px(context, vertical ? 24 : 16);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
            int gap = QMUIDisplayHelper.dp2px(context, 2);
            boolean iconFirst = mIconPosition == ICON_POSITION_LEFT || mIconPosition == ICON_POSITION_TOP;
            if (iconFirst) {
                content.addView(tab.mIconView, iconLp);
            }
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (vertical) {
                textLp.topMargin = iconFirst ? gap : 0;
                textLp.bottomMargin = iconFirst ? 0 : gap;
            } else {
                textLp.leftMargin = iconFirst ? gap : 0;
                textLp.rightMargin = iconFirst ? 0 : gap;
            }
            content.addView(tab.mTextView, textLp);
            if (!iconFirst) {
                content.addView(tab.mIconView, iconLp);
            }
        } else {
            content.addView(tab.mTextView);
        }
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tab.mSignView = new TextView(context);
        tab.mSignView.setTextColor(Color.WHITE);
        tab.mSignView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tab.mSignView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
        tab.mSignView.setBackground(badge);
        FrameLayout.LayoutParams signLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        signLp.leftMargin = QMUIDisplayHelper.dp2px(context, hasIcon ? 24 : 32);
        signLp.topMargin = QMUIDisplayHelper.dp2px(context, 4);
        root.addView(tab.mSignView, signLp);
        tab.updateSignView();

        root.setOnClickListener(v -> onTabViewClick(mAdapter.mViews.indexOf(v)));
        return root;
    }

    private void onTabViewClick(int index) {
        if (index < 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == mLastClickIndex && index == mSelectedIndex
                && now - mLastClickTime < ViewConfiguration.getDoubleTapTimeout();
        mLastClickTime = now;
        mLastClickIndex = index;
        if (doubleTap) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onDoubleTap(index);
            }
        }
        // Selected first, so the click listener already reads the new index from getSelectedIndex().
        selectTab(index);
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabClick(index);
        }
    }

    private void updateViews() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            if (tab.mTextView == null) {
                continue;
            }
            boolean selected = i == mSelectedIndex;
            int color = selected ? mSelectedColor : mNormalColor;
            tab.mTextView.setTextColor(color);
            if (tab.mIconView != null) {
                Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
                if (tab.mDynamicChangeIconColor) {
                    icon = DrawableCompat.wrap(icon.mutate());
                    DrawableCompat.setTint(icon, color);
                }
                tab.mIconView.setImageDrawable(icon);
            }
        }
        invalidate();
    }

    private void scrollToSelected() {
        if (mMode != MODE_SCROLLABLE || mSelectedIndex < 0 || mSelectedIndex >= mAdapter.mViews.size()) {
            return;
        }
        View view = mAdapter.mViews.get(mSelectedIndex);
        post(() -> {
            int target = view.getLeft() - (getWidth() - view.getWidth()) / 2;
            smoothScrollTo(Math.max(0, target), 0);
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= mTabs.size()
                || mSelectedIndex >= mAdapter.mViews.size()) {
            return;
        }
        Tab tab = mTabs.get(mSelectedIndex);
        View view = mAdapter.mViews.get(mSelectedIndex);
        int left = mContainer.getLeft() + view.getLeft();
        int right = left + view.getWidth();
        if (mIndicatorWidthAdjustContent && tab.mTextView != null) {
            View content = (View) tab.mTextView.getParent();
            left = left + content.getLeft() + tab.mTextView.getLeft();
            right = left + tab.mTextView.getWidth();
        }
        // The height is a fixed 2 dp here, whereas QMUI takes the indicator height from its
        // qmui_tab_indicator_height attribute, which this stub never reads.
        int height = QMUIDisplayHelper.dp2px(getContext(), 2);
        int top = mIndicatorTop ? 0 : getHeight() - height;
        mIndicatorPaint.setColor(mSelectedColor);
        canvas.drawRect(left, top, right, top + height, mIndicatorPaint);
    }

    public static class Tab {
        private final CharSequence mText;
        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private final boolean mDynamicChangeIconColor;
        private int mSignCount;
        private boolean mSignShown;
        private TextView mTextView;
        private ImageView mIconView;
        private TextView mSignView;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
            mText = text;
            mDynamicChangeIconColor = dynamicChangeIconColor;
        }

        /** A count of 0 or less shows a plain red dot; more shows the number. */
        public void showSignCountView(Context context, int count) {
            mSignShown = true;
            mSignCount = count;
            updateSignView();
        }

        public void hideSignCountView() {
            mSignShown = false;
            updateSignView();
        }

        private void updateSignView() {
            if (mSignView == null) {
                return;
            }
            mSignView.setVisibility(mSignShown ? VISIBLE : GONE);
            Context context = mSignView.getContext();
            ViewGroup.LayoutParams lp = mSignView.getLayoutParams();
            if (mSignCount > 0) {
                mSignView.setText(mSignCount > 99 ? "99+" : String.valueOf(mSignCount));
                int padding = QMUIDisplayHelper.dp2px(context, 4);
                mSignView.setPadding(padding, 0, padding, 0);
                mSignView.setMinWidth(QMUIDisplayHelper.dp2px(context, 16));
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = QMUIDisplayHelper.dp2px(context, 16);
            } else {
                // A bare dot.
                mSignView.setText("");
                mSignView.setPadding(0, 0, 0, 0);
                mSignView.setMinWidth(0);
                lp.width = QMUIDisplayHelper.dp2px(context, 8);
                lp.height = lp.width;
            }
            mSignView.setLayoutParams(lp);
        }
    }

    /** Holds the tab views, in tab order. */
    public static class TabAdapter {
        private final List<View> mViews = new ArrayList<>();

        public List<View> getViews() {
            return mViews;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
