/*
 * Shows the review state of a shop-entry application as a placeholder message. A status of 0 shows
 * the pending tip; any other value shows a rejection notice whose button replaces this screen with
 * a fresh entry form through startWithPop.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentEmptyBinding;

/**
 * Description:入驻审核状态
 */
public class ShopSettledStatusFragment extends BaseTopbarFragment<FragmentEmptyBinding> {
    public static ShopSettledStatusFragment newInstance(int shop_verify_status) {
        Bundle args = new Bundle();
        args.putInt("status", shop_verify_status);
        ShopSettledStatusFragment fragment = new ShopSettledStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    private int shop_verify_status;

    @Override
    protected void initUI() {
        super.initUI();
        // Bundle.getInt returns 0 when the key is absent, so a missing argument is treated as
        // pending.
        shop_verify_status = getArguments().getInt("status");
        mBaseBinding.topbar.setTitle(getString(R.string.merchants_settled));
        if (shop_verify_status == 0) {
            showError(getString(R.string.shop_checking_tip));
        } else {
            showError("您的店铺，审核未通过。", "重新审核", v -> {
                startWithPop(ShopSettledFragment.newInstance());
            });
        }
    }

    @Override
    protected void initData() {
    }
}
