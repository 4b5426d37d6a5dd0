/*
 * List adapter for shops on the home screen; each row's content comes entirely from the
 * data-binding layout fed with the SimpleShopInfo.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.SimpleShopInfo;
import com.android.jinwang.databinding.AdapterHomeShopBinding;

import java.util.List;

public class HomeShopAdapter extends BindingBaseAdapter<SimpleShopInfo, AdapterHomeShopBinding> {
    public HomeShopAdapter(Context context, List<SimpleShopInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_home_shop;
    }

    @Override
    protected void bindingViews(int position, SimpleShopInfo simpleGoodsInfo, AdapterHomeShopBinding binding) {
        // No view is touched in code, so any per-row display change belongs in the layout
        // bindings.
        binding.setData(simpleGoodsInfo);
    }
}
