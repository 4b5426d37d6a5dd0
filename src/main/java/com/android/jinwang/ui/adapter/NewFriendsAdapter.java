/*
 * Shows incoming friend requests as EaseUser rows, with an agree button while a request is pending
 * (status 0) and a result text once it is agreed (1) or refused (2). Tapping agree sends the
 * accept request to the contacts API, with the work done off the main thread and the result
 * handled on it. On success the handler shows the server message, disables the button, confirms
 * the friendship through EmUtils.agreeFriend and posts a RefereshContactsEvent on EventBus.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterNewFriendsBinding;
import com.android.jinwang.event.Event;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendsAdapter extends BindingBaseAdapter<EaseUser, AdapterNewFriendsBinding> {

    public NewFriendsAdapter(Context context, List<EaseUser> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_new_friends;
    }

    @Override
    protected void bindingViews(int position, EaseUser datas, AdapterNewFriendsBinding binding) {
        EaseUser easeUser = datas;

        MineBindingAdapter.loadAvatar(binding.avatar, easeUser.getAvatar());
        binding.name.setText(easeUser.getUser_truename());
        // The button text and enabled state are set again on each bind, because the success
        // handler disables the button.
        binding.applyAction.setText(R.string.agree);
        binding.applyAction.setEnabled(true);

        if (easeUser.getStatus() == 1) {//已同意
            binding.applied.setText(R.string.Has_agreed_to);
        } else if (easeUser.getStatus() == 2) { // 已拒绝
            binding.applied.setText(R.string.Has_refused_to);
        }
        // Status 0 shows only the button and any other status shows only the result text.
        binding.applyAction.setVisibility(easeUser.getStatus() == 0 ? View.VISIBLE : View.GONE);
        binding.applied.setVisibility(easeUser.getStatus() != 0 ? View.VISIBLE : View.GONE);

        binding.applyAction.setOnClickListener(v -> {
            // The request carries user_id as its only parameter.
            ApiClient.getContactApi().acceptFriends(ApiClient.toMap(new Object[][]{{"user_id", Integer.valueOf(easeUser.getUser_id())}}))
                    .compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
                @Override
                protected void onApiSuccess(Void data, String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    // Only the button is disabled; the user's status is unchanged, so the row
                    // keeps showing the button until the list is reloaded with new data.
                    binding.applyAction.setEnabled(false);
                    //同意好友请求，添加好友
                    EmUtils.agreeFriend(mContext, easeUser.getUsername());
                    EventBus.getDefault().post(new Event.RefereshContactsEvent());
                }
            });

        });


    }
}
