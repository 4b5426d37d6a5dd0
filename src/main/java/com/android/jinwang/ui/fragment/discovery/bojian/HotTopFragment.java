/*
 * Pairs an upper tabSegment, tied to a ViewPager of three BojianListFragments (KUAIZHAO, AIPAI,
 * JIAWEN), with tabSegmentOrder, a row of five sort options drawn without an indicator. Tapping a
 * sort tab sends "post_order" only to the page currently chosen in the upper row, so the other
 * pages keep their earlier order. The page is found by using the upper tab's selected index as a
 * position in mFragments, so the tab order and the page order must match.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentHotTopBinding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门
 */
public class HotTopFragment extends BaseFragment<FragmentHotTopBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Zero-based index of the sort tab last tapped; it is used only to build the post_order value.
     */
    private int mSelectedIndex;

    public static HotTopFragment newInstance() {

        Bundle args = new Bundle();

        HotTopFragment fragment = new HotTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_top;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.kuaizhao)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.aipai)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jiawen)));
        mDataBinding.tabSegmentOrder.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegmentOrder.setHasIndicator(false);
        mDataBinding.tabSegmentOrder.addTab(new QMUITabSegment.Tab(getString(R.string.popularity)));
        mDataBinding.tabSegmentOrder.addTab(new QMUITabSegment.Tab(getString(R.string.like)));
        mDataBinding.tabSegmentOrder.addTab(new QMUITabSegment.Tab(getString(R.string.gift)));
        mDataBinding.tabSegmentOrder.addTab(new QMUITabSegment.Tab(getString(R.string.hot_top_commment)));
        mDataBinding.tabSegmentOrder.addTab(new QMUITabSegment.Tab(getString(R.string.recommend)));
        mDataBinding.tabSegmentOrder.notifyDataChanged();
        // This order must match the upper tabs added above, because the sort listener uses the tab
        // index to pick the page.
        mFragments.add(BojianListFragment.newInstance(BojianType.KUAIZHAO));
        mFragments.add(BojianListFragment.newInstance(BojianType.AIPAI));
        mFragments.add(BojianListFragment.newInstance(BojianType.JIAWEN));
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
        // With three pages, a limit of 2 keeps all of them alive, so the page looked up by tab
        // index is the fragment being shown.
        mDataBinding.vpContent.setOffscreenPageLimit(2);

        mDataBinding.tabSegmentOrder.setOnTabClickListener(index -> {
            // No comparison with the previous choice is made, so tapping the same sort tab again
            // sends the request again.
            int newSelectIndex = mDataBinding.tabSegmentOrder.getSelectedIndex();
            mSelectedIndex = newSelectIndex;
            BojianListFragment fragment = (BojianListFragment) mFragments.get(mDataBinding.tabSegment.getSelectedIndex());
            // The value is one-based: the popularity tab (index 0) sends "1" and the recommend tab
            // (index 4) sends "5".
            fragment.setParams(new String[][]{{"post_order", "" + (mSelectedIndex + 1)}});
        });
    }
}
