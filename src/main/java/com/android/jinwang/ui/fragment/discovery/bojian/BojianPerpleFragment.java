/*
 * Shows one BojianListFragment of type All in vp_content under a row of six tabs, where the first
 * five tabs act as a category filter for that single list and the sixth opens another screen. A
 * tab click compares the tab widget's selection with mSelectedIndex and sends the list a
 * "post_cate" value only when the category really changed. The sixth tab (index 5) starts
 * MineBojianContainerFragment through the parent BojianMainFragment and then moves the highlight
 * back to the category still shown.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentBojianPeopleBinding;
import com.android.jinwang.enumerate.BojianType;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * 博鉴
 */
public class BojianPerpleFragment extends BaseFragment<FragmentBojianPeopleBinding> {
    /**
     * Zero-based index of the category last sent to the list; it starts at 0, so a first tap on
     * tab 0 sends nothing.
     */
    private int mSelectedIndex;

    public static BojianPerpleFragment newInstance() {

        Bundle args = new Bundle();

        BojianPerpleFragment fragment = new BojianPerpleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bojian_people;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        // Created once and captured by the click listener, so each category change updates this
        // same instance instead of loading a new one.
        BojianListFragment listFragment = BojianListFragment.newInstance(BojianType.All);
        loadRootFragment(R.id.vp_content, listFragment);
        mDataBinding.tabSegmentBt.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.xingren)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.follower)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.following)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.friends)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.visitor)));
        mDataBinding.tabSegmentBt.addTab(new QMUITabSegment.Tab(getString(R.string.me)));
        mDataBinding.tabSegmentBt.notifyDataChanged();
        mDataBinding.tabSegmentBt.setOnTabClickListener(index -> {
            // Index 5 is the last tab added (R.string.me); the parent must be a BojianMainFragment
            // or the cast throws ClassCastException.
            if (index == 5) {
                ((BojianMainFragment) getParentFragment()).start(MineBojianContainerFragment.newInstance(0));
                // The list was not changed, so the highlight goes back to the category it still
                // shows.
                mDataBinding.tabSegmentBt.selectTab(mSelectedIndex);
            } else {
                // Example: moving from tab 0 to tab 2 sets mSelectedIndex to 2 and sends post_cate
                // "2"; tapping tab 2 again sends nothing.
                int newSelectIndex = mDataBinding.tabSegmentBt.getSelectedIndex();
                if (mSelectedIndex != newSelectIndex) {
                    mSelectedIndex = newSelectIndex;
                    listFragment.setParams(new String[][]{{"post_cate", "" + mSelectedIndex}});
                }
            }
        });
    }
}
