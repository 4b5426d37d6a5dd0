/*
 * Shows the service management menu and only routes to other screens: it loads no data and reuses
 * the goods-manager layout. The topbar's right button opens PublishGoodsFragment to create a new
 * SERVER item, with null as the second argument. The group list has two arrow rows that both open
 * ShopGoodsListFragment for SERVER goods, one with the flag set to true and one with it false.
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
 * 服务管理
 */
public class ServerMangerFragment extends BaseTopbarFragment<FragmentGoodsManagerBinding> {

    public static ServerMangerFragment newInstance(){
        Bundle args = new Bundle();
        ServerMangerFragment fragment = new ServerMangerFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_manager;
    }
    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.server_manager);
        mBaseBinding.topbar.addRightTextButton(R.string.create_server, R.id.topbar_right_action_button).setOnClickListener(v ->{
            start(PublishGoodsFragment.newInstance(GoodsType.SERVER,null));
        } );



        // The section is built in code and added to the groupList view from the binding, so both
        // rows exist only after super.initUI has inflated the layout.
        QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(QmuiHelper.createRightArrowItem(mDataBinding.groupList,getString(R.string.special_server)), v-> start(ShopGoodsListFragment.newInstance(GoodsType.SERVER,true)))
                .addItemView(QmuiHelper.createRightArrowItem(mDataBinding.groupList,getString(R.string.all_server)), v-> start(ShopGoodsListFragment.newInstance(GoodsType.SERVER, false)))
                .addTo(mDataBinding.groupList);
    }



    /**
     * Left empty because the screen only navigates and fetches nothing.
     */
    @Override
    protected void initData() {

    }
}
