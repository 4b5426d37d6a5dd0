/*
 * Edits the tag list shown for one shop type. The selected tags are cached as JSON under a key
 * made of "dymic" and the type's value. On opening, that cache is read on a worker thread; if it
 * is empty, the server's default tags are fetched and cached. At the same time the full tag list
 * for the type fills the section of tags not yet added. Save writes the current selection back
 * under the same key, posts it on EventBus and closes the screen.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.os.Bundle;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.enumerate.ShopType;
import com.android.jinwang.ui.fragment.discovery.BaseEditTagFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DymicEditTagFragment extends BaseEditTagFragment {

    ShopType mShopType;

    public static DymicEditTagFragment newInstance(ShopType mShopType) {
        Bundle args = new Bundle();
        args.putSerializable("shop_type", mShopType);
        DymicEditTagFragment fragment = new DymicEditTagFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initUI() {
        super.initUI();
        mShopType = (ShopType) getArguments().getSerializable("shop_type");
        mBaseBinding.topbar.setTitle(R.string.round_news);
        mBaseBinding.topbar
                .addRightTextButton(R.string.save,
                        R.id.topbar_right_action_button)
                .setOnClickListener(v -> {
                    // For example, a type whose getValue() is 3 is stored under "dymic3", the same
                    // key initDatas reads.
                    DiskLruCacheHelper.get(_mActivity).put("dymic" + mShopType.getValue(), new Gson().toJson(mHasSelTags));
                    // Subscribers receive the selection list itself as the event.
                    EventBus.getDefault()
                            .post(mHasSelTags);
                    pop();
                });
    }

    @Override
    protected void initDatas() {
        // The cache read runs off the main thread, and cached results are handed to showEditData
        // on the UI thread.
        new Thread(() -> {
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("dymic" + mShopType.getValue());
            List<AllTag> businessTags = new Gson()
                    .fromJson(business_tag,
                            new TypeToken<List<AllTag>>() {

                            }.getType());
            // A missing key or an empty list falls through to the server defaults; Gson returns
            // null when given null input.
            if (businessTags != null && businessTags.size() > 0) {
                _mActivity.runOnUiThread(() -> {
                    showEditData(businessTags);
                });
            } else {
                //1.关注动态的默认
                ApiClient.getDymicApi()
                        .defaultTag(ApiClient.toMap(new Object[][]{{"parent_id", mShopType.getValue()}}))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<List<AllTag>>() {
                            @Override
                            protected void onApiSuccess(List<AllTag> data, String msg) {
                                // When there are no defaults, nothing is cached or shown, so the
                                // next opening asks the server again.
                                if (data == null || data.size() == 0) {
                                    return;
                                }
                                DiskLruCacheHelper.get(_mActivity)
                                        .put("dymic" + mShopType.getValue(), new Gson().toJson(data));
                                showEditData(data);
                            }
                        });
            }
        }).start();


        //2.加号中的未默认
        ApiClient.getDymicApi()
                .allTag(ApiClient.toMap(new Object[][]{{"parent_id", mShopType.getValue()}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<AllTag>>() {
                    @Override
                    protected void onApiSuccess(List<AllTag> data, String msg) {
                        // A null reply becomes an empty list, and only this request ends the
                        // loading state.
                        List<AllTag> list = data == null ? new ArrayList<>() : data;
                        showNoADDData(list);
                        showContent();
                    }
                });
    }

}
