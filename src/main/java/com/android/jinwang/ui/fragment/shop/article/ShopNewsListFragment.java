/*
 * Loads shop articles page by page into a list with pull-to-refresh and load-more. Both gestures
 * set the PageIndicator's refresh flag and call request, which sends the current page number. On
 * success, new articles go into the same list the ShopNewsAdapter was built on, so notifying the
 * adapter is enough to redraw it. Tapping an article opens ShopNewsDetailFragment through the
 * ShopMainFragment two levels up.
 */
package com.android.jinwang.ui.fragment.shop.article;

import android.os.Bundle;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.ShopNewsData;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.ui.adapter.ShopNewsAdapter;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;

import java.util.List;

public class ShopNewsListFragment extends BaseFragment<FragmentBusinessListBinding> {
	protected PageIndicator<ShopNewsData> mPageIndicator = new PageIndicator<>();
	protected ShopNewsAdapter mNewsAdapter;


	public static ShopNewsListFragment newInstance() {
		Bundle args = new Bundle();
		ShopNewsListFragment fragment = new ShopNewsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_business_list;
	}

	@Override
	protected void initUI() {
		showLoading();
		mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPageIndicator.setPullRefresh(true);
				request();
			}
		});
		// The adapter shares mPageIndicator's list by reference, so later add calls show up
		// without handing it new data.
		mNewsAdapter = new ShopNewsAdapter(_mActivity, mPageIndicator.getAll());
		mDataBinding.listView.setAdapter(mNewsAdapter);
		mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
			// A position equal to the article count has no article behind it, so it is ignored.
			// The cast assumes the parent's parent is a ShopMainFragment.
			if (position != mPageIndicator.getAll().size())
				((ShopMainFragment) ShopNewsListFragment.this.getParentFragment().getParentFragment()).startBrotherFragment(
						ShopNewsDetailFragment.newInstance(mPageIndicator.getAll().get(position))
				);
		});
		mDataBinding.listView.setLoadMoreListener(() -> {
			mPageIndicator.setPullRefresh(false);
			request();
		});
	}

	@Override
	protected void initData() {
		// The first page is not requested at once but posted with a 300 ms delay on the list view.
		mDataBinding.listView.postDelayed(this::request, 300);
	}

	protected void request() {
		mDataBinding.listView.hasMoreData();
		ApiClient.getShopCommonApi().newsList(ApiClient.toMap(
				new Object[]{"page", mPageIndicator.getPageNum()}
		)).compose(RxSchedulersHelper.io_main())
				.subscribe(new ApiObserver<List<ShopNewsData>>() {
					@Override
					protected void onApiSuccess(List<ShopNewsData> data, String msg) {
						showContent();
						mPageIndicator.clear();
						mDataBinding.refreshLayout.finishRefresh();
						mDataBinding.listView.loadMoreComplete();
						// Nothing received and nothing loaded yet shows the error view. Nothing
						// received while articles already exist only ends load-more.
						if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
							showError();
							mNewsAdapter.notifyDataSetChanged();
						} else if (!(data != null && (data.size() != 0 || mPageIndicator.getAll().size() <= 0))) {
							mDataBinding.listView.hasNoMoreDatas();
						} else {
							// Appends the page. Fewer than 10 items is taken as the last page: for
							// example, 7 items are added and load-more stops, while 10 items keep
							// it enabled.
							mPageIndicator.add(data);
							if (data.size() < 10)
								mDataBinding.listView.hasNoMoreDatas();
							mNewsAdapter.notifyDataSetChanged();
						}
					}

					@Override
					protected void onApiError(ApiErrorException apiError) {
						super.onApiError(apiError);
						// Both loading indicators are finished on failure as on success, then the
						// loaded articles are handed to showErrorIfEmpty.
						mDataBinding.refreshLayout.finishRefresh();
						mDataBinding.listView.loadMoreComplete();
						showErrorIfEmpty(mPageIndicator.getAll());
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
