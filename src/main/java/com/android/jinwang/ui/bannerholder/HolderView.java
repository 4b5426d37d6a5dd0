/*
 * The banner library calls createView once per page holder, then calls UpdateUI with that page's
 * image address, which is loaded into the view made by createView.
 */
package com.android.jinwang.ui.bannerholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One banner page: an image filling the page, loaded from the page's address.
 */
public class HolderView implements Holder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and crops whatever overflows, so the image keeps its
        // proportions.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        MineBindingAdapter.loadImage(mImageView, data);
    }
}
