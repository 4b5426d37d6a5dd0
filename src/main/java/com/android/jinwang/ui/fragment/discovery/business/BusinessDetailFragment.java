/*
 * Shows one business post, with a header built from the shared list-row layout and comments
 * handled by the discovery detail base class. The post passed in the arguments is rendered at
 * once. requestDetail later replaces it with the server copy, keyed by the id argument. Comments
 * are paged through mPageIndicator. New comments or replies are posted with the parent id and list
 * position held by the base class.
 */
package com.android.jinwang.ui.fragment.discovery.business;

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
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterBusinessBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.ui.fragment.discovery.shopdynamics.BaseDiscoveryDetailFragment;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class BusinessDetailFragment extends BaseDiscoveryDetailFragment {

    private BusinessData mBusinessData;
    private AdapterBusinessBinding mHeaderBinding;
    private int mBusinessId;

    public static BusinessDetailFragment newInstance(int id, BusinessData data) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putSerializable("data", data);
        BusinessDetailFragment fragment = new BusinessDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        // The arguments are read before super.initUI, so the id and data are ready for any header
        // building or requests the base setup triggers.
        mBusinessData = (BusinessData) getArguments().getSerializable("data");
        mBusinessId = getArguments().getInt("id");
        mBaseBinding.topbar.setTitle(R.string.new_business);
        super.initUI();
        // This dereferences mHeaderBinding, which is assigned only in initHeaderView, so the base
        // initUI must already have inflated the header. The "data" argument must also be non-null,
        // or getBusiness_content throws.
        onGetDetailInfo(mBusinessData);
    }

    @Override
    protected View initHeaderView() {
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.adapter_business, null, false);
        mHeaderBinding.arrowDown.setVisibility(View.GONE);
        mHeaderBinding.imgGrid.setVisibility(View.GONE);
        mHeaderBinding.chatClick.setOnClickListener(v -> {
            // The chat is opened with the post's owner phone as the conversation id, as a stranger
            // conversation.
            EmUtils.startChat(_mActivity, mBusinessData.getUser_phone(), ConversationType.STRANGER.getValue());
        });
        mHeaderBinding.webView.setVisibility(View.VISIBLE);
        return mHeaderBinding.getRoot();
    }

    @Override
    protected void requestDetail() {
        ApiClient.getBusinessApi().businessInfo(ApiClient.toMap(new Object[][]{
                {"business_id", mBusinessId}
        }))
                .compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<BusinessData>() {
            @Override
            protected void onApiSuccess(BusinessData data, String msg) {
                showContent();
                mRefreshLayout.finishRefresh();
                onGetDetailInfo(data);
            }
        });
    }


    /**
     * The same rendering is used for the argument data and for the refreshed server data: bind the
     * row, then load the HTML body into the web view.
     */
    private void onGetDetailInfo(BusinessData data) {
        mHeaderBinding.setData(data);
        JinwangUIHelper.showWebViewData(mHeaderBinding.webView, data.getBusiness_content());
    }

    @Override
    protected void requestComment() {
        ApiClient.getBusinessApi().commentList(ApiClient.toMap(new Object[][]{
                {"business_id", mBusinessId},
                {"page", mPageIndicator.getPageNum()}
        }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<AllComment>>() {
                    @Override
                    protected void onApiSuccess(List<AllComment> data, String msg) {
                        mRefreshLayout.finishRefresh();
                        showContent();
                        mPageIndicator.clear();
                        mLoadMoreListView.loadMoreComplete();
                        // If an empty page arrives while the indicator holds nothing, only the
                        // adapter is refreshed. A null result, or an empty page after earlier
                        // items, just stops load-more. Otherwise the page is appended.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            mBojianCommentAdapter.notifyDataSetChanged();
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mLoadMoreListView.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            // A short page means the last one. For example, 7 comments returned is
                            // fewer than 10, so the footer reports no more data.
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
        if (TextUtils.isEmpty(content)) {
            showToast(_mActivity.getString(R.string.please_input_comment_content));
            return;
        }
        ApiClient.getBusinessApi().businessComment(ApiClient.toMap(new Object[][]{
                {"business_id", mBusinessId},
                {"parent_id", replay_comment_id},
                {"comment_type", type},
                {"comment_content", content},
        })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<AllComment>(this) {
            @Override
            protected void onApiSuccess(AllComment data, String msg) {
                hideSoftInput();
                showToast(msg);
                // A replay_position of -1 means a top-level comment, which is appended. Any other
                // value is the row being replied to, and that row is replaced with the returned
                // comment.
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
