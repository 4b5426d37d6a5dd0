/*
 * Lists contact requests, one row per ContactsUser, each with a button that sends an add-friend
 * request for that user through the contact API. The request runs through
 * RxSchedulersHelper.io_main, so the result is handled on the main thread. On success the row
 * shows the server's message, disables its button and passes the user's phone number to
 * EmUtils.addContact.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.widget.Toast;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ContactsUser;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterApplyContactsBinding;

import java.util.List;

public class ApplyContactsAdapter extends BindingBaseAdapter<ContactsUser, AdapterApplyContactsBinding> {

    public ApplyContactsAdapter(Context context, List<ContactsUser> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_apply_contacts;
    }

    @Override
    protected void bindingViews(int position, ContactsUser easeUser, AdapterApplyContactsBinding binding) {
        binding.setData(easeUser);
        binding.name.setText(easeUser.getUser_name());
        // Reset on each bind, so a button disabled by an earlier success does not stay disabled
        // for whatever user the row shows next.
        binding.applyAction.setEnabled(true);
        binding.applyAction.setOnClickListener(v -> {
            // The only parameter is user_id, packed by ApiClient.toMap from key-value pairs.
            ApiClient.getContactApi().addFriends(ApiClient.toMap(new Object[][]{{"user_id", Integer.valueOf(easeUser.getUser_id())}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            // Once a request has succeeded, this row cannot send a second one for
                            // the same user.
                            binding.applyAction.setEnabled(false);
                            EmUtils.addContact(mContext, easeUser.getUser_phone());
                        }
                    });
        });
    }
}
