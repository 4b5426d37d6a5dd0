/*
 * Shows one shop article in the shared discovery detail screen, using the ShopNewsData passed to
 * newInstance rather than a fetched copy. initUI reads that object back from the arguments, sets
 * the title and runs the base setup. It then fills the header binding with the article fields and
 * HTML body, hides the voice recorder and comment widget, and disables pull-to-refresh.
 * requestDetail asks the shop API for the same article by its article_id.
 */
package com.android.jinwang.ui.fragment.shop.article;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopNewsData;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.LayoutShopNewHeaderBinding;
import com.android.jinwang.ui.fragment.discovery.shopdynamics.BaseDiscoveryDetailFragment;
import com.android.jinwang.utils.JinwangUIHelper;

/**
 * 文章详情
 */


public class ShopNewsDetailFragment extends BaseDiscoveryDetailFragment {
	private ShopNewsData mShopNewsData;
	private LayoutShopNewHeaderBinding mHeaderBinding;

	public static ShopNewsDetailFragment newInstance(ShopNewsData shopNewsData) {
		Bundle args = new Bundle();
		args.putSerializable("data", shopNewsData);
		ShopNewsDetailFragment fragment = new ShopNewsDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initUI() {
		// The key must match the one written in newInstance; both onGetDetailInfo and
		// requestDetail dereference mShopNewsData, so it has to be set first.
		mShopNewsData = (ShopNewsData)getArguments().getSerializable("data");
		mBaseBinding.topbar.setTitle(R.string.information);
		super.initUI();
		// Writes into mHeaderBinding, which stays null until initHeaderView has run.
		onGetDetailInfo(mShopNewsData);
		((FragmentBojianDetailBinding) mDataBinding).voiceRecorder.setVisibility(View.GONE);
		((FragmentBojianDetailBinding) mDataBinding).commentWidget.setVisibility(View.GONE);
		((FragmentBojianDetailBinding) mDataBinding).refreshLayout.setEnabled(false);
		showContent();
	}

	@Override
	protected View initHeaderView() {
		// Inflated with no parent view; the binding is kept so onGetDetailInfo can bind the data
		// and reach the web view.
		mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.layout_shop_new_header, null, false);
		return mHeaderBinding.getRoot();
	}

	@Override
	protected void requestDetail() {
		// The only request parameter is article_id, taken from the object passed in at creation.
		ApiClient.getShopCommonApi().articleInfo(ApiClient.toMap(
				new Object[]{"article_id", mShopNewsData.getArticle_id()}
		)).compose(RxSchedulersHelper.io_main())
			.subscribe(new ApiObserver<ShopNewsData>() {
				@Override
				protected void onApiSuccess(ShopNewsData data, String msg) {
				}
			});
	}

	private void onGetDetailInfo(final ShopNewsData data) {
		mHeaderBinding.setData(data);
		// The article body is rendered as web content in the header rather than as plain text.
		JinwangUIHelper.showWebViewData(mHeaderBinding.webView, data.getArticle_content());
	}

	@Override
	protected void commentRequest(final String content, int pid) {

	}

	@Override
	protected void requestComment() {

	}
}
