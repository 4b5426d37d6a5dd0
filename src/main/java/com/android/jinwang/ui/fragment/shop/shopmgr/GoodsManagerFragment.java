/*
 * Serves as the goods management menu. The top bar's create button opens the goods publishing
 * screen with no existing item. A grouped list offers two arrow rows that open the shop goods list
 * for the goods type: one limited to special goods and one showing all goods. No data is loaded,
 * so initData is empty.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentGoodsManagerBinding;
import com.android.jinwang.enumerate.GoodsType;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * 商品管理
 */

public class GoodsManagerFragment extends BaseTopbarFragment<FragmentGoodsManagerBinding> {

    /**
     * The arguments bundle is empty; this screen reads no arguments.
     */
    public static GoodsManagerFragment newInstance() {
        Bundle args = new Bundle();

        GoodsManagerFragment fragment = new GoodsManagerFragment();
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
        mBaseBinding.topbar.setTitle(R.string.goods_manager);
        mBaseBinding.topbar.addRightTextButton(R.string.create_goods, R.id.topbar_right_action_button)
                .setOnClickListener(v -> {
                    start(PublishGoodsFragment.newInstance(GoodsType.GOODS, null));
                });

        // The section is built and attached in one chain; the true and false flags passed to
        // ShopGoodsListFragment.newInstance choose special goods or all goods.
        QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(QmuiHelper.createRightArrowItem(mDataBinding.groupList,
                        getString(R.string.special_goods)), v -> {
                    start(ShopGoodsListFragment.newInstance(GoodsType.GOODS, true));
                })
                .addItemView(QmuiHelper.createRightArrowItem(mDataBinding.groupList,
                        getString(R.string.all_goods)), v -> {
                    start(ShopGoodsListFragment.newInstance(GoodsType.GOODS, false));
                })
                .addTo(mDataBinding.groupList);
    }

    @Override
    protected void initData() {
    }
}
