/*
 * Records a shipment for one order. The user picks a courier from a server-supplied list, enters
 * or captures a tracking number, and confirms. Tapping the courier row fetches the list again each
 * time and shows it in an options picker. The picker writes the chosen name into expressNameTv and
 * its index into that view's tag. Confirm checks both fields, reads the tag to look up the
 * courier's type and name in mExpressData, posts them with the order id and number, and pops on
 * success.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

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

public class OrderExpressFragment extends BaseTopbarFragment<FragmentOrderExpressBinding> implements View.OnClickListener {

    private OptionsPickerView mOptionsPickerView;
    /**
     * Order id from the arguments; it is sent to the server as a string.
     */
    private int mOrderId;

    /**
     * Replaced on every courier fetch. The picker index stored in the tag points into this list.
     */
    private List<ExpressData> mExpressData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_express;
    }

    public static OrderExpressFragment newInstance(int orderId) {

        Bundle args = new Bundle();
        args.putInt("id", orderId);
        OrderExpressFragment fragment = new OrderExpressFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void initUI() {
        super.initUI();
        mOrderId = getArguments().getInt("id");
        mDataBinding.setPresenter(this);
        mBaseBinding.topbar.setTitle(getString(R.string.order_express));

        // options1 indexes the list built by getPickData, which follows mExpressData order. That
        // is why the index can be kept in the tag and used later to look up type and name.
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

    /**
     * 物流列表
     */
    private void getLogisticsList() {
        ApiClient.getShopOrderApi().expressList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<ExpressData>>(this) {
                    @Override
                    protected void onApiSuccess(List<ExpressData> data, String msg) {
                        mExpressData = data;
                        mOptionsPickerView.setPicker(getPickData());
                        mOptionsPickerView.show();

                    }
                });
    }

    /**
     * Builds courier names in the same order as mExpressData, so picker index i maps to
     * mExpressData.get(i).
     */
    private List getPickData() {

        List<String> mData = new ArrayList<>();
        for (int i = 0; i < mExpressData.size(); i++) {
            mData.add(mExpressData.get(i).getName());
        }
        return mData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. With request code 4, a bundle whose result_type is 1 puts
        // result_string into the tracking-number field. A missing bundle or any other type leaves
        // the field unchanged.
        if (resultCode == -1 && requestCode == 4) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                mDataBinding.expressNumEt.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.express_name_rl:
                getLogisticsList();
                break;
            case R.id.confirm_btn:

                String expressStr = mDataBinding.expressNameTv.getText().toString().trim();

                // Within this class the name text is set only by the picker, together with the
                // tag. A non-empty name therefore means the tag holds an Integer index.
                if (TextUtils.isEmpty(expressStr)) {
                    showToast("请选择物流公司");
                    return;
                }
                String expressNum = mDataBinding.expressNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(expressNum)) {
                    showToast("请输入物流单号");
                    return;
                }
                // The tag index is looked up in the current mExpressData. If the list was fetched
                // again after picking, the same index is applied to the new list.
                String type = mExpressData.get((Integer) mDataBinding.expressNameTv.getTag()).getType();
                String name = mExpressData.get((Integer) mDataBinding.expressNameTv.getTag()).getName();
                // Every value is sent as a string, and order_id becomes one by concatenation with
                // "".
                ApiClient.getShopOrderApi().toExpress(ApiClient.toMap(new Object[][]{
                        {"order_id", "" + mOrderId},
                        {"express_type", type},
                        {"express_name", name},
                        {"express_sn", getInputText(mDataBinding.expressNumEt)}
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
                // Starts code capture through BaseUtils, with this fragment as the caller.
                BaseUtils.captcherQrCOde(this);

                break;
        }
    }
}
