/*
 * Detail page for one car freight post. A header built from the adapter_car layout shows the post,
 * with its content in a web view, and the base class lists comments below it. The post passed in
 * the arguments is drawn at once, then requestDetail replaces it with the server copy.
 * requestComment pages the comments and commentRequest posts a comment, all keyed by the freight
 * id.
 */
package com.android.jinwang.ui.fragment.discovery.car;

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
import com.android.jinwang.bean.CarData;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterCarBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.ui.fragment.discovery.shopdynamics.BaseDiscoveryDetailFragment;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class CarDetailFragment extends BaseDiscoveryDetailFragment {
    public static CarDetailFragment newInstance(int id, CarData mCarData) {

        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putSerializable("data", mCarData);
        CarDetailFragment fragment = new CarDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int mBusinessId;
    private CarData mCarData;
    private AdapterCarBinding mHeaderBinding;


    @Override
    protected void initUI() {
        // Arguments are read before super.initUI so the fields are set before the base setup runs.
        // onGetDetailInfo comes after it, since it needs mHeaderBinding from initHeaderView.
        mCarData = (CarData) getArguments().getSerializable("data");
        mBusinessId = getArguments().getInt("id");
        mBaseBinding.topbar.setTitle(R.string.car_business);
        super.initUI();

        onGetDetailInfo(mCarData);
    }

    @Override
    protected View initHeaderView() {
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.adapter_car, null, false);
        // The arrow and image grid of the list layout are hidden here; the web view shown instead
        // renders freight_content.
        mHeaderBinding.arrowDown.setVisibility(View.GONE);
        mHeaderBinding.imgGrid.setVisibility(View.GONE);
        // Reads mCarData at click time, so after requestDetail it uses the refreshed post's phone.
        mHeaderBinding.chatClick.setOnClickListener(v -> EmUtils.startChat(_mActivity, mCarData.getUser_phone(), ConversationType.STRANGER.getValue()));

        mHeaderBinding.webView.setVisibility(View.VISIBLE);
        return mHeaderBinding.getRoot();
    }

    @Override
    protected void requestDetail() {
        ApiClient.getCarApi().freightInfo(ApiClient.toMap(new Object[]{"freight_id", mBusinessId}))
                .compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<CarData>() {
            @Override
            protected void onApiSuccess(CarData data, String msg) {
                showContent();
                mRefreshLayout.finishRefresh();
                mCarData = data;
                onGetDetailInfo(data);
            }
        });
    }

    private void onGetDetailInfo(CarData data) {
        mHeaderBinding.setData(data);

        JinwangUIHelper.showWebViewData(mHeaderBinding.webView, data.getFreight_content());
    }

    @Override
    protected void requestComment() {

        ApiClient.getCarApi()
                .commentList(ApiClient.toMap(
                        new Object[]{"freight_id", mBusinessId},
                        new Object[]{"page", mPageIndicator.getPageNum()}
                )).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllComment>>() {
            @Override
            protected void onApiSuccess(List<AllComment> data, String msg) {
                mRefreshLayout.finishRefresh();
                showContent();

                // With no new data and nothing stored, only the adapter is refreshed. A non-empty
                // page is appended, and fewer than 10 items marks the end; for example, when 7
                // comments arrive, no more loads are offered. An empty page after earlier ones
                // also marks the end.
                mPageIndicator.clear();
                mLoadMoreListView.loadMoreComplete();


                if ((data == null || data.size() == 0)
                        && mPageIndicator.getAll().size() == 0) {
                    mBojianCommentAdapter.notifyDataSetChanged();
                } else if (data != null && (data.size() != 0 || mPageIndicator.getAll().size() <= 0)) {

                    mPageIndicator.add(data);

                    if (data.size() < 10) {
                        mLoadMoreListView.hasNoMoreDatas();
                    }

                    mBojianCommentAdapter.notifyDataSetChanged();

                } else {
                    mLoadMoreListView.hasNoMoreDatas();
                }
            }
        });
    }

    @Override
    protected void commentRequest(String content, int type) {
        // An empty comment is rejected with a toast and no request is sent.
        if (TextUtils.isEmpty(content)) {
            showToast(_mActivity.getString(R.string.please_input_comment_content));
            return;
        }

        // parent_id carries replay_comment_id from the base class, so the same call sends both
        // top-level comments and ones tied to an earlier comment.
        ApiClient.getCarApi()
                .freightComment(ApiClient.toMap(
                        new Object[]{"freight_id", mBusinessId},
                        new Object[]{"parent_id", replay_comment_id},
                        new Object[]{"comment_type", type},
                        new Object[]{"comment_content", content}
                )).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<AllComment>(this) {
            @Override
            protected void onApiSuccess(AllComment data, String msg) {
                hideSoftInput();
                showToast(msg);
                // replay_position -1 means no row is targeted, so the returned comment is
                // appended. Otherwise it replaces the row at that position, and endReply is called
                // after either case.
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
