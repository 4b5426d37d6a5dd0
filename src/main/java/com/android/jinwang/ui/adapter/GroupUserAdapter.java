/*
 * Recycler adapter that shows one avatar per group member. It loads each EaseUser's avatar through
 * MineBindingAdapter.loadAvatar; no other user field is bound.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.recyclerview.BindingRvAdapter;
import com.android.jinwang.R;
import com.android.jinwang.databinding.AdapterGroupUserBinding;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class GroupUserAdapter extends BindingRvAdapter<EaseUser, AdapterGroupUserBinding> {
    public GroupUserAdapter(Context context, List<EaseUser> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_group_user;
    }

    @Override
    protected void bindingViews(int position, EaseUser easeUser, AdapterGroupUserBinding binding) {
        // The avatar view is the only thing set per row, so every row looks alike apart from its
        // image.
        MineBindingAdapter.loadAvatar(binding.avatar, easeUser.getAvatar());
    }
}
