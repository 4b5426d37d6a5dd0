/*
 * Shows a list of chat groups with a fixed group icon, the group name and a line giving member
 * count and distance. Tapping a row opens that group's chat.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.databinding.AdapterUserGroupBinding;

import java.util.List;

public class UserGroupAdapter extends BindingBaseAdapter<EaseGroup, AdapterUserGroupBinding> {

    public UserGroupAdapter(Context context, List<EaseGroup> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_user_group;
    }

    @Override
    protected void bindingViews(int position, EaseGroup easeUser, AdapterUserGroupBinding binding) {
        binding.name.setText(easeUser.getGroup_name());
        binding.avatar.setImageResource(R.drawable.ease_group_icon);
        // The line is first formatted with member count and distance. It is then replaced by the
        // count-only format when the distance is null or empty.
        binding.message.setText(String.format(mContext.getString(R.string.group_mumber_distince_format),
                easeUser.getNumber(), easeUser.getDistance()));
        if (TextUtils.isEmpty(easeUser.getDistance())) {
            binding.message.setText(String.format(mContext.getString(R.string.num_of_people_format),
                    easeUser.getNumber()));
        }

        // The extras are chatType 2 and the group's id under the key userId, which ChatActivity
        // receives.
        binding.getRoot().setOnClickListener(v -> mContext
                .startActivity(new Intent(mContext, ChatActivity.class)
                .putExtra("chatType", 2)
                .putExtra("userId", easeUser.getGroup_id())));
    }
}
