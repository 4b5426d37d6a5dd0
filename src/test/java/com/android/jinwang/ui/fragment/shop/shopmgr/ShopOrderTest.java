/*
 * Robolectric tests follow the owner's order handling: status lists, price change, shipping,
 * detail, refunds, bills and paging. Orders are placed against the shop, and the order flag
 * chooses between paid and unpaid orders. Every change is verified through the shop order API,
 * with orderStatus and orderAmount reading the stored order. Refund tests switch accounts:
 * applyRefund asks as the buyer, and the owner answers in the detail that refundDetail opens.
 * listOf and loaded wait for asynchronous loads before the screens are used.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.commonlibs.widget.LoadMoreListView;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentOrderExpressBinding;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.android.jinwang.databinding.FragmentShopRefundInfoBinding;
import com.android.jinwang.enumerate.ShopOrderStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

/**
 * J118 orders by status, J119 price change, J120 shipping, J121 order detail, J122 refunds,
 * J123 bills.
 */
public class ShopOrderTest extends ShopOwnerTest {

    @Test
    public void aStatusListShowsOnlyItsOrdersWithTheirActions() {
        String owner = openShop("订单店");
        int goods = addGoods("梨", "8.00", 10);
        int paid = order(owner, goods, true);
        order(owner, goods, false);
        ShopManagerFragment dashboard = openDashboard();
        // The dashboard's wait-deliver entry opens the status list holding only the paid order.
        dashboard.getView().findViewById(R.id.rl_wait_deliver).performClick();
        idle();
        View list = listOf((ShopOrderFragment) main.getTopFragment());
        // Only the paid order is listed, with 发货 and without the 修改价格 action.
        assertEquals(1, rows(list));
        assertTrue(shows(list, String.valueOf(paid)));
        assertTrue(shows(list, "发货"));
        assertFalse(shows(list, "修改价格"));
    }

    @Test
    public void theShopChangesThePriceOfAnUnpaidOrder() {
        String owner = openShop("改价店");
        int id = order(owner, addGoods("桃", "20.00", 10), false);
        View list = listOf(open(ShopOrderFragment.newInstance(ShopOrderStatus.WAIT_PAY)));
        clickText(list, "修改价格");
        // The price dialog takes 15.5; the list shows it as typed, while the server stores 15.50.
        find(dialog(), EditText.class).setText("15.5");
        clickText(dialog(), "好的");
        waitFor("the new price", () -> shows(list, "15.5"));
        assertEquals("15.50", orderAmount(id));
    }

    @Test
    public void shippingSendsTheCourierAndTheScannedNumber() {
        String owner = openShop("发货店");
        int id = order(owner, addGoods("橙", "5.00", 10), true);
        View list = listOf(open(ShopOrderFragment.newInstance(ShopOrderStatus.WAIT_DELIVER)));
        clickText(list, "发货");
        OrderExpressFragment express = (OrderExpressFragment) main.getTopFragment();
        FragmentOrderExpressBinding b = binding(express);
        b.confirmBtn.performClick();
        // Confirming before a courier is chosen is refused with this toast.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        b.expressNameRl.performClick();
        // Submitting the courier picker unchanged keeps its first entry, read back later as 顺丰速运.
        submitPicker();
        b.scanLayout.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // The scan is answered with a result intent whose result_type 1 and result_string fill the
        // number field.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "SF1234567"));
        assertEquals("SF1234567", b.expressNumEt.getText().toString());
        b.confirmBtn.performClick();
        waitFor("the shipment", () -> !express.isAdded());
        assertEquals("SF1234567", ok(ApiClient.getShopOrderApi().expressInfo(orderId(id))).getExpress_sn());
        assertEquals("顺丰速运", ok(ApiClient.getShopOrderApi().expressInfo(orderId(id))).getExpress_name());
        // After shipping, the order's status is 2.
        assertEquals(2, orderStatus(id));
    }

    @Test
    public void anOrderRowOpensItsDetail() {
        String owner = openShop("详情店");
        int id = order(owner, addGoods("李子", "3.30", 10), true);
        View list = listOf(open(ShopOrderFragment.newInstance(ShopOrderStatus.ALL_ORDER)));
        ((ListView) list).getChildAt(0).performClick();
        idle();
        ShopOrderDetailFragment detail = (ShopOrderDetailFragment) main.getTopFragment();
        waitFor("the detail", () -> shows(detail.getView(), "订单编号：" + id));
        assertTrue(shows(detail.getView(), "待发货"));
        // The detail also shows 待发货 and 李四 for this paid order.
        assertTrue(shows(detail.getView(), "李四"));
    }

