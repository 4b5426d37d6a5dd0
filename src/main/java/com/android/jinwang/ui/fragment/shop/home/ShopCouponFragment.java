/*
 * Lists one shop's coupons in a paged, refreshable list and claims a coupon when its row is
 * tapped. The shop id comes from the arguments and is sent with the PageIndicator's page number on
 * each list request; onRefresh and load-more set the refresh flag and then call initData.
 * Responses feed the PageIndicator's list, which the adapter renders directly, and failures end
 * the refresh and load-more indicators. A tap sends a receive request with the coupon's id through
 * a DialogObserver tied to this fragment and shows the server's message as a toast.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.databinding.AdapterMineCouponBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;

import java.util.List;

public class ShopCouponFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    private PageIndicator<CouponData> mPageIndicator;
    private BindingBaseAdapter mAdapter;
    private int mShopId;

    public static ShopCouponFragment newInstance(int shopId) {
        Bundle args = new Bundle();
        args.putInt("id", shopId);
        ShopCouponFragment fragment = new ShopCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ShopCouponFragment() {
        // Built in the constructor so the list exists before initUI hands it to the adapter.
        mPageIndicator = new PageIndicator<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.coupon);
        // getInt returns 0 when "id" is missing, so a fragment not made by newInstance requests
        // shop 0.
        mShopId = getArguments().getInt("id");

        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<CouponData, AdapterMineCouponBinding>(_mActivity, mPageIndicator.getAll()) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_mine_coupon;
            }

            @Override
            protected void bindingViews(int pos, CouponData couponData, AdapterMineCouponBinding binding) {
                binding.setData(couponData);
                // The status badge shows only when the status equals the fixed label in this line;
                // the status must not be null, since equals is called on it.
                binding.ivStatus.setVisibility(couponData.getStatus().equals("已过期") ? View.VISIBLE : View.GONE);
            }
        });

        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to mPageIndicator.size() is skipped, so only loaded rows send a
            // request.
            if (position != mPageIndicator.size()) {
                ApiClient.getUserApi()
                        .receiveCoupon(ApiClient.toMap(new Object[][]{{"coupon_id", mPageIndicator.getAll().get(position).getCoupon_id()}}))
                        .compose(RxSchedulersHelper.<Void>io_main())
                        .subscribe(new DialogObserver<Void>(ShopCouponFragment.this) {
                            @Override
                            protected void onApiSuccess(Void aVoid, String msg) {
                                showToast(msg);
                            }
                        });
            }
        });

        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });

        // The loading view stays until the first response: success calls showContent, and an error
        // shows the error view if no rows are loaded.
        showLoading();
    }

    @Override
    protected void initData() {
        // Clears the no-more-data state before each request; the handler below may set it again.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopHomeApi()
                .shopCouponList(ApiClient.toMap(new Object[][]{{"page", mPageIndicator.getPageNum()},
                        {"shop_id", mShopId}}))
                .compose(RxSchedulersHelper.<List<CouponData>>io_main())
                .subscribe(new ApiObserver<List<CouponData>>() {
                    @Override
                    protected void onApiSuccess(List<CouponData> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // An empty or null response with nothing loaded shows the error view; null
                        // data or an empty later page only flags no more data; otherwise the rows
                        // are appended, and a page under 10 rows, say 6, also flags no more data.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {

                            showError();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                            return;
                        }
                        mPageIndicator.add(data);
                        if (data.size() < 10) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        // Keeps the base observer's error handling before the list-specific
                        // cleanup.
                        super.onApiError(apiError);
                        // A failed request ends both indicators, and the error view shows
                        // while no rows are loaded.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }

    @Override
    public void onRefresh() {
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
