/*
 * Shows the shop's bills as a paged list with pull-to-refresh and load-more. mPageIndicator holds
 * the loaded rows and the page number. The adapter is bound to its getAll() list, so
 * notifyDataSetChanged after each response is what displays new rows. onRefresh and the load-more
 * listener each set the pull-refresh flag and then call initData. initData requests the current
 * page and uses the response size to decide whether more pages remain. Tapping a bill opens the
 * order detail for that bill's order id.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.OrderBillData;
import com.android.jinwang.databinding.AdapterOrderBillListBinding;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;

import java.util.List;

public class OrderBillListFragment extends BaseRefreshFragment<FragmentRefreshListD6Binding> {

    /**
     * Shared by the adapter, the click handler and the request. Its getAll() list is the adapter's
     * backing data.
     */
    private PageIndicator<OrderBillData> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter<OrderBillData, AdapterOrderBillListBinding> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_d6;
    }

    public static OrderBillListFragment newInstance() {

        Bundle args = new Bundle();

        OrderBillListFragment fragment = new OrderBillListFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle("对账单列表");
        mDataBinding.listItem.setAdapter(mAdapter =
                new BindingBaseAdapter<OrderBillData, AdapterOrderBillListBinding>(_mActivity, mPageIndicator.getAll()) {
                    @Override
                    protected int getItemLayoutId() {
                        return R.layout.adapter_order_bill_list;
                    }

                    @Override
                    protected void bindingViews(int position, OrderBillData data, AdapterOrderBillListBinding binding) {

                        binding.billNum.setText(String.format("对账单编号：%s", data.getBill_id()));
                        binding.timeText.setText(data.getCreate_time());
                        // The order count column is filled with a fixed 1 rather than a field from
                        // OrderBillData.
                        binding.orderNumText.setText(String.format("%s单", 1));
                        binding.billTotalAmount.setText(data.getAmount());
                    }
                });
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the loaded count is past the last data row, so it is ignored
            // instead of reaching get().
            if (position == mPageIndicator.size()) {
                return;
            }
            start(ShopOrderDetailFragment.newInstance(mPageIndicator.get(position).getOrder_id()));
        });
        mDataBinding.listItem.setLoadMoreListener(() -> {
            // Marks the request as a load-more rather than a pull refresh before reusing initData.
            mPageIndicator.setPullRefresh(false);
            initData();
        });

        showLoading();

    }

    @Override
    protected void initData() {
        // Resets the list's no-more state before each request. The response handler sets it again
        // when a page is short or empty.
        mDataBinding.listItem.hasMoreData();
        // The page number comes from mPageIndicator, whose state follows the pull-refresh flag set
        // by the caller.
        ApiClient.getShopOrderApi().orderBillList(ApiClient.toMap(new Object[][]{
                {"page", mPageIndicator.getPageNum()}
        }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<OrderBillData>>() {
                    @Override
                    protected void onApiSuccess(List<OrderBillData> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // There are three cases. If nothing is returned and nothing is loaded, the
                        // error view shows. If the response is null, or empty with rows already
                        // loaded, the list is marked as ended. Otherwise the rows are appended.
                        // Example: a page of 7 rows is appended and, being under 10, also marks
                        // the end, while a page of 10 leaves load-more open.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            if (data.size() < 10) {
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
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
        // Shares initData with load-more; only the pull-refresh flag differs.
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
