/*
 * Shows each spec as a selectable chip and keeps a single selection. A tap clears is_select on
 * every spec, marks the tapped one, redraws the list and posts a what 10 message carrying that
 * spec bean to the popup's Handler, which then shows its price and stock. Styling is rebuilt from
 * the bean on every bind, so changing the flags and calling notifyDataSetChanged is enough to
 * restyle.
 */
package com.android.jinwang.ui.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.EditGoodsSpec;
import com.android.jinwang.databinding.GoodsSpecItem2Binding;

import java.util.List;

public class GoodsSpecItemAdapter2 extends BindingBaseAdapter<EditGoodsSpec, GoodsSpecItem2Binding>{
    private Handler handler;

    public GoodsSpecItemAdapter2(Context context, List<EditGoodsSpec> datas, Handler handler) {
        super(context, datas);
        this.handler = handler;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.goods_spec_item2;
    }

    @Override
    protected void bindingViews(int position, EditGoodsSpec editGoodsSpec, GoodsSpecItem2Binding binding) {
        binding.setData(editGoodsSpec);
        binding.tvGoodsSpec.setOnClickListener(v -> setSelect(position));
        if(editGoodsSpec.isIs_select()){
            binding.tvGoodsSpec.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            binding.tvGoodsSpec.setBackgroundResource(R.drawable.shape_primary_corner_4);
        }else{
            binding.tvGoodsSpec.setBackgroundResource(R.drawable.shape_grey_corner_4);
            binding.tvGoodsSpec.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_3));
        }
        // The stock check runs after the selection styling, so an out-of-stock spec shows the
        // disabled look and takes no taps even when it is flagged selected. getStock must parse as
        // an integer.
        if(Integer.valueOf(editGoodsSpec.getStock()) <= 0){
            binding.tvGoodsSpec.setBackgroundResource(R.drawable.shape_unenable_corner_4);
            binding.tvGoodsSpec.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_5));
            binding.tvGoodsSpec.setEnabled(false);
        }else{
            binding.tvGoodsSpec.setEnabled(true);
        }

    }

    private void setSelect(int position) {
        // Clearing every flag first keeps at most one spec selected before the popup reads the
        // selection back from these beans.
        setAllUnSelect();
        mDatas.get(position).setIs_select(true);
        notifyDataSetChanged();
        // 通知弹出框显示选中规格的价格和库存
        Message message = new Message();
        message.what = 10;
        // The message carries the bean object from the list itself, so the receiver reads that
        // spec's current and stock values.
        message.obj = mDatas.get(position);
        handler.sendMessage(message);
    }

    /**
     * 计算总价格
     */
    private Double getTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            EditGoodsSpec bean = mDatas.get(i);
            totalPrice += bean.getBuyNum() * Double.valueOf(bean.getCurrent());
        }
        return totalPrice;
    }

    private void setAllUnSelect() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setIs_select(false);
        }
    }
}
