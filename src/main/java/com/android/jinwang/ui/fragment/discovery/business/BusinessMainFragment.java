/*
 * Shows business listings as one tab and one BusinessListFragment page per top-level tag. Tags are
 * read on a background thread from the disk cache key "business_tag". If that entry is missing or
 * empty, they come from the defaultTag API, are cached, and then build the tabs through fullUI.
 * Tapping a tab that is already selected opens a popup of its child tags, taken from the tag or
 * fetched by parent_id, and picking one filters the current page. EventBus events rebuild the tabs
 * from a new tag list through setEditTag, or open the publish and detail screens.
 */
package com.android.jinwang.ui.fragment.discovery.business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.databinding.FragmentBusinessMainBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.discovery.BaseDiscoveryTwoTagMainFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessMainFragment extends BaseDiscoveryTwoTagMainFragment<FragmentBusinessMainBinding> {
    /**
     * The arguments Bundle is always empty, because the fragment needs no input.
     */
    public static BusinessMainFragment newInstance() {

        Bundle args = new Bundle();

        BusinessMainFragment fragment = new BusinessMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initUI and handed to the layout's data binding, which routes view clicks to it.
     */
    private Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());

        initTab();
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        mBaseBinding.topbar.setTitle(getString(R.string.new_business));
        // Passing null opens the publish screen for a new entry, while the edit event below passes
        // an existing item.
        mBaseBinding.topbar.addRightTextButton(R.string.publish, R.id.topbar_right_action_button).setOnClickListener(v -> {
            start(PublishBusinessFragment.newInstance(null));
        });
    }

    private void initTab() {
        mDataBinding.addBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.addBtn.setImageResource(R.mipmap.icon_btn_add);
        mDataBinding.addBtn.setOnClickListener(v -> start(BizEditTagFragment.newInstance()));

        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.setHasIndicator(true);
        mDataBinding.tabSegment.setIndicatorPosition(false);
        mDataBinding.tabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_RIGHT);
        mDataBinding.tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(_mActivity, 20));
        mDataBinding.tabSegment.setOnTabClickListener(index -> {
            // Covers tags not yet loaded as well as an index past the tag list. For example, with
            // 3 tags loaded, a click on index 3 only shows the toast.
            if (mTags == null || mTags.size() <= index) {
                //没有子标签
                showToast(R.string.has_no_child);
                return;
            }

            // A tap on a different tab only records it. A second tap on the same tab opens the
            // child-tag chooser. With mSelectedIndex 0, tapping tab 1 sets it to 1, and tapping
            // tab 1 again shows the popup.
            if (mSelectedIndex != index) {
                //选择为其他的标签
                mSelectedIndex = index;
            } else {
                //选择为当前的标签
                //判断是否有子标签
                if(mTags.get(index).getChild() != null && mTags.get(index).getChild().size() > 0) {
                    //有子标签,显示，供选择
                    showPopTagSel(mTags.get(index).getChild());
                } else {
                    //否则请求子标签
                    ApiClient.getBusinessApi()
                            .tagList(ApiClient.toMap(
                                    new Object[][]{{"parent_id", mTags.get(index).getTag_id()}}
                            ))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<List<AllTag>>(this) {
                                // Fetched child tags go straight to the popup and are not stored
                                // in mTags, so a later tap on this tag requests them again.
                                @Override
                                protected void onApiSuccess(List<AllTag> data, String msg) {
                                    if(data == null || data.size() == 0)
                                        showToast(R.string.has_no_child);
                                    else
                                        showPopTagSel(data);
                                }
                            });
                }
            }
        });

        // Reading the disk cache and parsing the JSON happen off the main thread. For that reason
        // the cached branch posts fullUI back with runOnUiThread.
        new Thread(() -> {
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("business_tag");
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing cache entry reaches the null check
            // below the same way an empty list does.
            List<AllTag> businessTags = gson.fromJson(business_tag, new TypeToken<List<AllTag>>(){}.getType());
            if(businessTags == null || businessTags.size() <= 0) {
                ApiClient.getBusinessApi().defaultTag()
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<List<AllTag>>() {
                            @Override
                            protected void onApiSuccess(List<AllTag> data, String msg) {
                                // A null or empty default list caches nothing and builds no tabs,
                                // so showContent in fullUI is never reached.
                                if(data == null || data.size() == 0)
                                    ;
                                else {
                                    // The list is cached before the tabs are built, so the next
                                    // open takes the cached branch and skips the network.
                                    DiskLruCacheHelper.get(_mActivity).put("business_tag", new Gson().toJson(data));
                                    fullUI(data);
                                }
                            }
                        });
            } else {
                _mActivity.runOnUiThread(() -> fullUI(businessTags));
            }
        }).start();
    }

    @Override
    protected void initTagSelPopIfNeed(List<AllTag> data) {
        super.initTagSelPopIfNeed(data);

        // The listener captures this call's data, so position indexes the child tags just shown.
        // The page at the selected tab is cast to BusinessListFragment and given a tag_id filter.
        // The popup is dismissed afterwards.
        mEditTagAdapter.setOnItemClickListener(position -> {
            BusinessListFragment fragment = (BusinessListFragment) mFragments.get(tabSegment.getSelectedIndex());
            fragment.setParams(new String[][]{{"tag_id", data.get(position).getTag_id()+""}});

            mTagSelPop.dismiss();
        });
    }

    private void fullUI(List<AllTag> businessTags) {
        // mTags, the pages and the tabs are all filled in the same order. This is what lets the
        // tab-click guard and the popup listener use one index across all three.
        mTags = businessTags;
        //UI
        if(businessTags.size() > 3)
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        else
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Layout is chosen just above: more than 3 tags makes the tab bar scrollable, so 4 tags
        // scroll while 3 stay fixed. Each tag then adds its list page and its tab.
        for (int i=0; i<businessTags.size(); i++) {
            mFragments.add(BusinessListFragment.newInstance(businessTags.get(i).getTag_id()));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(
                    ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_grey),
                    ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_primary),
                    businessTags.get(i).getTag_name(),
                    false
            ));
        }

        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // A limit of size minus one keeps every page alive. For example, 5 tags give a limit of 4.
        // ViewPager raises a limit below 1 to 1, so a single tag still works.
        mDataBinding.vpContent.setOffscreenPageLimit(businessTags.size() - 1);
        // With false, the tabs added in the loop are kept instead of being replaced by adapter
        // page titles.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();

        // This is the only place on the load path that shows content. It is reached only once tags
        // exist from the cache or the API.
        showContent();
    }

    /**
     * Bound through data binding. The clicked view is ignored, and any click opens the user's own
     * business list.
     */
    public class Presenter{
        public void onViewClicked(View view) {
            start(MineBusinessContainerFragment.newInstance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.DiscoveryEditEvent<BusinessData> editEvent) {
        // The event's item is handed to the publish screen so it opens for editing rather than for
        // a new entry.
        start(PublishBusinessFragment.newInstance(editEvent.data));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent<BusinessData> event) {
        // Both the business id and the full item are passed, so the detail screen receives the row
        // that was tapped.
        start(BusinessDetailFragment.newInstance(event.data.getBusiness_id(), event.data));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<AllTag> tags) {

        // A non-empty list rebuilds the tabs at once without writing it to the cache. A null or
        // empty list falls back to the default tags, which are cached and then applied.
        if(tags != null && tags.size() > 0) {
            setEditTag(tags);
        } else {
            ApiClient.getBusinessApi().defaultTag()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<AllTag>>() {
                        @Override
                        protected void onApiSuccess(List<AllTag> data, String msg) {
                            if(data == null || data.size() == 0)
                                ;
                            else {
                                DiskLruCacheHelper.get(_mActivity).put("business_tag", new Gson().toJson(data));
                                setEditTag(data);
                            }
                        }
                    });
        }
    }

    /**
     * Unlike fullUI, this clears the pages and resets the tabs before rebuilding, so it can run
     * again on a fragment that already has tabs. It changes neither the tab mode nor
     * mSelectedIndex, and it does not call showContent.
     */
    private void setEditTag(List<AllTag> tags) {
        mTags = tags;
        mFragments.clear();
        mDataBinding.tabSegment.reset();

        for (int i=0; i<tags.size(); i++) {
            mFragments.add(BusinessListFragment.newInstance(tags.get(i).getTag_id()));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(
                    ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_grey),
                    ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_primary),
                    tags.get(i).getTag_name(),
                    false
            ));
        }

        // A new adapter is set over the rebuilt page list, and the tab bar is then re-bound to the
        // pager.
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        mDataBinding.vpContent.setOffscreenPageLimit(tags.size() - 1);
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }
}
