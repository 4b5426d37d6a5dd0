/*
 * RecyclerView adapter for the shop management menu that inflates one layout for every item and
 * hands each ShopMgrMenu to the binding.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;

import com.android.commonlibs.databinding.adapter.recyclerview.BindingRvAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.databinding.AdapterShopMgrMenuBinding;

import java.util.List;

public class ShopMgrMenuAdapter extends BindingRvAdapter<ShopMgrMenu, AdapterShopMgrMenuBinding> {

    public ShopMgrMenuAdapter(Context context, List<ShopMgrMenu> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_shop_mgr_menu;
    }

    @Override
    protected void bindingViews(int position, ShopMgrMenu shopMgrMenu, AdapterShopMgrMenuBinding binding) {
        binding.setData(shopMgrMenu);
    }
}
