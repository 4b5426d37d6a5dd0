/*
 * Keeps the user's chosen business tags and lets them edit that choice. The save button writes the
 * selection as JSON under the "business_tag" disk-cache key, posts it on EventBus and closes the
 * screen. On load, that cached list is shown if it is present. Otherwise the server's default tags
 * are fetched, cached and shown instead. Separately, the full tag list is always requested, and
 * its callback reveals the content.
 */
package com.android.jinwang.ui.fragment.discovery.business;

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

public class BizEditTagFragment extends BaseEditTagFragment {

    public static BizEditTagFragment newInstance() {
        Bundle args = new Bundle();
        BizEditTagFragment fragment = new BizEditTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.new_business);
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v -> {
            // The same key is read back in initDatas, so a saved selection takes precedence over
            // the server defaults the next time this screen opens.
            DiskLruCacheHelper.get(_mActivity).put("business_tag", new Gson().toJson(mHasSelTags));
            EventBus.getDefault().post(mHasSelTags);
            pop();
        });
    }

    @Override
    protected void initDatas() {
        new Thread(() -> {
        // The cache read and Gson parsing run on a plain thread, so the UI is touched only through
        // runOnUiThread. A missing entry parses to null, and an empty list is treated the same
        // way, so both fall through to the network default.
        String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("business_tag");
        List<AllTag> but = new Gson().fromJson(business_tag, new TypeToken<List<AllTag>>() {
        }.getType());
        if (but != null && but.size() > 0) {
            _mActivity.runOnUiThread(() -> showEditData(but));
        } else {
            ApiClient.getBusinessApi().defaultTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
                @Override
                protected void onApiSuccess(List<AllTag> data, String msg) {
                    if (data != null && data.size() != 0) {
                        DiskLruCacheHelper.get(_mActivity).put("business_tag", new Gson().toJson(data));
                        showEditData(data);
                    }
                }
            });
        }

    }).start();

    // This request does not wait for the thread above, so the full list and the selected list can
    // arrive in either order.
    ApiClient.getBusinessApi().allTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
        @Override
        protected void onApiSuccess(List<AllTag> data, String msg) {
            showNoADDData(data);
            showContent();
        }
    });
}
}
