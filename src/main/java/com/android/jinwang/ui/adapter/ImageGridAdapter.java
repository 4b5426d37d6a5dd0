/*
 * Grid adapter of image URLs. Each cell loads its image and, when tapped, opens
 * ImagePreviewActivity over the whole list starting at the tapped cell.
 */
package com.android.jinwang.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.databinding.AdapterImgBinding;
import com.android.jinwang.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BindingBaseAdapter<String, AdapterImgBinding> {
    public ImageGridAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_img;
    }

    @Override
    protected void bindingViews(int position, String imgUrl, AdapterImgBinding binding) {
        MineBindingAdapter.loadImage(binding.img, imgUrl);
        // mContext is cast to Activity, so the adapter must be created with an Activity context.
        // The preview receives a new ArrayList built from the current list, plus the cell's
        // position and image view.
        binding.getRoot().setOnClickListener(v -> ImagePreviewActivity.start((Activity) mContext, new ArrayList<String>(mDatas), position, binding.img, false));
    }
}
