/*
 * Lists a shop's orders for one ShopOrderStatus, a page at a time, using a PageIndicator.
 * Pull-to-refresh and load-more both set the indicator's pull-refresh flag and then call initData.
 * initData asks orderList for the indicator's current page, and onApiSuccess chooses between the
 * error view, an end-of-list marker, or adding the rows. The fragment is the adapter's callback,
 * so row buttons become navigation to delivery, express, refund, order-detail and goods screens,
 * or a price-change dialog.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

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
import com.android.jinwang.enumerate.ShopOrderStatus;
import com.android.jinwang.ui.adapter.ShopOrderAdapter;
import com.android.jinwang.ui.fragment.shop.home.GoodsDetailFragment;
import com.android.jinwang.ui.fragment.shop.order.ExpressDetailFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class ShopOrderFragment extends BaseRefreshFragment<FragmentRefreshListD6Binding> implements ShopOrderAdapter.CallBackInterface {
    /**
     * Holds the page number, the pull-refresh flag and the loaded orders, and initData reads and
     * updates it on each request.
     */
    private PageIndicator<Order> mPageIndicator = new PageIndicator<>();

    private ShopOrderAdapter mAdapter;
    private ShopOrderStatus mOrderStatus;

    /**
     * The status is stored under "status", and initUI reads it back from the arguments without a
     * null check, so the fragment must be created here.
     */
    public static ShopOrderFragment newInstance(ShopOrderStatus orderStatus) {

        Bundle args = new Bundle();
        args.putSerializable("status", orderStatus);
        ShopOrderFragment fragment = new ShopOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_refresh_list_d6; }

    @Override protected void initUI() {
        super.initUI();

        // The status sets both the top bar title and the "type" sent with every list request.
        mOrderStatus = (ShopOrderStatus) getArguments().getSerializable("status");
        mBaseBinding.topbar.setTitle(mOrderStatus.getName());
        // The adapter is built on the list returned by getAll, and notifyDataSetChanged after the
        // indicator changes is what redraws the rows.
        mDataBinding.listItem.setAdapter(mAdapter = new ShopOrderAdapter(_mActivity, mPageIndicator.getAll()));
        mDataBinding.listItem.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)-> {

            if (position == mPageIndicator.size()) { }

        });
        // Load-more marks the request as not a pull refresh, while onRefresh sets the flag to
        // true, and both then call the same initData.
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });

        mAdapter.setCallBack(this);

        // The loading view stays until the first response calls showContent or showError.
        showLoading();;
    }

    @Override protected void initData() {

        // Load-more is turned back on before each request, so a list marked as finished earlier
        // can page again after a refresh.
        mDataBinding.listItem.hasMoreData();

        // The request sends the indicator's page number and the status value as "type".
        ApiClient.getShopOrderApi()
                .orderList(ApiClient.toMap(new Object[][]{
                    {"page", mPageIndicator.getPageNum()},
                    {"type", mOrderStatus.getValue()}
                })).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<Order>>() {
            @Override protected void onApiSuccess(List<Order> data, String msg) {

                showContent();

                mPageIndicator.clear();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listItem.loadMoreComplete();

                // Example: the first page returns 0 orders with nothing loaded, so the error view
                // shows. A later empty page with rows already loaded only marks the list finished.
                // A page of 10 is added and load-more stays open.
                if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                    showError();
                    mAdapter.notifyDataSetChanged();
                } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                    mDataBinding.listItem.hasNoMoreDatas();
                } else {
                    mPageIndicator.add(data);
                    // A page with fewer than 10 rows, for example 7, is added and then treated as
                    // the last page.
                    if (data.size() < 10)
                        mDataBinding.listItem.hasNoMoreDatas();
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override protected void onApiError(ApiErrorException apiError) {
                super.onApiError(apiError);
                // A failed request ends both indicators, and the error view shows
                // while no rows are loaded.
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listItem.loadMoreComplete();
                showErrorIfEmpty(mPageIndicator.getAll());
            }

        });

    }

    /**
     * A pull refresh sets the flag before requesting, unlike load-more.
     */
    @Override public void onRefresh() {
        mPageIndicator.setPullRefresh(true);
        initData();
    }

    /**
     * Opens a decimal-number dialog with the current amount as its placeholder. Empty input only
     * shows a toast and leaves the dialog open. Any other text is sent unchanged to changePrice.
     */
    @Override public void onClickRewriteMoney(Order order, int position) {
        QMUIDialog.EditTextDialogBuilder editTextDialogBuilder = new QMUIDialog.EditTextDialogBuilder(_mActivity);
        EditText editText = editTextDialogBuilder.getEditText();
        editTextDialogBuilder.setTitle(R.string.change_money)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setPlaceholder(order.getOrder_amount())
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {
                    String s = editText.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        showToast(R.string.please_input_change_money);
                    } else {
                        ApiClient.getShopOrderApi().changePrice(ApiClient.toMap(new Object[][]{
                                {"order_id", order.getOrder_id()},
                                {"price", s}
                        })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                            @Override protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                // After the server accepts, the local order takes the same string,
                                // so the row shows the new price without reloading the list. The
                                // dialog closes only on this success path.
                                order.setOrder_amount(s);
                                mAdapter.notifyDataSetChanged();
                                hideSoftInput();
                                dialog.dismiss();
                            }

                        });
                    }
        }).show();
    }

    @Override public void onClickChatBuyer(Order order, int position) {

    }

    @Override public void onClickDeliveryOrder(Order order, int position) {
        // Delivery opens the express entry screen for this order, keyed by its order id.
        start(OrderExpressFragment.newInstance(order.getOrder_id()));
    }

    @Override public void onClickViewDeliver(Order order, int position) {

        start(ExpressDetailFragment.newInstance(order.getOrder_id(), true));

    }

    @Override public void onClickRefundDetail(Order order, int position) {
        start(ShopOrderRefundDetailFragment.newInstance(order.getOrder_id()));
    }

    @Override public void onClickViewReview(Order order, int position) {

    }

    @Override public void onItemClick(Order order, int position) {
        // A row tap opens the order's detail screen by order id.
        start(ShopOrderDetailFragment.newInstance(order.getOrder_id()));
    }

    @Override public void onClickDelete(Order order, int position) {

    }

    @Override public void onClickGoodsItem(int goods_id) { start(GoodsDetailFragment.newInstance(goods_id)); }
}
