/*
 * Lists the user's coupons in pages under a top bar and marks each expired coupon with a status
 * icon. The loading state is shown from initUI. Pull-down through onRefresh and scroll-to-end
 * through the load-more listener each set the pull-refresh flag on mPageIndicator and call
 * initData. initData requests the page from getPageNum(). Success updates the indicator and
 * adapter; failure stops both progress indicators and shows the error view only while no rows are
 * loaded.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.databinding.AdapterMineCouponBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;

import java.util.List;

public class MineCouponFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    private PageIndicator<CouponData> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter mAdapter;

    public static MineCouponFragment newInstance() {
        Bundle args = new Bundle();
        MineCouponFragment fragment = new MineCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.mine_coupon);
        // The adapter reads the indicator's list, so new rows appear once notifyDataSetChanged is
        // called.
        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<CouponData, AdapterMineCouponBinding>(_mActivity, mPageIndicator.getAll()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_mine_coupon;
            }

            @Override
            protected void bindingViews(int position, CouponData couponData, AdapterMineCouponBinding binding) {
                binding.setData(couponData);
                // equals is called on the literal, so a null status hides the icon instead of
                // throwing, and any text other than this exact status also hides it.
                binding.ivStatus.setVisibility("已过期".equals(couponData.getStatus()) ? View.VISIBLE : View.GONE);
            }
        });
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the row count lies past the last coupon and is skipped.
            if (position == mPageIndicator.size()) return;
        });
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
        // The loading state stays until a response replaces it with the content or the error view.
        showLoading();
    }

    @Override
    protected void initData() {
        mDataBinding.listItem.hasMoreData();
        ApiClient.getUserApi().couponList(
                ApiClient.toMap(new Object[][]{
                        {"page", mPageIndicator.getPageNum()}
                })
        ).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<CouponData>>() {
                    @Override
                    protected void onApiSuccess(List<CouponData> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // An empty reply with no rows shows the error view, an empty reply with
                        // rows ends paging, and anything else is appended.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            //全部没数据
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() > 0) {
                            //已经没有更多数据了
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            // 10 rows count as a full page, so a reply of 4 ends paging and a
                            // reply of 10 keeps it on.
                            if (data.size() < 10) {//不足一页加载 说明已经没有更多数据了
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        // Runs the base error handling first, then resets this list's own views.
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
        // Sets pull-refresh mode, the opposite of what the load-more listener sets, before
        // reloading.
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
