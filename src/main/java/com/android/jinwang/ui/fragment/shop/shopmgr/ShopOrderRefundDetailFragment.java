/*
 * Shows the refund request for one order and lets the seller approve or reject it, or confirm that
 * returned goods have arrived. initUI only stores the order id and wires up submit. onResume
 * fetches the refund each time the page resumes, binds it to the layout, and uses its type and
 * status to decide which controls stay active. comment() and the receipt action both use the bound
 * RefundInfo, so they need that load to have finished. Both pop the page after a successful call.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.RefundInfo;
import com.android.jinwang.databinding.FragmentShopRefundInfoBinding;
import com.android.jinwang.enumerate.RefundStatus;
import com.android.jinwang.ui.adapter.ImageGridAdapter;
import com.android.jinwang.ui.fragment.shop.order.RefundSetupTwoFragment;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.Arrays;

public class ShopOrderRefundDetailFragment extends BaseTopbarFragment<FragmentShopRefundInfoBinding> {

    private int mOrder_id;

    public static ShopOrderRefundDetailFragment newInstance(int order_id) {
        Bundle args = new Bundle();
        // The int is boxed into a Serializable Integer, which getInt in initUI can still read back
        // under the same "id" key.
        args.putSerializable("id", order_id);
        ShopOrderRefundDetailFragment fragment = new ShopOrderRefundDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_shop_refund_info; }

    @Override protected void initUI() {
        super.initUI();
        mOrder_id  = getArguments().getInt("id");
        mBaseBinding.topbar.setTitle(R.string.refund_info);
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        mDataBinding.submit.setOnClickListener(v -> { comment(); });

    }

    /**
     * Nothing loads here, because the refund is fetched in onResume.
     */
    @Override protected void initData() { }

    /**
     * return_status is 1 when the agree button is checked and 2 otherwise, including when neither
     * is checked. The return id comes from the refund loaded in onResume.
     */
    private void comment() {
        ApiClient.getShopOrderApi().refundVerify(ApiClient.toMap(new Object[][]{
            {"return_id", mDataBinding.getData().getReturn_id()},
            {"return_status", mDataBinding.rgAction.getCheckedRadioButtonId() == R.id.rb_agree ? 1 : 2 },
            {"message", getInputText(mDataBinding.message) }
        })).compose(RxSchedulersHelper.io_main()).subscribe(new ProgressObserver<Void>(this) {
            @Override protected void onApiSuccess(Void data, String msg) {
                showToast(msg);
                pop();
            }

        });
    }

    @Override public void onResume() {
        super.onResume();
        // The refund is fetched again on every resume, so the page reflects any change made on a
        // screen opened from here.
        ApiClient.getShopOrderApi().refundInfo(ApiClient.toMap(new Object[][]{{"order_id", mOrder_id }}))
                    .compose(RxSchedulersHelper.io_main()).subscribe(new ProgressObserver<RefundInfo>(this) {
            @Override protected void onApiSuccess(RefundInfo data, String msg) {

                mDataBinding.setData(data);
                mDataBinding.tvReceiverStatus.setText("");
                // "Should deliver" is yes only when the refund type is RETURN_GOODS.
                mDataBinding.tvShouldDelivery.setText(data.getType() == RefundSetupTwoFragment.RefundType.RETURN_GOODS.getType() ? R.string.yes : R.string.no);
                // The images come as one comma-separated string, so "a.jpg,b.jpg" gives two grid
                // tiles. An empty or null string leaves the grid without an adapter.
                if (!TextUtils.isEmpty(mDataBinding.getData().getImgs())) mDataBinding.gridView.setAdapter(new ImageGridAdapter(_mActivity, Arrays.asList(mDataBinding.getData().getImgs().split(","))));

                // Any status other than APPLYING makes the verdict controls read-only. Only an
                // applying refund gets the waiting-for-seller status text.
                if (data.getReturn_status() != RefundStatus.APPLYING.getStatsu()) {
                    mDataBinding.rbAgree.setEnabled(false);
                    mDataBinding.rbReject.setEnabled(false);
                    mDataBinding.message.setEnabled(false);
                    mDataBinding.submit.setEnabled(false);

                } else {
                    mDataBinding.tvRefundStatus.setText("退款协议等待卖家确认中");
                }

                // A return-goods refund in the REFUNDING state replaces submit with a button that
                // confirms the returned goods have arrived.
                if (data.getType() == RefundSetupTwoFragment.RefundType.RETURN_GOODS.getType() && data.getReturn_status() == (RefundStatus.REFUNDING.getStatsu())) {
                    mDataBinding.submit.setVisibility(View.GONE);
                    mDataBinding.refundComplete.setVisibility(View.VISIBLE);

                    mDataBinding.refundComplete.setOnClickListener(v -> {
                        new QMUIDialog.MessageDialogBuilder(_mActivity)
                                .setMessage("确认已收到买家的退货了吗？")
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(R.string.ok, (dialog, index) -> {
                                    // After confirmation, this posts only the return id and pops
                                    // the page when the call succeeds.
                                    ApiClient.getShopOrderApi().refundReceipt(ApiClient.toMap(new Object[][]{{"return_id", data.getReturn_id()}}))
                                            .compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
                                        @Override protected void onApiSuccess(Void data, String msg) {
                                            showToast(msg);
                                            pop();
                                        }

                                    });
                                    // The dialog closes as soon as the request is sent, without
                                    // waiting for its result.
                                    dialog.dismiss();
                                }).show();

                    });

                    // With no express number, the buyer has not shipped, so the button is disabled
                    // and both texts say it is waiting for the buyer. Otherwise the status says it
                    // is waiting for the seller.
                    if (TextUtils.isEmpty(data.getExpress_sn())) {
                        mDataBinding.refundComplete.setText("等待买家发货");
                        mDataBinding.tvRefundStatus.setText("等待买家发货");
                        mDataBinding.refundComplete.setEnabled(false);
                    } else {
                        mDataBinding.tvRefundStatus.setText("等待卖家确认");
                    }
                }
            }

        });

    }
}
