/*
 * Runs a paged goods search with hot-search suggestions. initData loads the hot terms into the
 * search view. Each search submission stores the query in mText, sets the PageIndicator's refresh
 * flag and calls searchRequest, while load-more repeats searchRequest with the same mText and the
 * flag cleared. Results collect in the PageIndicator's list, which HomeGoodsAdapter shows
 * directly, and tapping a row opens GoodsDetailFragment for that goods id.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.StatusBarFixFragmentMulitAdd;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.SimpleGoodsInfo;
import com.android.jinwang.databinding.FragmentSearchBinding;
import com.android.jinwang.ui.adapter.HomeGoodsAdapter;

import java.util.List;

public class SearchFragment extends BaseTopbarFragment<FragmentSearchBinding> {

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HomeGoodsAdapter mGoodsAdapter;
    private PageIndicator<SimpleGoodsInfo> mPageIndicator;
    /**
     * Last submitted query; load-more reuses it so later pages belong to the same search. It is
     * null until the first submission.
     */
    private String mText;

    public SearchFragment() {
        mPageIndicator = new PageIndicator<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout binding itself with no parent and no attachment, applies status-bar
        // padding to the root and wraps it for swipe-back; mBaseBinding is not set here, and
        // initUI does not call super.initUI.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        View rootView = mDataBinding.getRoot();
        StatusBarFixFragmentMulitAdd.requestApplyViewPadding(_mActivity, rootView);
        return attachToSwipeBack(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initUI() {
        mGoodsAdapter = new HomeGoodsAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listItem.setAdapter(mGoodsAdapter);
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            searchRequest(mText);
        });

        mDataBinding.searchView.setOnSearchListener((isShop, text) -> {
            mPageIndicator.setPullRefresh(true);
            mText = text;
            searchRequest(mText);
        });

        mDataBinding.listItem.setOnItemClickListener((parent, view1, position, id) -> {
            // The position must be below the loaded row count before get(position) is called; any
            // other position is ignored.
            if (position < mPageIndicator.getAll().size()) {
                start(GoodsDetailFragment.newInstance(mPageIndicator.getAll().get(position).getGoods_id()));
            }
        });
    }

    private void searchRequest(String text) {
        ApiClient.getShopHomeApi()
                .searchList(ApiClient.toMap(new Object[][]{{"page", mPageIndicator.getPageNum()},
                        {"key", text}}))
                .compose(RxSchedulersHelper.<List<SimpleGoodsInfo>>io_main())
                .subscribe(new ApiObserver<List<SimpleGoodsInfo>>() {
                    @Override
                    protected void onApiSuccess(List<SimpleGoodsInfo> data, String msg) {
                        mPageIndicator.clear();
                        mDataBinding.listItem.loadMoreComplete();
                        // An empty or null result with no rows loaded hides the list entirely
                        // instead of showing an error view; the list becomes visible again further
                        // down once a later response adds rows.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            mGoodsAdapter.notifyDataSetChanged();
                            mDataBinding.listItem.setVisibility(View.GONE);
                            return;
                        }
                        // Null data, or an empty page while rows are loaded, only flags no more
                        // data.
                        if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                            return;
                        }
                        mPageIndicator.add(data);
                        // A page shorter than 10 rows, for example 4, is treated as the last one.
                        if (data.size() < 10) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                        mDataBinding.listItem.setVisibility(View.VISIBLE);
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initData() {
        ApiClient.getShopHomeApi()
                .hotSearch()
                .compose(RxSchedulersHelper.<List<String>>io_main())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    protected void onApiSuccess(List<String> data, String msg) {
                        // A null list leaves the hot-search view unchanged.
                        if (data != null) {
                            mDataBinding.searchView.setSearchHotData(data);
                        }
                    }

                });
    }
}
