/*
 * Binds each spec row to minus and plus buttons that edit that spec's buy count. After every
 * change it recomputes totals across the whole list and posts them to the Handler supplied by the
 * popup: what 10 carries the price total as a Double and what 12 the quantity total as an int. The
 * spec beans are the list passed in, so counts written here stay on those beans.
 */
package com.android.jinwang.ui.pop;

import android.content.Context;
import android.os.Handler;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.EditGoodsSpec;
import com.android.jinwang.databinding.GoodsSpecItemBinding;

import java.util.List;

public class GoodsSpecItemAdapter extends BindingBaseAdapter<EditGoodsSpec, GoodsSpecItemBinding>{
    private Handler handler;

    public GoodsSpecItemAdapter(Context context, List<EditGoodsSpec> datas, Handler handler) {
        super(context, datas);
        this.handler = handler;

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.goods_spec_item;
    }

    @Override
    protected void bindingViews(int position, EditGoodsSpec editGoodsSpec, GoodsSpecItemBinding binding) {
        binding.setData(editGoodsSpec);
        // With exactly one spec the count is forced to 1 on every bind, so a rebind of that row
        // replaces any earlier plus or minus change with 1.
        if(mDatas.size() == 1){
            binding.totalAmountNum.setText(String.valueOf(1));
            editGoodsSpec.setBuyNum(1);
            handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));//更新总商品总价格
            handler.sendMessage(handler.obtainMessage(12, getTotalSum()));//更新总商品总数量
        }

        binding.btnMinus.setOnClickListener(v -> {
            int num = Integer.parseInt(binding.totalAmountNum.getText().toString());
            // The floor is zero, so a count of 0 stays 0 rather than going to -1.
            if(num > 0){
                --num;
            }
            binding.totalAmountNum.setText(String.valueOf(num));
            editGoodsSpec.setBuyNum(num);
            handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
            handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
        });

        binding.btnPlus.setOnClickListener(v -> {
            int num = Integer.parseInt(binding.totalAmountNum.getText().toString());
            ++num;
            binding.totalAmountNum.setText(String.valueOf(num));
            editGoodsSpec.setBuyNum(num);
            handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
            handler.sendMessage(handler.obtainMessage(12, getTotalSum()));
        });

    }

    /**
     * 计算总价格
     */
    private Double getTotalPrice() {
        double totalPrice = 0;
        // Sums buyNum times price over all specs, and getCurrent must be a numeric string or
        // Double.valueOf throws. For example, counts 2 and 1 at "9.5" and "3" give 22.0.
        for (int i = 0; i < mDatas.size(); i++) {
            EditGoodsSpec bean = mDatas.get(i);
            totalPrice += bean.getBuyNum() * Double.valueOf(bean.getCurrent());
        }
        return totalPrice;
    }

    /**
     * 计算总数
     */
    private int getTotalSum() {
        int totalNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            EditGoodsSpec bean = mDatas.get(i);
            totalNum += Integer.valueOf(bean.getBuyNum());
        }
        return totalNum;
    }
}
