/*
 * Hosts three ShopIdListFragment pages, one per IdType, in a ViewPager linked to a QMUITabSegment.
 * A top-bar button opens ShopAddIdFragment. Tabs and pages are added in the same enum order
 * (CUSTOMER, EMPLOYEE, BIZ_PERSON), so tab position i shows page i.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentShopIdMgrBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class ShopIdMgrFragment extends BaseTopbarFragment<FragmentShopIdMgrBinding> {

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The bundle is empty, so the title read in initUI is null unless the caller adds a title
     * argument.
     */
    public static ShopIdMgrFragment newInstance() {
        Bundle args = new Bundle();
        ShopIdMgrFragment fragment = new ShopIdMgrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_id_mgr;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));

        mBaseBinding.topbar.addRightImageButton(R.mipmap.icon_add_white,R.id.topbar_right_action_button).setOnClickListener(v->start(ShopAddIdFragment.newInstance()));

        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.setIndicatorWidthAdjustContent(true);
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(IdType.CUSTOMER.getTypeName()));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(IdType.EMPLOYEE.getTypeName()));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(IdType.BIZ_PERSON.getTypeName()));
        mFragments.add(ShopIdListFragment.newInstance(IdType.CUSTOMER));
        mFragments.add(ShopIdListFragment.newInstance(IdType.EMPLOYEE));
        mFragments.add(ShopIdListFragment.newInstance(IdType.BIZ_PERSON));

        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate a list or repeat its request.
        mDataBinding.vpContent.setOffscreenPageLimit(2);
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }

    @Override
    protected void initData() {


    }

    /**
     * type is the numeric code each list sends to the server as its type parameter. typeName is
     * the label shown on that list's tab.
     */
    public enum IdType {
        CUSTOMER(0, "客服"),
        EMPLOYEE(1, "员工"),
        BIZ_PERSON(2, "业务员");
        private int type;
        private String typeName;

        IdType(int type, String typeName) {
            this.type = type;
            this.typeName = typeName;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }

}
