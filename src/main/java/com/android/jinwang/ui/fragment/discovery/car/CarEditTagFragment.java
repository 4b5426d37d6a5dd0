/*
 * Lets the user choose car business tags. The selection is persisted in the disk cache under
 * "car_tag" and posted on EventBus when saved. Loading shows the cached selection if there is one,
 * else the server's default tags, which are then cached. All tags are fetched alongside as the
 * choices.
 */
package com.android.jinwang.ui.fragment.discovery.car;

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

public class CarEditTagFragment extends BaseEditTagFragment {

    public static CarEditTagFragment newInstance() {

        Bundle args = new Bundle();

        CarEditTagFragment fragment = new CarEditTagFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(R.string.car_business);
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v->{
            // Save writes the same key initDatas reads, so the next open starts from this
            // selection. Subscribers receive the list through EventBus before the page pops.
            DiskLruCacheHelper.get(_mActivity).put("car_tag",new Gson().toJson(mHasSelTags));

            EventBus.getDefault().post(mHasSelTags);
            pop();
        });
    }


    @Override
    protected void initDatas() {

        // The cache read runs off the main thread, and showEditData for cached tags is posted back
        // with runOnUiThread. A null or empty cache falls through to the default-tag request.
        new Thread(()->{
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("car_tag");
            List<AllTag> businessTags = new Gson().fromJson(business_tag, new TypeToken<List<AllTag>>() {
            }.getType());

            if (businessTags != null && businessTags.size() > 0) {
                _mActivity.runOnUiThread(() -> showEditData(businessTags));
            } else {
                ApiClient.getCarApi().defaultTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
                    @Override
                    protected void onApiSuccess(List<AllTag> data, String msg) {
                        if (data != null && data.size() != 0) {
                            DiskLruCacheHelper.get(_mActivity).put("car_tag", new Gson().toJson(data));
                            showEditData(data);
                        }
                    }
                });
            }

        }).start();

        // Independent of the thread above, so the full tag list and the selected tags may arrive
        // in either order.
        ApiClient.getCarApi().allTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
            @Override
            protected void onApiSuccess(List<AllTag> data, String msg) {
                showNoADDData(data);

                showContent();
            }
        });
    }
}
