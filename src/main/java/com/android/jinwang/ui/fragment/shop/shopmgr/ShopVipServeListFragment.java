/*
 * Lists one group of VIP services and broadcasts the one the user taps. The services come from the
 * arguments as a parcelable list. Tapping a row posts that VipService on the default EventBus.
 * This fragment's onMessageEvent, like every other registered subscriber, then clears the select
 * flag on its own rows, marks the posted service and redraws, so the checkboxes follow the
 * selection.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.VipService;
import com.android.jinwang.databinding.AdapterShopVipListBinding;
import com.android.jinwang.databinding.FragmentServeListBinding;
import com.android.jinwang.enumerate.VIPServerType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopVipServeListFragment extends BaseFragment<FragmentServeListBinding> {
    private BindingBaseAdapter mBindingBaseAdapter;
    private List<VipService> mVipServices;

    public static ShopVipServeListFragment newInstance(ArrayList<VipService> services) {
        Bundle args = new Bundle();
        // Stored as a parcelable list, so VipService must be Parcelable. The adapter and the click
        // handler both work on the list read back in initUI.
        args.putParcelableArrayList("data", services);
        ShopVipServeListFragment fragment = new ShopVipServeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_serve_list;
    }

    @Override
    protected void initUI() {
        EventBus.getDefault().register(this);
        mVipServices = getArguments().getParcelableArrayList("data");
        mBindingBaseAdapter = new BindingBaseAdapter<VipService, AdapterShopVipListBinding>(_mActivity, mVipServices) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_shop_vip_list;
            }

            @SuppressLint("StringFormatMatches")
            @Override
            protected void bindingViews(int position, VipService vipService, AdapterShopVipListBinding databing) {
                int vipText=-1;
                // Personal and company types map to the same three labels, so only the level
                // decides the text.
                if (vipService.getService_type() == VIPServerType.SHOP_PERSONAL_COMMON.getValue()) {
                    vipText =R.string.common;
                }
                else if (vipService.getService_type() == VIPServerType.SHOP_PERSONAL_VIP.getValue()) {
                    vipText =R.string.vip_e;
                }
                else if (vipService.getService_type() == VIPServerType.SHOP_PERSONAL_SVIP.getValue()) {
                    vipText =R.string.SVIP;
                }

                else if (vipService.getService_type() == VIPServerType.SHOP_COMPANY_COMMON.getValue()) {
                    vipText =R.string.common;
                }
                else if (vipService.getService_type() == VIPServerType.SHOP_COMPANY_VIP.getValue()) {
                    vipText =R.string.vip_e;
                }
                else if (vipService.getService_type() == VIPServerType.SHOP_COMPANY_SVIP.getValue()) {
                    vipText =R.string.SVIP;
                }
                databing.tvVipType.setText(vipText);
                // The trailing 1 fills the format's second argument for both the original price
                // and the current price.
                databing.tvVipOriginalPrice.setText(String.format(getString(R.string.year_money_format), vipService.getService_original_price(), 1));
                databing.tvVipPrice.setText(String.format(getString(R.string.year_money_format), vipService.getService_price(), 1));
                databing.cbSelect.setChecked(vipService.isSelect());
            }
        };
        mDataBinding.listItem.setAdapter(mBindingBaseAdapter);

        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // The event reaches every registered subscriber: this fragment, the other tab's
            // fragment and the recharge screen.
            EventBus.getDefault().post(mVipServices.get(position));
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onMessageEvent(VipService vipService) {
        // In the other tab this loop clears that tab's own rows, and setSelect then marks an
        // object that tab does not hold. As a result only the tab that was tapped shows a check.
        for (int i = 0; i < mVipServices.size(); i++) {
            mVipServices.get(i).setSelect(false);
        }
        vipService.setSelect(true);
        // Redraws so each row's checkbox picks up the changed isSelect values.
        mBindingBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
