/*
 * Shows one shop type's dynamics as a tab strip over a ViewPager, with one ShopDymicListFragment
 * per tag. initUI reads the ShopType from the arguments, registers on the EventBus and builds the
 * tabs. The tag list comes from a disk cache keyed by "dymic" plus the type value, or from the
 * defaultTag request when the cache holds none, and a fetched list is written back to that cache.
 * fullUI builds the first adapter, while a tag list posted later on the bus rebuilds tabs and
 * pages in place through setEditTag. mFragments and the tab segment are filled in the same loop,
 * so tab i always maps to page i.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.databinding.FragmentNewsMainBinding;
import com.android.jinwang.enumerate.ShopType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDymicTypeFragment extends BaseFragment<FragmentNewsMainBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    ShopType mShopType;

    /**
     * Stores the type under "shop_type", the key initUI reads back, so instances must be created
     * here for getArguments() to be non-null.
     */
    public static ShopDymicTypeFragment newInstance(ShopType shopType) {
        Bundle args = new Bundle();
        args.putSerializable("shop_type", shopType);
        ShopDymicTypeFragment fragment = new ShopDymicTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_main;
    }

    @Override
    protected void initUI() {
        mShopType = (ShopType) getArguments().getSerializable("shop_type");
        // Paired with the unregister in onDestroyView, so the subscriber methods below run only
        // while this view exists.
        EventBus.getDefault().register(this);
        initTab();
    }


    @Override
    protected void initData() {
    }


    /**
     * Builds an alpha image button with a transparent background that shows the given resource.
     */
    private QMUIAlphaImageButton generateTopBarImageButton(int resId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(resId);
        return button;
    }

    private void initTab() {
        mDataBinding.addBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.addBtn.setImageResource(R.mipmap.icon_btn_add);
        // The parent must be a ShopDymicMainFragment or this cast throws; the tag editor is opened
        // for this same shop type.
        mDataBinding.addBtn.setOnClickListener(v -> ((ShopDymicMainFragment)getParentFragment()).start(DymicEditTagFragment.newInstance(mShopType)));
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.setHasIndicator(true);
        mDataBinding.tabSegment.setIndicatorPosition(false);
        mDataBinding.tabSegment.setDefaultTabIconPosition(2);
        mDataBinding.tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(_mActivity, 20));
        // Read cached tags off the main thread; fall back to the server defaults when none are cached
        new Thread(() -> {
            // The key is "dymic" followed by the type value, so a type whose getValue() is 3 reads
            // "dymic3"; the same key is written after a fetch.
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("dymic" + mShopType.getValue());
            List<AllTag> businessTags = new Gson().fromJson(business_tag, new TypeToken<List<AllTag>>() {
            }.getType());
            // Covers both a missing cache entry, for which Gson gives null, and a cached empty
            // list.
            if (businessTags == null || businessTags.size() <= 0) {
                // io_main delivers the result on the main thread, so fullUI may touch views there;
                // a null or empty response returns early, leaving no tabs and never reaching
                // showContent.
                ApiClient.getDymicApi().defaultTag(ApiClient.toMap(
                        new Object[][]{
                                {"parent_id", mShopType.getValue()},
                        }
                )).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
                    @Override
                    protected void onApiSuccess(List<AllTag> allTagList, String message) {
                        if (allTagList == null || allTagList.size() == 0)
                            return;
                        DiskLruCacheHelper.get(_mActivity).put("dymic" + mShopType.getValue(), new Gson().toJson(allTagList));
                        fullUI(allTagList);
                    }
                });
            } else {
                // This lambda runs on the background thread, so the cached path must post fullUI
                // to the UI thread itself.
                _mActivity.runOnUiThread(() -> fullUI(businessTags));
            }
        }).start();

    }

    private void fullUI(List<AllTag> businessTags) {
        // More than three tags scroll, three or fewer share the width; for example 4 tags give
        // MODE_SCROLLABLE and 3 give MODE_FIXED.
        if (businessTags.size() > 3) {
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        } else {
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        }
        for (int i = 0; i < businessTags.size(); i++) {
            mFragments.add(ShopDymicListFragment.newInstance(mShopType, businessTags.get(i).getTag_id()));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(businessTags.get(i).getTag_name()));
        }
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // Keeps every page attached: 5 tags give a limit of 4; with one tag the value is 0, which
        // ViewPager raises to its minimum of 1.
        mDataBinding.vpContent.setOffscreenPageLimit(businessTags.size() - 1);
        // The false flag keeps the tabs added above instead of taking titles from the adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
        showContent();
    }

    /**
     * All five type pages are registered; only the one on screen (whose list or add button was
     * used) handles an event, and the edit only while this activity is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.DiscoveryEditEvent<ShopDymic> event) {
        if (getUserVisibleHint() && isResumed()) {
            ((ShopDymicMainFragment) getParentFragment()).start(PublishShopDymicFragment.newInstance(event.data));
        }
    }

    /**
     * Only the visible page applies a posted tag list; a non-empty list replaces the tabs
     * directly, while null or empty falls back to fetching, caching and applying the defaults.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<AllTag> allTagList) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (allTagList != null && allTagList.size() > 0) {
            setEditTag(allTagList);
        } else {
            ApiClient.getDymicApi().defaultTag(ApiClient.toMap(
                    new Object[][]{
                            {"parent_id", mShopType.getValue()},
                    }
            )).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
                @Override
                protected void onApiSuccess(List<AllTag> allTagList, String message) {
                    if (allTagList == null || allTagList.size() == 0)
                        return;
                    // Only the fetched defaults are cached here; a non-empty posted list is
                    // applied without being written to the cache.
                    DiskLruCacheHelper.get(_mActivity).put("dymic" + mShopType.getValue(), new Gson().toJson(allTagList));
                    setEditTag(allTagList);
                }
            });
        }
    }

    private void setEditTag(List<AllTag> allTagList) {
        // Both the page list and the tabs are emptied first so the loop rebuilds them in matching
        // order instead of appending to the old tags.
        mFragments.clear();
        mDataBinding.tabSegment.reset();
        for (int i = 0; i < allTagList.size(); i++) {
            mFragments.add(ShopDymicListFragment.newInstance(mShopType, allTagList.get(i).getTag_id()));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(allTagList.get(i).getTag_name()));
        }
        // An existing adapter is told the data changed; when fullUI never ran, for example after
        // an empty fetch, a new adapter is created over mFragments.
        PagerAdapter pagerAdapter = mDataBinding.vpContent.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        }
        mDataBinding.vpContent.setOffscreenPageLimit(allTagList.size() - 1);
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
