/*
 * Hosts the shop article list under a top bar titled with the information string. On its first
 * lazy initialisation it loads a ShopNewsListFragment into the container view. The findFragment
 * check keeps a list that is already present from being added a second time.
 */
package com.android.jinwang.ui.fragment.shop.article;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentShopNewsBinding;

public class ShopNewsFragment extends BaseFragment<FragmentShopNewsBinding> {

	public static ShopNewsFragment newInstance() {
		Bundle args = new Bundle();
		ShopNewsFragment fragment = new ShopNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shop_news;
	}

	@Override
	protected void initUI() {
		mDataBinding.topBar.setTitle(getString(R.string.information));
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		if (findFragment(ShopNewsListFragment.class) == null) {
			loadRootFragment(R.id.container, ShopNewsListFragment.newInstance());
		}
	}
}
