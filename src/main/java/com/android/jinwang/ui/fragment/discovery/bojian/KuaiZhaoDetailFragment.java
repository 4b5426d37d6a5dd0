/*
 * Detail screen built on BaseBojianDetailFragment whose header shows the post data and an image
 * grid. When post data arrives, post_content is split on commas and each piece becomes one item in
 * ImageGridAdapter.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentKuaizhaoDetailBinding;
import com.android.jinwang.ui.adapter.ImageGridAdapter;

import java.util.Arrays;

/**
 * 发现详情
 */
public class KuaiZhaoDetailFragment extends BaseBojianDetailFragment<FragmentKuaizhaoDetailBinding> {

    public static KuaiZhaoDetailFragment newInstance(int post_id) {

        Bundle args = new Bundle();
        // The post id travels only as the "post_id" argument.
        args.putInt("post_id", post_id);
        KuaiZhaoDetailFragment fragment = new KuaiZhaoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getHeaderLayoutResId() {
        return R.layout.fragment_kuaizhao_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void onGetBojianInfo(BojianData data) {
        // Base handling runs first, then this header is filled from the same data.
        super.onGetBojianInfo(data);
        mHeaderBinding.setData(data);
        //多图
        if (data.getPost_content() != null) {
            mHeaderBinding.imgGrid.setAdapter(new ImageGridAdapter(_mActivity, Arrays.asList(data.getPost_content().split(","))));
        }
    }
}
