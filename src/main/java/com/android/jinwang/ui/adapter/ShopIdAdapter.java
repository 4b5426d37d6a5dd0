/*
 * Shows a list of shop manager IDs, each row bound to its ShopMgrId through data binding. Each row
 * has a delete button that asks the server to remove that ID, and the row is dropped from the list
 * once the server reports success.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.widget.Toast;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopMgrId;
import com.android.jinwang.databinding.AdapterShopIdBinding;

import java.util.List;
import java.util.Map;

public class ShopIdAdapter extends BindingBaseAdapter<ShopMgrId, AdapterShopIdBinding> {
    public ShopIdAdapter(Context context, List<ShopMgrId> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_shop_id;
    }

    @Override
    protected void bindingViews(int position, ShopMgrId shopMgrId, AdapterShopIdBinding binding) {
        binding.setData(shopMgrId);
        // The request map carries only the row's user_id. Only onApiSuccess is overridden here, so
        // a failed request leaves the row in place.
        binding.delete.setOnClickListener(view -> {
            Map<String, Object> map = ApiClient.toMap(new Object[][]{
                    {"user_id", shopMgrId.getUser_id()}});

            ApiClient.getShopMgrApi().delId(map).compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                            // Passes the item captured when this row was bound, not its position,
                            // and runs after the toast with the server's message.
                            removeItem(shopMgrId);
                        }
                    });
        });
    }
}
