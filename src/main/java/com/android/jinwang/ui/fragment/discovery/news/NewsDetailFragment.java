/*
 * Shows one news item's detail page on top of the shared discovery-detail base. The item id
 * arrives in the arguments. requestDetail fills a data-bound header with the item and its HTML
 * content, and requestComment pages the item's comments into the base class's list. The header
 * also holds a collect button, and commentRequest posts comments or replies. Every request goes
 * through io_main, so each success callback touches views on the main thread.
 */
package com.android.jinwang.ui.fragment.discovery.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.CommonUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.NewsData;
import com.android.jinwang.databinding.LayoutNewHeaderBinding;
import com.android.jinwang.ui.fragment.discovery.shopdynamics.BaseDiscoveryDetailFragment;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

/**
 * 功能模块  商情详情
 */

public class NewsDetailFragment extends BaseDiscoveryDetailFragment {

    /**
     * Inflated by initHeaderView and used later by onGetDetailInfo and the collect callback, so
     * those must only run once the header exists.
     */
    private LayoutNewHeaderBinding mHeaderBinding;

    private int mNewsId;

    public static NewsDetailFragment newInstance( int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        // The id is read and the title set before super.initUI() runs; every request below sends
        // this id.
        mNewsId = getArguments().getInt("id");
        mBaseBinding.topbar.setTitle(R.string.round_news);
        super.initUI();
    }

    @Override
    protected View initHeaderView() {
        // Inflated with no parent and not attached; the root is returned to the base class to
        // serve as the list header.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.layout_new_header, null, false);

        mHeaderBinding.tvCollect.setOnClickListener(v -> {
            ApiClient.getNewsApi().newsCollection(ApiClient.toMap(new Object[][]{
                    {"news_id", mNewsId},
            })).compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            // The server's message is toasted first, then the collected icon is
                            // shown.
                            setCollectStatus(mHeaderBinding.tvCollect, true);
                        }
                    });
        });

        return mHeaderBinding.getRoot();
    }

    @Override
    protected void requestDetail() {
        ApiClient.getNewsApi().newsInfo(ApiClient.toMap(new Object[][]{
                {"news_id", mNewsId},
        })).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<NewsData>() {
                    @Override
                    protected void onApiSuccess(NewsData data, String msg) {
                        // showContent is scheduled 200 ms ahead, so it runs after the refresh has
                        // finished and onGetDetailInfo has bound the header.
                        mRefreshLayout.postDelayed(()->showContent(),200);
                        mRefreshLayout.finishRefresh();
                        onGetDetailInfo(data);
                    }
                });
    }

    private void onGetDetailInfo(NewsData data) {
        mHeaderBinding.setData(data);
        // is_collect of 1 shows the collected icon; any other value, such as 0, shows the plain
        // one.
        setCollectStatus(mHeaderBinding.tvCollect, data.getIs_collect() == 1);
        JinwangUIHelper.showWebViewData(mHeaderBinding.webView, data.getNews_content());
    }

    void setCollectStatus(TextView tv, boolean is_col) {
        CommonUtil.setDrawableLeft(_mActivity, tv, is_col ? R.mipmap.icon_collected : R.mipmap.icon_collect);
    }

    @Override
    protected void requestComment() {
        // Sends the page number held by mPageIndicator, the same indicator that the success branch
        // appends to.
        ApiClient.getNewsApi().commentList(ApiClient.toMap(new Object[][]{
                {"news_id", mNewsId},
                {"page", mPageIndicator.getPageNum()},
        })).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllComment>>() {

            @Override
            protected void onApiSuccess(List<AllComment> data, String msg) {
                mRefreshLayout.finishRefresh();
                showContent();
                mPageIndicator.clear();
                mLoadMoreListView.loadMoreComplete();
                // The checks use the list as it stands after clear(). An empty or null page with
                // nothing listed only redraws. An empty or null page with comments already listed
                // marks the end. Otherwise the page is appended, and a page of fewer than 10
                // items, say 7, also marks the end.
                if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                    mBojianCommentAdapter.notifyDataSetChanged();
                } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) mLoadMoreListView.hasNoMoreDatas();
                else {
                    mPageIndicator.add(data);
                    if (data.size() < 10) {
                        mLoadMoreListView.hasNoMoreDatas();
                    }
                    mBojianCommentAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void commentRequest(String content, int type) {
        // Empty or null content only shows a toast; no request is sent.
        if (TextUtils.isEmpty(content)) {
            showToast(_mActivity.getString(R.string.please_input_comment_content));
        }else {
            ApiClient.getNewsApi().newsComment(ApiClient.toMap(new Object[][]{
                    {"news_id", mNewsId},
                    {"parent_id", replay_comment_id},
                    {"comment_type", type},
                    {"comment_content", content},
            })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<AllComment>(this) {

                @Override
                protected void onApiSuccess(AllComment data, String msg) {
                    hideSoftInput();
                    showToast(msg);
                    // A replay_position of -1 appends the returned comment; any other value
                    // replaces the row at that position with it.
                    if (replay_position==-1) {
                        mBojianCommentAdapter.addItem(data);
                    }else {
                        mBojianCommentAdapter.setItem(data,replay_position);
                    }
                    // Called last, so the reply state read above is still set while the adapter is
                    // updated.
                    endReply();
                }
            });
        }
    }

}
