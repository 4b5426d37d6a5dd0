/*
 * Shows one shop dynamic with its comments. The dynamic passed to newInstance fills the header
 * directly, so requestDetail has nothing to fetch and a refresh reloads only the comments.
 * Comments are paged by dynamic_id through the dymic API. New comments and replies are posted with
 * the base class's current reply target and then merged into the adapter.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.databinding.AdapterShopDymicBinding;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

/**
 * <p>
 * 业务动态详情
 *
 */

public class DymicDetailFragment extends BaseDiscoveryDetailFragment {

    /**
     * Id sent with every comment request; it is passed in separately from the dynamic itself.
     */
    private int                 mDymicId;
    private ShopDymic           mShopDymic;
    private AdapterShopDymicBinding mHeaderBinding;

    public static DymicDetailFragment newInstance(int id, ShopDymic shopDymic) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putSerializable("data", shopDymic);
        DymicDetailFragment fragment = new DymicDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        // The arguments and title are set before super.initUI(), and the header is filled after
        // it, because the base initUI creates mHeaderBinding through initHeaderView.
        mDymicId = getArguments().getInt("id");
        mShopDymic = (ShopDymic) getArguments().getSerializable("data");
        mBaseBinding.topbar.setTitle(R.string.seller_update);
        super.initUI();
        // Expects a non-null dynamic; its rank, its bound data and its HTML content fill the
        // header.
        onGetDetailInfo(mShopDymic);
    }

    @Override
    protected View initHeaderView() {
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.adapter_shop_dymic, null, false);
        // The list-row layout is reused as the header: the expand arrow and image grid are hidden
        // and the content is shown in the web view instead.
        mHeaderBinding.arrowDown.setVisibility(View.GONE);
        mHeaderBinding.imgGrid.setVisibility(View.GONE);
        mHeaderBinding.webView.setVisibility(View.VISIBLE);
        return mHeaderBinding.getRoot();
    }

    @Override
    protected void requestDetail() {

    }

    private void onGetDetailInfo(ShopDymic data) {
        JinwangUIHelper.setUserVipStatus(mHeaderBinding.vipStatus, data.getUser_rank());
        mHeaderBinding.setData(data);
        JinwangUIHelper.showWebViewData(mHeaderBinding.webView, data.getDynamic_content());

    }

    @Override
    protected void requestComment() {
        ApiClient.getDymicApi()
                .commentList(ApiClient.toMap(new Object[][]{{"dynamic_id", mDymicId},
                        {"page", mPageIndicator.getPageNum()}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<AllComment>>() {
                    @Override
                    protected void onApiSuccess(List<AllComment> data, String msg) {
                        showContent();
                        mRefreshLayout.finishRefresh();
                        mPageIndicator.clear();
                        mLoadMoreListView.loadMoreComplete();
                        // If no data came back and nothing is loaded, the empty list is just
                        // redrawn. Null data, or an empty page after earlier pages, stops paging.
                        // Otherwise the page is added, and a page shorter than 10 also stops
                        // paging; for example, a page of 7 comments is shown and load-more ends,
                        // while a full page of 10 keeps it open.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll()
                                .size() == 0) {
                            mBojianCommentAdapter.notifyDataSetChanged();
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll()
                                .size() > 0)) {
                            mLoadMoreListView.hasNoMoreDatas();
                        } else {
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
        // Blank content, such as an empty text send, only shows a toast.
        if (TextUtils.isEmpty(content)) {
            showToast(_mActivity.getString(R.string.please_input_comment_content));
        } else {
            // parent_id is 0 for a top-level comment or the tapped comment's id for a reply;
            // comment_type is 0 for text and 1 for a voice URL.
            ApiClient.getDymicApi()
                    .addComment(ApiClient.toMap(new Object[][]{{"dynamic_id", mDymicId},
                            {"parent_id", replay_comment_id},
                            {"comment_type", type},
                            {"comment_content", content}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<AllComment>(this) {
                        @Override
                        protected void onApiSuccess(AllComment data, String msg) {
                            hideSoftInput();
                            showToast(msg);
                            // Without a reply target the returned comment is added to the adapter;
                            // for a reply it is set at the replied-to position. endReply then
                            // clears the target.
                            if (replay_position == -1) {
                                mBojianCommentAdapter.addItem(data);
                            } else {
                                mBojianCommentAdapter.setItem(data, replay_position);
                            }
                            endReply();
                        }
                    });
        }
    }

}
