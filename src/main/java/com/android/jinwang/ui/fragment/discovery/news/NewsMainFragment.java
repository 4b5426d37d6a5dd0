/*
 * Hosts the news section: a tab strip over a ViewPager with one NewsListFragment per tag, a city
 * picker in the top bar and an add button that opens the tag editor. Tags come first from the
 * "news_tag" disk cache, read on a background thread. Failing that, they come from the server's
 * default tags, which are then cached. Between initUI and onDestroyView the fragment listens on
 * the EventBus. Publish and detail events open new pages, and a tag list posted by the editor
 * rebuilds the tabs through setEditTag.
 */
package com.android.jinwang.ui.fragment.discovery.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.NewsData;
import com.android.jinwang.databinding.FragmentNewsMainBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能模块 商情
 */

public class NewsMainFragment extends BaseTopbarFragment<FragmentNewsMainBinding> {

    /**
     * Pages for the ViewPager, one per tag in tag order; fullUI and setEditTag refill it, and this
     * same list object is what gets passed to FragmentAdapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static NewsMainFragment newInstance() {
        Bundle args = new Bundle();
        NewsMainFragment fragment = new NewsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);//刷新商情标签
        initTopbar();
        initTab();
    }

    private void initTopbar(){
        mBaseBinding.topbar.setTitle(getString(R.string.round_news));
        mBaseBinding.topbar.addRightImageButton(R.mipmap.icon_location, R.id.topbar_right_action_button)
                .setOnClickListener(v -> {
                    // 4098 is the request code; onActivityResult forwards every result whatever
                    // its code.
                    startActivityForResult(new Intent(_mActivity, CityPickerActivity.class), 4098);
                });
    }

    private QMUIAlphaImageButton generateTopBarImageButton(int imageResourceId) {
        QMUIAlphaImageButton backButton = new QMUIAlphaImageButton(getContext());
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setImageResource(imageResourceId);
        return backButton;
    }

    private void initTab(){
        mDataBinding.addBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.addBtn.setImageResource(R.mipmap.icon_btn_add);

        mDataBinding.addBtn.setOnClickListener(v->start(NewsEditTagFragment.newInstance()));

        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity,R.color.text_black_3));
        mDataBinding.tabSegment.setHasIndicator(true);//开启底部指示器
        mDataBinding.tabSegment.setIndicatorPosition(false);
        mDataBinding.tabSegment.setDefaultTabIconPosition(2);
        mDataBinding.tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px( _mActivity,20));

        //先读缓存，再接口
        new Thread(() -> {
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("news_tag");
            List<AllTag> businessTags = new Gson().fromJson(business_tag, new TypeToken<List<AllTag>>(){}.getType());
            // A null or empty cached list, including a missing entry, falls through to the
            // default-tag request.
            if (businessTags != null && businessTags.size() > 0) {
                // fullUI touches views, so a cache hit is moved back to the main thread; the
                // network branch already arrives there through io_main.
                _mActivity.runOnUiThread(() -> {
                    fullUI(businessTags);
                });
            } else {
                //接口读取，并缓存
                ApiClient.getNewsApi().defaultTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {

                    @Override
                    protected void onApiSuccess(List<AllTag> data, String msg) {
                        if (data != null && data.size() != 0) {
                            DiskLruCacheHelper.get(_mActivity).put("news_tag", new Gson().toJson(data));
                            fullUI(data);
                        }
                    }

                });
            }
        }).start();

    }

    private void fullUI(List<AllTag> businessTags){
        // Five tags give mode 0 and three give mode 1; the switch happens between three and four.
        if (businessTags.size()>3){//大于三个标签，可以左右滑动
            mDataBinding.tabSegment.setMode(0);
        }else {
            mDataBinding.tabSegment.setMode(1);
        }
        for (int i = 0; i < businessTags.size(); i++) {
            mFragments.add(NewsListFragment.newInstance(businessTags.get(i).getTag_id()));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(businessTags.get(i).getTag_name()));
        }
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // Size minus one keeps every other page alive; for example, 5 tags keep 4 off screen, so
        // switching tabs does not rebuild their lists.
        mDataBinding.vpContent.setOffscreenPageLimit(businessTags.size()-1);//设置保留的item数量
        // Runs after the adapter is set; false keeps the tabs added above instead of taking titles
        // from the adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();//tab发生变化了，需要刷新

        showContent();
    }

    //点击发表按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.DiscoveryEditEvent<NewsData> editEvent) {
        start(PublishNewsFragment.newInstance(editEvent.data));
    }

    //商情详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent event) {
        // Detail events from other sections are ignored; only NewsData opens a news detail page.
        if (event.data instanceof NewsData) //点击商情详情
            start(NewsDetailFragment.newInstance(((NewsData) event.data).getNews_id()));
    }

    //编辑商情分类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<AllTag> tags) {
        if (tags != null && tags.size() > 0) {
            setEditTag(tags);
        } else {
            //接口读取，并缓存
            ApiClient.getNewsApi().defaultTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {

                @Override
                protected void onApiSuccess(List<AllTag> data, String msg) {
                    if (data != null && data.size() != 0) {
                        DiskLruCacheHelper.get(_mActivity).put("news_tag", new Gson().toJson(data));
                        setEditTag(data);
                    }
                }

            });
        }
    }

    private void setEditTag(List<AllTag> tags){
        // The old pages and tabs are dropped first, so the new tags replace them instead of being
        // appended.
        mFragments.clear();
        mDataBinding.tabSegment.reset();

        for (int i = 0; i < tags.size(); i++) {
            mFragments.add(NewsListFragment.newInstance(tags.get(i).getTag_id()));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(tags.get(i).getTag_name()));
        }
        // An adapter already set by fullUI is only notified; a new one is created when none exists
        // yet, for example if the first tag load has not finished.
        PagerAdapter adapter = mDataBinding.vpContent.getAdapter();
        if (adapter != null) {adapter.notifyDataSetChanged();
        } else {mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));}

        mDataBinding.vpContent.setOffscreenPageLimit(tags.size()-1);
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker's result is passed on with its request and result codes; no tab state
        // changes here.
        BaseUtils.savePickedCity(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
