/*
 * A ListView that measures itself at full content height, so it can sit inside a scrolling parent,
 * and asks its own LoadMoreListener for more rows. onScroll stores the visible window, and
 * onScrollStateChanged checks it when scrolling goes idle. If the end is on screen, more data is
 * allowed and no request is pending, it shows the footer spinner and calls onLoadMore. The caller
 * ends each request with loadMoreComplete or hasNoMoreDatas. hasMoreData starts false, so one of
 * hasMoreData or loadMoreComplete must be called before the first auto-load.
 */
package com.android.commonlibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.commonlibs.R;
import com.android.commonlibs.common.LogKw;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 可自适应高度的 自动加载更多的 ListView
 */

public class NoScrollerLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Same tag text as LoadMoreListView, so log lines from both classes share it.
     */
    private static final String TAG = "LoadMoreListView";

    /**
     * 滚动的时候最后条目的位置
     */
    private int mLastVisibleItem;
    /**
     * 是否正在加载更多
     */
    private boolean isLoadMore;
    /**
     * 是否允许加载更多
     */
    private boolean hasMoreData;

    /**
     * While null, each scroll-state change logs an error and hides the footer.
     */
    private LoadMoreListener mListener;
    /**
     * Built before addFooterView in init. It starts INVISIBLE, so its 50dp row keeps its space but
     * is not drawn.
     */
    private FrameLayout mFootView;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 加载loading
     */
    private QMUILoadingView mLoadingView;
    /**
     * 加载更多提示
     */
    private TextView mTipTextView;
    /**
     * 可见条目的总数
     */
    private int mVisiableCount;
    /**
     * 总条目数
     */
    private int mTotalItemCount;
    /**
     * 是否显示没有更多条目的提示
     */
    private boolean isShowTip = true;

    public NoScrollerLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public NoScrollerLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoScrollerLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this. The list is its own scroll listener, so another
     * setOnScrollListener call would replace it and end auto-loading.
     */
    public void init(Context context) {
        this.mContext = context;
        mFootView = generateFooterView();
        addFooterView(mFootView);
        setOnScrollListener(this);
    }

    /**
     * Swaps the height spec for AT_MOST with Integer.MAX_VALUE >> 2, the largest size the spec can
     * hold because its top two bits store the mode. The list then measures every row and takes its
     * full content height instead of being capped by its parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private FrameLayout generateFooterView() {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(mContext, 50));
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(layoutParams);
        mLoadingView = generateLoadView();
        layout.addView(mLoadingView);
        mTipTextView = generateTipTextView();
        layout.addView(mTipTextView);
        layout.setVisibility(INVISIBLE);
        return layout;
    }

    private QMUILoadingView generateLoadView() {
        QMUILoadingView loadingView = new QMUILoadingView(mContext);
        loadingView.setColor(Color.GRAY);
        loadingView.setSize(QMUIDisplayHelper.dp2px(mContext, 25));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView.setLayoutParams(layoutParams);
        return loadingView;
    }

    /**
     * Hidden until hasNoMoreDatas sets the no-data text and shows it.
     */
    private TextView generateTipTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_4));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(GONE);
        return textView;
    }

    /**
     * Requires idle scrolling and first + visible equal to the total, footer included: for
     * example, 8 + 4 = 12 with a total of 12. The end position must not be 1, the total must
     * exceed the visible count, more data must be allowed and no load may be in progress.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mListener == null) {
            LogKw.e(TAG, "use loading more ,should call setLoadMoreListener method");
            //若是没有添加自动加载更多监听，则不显示
            mFootView.setVisibility(GONE);
        } else if (scrollState == SCROLL_STATE_IDLE && mLastVisibleItem == mTotalItemCount
                && mLastVisibleItem != 1 && hasMoreData && mTotalItemCount > mVisiableCount && !isLoadMore) {
            //滚动到底部了,判断是否可以去加载更多
            isLoadMore = true;
            // The spinner replaces any earlier tip before the listener runs, so the footer shows
            // loading while the next page is fetched.
            mFootView.setVisibility(VISIBLE);
            mTipTextView.setVisibility(GONE);
            mLoadingView.setVisibility(VISIBLE);
            mLoadingView.start();
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position. It reaches totalItemCount only when the footer row
        // is showing.
        mLastVisibleItem = firstVisibleItem + visibleItemCount;
        this.mVisiableCount = visibleItemCount;
        this.mTotalItemCount = totalItemCount;
    }

    /**
     * 没有更多数据显示提示
     */
    public void hasNoMoreDatas() {
        // Ends any pending load and blocks new ones until hasMoreData is true again.
        this.isLoadMore = false;
        this.hasMoreData = false;
        // The tip is shown only when some rows are off screen. Otherwise the footer is hidden.
        if (isShowTip && mVisiableCount < mTotalItemCount) {
            mFootView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            mTipTextView.setText(R.string.loadmore_no_data_tip);
            mTipTextView.setVisibility(VISIBLE);
        } else {
            mFootView.setVisibility(GONE);
        }
        // Stopped whichever branch ran.
        mLoadingView.stop();
    }

    /**
     * 标记还有更多数据
     */
    public void hasMoreData() {
        // Changes only the flag; the footer and the pending state stay as they are.
        this.hasMoreData = true;
    }

    /**
     * 加载成功
     */
    public void loadMoreComplete() {
        // The spinner is hidden only if a load was pending. The footer itself stays visible until
        // the next load or hasNoMoreDatas.
        if (isLoadMore) {
            this.isLoadMore = false;
            mLoadingView.setVisibility(GONE);
            mLoadingView.stop();
        }
        // Set unconditionally, so a call after the first page also enables loading.
        this.hasMoreData = true;
    }

    /**
     * 设置加载更多的监听
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        this.mListener = listener;
    }

    /**
     * 是否显示没有更多的提示
     */
    public void setShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

    /**
     * The handler must finish with loadMoreComplete or hasNoMoreDatas. Until then, isLoadMore
     * stays true and no further request fires.
     */
    public interface LoadMoreListener {
        //加载更多
        void onLoadMore();
    }
}