    @Test
    public void agreeingToARefundPaysTheBuyerBack() {
        String owner = openShop("退款店");
        int id = order(owner, addGoods("杏", "30.00", 10), true);
        // Type 0 asks for money only.
        String buyer = applyRefund(owner, id, 0);
        View list = listOf(open(ShopOrderFragment.newInstance(ShopOrderStatus.ALL_REFUND)));
        clickText(list, "退款详情");
        FragmentShopRefundInfoBinding b = loaded((ShopOrderRefundDetailFragment) main.getTopFragment());
        b.rbAgree.setChecked(true);
        b.submit.performClick();
        waitFor("the refund", () -> orderStatus(id) == 7);
        // compareTo ignores scale, so 10000 and 10000.00 compare equal; once the 30.00 comes back,
        // the buyer's balance reads 10000.00.
        assertEquals(0, new BigDecimal("10000.00").compareTo(accountOf(buyer).money));
    }

    @Test
    public void aRejectedRefundPutsTheOrderBackWithTheShopsMessage() {
        String owner = openShop("拒退店");
        int id = order(owner, addGoods("枣", "30.00", 10), true);
        applyRefund(owner, id, 0);
        FragmentShopRefundInfoBinding b = refundDetail(id);
        b.rbReject.setChecked(true);
        b.message.setText("商品已备好，请勿退款");
        b.submit.performClick();
        // A rejection puts the order back to status 1 and stores the shop's message on the refund
        // record.
        waitFor("the answer", () -> orderStatus(id) == 1);
        assertEquals("商品已备好，请勿退款",
                ok(ApiClient.getShopOrderApi().refundInfo(orderId(id))).getMessage());
    }

    @Test
    public void returnedGoodsAreConfirmedOnlyOnceTheBuyerHasSentThem() {
        String owner = openShop("退货店");
        int id = order(owner, addGoods("柿", "30.00", 10), true);
        // The order is shipped first; the buyer then asks for a type 1 refund, with the goods
        // returned.
        ok(ApiClient.getShopOrderApi().toExpress(ApiClient.toMap(new Object[][]{{"order_id", id},
                {"express_type", "shunfeng"}, {"express_sn", "SF1"}})));
        String buyer = applyRefund(owner, id, 1);
        FragmentShopRefundInfoBinding b = refundDetail(id);
        b.rbAgree.setChecked(true);
        b.submit.performClick();
        // Agreeing moves the order to status 6, and the refund-complete button stays disabled
        // until the buyer has sent the goods back.
        waitFor("the agreement", () -> orderStatus(id) == 6);
        b = refundDetail(id);
        assertFalse(b.refundComplete.isEnabled());
        logIn(buyer);
        // The buyer sends the return through the buyer API, using the return_id of its refund
        // record.
        int returnId = ok(ApiClient.getOrderApi().refundInfo(orderId(id))).getReturn_id();
        ok(ApiClient.getOrderApi().refundToExpress(ApiClient.toMap(new Object[][]{{"return_id", returnId},
                {"express_type", "shunfeng"}, {"express_sn", "SF2"}})));
        logIn(owner);
        // The detail is opened again after the buyer's return, and only then is the complete
        // button enabled; its confirm dialog finishes the refund with status 7.
        b = refundDetail(id);
        assertTrue(b.refundComplete.isEnabled());
        b.refundComplete.performClick();
        clickText(dialog(), "好的");
        waitFor("the refund", () -> orderStatus(id) == 7);
    }

