/*
 * Shows the shop's customers in a paged list with pull-to-refresh and load-more. The adapter is
 * built over mPageIndicator.getAll(), so rows added to the indicator appear after
 * notifyDataSetChanged without giving the adapter a new list. onRefresh and the load-more listener
 * both set the indicator's pull-refresh flag and then rerun initData. initData requests the
 * indicator's current page and merges the response.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.ShopCustomerData;
import com.android.jinwang.databinding.AdapterCustomerListBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class CustomerListFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    /**
     * Holds the page number and the accumulated rows, which it shares with the adapter.
     */
    private PageIndicator<ShopCustomerData> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter<ShopCustomerData, AdapterCustomerListBinding> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(getArguments().getString("title"));

        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<ShopCustomerData, AdapterCustomerListBinding>(
                _mActivity, mPageIndicator.getAll()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_customer_list;
            }

            @Override
            protected void bindingViews(int position, ShopCustomerData data, AdapterCustomerListBinding binding) {
                binding.setData(data);
                // Rows are bound into a swipe layout, but swiping is turned off for every row.
                binding.swipeLayout.setSwipeEnable(false);
                JinwangUIHelper.setUserVipStatus(binding.vipStatus, data.getUser_rank());
            }
        });
        mDataBinding.listItem.setOnItemClickListener((parent, itemView, position, id) -> {
            if (position == mPageIndicator.size()) {
            }
        });

        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
    }

    @Override
    protected void initData() {

        // Resets the list footer to the can-load-more state before each request; the response may
        // set it back to no-more.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopMgrApi().customerList(ApiClient.toMap(
                new Object[][]{
                        {"page", mPageIndicator.getPageNum()}
                }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopCustomerData>>() {
                    @Override
                    protected void onApiSuccess(List<ShopCustomerData> data, String s) {
                        showContent();
                        // Runs on every successful response before it is merged, for both refresh
                        // and load-more.
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // An empty or null page with nothing shown yet switches to the error view.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if (data != null && (data.size() != 0 || mPageIndicator.getAll().size() <= 0)) {
                            mPageIndicator.add(data);
                            // A page shorter than 10 rows is taken as the last one: for example, 7
                            // rows are added and load-more is then turned off.
                            if (data.size() < 10) {
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
