/*
 * Lets the user give the return shipment for an after-sale request by choosing a carrier and
 * entering a tracking number, then sends both with the request id. Tapping the carrier row fetches
 * the carrier list from the server, keeps it in mExpressData, loads the names into the picker and
 * shows it. Picking an entry writes its name into expressNameTv and keeps its index as that view's
 * tag. Confirm reads the tag back to get the carrier's type and name from mExpressData, so
 * submitting relies on a pick made from the current list. The number can be typed or filled from a
 * scan result in onActivityResult, and a successful submit shows the server message and pops this
 * screen.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.ExpressData;
import com.android.jinwang.databinding.FragmentOrderExpressBinding;
import com.bigkoo.pickerview.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后填写物流信息
 *
 */

public class RefundExpressFragment extends BaseTopbarFragment<FragmentOrderExpressBinding> implements View.OnClickListener {

    /**
     * Read from the "id" argument in initUI and sent as return_id; newInstance stores its
     * parameter under that key.
     */
    private int mRefundId;
    /**
     * Replaced by each expressList response; the index kept in expressNameTv's tag points into
     * this list.
     */
    private List<ExpressData> mExpressData;
    /**
     * Built once in initUI, but it gets its options only after a carrier list arrives.
     */
    private OptionsPickerView mOptionsPickerView;

    public static RefundExpressFragment newInstance(int orderId) {
        Bundle args = new Bundle();
        args.putInt("id", orderId);
        RefundExpressFragment fragment = new RefundExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_express;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mRefundId = getArguments().getInt("id");
        // The binding gets this fragment as presenter; the ids handled in onClick are the confirm
        // button, the scan area and the carrier row.
        mDataBinding.setPresenter(this);
        mBaseBinding.topbar.setTitle(getString(R.string.full_express));

        // options1 is the position in mExpressData, because getPickData lists the names in the
        // same order. Picking the third carrier shows its name and stores 2 as the tag, which
        // confirm then uses to look up its type.
        mOptionsPickerView = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
            mDataBinding.expressNameTv.setText(mExpressData.get(options1).getName());
            mDataBinding.expressNameTv.setTag(options1);
        })
                .setTitleText(getString(R.string.city_picker))
                .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                .setContentTextSize(20)
                .build();
    }

    @Override
    protected void initData() {

    }

    private void getLogisticsList() {
        ApiClient.getOrderApi()
                .expressList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<ExpressData>>(this) {
                    @Override
                    protected void onApiSuccess(List<ExpressData> data, String msg) {

                        mExpressData = data;
                        // The picker always reflects the newest response, so the tag stays in step
                        // with the list that confirm will read.
                        mOptionsPickerView.setPicker(getPickData());
                        mOptionsPickerView.show();
                    }
                });

    }

    /**
     * Copies the names in list order so picker position i equals mExpressData index i; an empty
     * response gives an empty picker.
     */
    private List getPickData() {
        ArrayList<String> mData = new ArrayList<>();
        for (int i = 0; i < mExpressData.size(); i++) {
            mData.add(mExpressData.get(i).getName());
        }

        return mData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the tracking number field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // QR code scan result
                case 4:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // For result_type 1 the scanned text in result_string replaces whatever
                        // was typed.
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            mDataBinding.expressNumEt.setText(result);
                        } else if (bundle.getInt("result_type") == 2) {

                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The carrier is checked before the number; each empty field shows a toast and
                // returns before any request.
                String expressStr = mDataBinding.expressNameTv.getText().toString().trim();
                if (TextUtils.isEmpty(expressStr)) {
                    showToast("请选择物流公司");
                    return;
                }
                String expressNum = mDataBinding.expressNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(expressNum)) {
                    showToast("请输入物流单号");
                    return;
                }

                // The tag holds the Integer index set by the picker callback. Type and name both
                // come from that one entry, so the sent name is the list's value and not the text
                // shown on screen.
                String type = mExpressData.get((int) mDataBinding.expressNameTv.getTag()).getType();
                String name = mExpressData.get((int) mDataBinding.expressNameTv.getTag()).getName();

                // return_id is turned into a String by joining it with an empty string; the
                // tracking number is read again through getInputText.
                ApiClient.getOrderApi()
                        .refundToExpress(ApiClient.toMap(new Object[][]{
                                new Object[]{"return_id", "" + mRefundId},
                                new Object[]{"express_type", type},
                                new Object[]{"express_name", name},
                                new Object[]{"express_sn", getInputText(mDataBinding.expressNumEt)}
                        }))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<Void>() {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                pop();
                            }
                        });

                break;

            case R.id.scan_layout:
                // The scan's result is read back in onActivityResult.
                BaseUtils.captcherQrCOde(this);
                break;

            case R.id.express_name_rl:
                // The list is fetched again on each tap, and the picker only opens once the
                // response arrives.
                getLogisticsList();
                break;
        }
    }

}
