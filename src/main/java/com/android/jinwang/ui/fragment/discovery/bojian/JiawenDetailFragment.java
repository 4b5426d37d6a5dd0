/*
 * Detail screen built on BaseBojianDetailFragment that supplies its own header layout and fills it
 * when the post data arrives. The header binding gets the whole BojianData, and post_content is
 * handed to JinwangUIHelper to be shown in the header's web view.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentJiawenDetailBinding;
import com.android.jinwang.utils.JinwangUIHelper;

/**
 * 新闻详情
 */
public class JiawenDetailFragment extends BaseBojianDetailFragment<FragmentJiawenDetailBinding> {

    public static JiawenDetailFragment newInstance(int post_id) {

        Bundle args = new Bundle();
        // The post id travels only as the "post_id" argument.
        args.putInt("post_id", post_id);
        JiawenDetailFragment fragment = new JiawenDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getHeaderLayoutResId() {
        return R.layout.fragment_jiawen_detail;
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
        // post_content is treated as web-view content here, not as plain text.
        JinwangUIHelper.showWebViewData(mHeaderBinding.webView, data.getPost_content());
    }
}
