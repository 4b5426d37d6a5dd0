/*
 * Loads one wallet bill by its id and shows its status, amount, description and creation time.
 * initUI reads the id from the arguments, and initData sends it as "bill_id" and fills the views
 * when the response arrives. BillStatus turns the numeric status into the label that is shown.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.WalletBillDetail;
import com.android.jinwang.databinding.FragmentWalletBillDetailBinding;
import com.qmuiteam.qmui.util.QMUIResHelper;

/**
 * 转账详情
 */
public class WalletBillDetailFragment extends BaseTopbarFragment<FragmentWalletBillDetailBinding> {
    /**
     * Bill id from the "id" argument; getInt returns 0 if the argument is absent.
     */
    private int mId;

    public static WalletBillDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        WalletBillDetailFragment fragment = new WalletBillDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_bill_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mId = getArguments().getInt("id");
        mBaseBinding.topbar.setTitle(getString(R.string.bill_detail));
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().billInfo(ApiClient.toMap(new Object[][]{{"bill_id", mId}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<WalletBillDetail>(this) {
                    @Override
                    protected void onApiSuccess(WalletBillDetail data, String msg) {
                        // The int status becomes a string so it can match the enum's string codes.
                        // For example, 2 becomes "2" and maps to REJECT's label, while an
                        // unmatched code shows empty text.
                        mDataBinding.tradeInfoText.setText(BillStatus.getNameById(data.getBill_status() + ""));
                        mDataBinding.totalFeeText.setText(data.getBill_money());
                        mDataBinding.tradeTypeText.setText(data.getBill_desc());
                        // Only status 1 switches the third step to the blue icon and DONE's label;
                        // every other status leaves the layout's defaults.
                        if (data.getBill_status() == 1) {
                            mDataBinding.icon3.setImageResource(R.drawable.icon_wallet_bill_blue);
                            mDataBinding.text3.setText(BillStatus.DONE.getName());
                        }
                        mDataBinding.tradeRemarkText.setText(String.format(getString(R.string.transfer_time_format), data.getCreate_time()));
                    }
                });
    }


    /**
     * Each constant pairs a display label with the status code the server sends, kept as a string.
     */
    enum BillStatus {
        APPLY("收到申请", "0"), DONE("完成交易", "1"), REJECT("拒绝申请", "2");
        private String mName, mValue;

        BillStatus(String name, String value) {
            mName = name;
            mValue = value;
        }

        public String getName() {
            return mName;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * A linear search over the three constants. A null or unknown code matches none of them,
         * since equals(null) is false, and yields an empty string.
         */
        public static String getNameById(String statusVlue) {
            for (BillStatus billStatus : values()) {
                if (billStatus.getValue().equals(statusVlue)) {
                    return billStatus.getName();
                }
            }
            return "";
        }
    }
}
