/*
 * Builds the shop-updates screen: five tabs, one `ShopDymicTypeFragment` per `ShopType`, paged in
 * a view pager linked to a tab segment. The topbar filter button opens a popup that posts
 * `DymicType` AREA or AROUND on EventBus for subscribers such as `ShopDymicListFragment`. The
 * screen also listens for `ToDiscoveryDetailEvent` and opens the detail fragment for the posted
 * `ShopDymic`. EventBus registration starts in `initUI` and ends in `onDestroyView`.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.databinding.FragmentShopDymicMainBinding;
import com.android.jinwang.databinding.PopDymicFilterBinding;
import com.android.jinwang.enumerate.ShopType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDymicMainFragment extends BaseTopbarFragment<FragmentShopDymicMainBinding> {


    public static ShopDymicMainFragment newInstance() {
        Bundle args = new Bundle();
        ShopDymicMainFragment fragment = new ShopDymicMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private int mSelectedIndex;
    private List<Fragment> mFragments = new ArrayList<>();
    protected QMUIPopup mFilterPop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_dymic_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        EventBus.getDefault().register(this);
        initTopbar();
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        // Tab order must match the fragment order below, because tab index i shows page i.
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(ShopType.MENMIAN.getName()));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(ShopType.COMPANY.getName()));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(ShopType.DIANSHANG.getName()));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(ShopType.XIAOTAN.getName()));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(ShopType.ZICHAN.getName()));

        mFragments.add(ShopDymicTypeFragment.newInstance(ShopType.MENMIAN));
        mFragments.add(ShopDymicTypeFragment.newInstance(ShopType.COMPANY));
        mFragments.add(ShopDymicTypeFragment.newInstance(ShopType.DIANSHANG));
        mFragments.add(ShopDymicTypeFragment.newInstance(ShopType.XIAOTAN));
        mFragments.add(ShopDymicTypeFragment.newInstance(ShopType.ZICHAN));


        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // With `false`, the tabs keep the titles added above instead of taking titles from the
        // adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
        // A limit of 4 with 5 pages keeps every tab's fragment alive, so switching tabs keeps
        // loaded lists, and hidden tabs still get filter events.
        mDataBinding.vpContent.setOffscreenPageLimit(4);

    }

    private void initTopbar() {
        mBaseBinding.topbar.setTitle(R.string.seller_update);
        mBaseBinding.topbar.addLeftImageButton(R.mipmap.icon_location, R.id.topbar_left_action_button).setOnClickListener((View view) -> {
        });

        // Each tap calls `initPopIfNeed`, but the popup is built only once and then shown under
        // this button.
        QMUIAlphaImageButton rightImageButton = mBaseBinding.topbar.addRightImageButton(R.mipmap.icon_sift, R.id.topbar_right_action_button);
        rightImageButton.setOnClickListener((View view) -> {
            initPopIfNeed();
            this.mFilterPop.show(rightImageButton);
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent event) {
        if (event.data instanceof ShopDymic) {
            ShopDymic data = (ShopDymic) event.data;
            start(DymicDetailFragment.newInstance(data.getDynamic_id(), data));
        }
    }


    private void initPopIfNeed() {
        // Builds the 100dp-wide filter popup once. A tap on area or around posts the matching
        // enum, and any tap closes it.
        if (this.mFilterPop == null) {
            this.mFilterPop = new QMUIPopup(_mActivity);
            PopDymicFilterBinding popDymicFilterBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_dymic_filter, null, false);
  
            popDymicFilterBinding.setOnClick((View v) -> {
                switch (v.getId()) {
                    case R.id.ll_area:
                        EventBus.getDefault().post(ShopDymicListFragment.DymicType.AREA);
                        break;
                    case R.id.ll_around:
                        EventBus.getDefault().post(ShopDymicListFragment.DymicType.AROUND);
                        break;
                }
                mFilterPop.dismiss();
            });

            this.mFilterPop.setContentView(popDymicFilterBinding.getRoot());
            this.mFilterPop.setAnimStyle(4);
            this.mFilterPop.setPreferredDirection(0);
            popDymicFilterBinding.getRoot().setLayoutParams(
                    this.mFilterPop.generateLayoutParam(
                            QMUIDisplayHelper.dp2px(_mActivity, 100),
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mFilterPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            this.mFilterPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
