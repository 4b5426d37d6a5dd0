/*
 * Lets the user choose which news tags appear as tabs, using the shared tag-editing base.
 * initDatas reads the current selection from the "news_tag" disk cache on a background thread. If
 * the cache has none, it asks the server for the default tags and caches them. In parallel it
 * requests the full tag list for showNoADDData. Save writes the selection back under the same key
 * and posts it on the EventBus, where the news main screen rebuilds its tabs.
 */
package com.android.jinwang.ui.fragment.discovery.news;

import android.os.Bundle;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.ui.fragment.discovery.BaseEditTagFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能模块 商情查看分类标签
 */

public class NewsEditTagFragment extends BaseEditTagFragment {

    public static NewsEditTagFragment newInstance() {
        Bundle args = new Bundle();
        NewsEditTagFragment fragment = new NewsEditTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.round_news);
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v -> {
            //保存==缓存标签
            DiskLruCacheHelper.get(_mActivity).put("news_tag", new Gson().toJson(mHasSelTags));
            EventBus.getDefault().post(mHasSelTags);
            pop();
        });
    }

    @Override
    protected void initDatas() {
        //先读缓存，再接口
        new Thread(() -> {
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("news_tag");
            // If the cache yields null, Gson returns null and the network branch runs; an empty
            // list goes there too.
            List<AllTag> businessTags = new Gson().fromJson(business_tag, new TypeToken<List<AllTag>>(){}.getType());
            if (businessTags != null && businessTags.size() > 0) {
                // The cache is read off the main thread, so the result is handed back to the main
                // thread before views are touched.
                _mActivity.runOnUiThread(() -> {
                    showEditData(businessTags);
                });
            } else {
                //接口读取，并缓存
                ApiClient.getNewsApi().defaultTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {

                    @Override
                    protected void onApiSuccess(List<AllTag> data, String msg) {
                        if (data != null && data.size() != 0) {
                            DiskLruCacheHelper.get(_mActivity).put("news_tag", new Gson().toJson(data));
                            showEditData(data);
                        }

                    }

                });
            }
        }).start();

        ApiClient.getNewsApi().allTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {

            @Override
            protected void onApiSuccess(List<AllTag> data, String msg) {
                showNoADDData(data);
                showContent();
            }

        });
    }
}
