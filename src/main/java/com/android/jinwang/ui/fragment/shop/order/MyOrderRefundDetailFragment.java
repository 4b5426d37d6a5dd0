/*
 * Shows one order's refund request and the action the buyer can take next. The order id comes in
 * through the arguments. The refund is fetched each time the page becomes visible, and its fields
 * are bound to the layout. The return type and return status choose the status text and whether
 * the action button is enabled. When the goods must be sent back, the button opens the form for
 * entering the return shipment.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.RefundInfo;
import com.android.jinwang.databinding.FragmentMyRefundInfoBinding;
import com.android.jinwang.enumerate.RefundStatus;
import com.android.jinwang.ui.adapter.ImageGridAdapter;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.Arrays;

/**
 * 订单 - 退款详情
 */
public class MyOrderRefundDetailFragment extends BaseTopbarFragment<FragmentMyRefundInfoBinding> {

    /**
     * Set from the arguments in initUI; sent with each refund request.
     */
    private int mOrder_id;

    public static MyOrderRefundDetailFragment newInstance(int order_id) {
        Bundle args = new Bundle();
        // The int is boxed to Integer, and getInt in initUI reads it back.
        args.putSerializable("id", order_id);
        MyOrderRefundDetailFragment fragment = new MyOrderRefundDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_refund_info;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mOrder_id = getArguments().getInt("id");

        mBaseBinding.topbar.setTitle(R.string.refund_info);
        // The empty view takes the content background colour for while the page loads.
        mEmptyView.setBackgroundColor(
                QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));

    }

    /**
     * Nothing loads here. The request runs in onSupportVisible() instead, so the status refreshes
     * every time the page becomes visible again (a screen started over it hides it, not pauses it).
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        ApiClient.getOrderApi()
                .refundInfo(ApiClient.toMap(new Object[][]{{"order_id", mOrder_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<RefundInfo>(this) {
                    @Override
                    protected void onApiSuccess(RefundInfo data, String msg) {
                        mDataBinding.setData(data);

                        // The receiver status text is cleared on each load and not set anywhere
                        // else here.
                        mDataBinding.tvReceiverStatus.setText("");
                        // "Should deliver" reads yes only when the refund type is returning goods.
                        mDataBinding.tvShouldDelivery.setText(data.getType() == RefundSetupTwoFragment.RefundType.RETURN_GOODS.getType()? R.string.yes:R.string.no);
                        // The images arrive as one comma-separated string, so "a.jpg,b.jpg" fills
                        // two grid cells. The grid gets no adapter when the string is empty.
                        if (!TextUtils.isEmpty(mDataBinding.getData().getImgs())) {
                            mDataBinding.gridView.setAdapter(
                                    new ImageGridAdapter(_mActivity, Arrays.asList(mDataBinding.getData().getImgs().split(",")))
                            );
                        }

                        // While the seller reviews the request, the button shows that state and
                        // stays disabled.
                        if (data.getReturn_status() == RefundStatus.APPLYING.getStatsu()) {
                            mDataBinding.action.setText("卖家审核中");
                            mDataBinding.tvRefundStatus.setText("退款协议等待卖家确认中");
                            mDataBinding.action.setEnabled(false);
                        }
                        // A refund that is returning goods and is in the refunding status turns
                        // the button into a link to the shipment form for this return id. Once an
                        // express number is stored, the button is disabled again to wait for the
                        // seller. Other statuses leave the button as the layout or an earlier load
                        // set it.
                        if (data.getType() == RefundSetupTwoFragment.RefundType.RETURN_GOODS.getType() && data.getReturn_status() == RefundStatus.REFUNDING.getStatsu()) { //需要退货
                            mDataBinding.action.setEnabled(true);
                            mDataBinding.action.setText("填写物流");
                            mDataBinding.tvRefundStatus.setText("等待买家发货");
                            mDataBinding.action.setOnClickListener((v) -> start(RefundExpressFragment.newInstance(data.getReturn_id())));

                            if (!TextUtils.isEmpty(data.getExpress_sn())) {
                                mDataBinding.action.setText("等待卖家确认");
                                mDataBinding.tvRefundStatus.setText("等待卖家确认");
                                mDataBinding.action.setEnabled(false);
                            }
                        }
                    }
                });
    }
}
