/*
 * Shows one order's details and actions on it. The order id arrives under the "data" argument;
 * initData fetches orderInfo, keeps the result in mOrderDetail and binds the header, footer and
 * goods list. onClick handles the call, shop, chat and copy clicks and ignores all of them until
 * mOrderDetail is set.
 */
package com.android.jinwang.ui.fragment.shop.order;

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
import com.android.jinwang.ui.adapter.MyOrderAdapter;
import com.android.jinwang.ui.fragment.shop.home.ShopDetailFragment;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class MyOrderDetailFragment extends BaseTopbarFragment<FragmentMyOrderDetailBinding> implements View.OnClickListener {
    /**
     * Null until orderInfo succeeds; onClick checks it before every action.
     */
    private OrderDetail mOrderDetail;
    private int mOrderId;

    public MyOrderDetailFragment() {
    }

    public static MyOrderDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("data", id);
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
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
        // Routes clicks from the bound layout views to onClick.
        mDataBinding.setOnClick(this);
    }

    @Override
    protected void initData() {
        ApiClient.getOrderApi().orderInfo(ApiClient.toMap(new Object[][]{{"order_id",mOrderId}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<OrderDetail>() {
                    @Override
                    protected void onApiSuccess(OrderDetail data, String msg) {
                        // Stored before binding so that click actions can use it as soon as
                        // content shows.
                        mOrderDetail = data;
                        showContent();
                        mDataBinding.setOrder(data);
                        // The numeric status is turned into a string for the OrderStatus name
                        // lookup.
                        mDataBinding.header.statusText.setText(OrderStatus.getNameById("" + data.getOrder_status()));
                        mDataBinding.footer.orderSnText.setText(String.format("订单编号：%s", data.getOrder_id()));
                        mDataBinding.footer.orderCreateTime.setText(String.format("创建时间：%s", data.getCreate_time()));
                        // pay_time holds seconds as a string; multiplying by 1000L gives
                        // milliseconds as a long, e.g. "1500" gives 1500000, and avoids int
                        // overflow above 2147483 seconds.
                        mDataBinding.footer.orderPayTime.setText(String.format("付款时间：%s", TimeUtil.transformLongTimeFormat(Integer.parseInt(data.getPay_time()) * 1000L, "yyyy-MM-dd HH:mm:ss")));
                        // Built with a null list and used only to fill orderGoodsList from the
                        // order.
                        MyOrderAdapter adapter = new MyOrderAdapter(_mActivity,null);
                        adapter.generateOrderGoods(mDataBinding.orderGoodsList,mOrderDetail);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (null == mOrderDetail) {
            return;
        }
        switch (v.getId()) {
            case R.id.call_phone_click:
                // 拨打客服
                BaseUtils.showCallDialog(_mActivity, mOrderDetail.getCustom_service());
                break;
            case R.id.store_name_layout:
                // Opens the shop page for this order's shop on top of this fragment.
                start(ShopDetailFragment.newInstance(mOrderDetail.getShop_id()));
                break;
            case R.id.chat_container:
                // 联系客服
                EmUtils.startChat(_mActivity, mOrderDetail.getCustom_service(),
                        ConversationType.CUSTOMER.getValue());
                break;
            case R.id.copy_click:
                // Copies the order id as text.
                BaseUtils.copyUrl(_mActivity, ""+mOrderDetail.getOrder_id());
                break;
            default:
                break;
        }
    }
}
