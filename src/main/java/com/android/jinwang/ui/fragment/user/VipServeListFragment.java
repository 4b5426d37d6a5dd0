/*
 * Shows one group of VIP services as a selectable list and shares the selection over EventBus.
 * Tapping a row posts that VipService. Every registered list, this one included, then clears its
 * own items' flags, marks the posted object as selected and redraws, while VipRechargeFragment
 * stores the same object as the purchase choice. With both a VIP page and an SVIP page registered,
 * a tap in one page clears the checkmarks in the other.
 */
package com.android.jinwang.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.VipService;
import com.android.jinwang.databinding.AdapterVipListBinding;
import com.android.jinwang.databinding.FragmentServeListBinding;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipServeListFragment extends BaseFragment<FragmentServeListBinding> {
    private List<VipService> mVipServices;
    private BindingBaseAdapter mBindingBaseAdapter;

    public static VipServeListFragment newInstance(ArrayList<VipService> mVipServices) {
        Bundle args = new Bundle();
        // Passed as a Parcelable list, so VipService must be Parcelable for the arguments to hold
        // it.
        args.putParcelableArrayList("data", mVipServices);
        VipServeListFragment fragment = new VipServeListFragment();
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
        // The adapter, the click handler and onMessageEvent all share mVipServices, so flag
        // changes show on screen once notifyDataSetChanged runs.
        mBindingBaseAdapter = new BindingBaseAdapter<VipService, AdapterVipListBinding>(_mActivity, mVipServices) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_vip_list;
            }

            @SuppressLint("StringFormatMatches")
            @Override
            protected void bindingViews(int position, VipService vipService, AdapterVipListBinding databing) {
                databing.setData(vipService);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.
                        format(getString(R.string.month_price_format), vipService.getService_cycle(), vipService.getService_price()));
                // The highlight starts two characters past the cycle's digits and covers the
                // price's length. It lines up with the price only if month_price_format starts
                // with the cycle and puts exactly two characters before the price. For example,
                // cycle 12 and price "98.00" give a start of 2+2=4 and an end of 4+5=9.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color)),
                        (vipService.getService_cycle() + "").length() + 2, (vipService.getService_cycle() + "").length() + 2 + vipService.getService_price().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                databing.tvVipMonth.setText(spannableStringBuilder);
                databing.cbSelect.setChecked(vipService.isSelect());
            }
        };

        mDataBinding.listItem.setAdapter(mBindingBaseAdapter);
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mVipServices directly, so list rows must map one-to-one onto the
            // bundled services.
            EventBus.getDefault().post(mVipServices.get(position));
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onMessageEvent(VipService vipService) {
        // This clears only this page's items. If the posted service belongs to the other page,
        // this page ends with nothing selected.
        for (int i = 0; i < mVipServices.size(); i++) {
            mVipServices.get(i).setSelect(false);
        }
        vipService.setSelect(true);
        mBindingBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
