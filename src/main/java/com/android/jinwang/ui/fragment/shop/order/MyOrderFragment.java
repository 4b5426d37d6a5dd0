/*
 * Lists the user's orders for one status, loading them page by page and running the per-order
 * actions that the adapter reports back. newInstance stores the status, initUI reads it and wires
 * the list, and initData fetches the page that mPageIndicator names. Pull-to-refresh and load-more
 * both go through initData and differ only in the pull-refresh flag they set first. Every change
 * to the loaded orders is made on mPageIndicator and followed by notifyDataSetChanged. Cancel and
 * confirm-receipt ask the user first, then drop the row on success; the other actions open another
 * page.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.os.Bundle;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.Order;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.android.jinwang.enumerate.MyOrderStatus;
import com.android.jinwang.ui.adapter.MyOrderAdapter;
import com.android.jinwang.ui.fragment.shop.home.GoodsDetailFragment;
import com.android.jinwang.ui.fragment.shop.home.ShopDetailFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseRefreshFragment<FragmentRefreshListD6Binding> implements MyOrderAdapter.CallBackInterface {

    /**
     * Holds the loaded orders and the page number for the next request; the adapter is built over
     * its getAll() list.
     */
    private PageIndicator<Order> mPageIndicator = new PageIndicator<>();
    private MyOrderAdapter mAdapter;
    private MyOrderStatus mOrderStatus;

    /**
     * The status goes into the arguments as a Serializable under "status", which initUI reads back
     * and uses at once, so it must not be null.
     */
    public static MyOrderFragment newInstance(MyOrderStatus orderStatus) {
        Bundle args = new Bundle();
        args.putSerializable("status", orderStatus);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_d6;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // getArguments() is only set when the fragment is made through newInstance.
        mOrderStatus = (MyOrderStatus) getArguments().getSerializable("status");
        mBaseBinding.topbar.setTitle(mOrderStatus.getName());

        // The adapter is created here, before setCallBack below, so the adapter's action buttons
        // reach this fragment's onClick methods.
        mDataBinding.listItem.setAdapter(mAdapter = new MyOrderAdapter(_mActivity, mPageIndicator.getAll()));
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            if (position == mPageIndicator.size()) {
            }
        });

        // Load-more clears the pull-refresh flag before requesting, while onRefresh sets it, so
        // mPageIndicator can tell a next-page load from a reload.
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
        mAdapter.setCallBack(this);

        // The loading view stays until the first response switches to content or the error view.
        showLoading();
    }

    @Override
    protected void initData() {
        // Re-enables load-more before every request, so a refresh can page further after an
        // earlier page ended the list with hasNoMoreDatas.
        mDataBinding.listItem.hasMoreData();

        ApiClient.getOrderApi()
                .orderList(ApiClient.toMap(
                        new Object[][]{
                                {"page", mPageIndicator.getPageNum()},
                                {"type", mOrderStatus.getValue()},
                        })
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<Order>>() {
                    @Override
                    protected void onApiSuccess(List<Order> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();

                        // Picks one of three outcomes. No rows back and none loaded shows the
                        // error view. A null result, or an empty one with rows already loaded,
                        // only ends load-more. Otherwise the rows are appended.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                            return;
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                            return;
                        }

                        mPageIndicator.add(data);
                        // Fewer than 10 rows is taken as the last page. For example, 7 rows are
                        // added and load-more stops, while 10 rows leave it on for another
                        // request.
                        if (data.size() < 10) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // A failed request ends both indicators, and the error view shows
                        // while no rows are loaded.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // Only an empty list is covered by the error view; rows already loaded
                        // stay visible.
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Setting the flag before initData marks this request as a reload.
        mPageIndicator.setPullRefresh(true);
        initData();
    }

    @Override
    public void onClickCancel(Order order, int position) {
        // The order is sent to the server only after the user confirms. On success, the row at the
        // position captured when it was clicked is dropped and the list redrawn.
        new QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(R.string.ensure_to_cancel_order)
                .addAction(R.string.cancel, (dialog1, index) -> dialog1.dismiss())
                .addAction(R.string.ok, (dialog1, index) ->
                        ApiClient.getOrderApi()
                                .orderCancel(ApiClient.toMap(
                                        new Object[][]{{"order_id", order.getOrder_id()}})
                                )
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Void>(this) {
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        showToast(msg);
                                        dialog1.dismiss();
                                        mPageIndicator.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                })
                ).show();
    }

    @Override
    public void onClickViewDeliver(Order order, int position) {
        // Opens the shipment tracking page for the order's id.
        start(ExpressDetailFragment.newInstance(order.getOrder_id(), false));
    }

    @Override
    public void onClickPay(Order order, int position) {
        // The int id becomes a String because OrderPayFragment takes its order ids as text.
        start(OrderPayFragment.newInstance(order.getOrder_id() + ""));
    }

    @Override
    public void onClickReceive(Order order, int position) {
        // Works like onClickCancel. The receipt is sent only after confirmation, and on success
        // the row leaves this status list.
        new QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(R.string.ensure_to_receive_order)
                .addAction(R.string.cancel, (dialog1, index) -> dialog1.dismiss())
                .addAction(R.string.ok, (dialog1, index) ->
                        ApiClient.getOrderApi()
                                .orderReceipt(ApiClient.toMap(
                                        new Object[][]{{"order_id", order.getOrder_id()}})
                                )
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Void>(this) {
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        showToast(msg);
                                        dialog1.dismiss();
                                        mPageIndicator.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                })
                ).show();
    }

    @Override
    public void onClickRefund(Order order, int position) {
        // Opens the refund flow with the whole order, as onClickRejectReceive does.
        start(RefundSetupOneFragment.newInstance(order));
    }

    @Override
    public void onClickReview(Order order, int position) {
        start(AddReviewFragment.newInstance(order.getOrder_id(), false, false));
    }

    @Override
    public void onClickViewReview(Order order, int position) {

    }

    @Override
    public void onItemClick(Order order, int position) {
        // A tap on the order body opens its detail page by id.
        start(MyOrderDetailFragment.newInstance(order.getOrder_id()));
    }

    @Override
    public void onClickRejectReceive(Order order, int position) {
        start(RefundSetupOneFragment.newInstance(order));
    }

    @Override
    public void onClickDelete(Order order, int position) {

    }

    @Override
    public void onClickSaleQuestion(Order order, int position) {

    }

    @Override
    public void onClickMoreReview(Order order, int position) {

    }

    @Override
    public void onClickGoodsItem(int goods_id) {
        // Opens the product page for a single goods row inside an order.
        start(GoodsDetailFragment.newInstance(goods_id));
    }

    @Override
    public void onClickRefundDetail(Order order, int position) {
        // Opens the refund detail page, which loads the refund by this order id.
        start(MyOrderRefundDetailFragment.newInstance(order.getOrder_id()));
    }

    @Override
    public void onClickShop(Order order) {
        start(ShopDetailFragment.newInstance(order.getShop_id()));
    }
}
