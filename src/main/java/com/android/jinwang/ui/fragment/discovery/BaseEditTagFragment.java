/*
 * Screen for editing tags as two three-column grids, one for tags already chosen and one for tags
 * still available. showEditData fills the chosen list. showNoADDData must run after it, because it
 * keeps only tags whose id is not among the chosen ones. Clicking a tag in either grid moves it to
 * the other grid. A loading state is shown in initUI, and initDatas, empty here for subclasses,
 * runs only once the enter animation ends.
 */
package com.android.jinwang.ui.fragment.discovery;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.widget.decoration.SimpleGridePaddingDecoration;
import com.android.commonlibs.widget.decoration.WrapContentGridLayoutManager;
import com.android.jinwang.R;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.databinding.FragmentEditTagBinding;
import com.android.jinwang.ui.adapter.EditTagAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class BaseEditTagFragment extends BaseTopbarFragment<FragmentEditTagBinding> {
    protected List<AllTag> mHasSelTags = new ArrayList<>();
    protected List<AllTag> mNoSelTags = new ArrayList<>();
    protected EditTagAdapter mHasSelAdapter;
    protected EditTagAdapter mNoSelAdapter;

    public BaseEditTagFragment() {
    }

    public static BaseEditTagFragment newInstance() {
        Bundle args = new Bundle();

        BaseEditTagFragment fragment = new BaseEditTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_tag;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mDataBinding.hasAddList.setLayoutManager(new WrapContentGridLayoutManager(_mActivity, 3));
        mDataBinding.hasAddList.setItemAnimator(new FadeInAnimator());
        mDataBinding.hasAddList.addItemDecoration(new SimpleGridePaddingDecoration(_mActivity, 3, 10));

        mDataBinding.noAddList.setLayoutManager(new WrapContentGridLayoutManager(_mActivity,3));
        mDataBinding.noAddList.setItemAnimator(new FadeInAnimator());
        mDataBinding.noAddList.addItemDecoration(new SimpleGridePaddingDecoration(_mActivity, 3, 10));

        showLoading();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Data is requested here rather than in initData, which is empty, so subclasses fetch only
        // after the transition finishes.
        initDatas();
    }

    protected void initDatas() {
    }

    @Override
    protected void initData() {
    }

    protected void showEditData(List<AllTag> data) {
        // Tags are appended, so each call adds to what was chosen before, duplicates included.
        mHasSelTags.addAll(data);
        mHasSelAdapter = new EditTagAdapter(_mActivity, mHasSelTags);
        mDataBinding.hasAddList.setAdapter(mHasSelAdapter);
        mHasSelAdapter.setOnItemClickListener(position -> {
            // The clicked tag is read and handed to the other grid before this row is removed; if
            // the other grid has no adapter yet, the tag only leaves this list.
            if (null != mNoSelAdapter){
                mNoSelAdapter.addItem(mHasSelTags.get(position));
            }
            mHasSelAdapter.removeItem(position);
        });

    }

    protected void showNoADDData(List<AllTag> data) {

        // Each incoming tag is compared by id against every chosen tag. For example, incoming ids
        // 1, 2, 3 with chosen id 2 leave 1 and 3 in the available list.
        for (int i = 0; i < data.size(); i++) {
            boolean has = false;
            for (int j = 0; j <mHasSelTags.size(); j++) {
                if (data.get(i).getTag_id() == mHasSelTags.get(j).getTag_id()) {
                    has = true;
                }
            }
            if (!has) {
                mNoSelTags.add(data.get(i));
            }
        }
        mNoSelAdapter = new EditTagAdapter(_mActivity, mNoSelTags);
        mDataBinding.noAddList.setAdapter(mNoSelAdapter);
        mNoSelAdapter.setOnItemClickListener(position -> {
            if (null != mHasSelAdapter){
                mHasSelAdapter.addItem(mNoSelTags.get(position));
            }
            mNoSelAdapter.removeItem(position);
        });
    }


}
