/*
 * List adapter for goods reviews. It binds each GoodsComment to the row and shows the nickname
 * through the anonymous-name formatter. It also formats the creation time and fills a nested
 * ImageGridAdapter from the review's four image fields.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.util.TimeUtil;
import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsComment;
import com.android.jinwang.databinding.AdapterEvalueteBinding;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class GoodsEvaAdapter extends BindingBaseAdapter<GoodsComment, AdapterEvalueteBinding> {

    public GoodsEvaAdapter(Context context, List<GoodsComment> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_evaluete;
    }

    @Override
    protected void bindingViews(int position, GoodsComment comment, AdapterEvalueteBinding binding) {
        binding.setData(comment);
        binding.username.setText(JinwangUIHelper.formatAnonymousNick(comment.getAnonymous(), comment.getUser_name()));
        // create_time is treated as seconds and scaled to milliseconds. The long literal keeps the
        // product in long, since any value above about 2,147,483 would overflow int once
        // multiplied by 1000.
        binding.timeText.setText(TimeUtil.transformLongTimeFormat(comment.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // A fresh grid adapter is built on every bind, so a recycled row never keeps the previous
        // review's images.
        binding.gridView.setAdapter(
                new ImageGridAdapter(mContext, JinwangUIHelper.formatGoodsImg(comment.getImg1(), comment.getImg2(), comment.getImg3(), comment.getImg4()))
        );
    }
}