    @Test
    public void theBillListShowsPaidOrdersAndOpensThem() {
        String owner = openShop("账单店");
        int goods = addGoods("柚", "40.00", 10);
        int id = order(owner, goods, true);
        order(owner, goods, false);
        ShopManagerFragment dashboard = openDashboard();
        dashboard.getView().findViewById(R.id.ll_bill_list).performClick();
        idle();
        OrderBillListFragment bills = (OrderBillListFragment) main.getTopFragment();
        ListView list = ((FragmentRefreshListD6Binding) binding(bills)).listItem;
        // Only the paid order is a bill, so 2 orders give 1 row.
        waitFor("the bills", () -> rows(list) == 1);
        idle();
        assertTrue(shows(list, "40.00"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        ShopOrderDetailFragment detail = (ShopOrderDetailFragment) main.getTopFragment();
        waitFor("the detail", () -> shows(detail.getView(), "订单编号：" + id));
    }

    @Test
    public void theOrderListLoadsTenAtATime() {
        String owner = openShop("分页店");
        int goods = addGoods("莓", "1.00", 20);
        // 11 unpaid orders fill a first page of 10 and leave 1 for the second page.
        for (int i = 0; i < 11; i++) {
            order(owner, goods, false);
        }
        ShopOrderFragment orders = open(ShopOrderFragment.newInstance(ShopOrderStatus.ALL_ORDER));
        ListView list = ((FragmentRefreshListD6Binding) binding(orders)).listItem;
        waitFor("the first page", () -> rows(list) > 0);
        assertEquals(10, rows(list));
        // Scrolling to the last row and then reporting an idle scroll state makes LoadMoreListView
        // fetch the next page, which brings the count to 11.
        list.setSelection(list.getCount() - 1);
        idle();
        ((LoadMoreListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> rows(list) == 11);
    }

    // ---- helpers

    private static Map<String, Object> orderId(int id) {
        // Request map holding only the order id, shared by the order, express and refund lookups.
        return ApiClient.toMap(new Object[][]{{"order_id", id}});
    }

    private static int orderStatus(int id) {
        return ok(ApiClient.getShopOrderApi().orderInfo(orderId(id))).getOrder_status();
    }

    private static String orderAmount(int id) {
        return ok(ApiClient.getShopOrderApi().orderInfo(orderId(id))).getOrder_amount();
    }

    /** The last order's buyer asks for a refund of it all (type 0: money only, 1: goods returned). */
    private String applyRefund(String owner, int id, int type) {
        // Logs in as lastBuyer, so id must be that buyer's order; the amount is a fixed 30.00, the
        // price of the goods in each refund test, and the owner is logged back in before the
        // buyer's name is returned.
        logIn(lastBuyer);
        ok(ApiClient.getOrderApi().applicationRefund(ApiClient.toMap(new Object[][]{{"order_id", id},
                {"type", type}, {"money", "30.00"}, {"reason", "不想要了"}, {"explain", "拍错了"}})));
        logIn(owner);
        return lastBuyer;
    }

    private FragmentShopRefundInfoBinding refundDetail(int id) {
        // Opens a new detail fragment for the order and waits for its refund record.
        return loaded(open(ShopOrderRefundDetailFragment.newInstance(id)));
    }

    private static FragmentShopRefundInfoBinding loaded(ShopOrderRefundDetailFragment detail) {
        // Waits until the binding holds the refund record, so the buttons and fields reflect
        // loaded data before they are used.
        FragmentShopRefundInfoBinding b = binding(detail);
        waitFor("the refund", () -> b.getData() != null);
        return b;
    }

    private static int rows(View list) {
        // Counts the wrapped adapter, so header and footer views are not counted as rows.
        return ((HeaderViewListAdapter) ((ListView) list).getAdapter()).getWrappedAdapter().getCount();
    }

    private static View listOf(ShopOrderFragment orders) {
        // Waits for at least one row, so it suits only lists that have orders; the idle lets the
        // rows lay out before their texts and buttons are searched.
        ListView list = ((FragmentRefreshListD6Binding) binding(orders)).listItem;
        waitFor("the orders", () -> rows(list) > 0);
        idle();
        return list;
    }

    @Test
    public void ordersAndBillsThatCannotLoadShowTheErrorView() {
        openShop("故障店");
        // Both the order list and the bill list endpoints fail, so the error view is expected on
        // the status list and on the bill list opened from the dashboard.
        failing("/api/shop/orderList");
        failing("/api/shop/orderBillList");
        waitForErrorView(open(ShopOrderFragment.newInstance(ShopOrderStatus.ALL_ORDER)));
        openDashboard().getView().findViewById(R.id.ll_bill_list).performClick();
        idle();
        waitForErrorView(main.getTopFragment());
    }
}
