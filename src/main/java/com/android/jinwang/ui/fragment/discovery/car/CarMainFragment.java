/*
 * Shows the car-business discovery screen: a strip of top-level tag tabs, each backed by a
 * CarListFragment page in a ViewPager, with entries to publishing, settling in, tag editing and
 * account menus. Tags are first read from the disk cache key "car_tag" on a worker thread, and
 * otherwise fetched from defaultTag, cached, and drawn by fullUI. Tab clicks, menu choices and the
 * child-tag popup all push filter parameters into the CarListFragment at the selected tab index,
 * so mFragments and the tabs must stay in the same order. EventBus messages rebuild the tabs
 * through setEditTag or open the publish and detail screens.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.CarData;
import com.android.jinwang.databinding.FragmentCarMainBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.discovery.BaseDiscoveryTwoTagMainFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarMainFragment extends BaseDiscoveryTwoTagMainFragment<FragmentCarMainBinding> {
    public static CarMainFragment newInstance() {
        Bundle args = new Bundle();
        CarMainFragment fragment = new CarMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initUI and handed to the layout binding, so clicks bound in the layout reach
     * Presenter.onViewClicked.
     */
    private Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The presenter must be set on the binding before the layout's click bindings can dispatch
        // to it.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        initTab();
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        mBaseBinding.topbar.setTitle(getString(R.string.car_business));
        //右侧文字按钮
        Button publish = mBaseBinding.topbar.addRightTextButton(R.string.publish, R.id.topbar_right_action_button);
        // A null argument opens an empty publish form; the edit event further down passes existing
        // CarData instead.
        publish.setOnClickListener(v -> start(PublishCarFragment.newInstance(null)));
    }

    private void initTab() {
        mDataBinding.addBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.addBtn.setImageResource(R.mipmap.icon_btn_add);
        mDataBinding.addBtn.setOnClickListener(view -> start(CarEditTagFragment.newInstance()));

        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.setHasIndicator(true);
        mDataBinding.tabSegment.setIndicatorPosition(false);
        mDataBinding.tabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_RIGHT);
        mDataBinding.tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dp2px(_mActivity, 20));
        mDataBinding.tabSegment.setOnTabClickListener(index -> {
            // Tags load asynchronously, so a click can arrive before mTags is set or past its end;
            // both cases show the no-children toast.
            if (mTags == null || mTags.size() <= index) {
                showToast(R.string.has_no_child);
                return;
            }
            // A click on a different tab only records it as selected. Clicking the already
            // selected tab again opens the child-tag popup, using children already on the tag or
            // else fetching them with the tag's id as parent_id.
            if (mSelectedIndex != index) {
                mSelectedIndex = index;
            } else {
                //请求标签
                if (mTags.get(index).getChild() != null && mTags.get(index).getChild().size() > 0) {
                    showPopTagSel(mTags.get(index).getChild());
                } else {
                    ApiClient.getCarApi().tagList(ApiClient.toMap(new Object[][]{
                            {"parent_id", mTags.get(index).getTag_id()}})).compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<List<AllTag>>(this) {
                                @Override
                                protected void onApiSuccess(List<AllTag> data, String msg) {
                                    // An empty child list gets the same toast as an out-of-range
                                    // tab.
                                    if (data == null || data.size() == 0) {
                                        showToast(R.string.has_no_child);
                                    } else {
                                        showPopTagSel(data);
                                    }
                                }
                            });
                }
            }
        });

        // The cache read and JSON parse run off the main thread. The defaultTag fallback delivers
        // onApiSuccess on the main thread through io_main, while the cached path must hop back
        // with runOnUiThread before touching views.
        new Thread(() -> {
            DiskLruCacheHelper cacheHelper = DiskLruCacheHelper.get(_mActivity);
            String car_tag = cacheHelper.getAsString("car_tag");
            // Gson returns null for a missing cache entry, which the next check treats the same as
            // an empty list.
            List<AllTag> businessTags = new Gson().fromJson(car_tag, new TypeToken<List<AllTag>>() {
            }.getType());
            if (businessTags == null || businessTags.size() <= 0) {
                ApiClient.getCarApi().defaultTag().compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<List<AllTag>>() {
                            @Override
                            protected void onApiSuccess(List<AllTag> data, String msg) {
                                // Only a non-empty response is cached and drawn; an empty one
                                // leaves the screen unchanged.
                                if (data != null && data.size() != 0) {
                                    DiskLruCacheHelper cacheHelper = DiskLruCacheHelper.get(_mActivity);
                                    cacheHelper.put("car_tag", new Gson().toJson(data));
                                    fullUI(data);
                                }
                            }
                        });
            } else {
                _mActivity.runOnUiThread(() -> fullUI(businessTags));
            }

        }).start();
    }


    /**
     * Builds one CarListFragment page and one tab per tag in the same order, so tab i and
     * mFragments.get(i) refer to the same tag. Unlike setEditTag, it neither clears mFragments nor
     * resets the tabs, and it ends with showContent.
     */
    private void fullUI(List<AllTag> allTags) {
        mTags = allTags;
        //设置模式
        if (allTags.size() > 3) {
            // More than three tags switch to scrolling, e.g. four tags; one to three tags share
            // the width in fixed mode.
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        } else {
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        }

        for (int i = 0; i < allTags.size(); i++) {
            mFragments.add(CarListFragment.newInstance(allTags.get(i).getTag_id()));

            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                    ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_grey), ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_primary),
                    allTags.get(i).getTag_name(), false
            );
            mDataBinding.tabSegment.addTab(tab);
        }

        // The offscreen limit below is the tag count minus one, e.g. five tags keep four
        // neighbouring pages alive, so every list keeps its state across tab switches.
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        //防止销毁
        mDataBinding.vpContent.setOffscreenPageLimit(allTags.size() - 1);
        // False tells the tab segment not to take titles from the adapter, so the tabs built above
        // with their arrow icons are kept.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
        showContent();
    }

    @Override
    protected void initTagSelPopIfNeed(List<AllTag> data) {
        super.initTagSelPopIfNeed(data);
        // The item click is rebound every time the popup is prepared, so position indexes the
        // child list just shown. The chosen tag_id goes to the page at the selected tab.
        mEditTagAdapter.setOnItemClickListener(position -> {
            CarListFragment fragment = (CarListFragment) mFragments.get(tabSegment.getSelectedIndex());
            fragment.setParams(new String[][]{
                    {"tag_id", "" + data.get(position).getTag_id()}
            });
            mTagSelPop.dismiss();
        });
    }

    /**
     * Dispatches layout clicks on the view id; ids other than the three checked do nothing.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            if (view.getId() == R.id.merchants_settled) {
                start(CarSettledFragment.newInstance());
            } else if (view.getId() == R.id.order_status) {
                // freight_status is sent as the menu position, so accepting, paused and accepted
                // become 0, 1 and 2 on the current tab's list.
                new QMUIDialog.MenuDialogBuilder(_mActivity)
                        .addItems(new String[]{getString(R.string.order_accepting), getString(R.string.order_accept_pause), getString(R.string.order_accepted)}, (dialog, which) -> {
                            CarListFragment fragment = (CarListFragment) mFragments.get(mDataBinding.tabSegment.getSelectedIndex());
                            fragment.setParams(new String[][]{
                                    {"freight_status", "" + which}
                            });
                            dialog.dismiss();
                        })
                        .create().show();

            } else if (view.getId() == R.id.setting) {
                new QMUIDialog.MenuDialogBuilder(_mActivity)
                        .addItems(new String[]{getString(R.string.fix_accpet_order), getString(R.string.move_accpet_order), getString(R.string.order_trade_list), getString(R.string.my_car_business)}, (dialog, which) -> {
                            // The first two entries filter the current list by type shifted by
                            // one: position 0 sends type 1 and position 1 sends type 2. Positions
                            // 2 and 3 open the bill and my-business screens.
                            if (which == 1 || which == 0) {
                                CarListFragment fragment = (CarListFragment) mFragments.get(mDataBinding.tabSegment.getSelectedIndex());
                                fragment.setParams(new String[][]{
                                        {"type", "" + (which + 1)}
                                });
                            } else if (which == 2) {
                                start(CarBillFragment.newInstance());
                            } else if (which == 3) {
                                start(MineCarContainerFragment.newInstance());
                            }
                            dialog.dismiss();
                        })
                        .create().show();

            }
        }
    }

    /**
     * Reopens the publish screen filled with the event's CarData, where the topbar button passes
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.DiscoveryEditEvent<CarData> editEvent) {
        start(PublishCarFragment.newInstance(editEvent.data));
    }

    //去详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent<CarData> event) {
        // The detail screen receives both the freight id and the full CarData from the event.
        start(CarDetailFragment.newInstance(event.data.getFreight_id(), event.data));
    }

    /**
     * A non-empty tag list replaces the tabs directly. A null or empty one restores the defaults
     * from defaultTag and caches them under car_tag, as the first load does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<AllTag> tags) {
        if (tags != null && tags.size() > 0) {
            setEditTag(tags);
        } else {
            ApiClient.getCarApi().defaultTag().compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<AllTag>>() {
                        @Override
                        protected void onApiSuccess(List<AllTag> data, String msg) {
                            if (data != null && data.size() != 0) {
                                DiskLruCacheHelper cacheHelper = DiskLruCacheHelper.get(_mActivity);
                                cacheHelper.put("car_tag", new Gson().toJson(data));
                                setEditTag(data);
                            }
                        }
                    });
        }
    }

    /**
     * Unlike fullUI, this clears mFragments and resets the tab strip before rebuilding, so
     * repeated edits don't stack pages; it does not call showContent.
     */
    private void setEditTag(List<AllTag> tags) {
        mTags = tags;
        mFragments.clear();
        mDataBinding.tabSegment.reset();
        if (mTags.size() > 3) {
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        } else {
            mDataBinding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        }

        for (int i = 0; i < tags.size(); i++) {
            mFragments.add(CarListFragment.newInstance(tags.get(i).getTag_id()));

            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                    ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_grey), ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_drop_down_primary),
                    tags.get(i).getTag_name(), false
            );
            mDataBinding.tabSegment.addTab(tab);
        }

        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        //防止销毁
        mDataBinding.vpContent.setOffscreenPageLimit(tags.size() - 1);
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }
}
