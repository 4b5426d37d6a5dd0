/*
 * Shows the discovery tab: a title bar whose left location button opens a city picker activity,
 * and a grouped list of six entries that each open a feature page. Five entries push a fragment
 * through the parent MainFragment, and the shop entry starts ShopMainActivity instead. The picked
 * city comes back through onActivityResult and is handed to BaseUtils.savePickedCity.
 */
package com.android.jinwang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseMainFragment;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.databinding.FragmentDiscoveryBinding;
import com.android.jinwang.ui.activity.ShopMainActivity;
import com.android.jinwang.ui.fragment.discovery.bojian.BojianMainFragment;
import com.android.jinwang.ui.fragment.discovery.business.BusinessMainFragment;
import com.android.jinwang.ui.fragment.discovery.car.CarMainFragment;
import com.android.jinwang.ui.fragment.discovery.news.NewsMainFragment;
import com.android.jinwang.ui.fragment.discovery.shopdynamics.ShopDymicMainFragment;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.zaaach.citypicker.CityPickerActivity;

public class DiscoveryFragment extends BaseMainFragment<FragmentDiscoveryBinding> {

    private Presenter mPresenter;


    public static DiscoveryFragment newInstance() {
        Bundle args = new Bundle();
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initUI() {
        mPresenter = new Presenter();
        mDataBinding.setPresenter(mPresenter);
        initTopbar();
    }

    private void initTopbar() {
        mDataBinding.topbar.setTitle(getString(R.string.tabbar_discovery));
        mDataBinding.topbar
                .addLeftImageButton(R.mipmap.icon_location, R.id.topbar_left_action_button)
                .setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, CityPickerActivity.class);
                    // 4098 is the request code the picker is started with; onActivityResult does
                    // not check it but passes it on to savePickedCity.
                    startActivityForResult(intent, 4098);
                });


        // Each item is built against mDataBinding.listItem, and the finished section is added back
        // to that same view.
        QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity,
                        mDataBinding.listItem,
                        R.mipmap.icon_discover_bojian,
                        getString(R.string.bojian)), v ->
                        ((MainFragment) getParentFragment()).startBrotherFragment(BojianMainFragment.newInstance()))
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity,
                        mDataBinding.listItem,
                        R.mipmap.icon_discover_shop,
                        getString(R.string.shop)), v ->
                        ShopMainActivity.start(_mActivity))
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity,
                        mDataBinding.listItem,
                        R.mipmap.icon_discover_seller_activity,
                        getString(R.string.seller_update)), v ->
                        ((MainFragment) getParentFragment()).startBrotherFragment(ShopDymicMainFragment.newInstance()))
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity,
                        mDataBinding.listItem,
                        R.mipmap.icon_discover_around,
                        getString(R.string.round_news)), v ->
                        ((MainFragment) getParentFragment()).startBrotherFragment(NewsMainFragment.newInstance()))
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity,
                        mDataBinding.listItem,
                        R.mipmap.icon_discover_biz,
                        getString(R.string.new_business)), v ->
                        ((MainFragment) getParentFragment()).startBrotherFragment(BusinessMainFragment.newInstance()))
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity,
                        mDataBinding.listItem,
                        R.mipmap.icon_discover_yunhuo,
                        getString(R.string.car_business)), v ->
                        ((MainFragment) getParentFragment()).startBrotherFragment(CarMainFragment.newInstance()))
                .addTo(mDataBinding.listItem);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded whatever its request code, so any filtering for the
        // picker's 4098 is left to savePickedCity.
        BaseUtils.savePickedCity(requestCode, resultCode, data);
    }

    /**
     * Bound to the layout in initUI; its click handler has an empty body.
     */
    public class Presenter {
        public void onViewClicked(View view) {

        }
    }
}
