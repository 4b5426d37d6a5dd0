/*
 * A shop dynamics menu with two arrow rows: preview opens MyShopDymicContainerFragment, and
 * publish opens PublishShopDymicFragment with null, that is, with no existing dynamic to edit.
 * Nothing is loaded, so initData stays empty.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentGoodsManagerBinding;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class DynamicsManagerFragment extends BaseTopbarFragment<FragmentGoodsManagerBinding> {

    public static DynamicsManagerFragment newInstance() {

        Bundle args = new Bundle();
        DynamicsManagerFragment fragment = new DynamicsManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_manager;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.seller_update);
        // Setting setUseTitleViewForSectionSpace to false drops the title spacing above the single
        // section.
        QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(QmuiHelper.createRightArrowItem(mDataBinding.groupList, getString(R.string
                        .preview)), v -> start(MyShopDymicContainerFragment.newInstance()))
                .addItemView(QmuiHelper.createRightArrowItem(mDataBinding.groupList, getString(R.string
                        .publish)), v -> start(PublishShopDymicFragment.newInstance(null)))
                .addTo(mDataBinding.groupList);
    }

    @Override
    protected void initData() {

    }

}
