/*
 * Checks the my-orders screens against the test backend. threeOrders gives one buyer three orders
 * of one goods: one unpaid, one paid, and one paid and shipped. The fields keep the goods name and
 * the three ids so that row() can find rows, and listed() reads page 1 of the backend's list for a
 * status to compare with the UI. The tests cover the status lists and their row buttons,
 * cancelling and receiving behind a confirm dialog, the delivery trace for buyer and shop, the
 * detail screen with its clipboard copy, the shop links, and the error view when the list request
 * fails.
 */
package com.android.jinwang.ui.fragment.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Order;
import com.android.jinwang.enumerate.MyOrderStatus;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.home.ShopDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J100 my orders by status, J101 cancelling an unpaid order, J102 confirming receipt, J103
 * tracking the delivery, J104 the order's detail.
 */
public class MyOrderTest extends MallTest {
    /**
     * Goods name shared by all three orders, searched for in row and detail texts.
     */
    private String mName;
    /**
     * Order ids are kept as strings because row() and the pay screen's order_id argument take them
     * in that form.
     */
    private String mUnpaid;
    private String mPaid;
    private String mShipped;

    /** A new buyer's three orders of one goods (12.00, 3.00 freight): unpaid, paid, shipped. */
    private void threeOrders() {
        mName = unique("香皂");
        // 12.00 plus 3.00 freight makes each one-item order 15.00, the amount paid below and the
        // amount the rows and detail must show.
        int goodsId = shopWithGoods(mName, "12.00", "3.00");
        String buyer = signUpAndLogIn("买家");
        // The receiver name given here is the one the detail screen must show.
        addAddress("王五");
        // Each order() call places a separate one-item order; only the last two are paid and only
        // the last is shipped, which gives one order in each of three statuses.
        mUnpaid = order(goodsId, 1);
        mPaid = order(goodsId, 1);
        payByBalance(buyer, mPaid, "15.00");
        mShipped = order(goodsId, 1);
        payByBalance(buyer, mShipped, "15.00");
        ship(mShipped, buyer);
    }

    /**
     * Waits for exactly rows rows; if the count is wrong, waitFor times out rather than returning
     * a partly loaded list.
     */
    private ListView openOrders(MyOrderStatus status, int rows) {
        MyOrderFragment orders = openInMall(MyOrderFragment.newInstance(status));
        ListView list = orders.getView().findViewById(R.id.list_item);
        waitFor("my orders", () -> rows(list).size() == rows);
        return list;
    }

    private List<Order> listed(MyOrderStatus status) {
        return ok(ApiClient.getOrderApi().orderList(ApiClient.toMap(new Object[][]{{"page", 1}, {"type", status.getValue()}})));
    }

