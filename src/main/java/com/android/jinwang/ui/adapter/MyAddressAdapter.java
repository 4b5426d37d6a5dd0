/*
 * List adapter for the user's saved addresses. Each row binds an Address, marks the default one,
 * and wires delete and edit. Delete calls the user API with the token and address id; on success
 * it shows the returned message and removes the row. Edit finds MyAddressFragment in the hosting
 * SupportActivity and starts AddAddressFragment for that address. Both paths cast mContext to
 * SupportActivity, so the adapter must be created in one that has MyAddressFragment.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.widget.Toast;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.Address;
import com.android.jinwang.databinding.AdapterMyAddressBinding;
import com.android.jinwang.enumerate.Type;
import com.android.jinwang.ui.fragment.user.AddAddressFragment;
import com.android.jinwang.ui.fragment.user.MyAddressFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class MyAddressAdapter extends BindingBaseAdapter<Address, AdapterMyAddressBinding> {
    public MyAddressAdapter(Context context, List<Address> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_my_address;
    }

    @Override
    protected void bindingViews(int position, Address address, AdapterMyAddressBinding binding) {
        binding.setData(address);
        // Both branches set the check state and the label, so a recycled row never keeps the
        // previous address's default marking.
        if (address.getIs_default() == Type.YES.getValue()) {
            binding.rbIsDefault.setChecked(true);
            binding.rbIsDefault.setText(R.string.default_address);
        } else {
            binding.rbIsDefault.setChecked(false);
            binding.rbIsDefault.setText(R.string.set_default_address);
        }
        binding.defaultLayout.setOnClickListener(v -> {
        });
        binding.deleteClick.setOnClickListener(v -> delAddress(address));
        binding.editClick.setOnClickListener(v -> ((SupportActivity) mContext).findFragment(MyAddressFragment.class).start(AddAddressFragment.newInstance(address)));
    }

    /**
     * 删除地址
     */
    private void delAddress(Address address) {
        // The row is removed only in onApiSuccess, so a request that does not succeed leaves the
        // list as it was.
        ApiClient.getUserApi()
                .delAddress(ApiClient.toMap(new Object[][]{
                        {"user_token", UserHelper.getToken()},
                        {"address_id", address.getAddress_id()}
                }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(((SupportActivity) mContext).findFragment(MyAddressFragment.class)) {

                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        // The toast shows the message returned with the response rather than a
                        // fixed string.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        // removeItem drops this exact Address object from the adapter's list.
                        removeItem(address);
                    }
                });
    }
}
