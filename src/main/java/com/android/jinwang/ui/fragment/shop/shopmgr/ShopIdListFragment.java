/*
 * Shows the shop IDs of one IdType, read from the fragment arguments, in a pull-to-refresh list
 * view. Both pull-to-refresh and load-more end in request(), which asks the shop-management API
 * for the IDs of that type and reloads the PageIndicator from the response. The adapter is created
 * once from the indicator's list. After that it only receives notifyDataSetChanged calls.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.ShopMgrId;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.ui.adapter.ShopIdAdapter;

import java.util.List;

public class ShopIdListFragment extends BaseFragment<FragmentBusinessListBinding> {

    /**
     * The IdType is stored as a Serializable argument under idType, and initUI reads it back. A
     * fragment made without this factory therefore has no type to send.
     */
    public static ShopIdListFragment newInstance(ShopIdMgrFragment.IdType idType) {
        Bundle args = new Bundle();
        args.putSerializable("idType", idType);
        ShopIdListFragment fragment = new ShopIdListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_list;
    }

    private ShopIdMgrFragment.IdType idType;

    protected PageIndicator<ShopMgrId> mPageIndicator = new PageIndicator<>();
    protected ShopIdAdapter mShopIdAdapter;


    @Override
    protected void initUI() {
        idType = (ShopIdMgrFragment.IdType) getArguments().getSerializable("idType");
        showLoading();
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setPullRefresh records whether the call came from a pull or from load-more.
                // request() sends the same query in both cases.
                mPageIndicator.setPullRefresh(true);
                request();
            }
        });
        mShopIdAdapter = new ShopIdAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listView.setAdapter(mShopIdAdapter);
        mDataBinding.listView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            request();
        });
    }

    @Override
    protected void initData() {
        // The first load runs 300 ms later on the list view's queue. Until a response arrives, the
        // loading view shown in initUI stays up.
        mDataBinding.listView.postDelayed(this::request, 300);
    }

    protected void request() {

        // Resets the list view's more-data state before each request, so the response handler can
        // set it again.
        mDataBinding.listView.hasMoreData();

        // The type code comes from the enum, so EMPLOYEE, for example, sends type 1. The request
        // carries no page number, so each call fetches the whole list for that type.
        ApiClient.getShopMgrApi()
                .idList(ApiClient.toMap(new Object[][]{
                        {
                                "type", idType.getType()
                        }
                }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopMgrId>>() {

                    @Override
                    protected void onApiSuccess(List<ShopMgrId> data, String msg) {
                        showContent();
                        // Old rows are cleared before the new ones are checked, so each success
                        // replaces the list rather than adding to it.
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();

                        mDataBinding.listView.loadMoreComplete();
                        // A null or empty response with no rows held shows the error view.
                        // Otherwise load-more is marked finished.
                        if (data == null || data.size() == 0) {
                            if (mPageIndicator.getAll().size() == 0) {
                                showError();
                                mShopIdAdapter.notifyDataSetChanged();
                            } else {
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            return;
                        }

                        mPageIndicator.add(data);
                        if (data.size() < 10) {
                            mDataBinding.listView.hasNoMoreDatas();
                        } else {
                            mDataBinding.listView.hasNoMoreDatas();
                        }

                        mShopIdAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // The error view is shown after the base error handling, when no rows are loaded.
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
