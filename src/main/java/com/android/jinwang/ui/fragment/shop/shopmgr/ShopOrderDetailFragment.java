/*
 * Shows one shop order's details by id. initUI reads the id and shows the loading state, initData
 * fetches the order with orderInfo and binds it, and the copy, call and chat clicks act on the
 * loaded order. Until the request succeeds, mOrderDetail stays null and every click is ignored.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.TimeUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.OrderDetail;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentMyOrderDetailBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.enumerate.OrderStatus;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class ShopOrderDetailFragment extends BaseTopbarFragment<FragmentMyOrderDetailBinding>
        implements View.OnClickListener {

    private int mOrderId;
    private OrderDetail mOrderDetail;

    public static ShopOrderDetailFragment newInstance(int orderId) {
        Bundle args = new Bundle();
        // The int is boxed and stored under "data"; initUI reads it back with getInt.
        args.putSerializable("data", orderId);
        ShopOrderDetailFragment fragment = new ShopOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mOrderId = getArguments().getInt("data");
        mBaseBinding.topbar.setTitle(getString(R.string.order_detail));
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        showLoading();
        mDataBinding.setOnClick(this);
    }

    @Override
    protected void initData() {
        ApiClient.getShopOrderApi().orderInfo(ApiClient.toMap(new Object[][]{
                {"order_id", mOrderId}
        })).compose(RxSchedulersHelper.io_main())
            .subscribe(new ApiObserver<OrderDetail>() {
                @Override
                protected void onApiSuccess(OrderDetail data, String msg) {
                    mOrderDetail = data;
                    showContent();
                    mDataBinding.setOrder(data);
                    // The numeric status is turned into a string before lookup in OrderStatus,
                    // e.g. status 2 is looked up as "2".
                    mDataBinding.header.statusText.setText(OrderStatus.getNameById("" + data.getOrder_status()));
                    mDataBinding.footer.orderSnText.setText(String.format("订单编号：%s", data.getOrder_id()));
                    mDataBinding.footer.orderCreateTime.setText(String.format("创建时间：%s", data.getCreate_time()));
                    // pay_time is parsed as whole seconds and multiplied by 1000L in long
                    // arithmetic to get milliseconds. For example, "1600000000" becomes
                    // 1600000000000, which would overflow int; a pay_time that is not an integer
                    // string makes parseInt throw.
                    mDataBinding.footer.orderPayTime.setText(String.format("付款时间：%s",
                            TimeUtil.transformLongTimeFormat(Integer.parseInt(data.getPay_time()) * 1000L, "yyyy-MM-dd HH:mm:ss")));
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Copy, call and chat all need the loaded order, so clicks before initData succeeds do
        // nothing.
        if(mOrderDetail != null) {
            switch(v.getId()) {
                case R.id.copy_click:
                    BaseUtils.copyUrl(_mActivity, String.valueOf(mOrderDetail.getOrder_id()));
                    break;
                case R.id.call_phone_click:
                    BaseUtils.showCallDialog(_mActivity, mOrderDetail.getCustom_service());
                    break;
                case R.id.chat_container:
                    // Call and chat both use the order's custom_service value, and the chat is
                    // opened as a shop conversation.
                    EmUtils.startChat(_mActivity, mOrderDetail.getCustom_service(), ConversationType.SHOPS.getValue());
                    break;
            }
        }
    }
}
