/*
 * Builds two tab rows: an upper tabSegment tied to a ViewPager of three BojianListFragments of
 * types KUAIZHAO, AIPAI and JIAWEN, and a lower six-tab row used as a category filter. When the
 * category changes, the same "post_cate" value is pushed to all three pages, so every page filters
 * alike whichever one is on screen. The sixth lower tab starts MineBojianContainerFragment through
 * the parent BojianMainFragment and restores the earlier highlight. mSelectedIndex keeps the last
 * category between clicks.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentDongtaiBinding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class DongtaiFragment extends BaseFragment<FragmentDongtaiBinding> {
    /**
     * Pages in the same order as the upper tabs; every element is a BojianListFragment, which the
     * click listener relies on when it casts.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Zero-based category index last sent to the pages; it starts at 0.
     */
    private int mSelectedIndex;

    public static DongtaiFragment newInstance() {

        Bundle args = new Bundle();

        DongtaiFragment fragment = new DongtaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dongtai;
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
        mFragments.add(BojianListFragment.newInstance(BojianType.KUAIZHAO));
        mFragments.add(BojianListFragment.newInstance(BojianType.AIPAI));
        mFragments.add(BojianListFragment.newInstance(BojianType.JIAWEN));
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // With three pages, a limit of 2 keeps every page alive from any position.
        mDataBinding.vpContent.setOffscreenPageLimit(2);
        // Passing false keeps the three tabs added above instead of taking titles from the
        // adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();

        mDataBinding.tabSegmentBt.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.xingren)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.follower)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.following)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.friends)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.visitor)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.me)));
        mDataBinding.tabSegmentBt.notifyDataChanged();
        mDataBinding.tabSegmentBt.setOnTabClickListener(index -> {
            // Index 5 is the R.string.me tab; it navigates away and does not filter, and the
            // parent must be a BojianMainFragment for the cast to succeed.
            if (index == 5) {
                ((BojianMainFragment) getParentFragment()).start(MineBojianContainerFragment.newInstance(0));
                mDataBinding.tabSegmentBt.selectTab(mSelectedIndex);
                // Redraws the row after the highlight is moved back to the active category.
                mDataBinding.tabSegmentBt.notifyDataChanged();
            } else {
                int newSelectIndex = mDataBinding.tabSegmentBt.getSelectedIndex();
                if (mSelectedIndex != newSelectIndex) {
                    mSelectedIndex = newSelectIndex;
                    // Every page gets the same filter; for example, choosing tab 3 sends
                    // {{"post_cate","3"}} to each of the three lists.
                    for (int i = 0; i < mFragments.size(); i++) {
                        BojianListFragment fragment = (BojianListFragment) mFragments.get(i);
                        fragment.setParams(new String[][]{{"post_cate", "" + mSelectedIndex}});
                    }
                }
            }
        });
    }
}
