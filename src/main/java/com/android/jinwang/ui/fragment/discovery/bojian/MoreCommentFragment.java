/*
 * Top-bar screen that inflates the adapter_bojian_comment layout and titles itself comment_detail,
 * with no arguments and no data loading.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.AdapterBojianCommentBinding;

/**
 * 更多评论
 */
public class MoreCommentFragment extends BaseTopbarFragment<AdapterBojianCommentBinding> {

    public static MoreCommentFragment newInstance() {

        Bundle args = new Bundle();

        MoreCommentFragment fragment = new MoreCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_bojian_comment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The title is set after the base setup has run.
        mBaseBinding.topbar.setTitle(getString(R.string.comment_detail));
    }
}
