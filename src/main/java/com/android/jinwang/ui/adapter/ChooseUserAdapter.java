/*
 * Backs a list for picking users. Tapping a row flips the EaseUser's is_select flag and mirrors it
 * in the row checkbox. getSelectUserId joins the selected users' ids into one comma-separated
 * string.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.databinding.AdapterChooseUserBinding;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class ChooseUserAdapter extends BindingBaseAdapter<EaseUser, AdapterChooseUserBinding> {

    public ChooseUserAdapter(Context context, List<EaseUser> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_choose_user;
    }

    @Override
    protected void bindingViews(int position, EaseUser easeUser, AdapterChooseUserBinding binding) {
        binding.setData(easeUser);
        // The selection is kept on the user object rather than the view, so a recycled row is
        // restored from it here.
        binding.cbChoose.setChecked(easeUser.isIs_select());
        binding.getRoot().setOnClickListener(v -> {
            easeUser.setIs_select(!easeUser.isIs_select());
            binding.cbChoose.setChecked(easeUser.isIs_select());
        });
    }

    public String getSelectUserId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isIs_select()) {
                // A comma goes only before the second and later ids: selected ids 7 and 9 give
                // "7,9", and no selection gives an empty string.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(mDatas.get(i).getUser_id());
            }
        }
        return stringBuilder.toString();
    }
}
