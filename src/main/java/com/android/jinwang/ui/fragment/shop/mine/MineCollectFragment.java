/*
 * Hosts the two collection lists under a top bar, with a tab strip over a pager: goods first,
 * shops second. The tabs are added by hand in the same order as mFragments. The pager is built on
 * the child fragment manager, which is what lets the list fragments reach this one through
 * getParentFragment() to open detail pages.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMineCollectBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class MineCollectFragment extends BaseTopbarFragment<FragmentMineCollectBinding> {

    private List<Fragment> mFragments = new ArrayList<>();

    public static MineCollectFragment newInstance() {
        Bundle args = new Bundle();
        MineCollectFragment fragment = new MineCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_collect;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getString(R.string.mine_collect));
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.goods)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.shop_str)));
        mDataBinding.tabSegment.setIndicatorWidthAdjustContent(false);
        mFragments.add(new GoodsCollectListFragment());
        mFragments.add(new ShopCollectListFragment());
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // Passing false keeps the hand-added tab titles instead of taking titles from the pager
        // adapter, so the tab order must match the fragment order in mFragments.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }

    @Override
    protected void initData() {

    }

}