    @Test
    public void eachStatusListsItsOrdersWithTheirActions() {
        threeOrders();
        ListView all = openOrders(MyOrderStatus.All, 3);
        // With orders in three different states, the All list must show all three status labels.
        String shown = String.join("\n", rows(all));
        assertTrue(shown, shown.contains("待付款") && shown.contains("待发货") && shown.contains("待收货"));
        // The All list is popped first so that top() and the next list's rows belong to the new
        // screen.
        top().pop();
        idle();

        ListView unpaid = openOrders(MyOrderStatus.WAIT_PAY, 1);
        View row = row(unpaid, mUnpaid);
        assertTrue(texts(row), texts(row).contains("待付款") && texts(row).contains(mName) && texts(row).contains("15.00"));
        // An unpaid row offers pay and cancel, but no receive button.
        assertTrue(row.findViewById(R.id.pay_order).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.cancel_order).getVisibility() == View.VISIBLE);
        assertFalse(row.findViewById(R.id.receive_order).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.pay_order).performClick();
        idle();
        // Tapping pay opens OrderPayFragment with this row's id as its order_id argument.
        assertEquals(mUnpaid, ((OrderPayFragment) top()).getArguments().getString("order_id"));
    }

    @Test
    public void cancellingAnUnpaidOrderAsksFirstAndTakesItOffTheList() {
        threeOrders();
        ListView unpaid = openOrders(MyOrderStatus.WAIT_PAY, 1);
        row(unpaid, mUnpaid).findViewById(R.id.cancel_order).performClick();
        idle();
        // Until the dialog is confirmed nothing is cancelled, so the backend still lists the
        // unpaid order.
        assertEquals(1, listed(MyOrderStatus.WAIT_PAY).size());
        confirmDialog();
        waitFor("the answer", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // After the confirm, the row leaves the UI list and the backend's unpaid list, and All
        // drops from three orders to two, so the cancelled order is gone from All as well.
        assertTrue(rows(unpaid).isEmpty());
        assertTrue(listed(MyOrderStatus.WAIT_PAY).isEmpty());
        assertEquals(2, listed(MyOrderStatus.All).size());
    }

    @Test
    public void confirmingReceiptMovesTheOrderToBeReviewed() {
        threeOrders();
        ListView toReceive = openOrders(MyOrderStatus.WAIT_DELIVERY, 1);
        // The shipped order is listed under WAIT_DELIVERY; its receive button goes through a
        // confirm dialog before anything is sent.
        row(toReceive, mShipped).findViewById(R.id.receive_order).performClick();
        idle();
        confirmDialog();
        waitFor("the answer", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertTrue(rows(toReceive).isEmpty());
        // After receipt, the shipped order is the first entry of FINISH; its numeric id is
        // compared as a string.
        assertEquals(mShipped, String.valueOf(listed(MyOrderStatus.FINISH).get(0).getOrder_id()));
    }

    @Test
    public void theDeliveryShowsTheCourierTheNumberAndTheTrace() {
        threeOrders();
        ListView toReceive = openOrders(MyOrderStatus.WAIT_DELIVERY, 1);
        row(toReceive, mShipped).findViewById(R.id.view_deliver).performClick();
        idle();
        ExpressDetailFragment express = (ExpressDetailFragment) top();
        // The trace is taken as loaded once the shipped order's tracking number shows; the courier
        // name and both trace entries are then checked on the same text.
        waitFor("the trace", () -> texts(express.getView()).contains("SF100200300"));
        String shown = texts(express.getView());
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("商家已发货") && shown.contains("买家已付款"));
    }

    @Test
    public void anUnshippedOrderHasNoTraceAndTheShopSeesTheShippedOnesTrace() {
        threeOrders();
        // The paid but unshipped order, opened directly by its id, answers with the no-logistics
        // toast and shows no tracking number.
        ExpressDetailFragment none = openInMall(ExpressDetailFragment.newInstance(Integer.parseInt(mPaid), false));
        waitFor("the answer", () -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(none.getView()).contains("SF100200300"));

        // After switching to the shop owner, the shipped order opened with true shows the same
        // trace.
        logIn(owner);
        ExpressDetailFragment shop = openInMall(ExpressDetailFragment.newInstance(Integer.parseInt(mShipped), true));
        waitFor("the trace", () -> texts(shop.getView()).contains("SF100200300"));
        assertTrue(texts(shop.getView()).contains("商家已发货"));
    }

    @Test
    public void theDetailShowsAddressAmountsAndStatusAndCopiesTheNumber() {
        threeOrders();
        // The paid order sits in WAIT_DELIVER; tapping the row body, not a button, opens its
        // detail.
        ListView toDeliver = openOrders(MyOrderStatus.WAIT_DELIVER, 1);
        row(toDeliver, mPaid).performClick();
        idle();
        MyOrderDetailFragment detail = (MyOrderDetailFragment) top();
        // The detail counts as loaded once its order number line shows.
        waitFor("the detail", () -> texts(detail.getView()).contains("订单编号：" + mPaid));
        String shown = texts(detail.getView());
        assertTrue(shown, shown.contains("王五") && shown.contains("建国路1号") && shown.contains("待发货"));
        assertTrue(shown, shown.contains(mName) && shown.contains("15.00"));

        // copy_click puts the order number on the clipboard, which is read back through the system
        // ClipboardManager.
        detail.getView().findViewById(R.id.copy_click).performClick();
        ClipboardManager clipboard = (ClipboardManager) mall.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mPaid, clipboard.getText().toString());
        // The store name row leads to the shop page.
        detail.getView().findViewById(R.id.store_name_layout).performClick();
        idle();
        assertTrue(top() instanceof ShopDetailFragment);
    }

    @Test
    public void theShopHeaderOfAListedOrderOpensItsShop() {
        threeOrders();
        ListView all = openOrders(MyOrderStatus.All, 3);
        row(all, mPaid).findViewById(R.id.ll_shop).performClick();
        idle();
        assertTrue(top() instanceof ShopDetailFragment);
        // The shop header passes the shop's id as the id argument of the shop page.
        assertEquals(shopId, top().getArguments().getInt("id"));
    }

    @Test
    public void ordersThatCannotLoadShowTheErrorView() {
        signUpAndLogIn("买家");
        // failing() makes the order list endpoint fail, so the fragment has to end on its error
        // view.
        failing("/api/mall/orderList");
        waitForErrorView(openInMall(MyOrderFragment.newInstance(MyOrderStatus.All)));
    }
}
