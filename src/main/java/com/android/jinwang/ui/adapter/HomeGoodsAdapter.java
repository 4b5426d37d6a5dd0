/*
 * List adapter for goods cards on the home screen. It hands each SimpleGoodsInfo to the
 * data-binding layout and draws the original price with a strike-through.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.graphics.Paint;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.SimpleGoodsInfo;
import com.android.jinwang.databinding.AdapterHomeGoodsBinding;

import java.util.List;

public class HomeGoodsAdapter extends BindingBaseAdapter<SimpleGoodsInfo, AdapterHomeGoodsBinding> {
    public HomeGoodsAdapter(Context context, List<SimpleGoodsInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_home_goods;
    }

    @Override
    protected void bindingViews(int position, SimpleGoodsInfo simpleGoodsInfo, AdapterHomeGoodsBinding binding) {
        // Text and images come from the layout's bindings on the data object; only the paint flag
        // below is set in code.
        binding.setData(simpleGoodsInfo);
        // Strike-through is added to the paint's existing flags. This runs on every bind
        // because rows are recycled.
        binding.tvOriginalPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
