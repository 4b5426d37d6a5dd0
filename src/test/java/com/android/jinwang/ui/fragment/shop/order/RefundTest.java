/*
 * Drives the refund and return flows of a paid order. paidOrder builds a 15.00 order, shipped when
 * asked, and stores the buyer and order id. tapInOrders opens the order's row in a status list and
 * taps one of its buttons, and fillTheForm fills and submits the refund form. The tests check
 * three things: before shipping only the money-only type is offered, the form refuses an empty
 * explanation and an amount above the order, and a full return works. In the full return the owner
 * approves, the buyer enters the parcel's courier and number, and the owner's receipt refunds the
 * balance.
 */
package com.android.jinwang.ui.fragment.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.OrderDetail;
import com.android.jinwang.enumerate.MyOrderStatus;
import com.android.jinwang.ui.fragment.shop.MallTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * J105 asking for a refund or a return, J106 its progress, J107 the return parcel's courier and
 * number.
 */
public class RefundTest extends MallTest {
    /**
     * Both fields are set by paidOrder and used by tapInOrders and status().
     */
    private String mBuyer;
    private String mOrderId;

    /** A new buyer's paid order (12.00 + 3.00 freight), shipped when asked. */
    private void paidOrder(boolean shipped) {
        // 12.00 plus 3.00 freight makes the 15.00 that is paid below and that the refund form
        // pre-fills.
        int goodsId = shopWithGoods(unique("保温杯"), "12.00", "3.00");
        mBuyer = signUpAndLogIn("买家");
        addAddress("买家");
        mOrderId = order(goodsId, 1);
        payByBalance(mBuyer, mOrderId, "15.00");
        if (shipped) {
            ship(mOrderId, mBuyer);
        }
    }

    /** The order's row in my orders of that status, and the row button tapped. */
    private void tapInOrders(MyOrderStatus status, int button) {
        MyOrderFragment orders = openInMall(MyOrderFragment.newInstance(status));
        ListView list = orders.getView().findViewById(R.id.list_item);
        waitFor("my orders", () -> rows(list).size() == 1);
        pause();
        // The row is looked up by the stored order id; idle lets the screen the button opens
        // become top().
        row(list, mOrderId).findViewById(button).performClick();
        idle();
    }

    private void fillTheForm(String amount, String explain) {
        // The reason row opens a picker; pick(2) takes its third entry, which the progress screen
        // later shows as the reason.
        top().getView().findViewById(R.id.return_reason_text).performClick();
        pick(2);
        ((EditText) top().getView().findViewById(R.id.return_amount_text)).setText(amount);
        ((EditText) top().getView().findViewById(R.id.return_explain_text)).setText(explain);
        // The form is submitted without idle, so callers either check a toast at once or waitFor
        // the outcome.
        top().getView().findViewById(R.id.confirm_btn).performClick();
    }

    private int status() {
        OrderDetail order = ok(ApiClient.getOrderApi().orderInfo(ApiClient.toMap(new Object[][]{{"order_id", mOrderId}})));
        return order.getOrder_status();
    }

    private String shown() {
        return texts(top().getView());
    }

    @Test
    public void aRefundBeforeShippingIsMoneyOnlyAndLeadsToItsProgress() {
        paidOrder(false);
        tapInOrders(MyOrderStatus.WAIT_DELIVER, R.id.refund_order);
        assertTrue(top() instanceof RefundSetupOneFragment);
        // Before shipping, the type 1 container is hidden, so only type 2 can be chosen; it
        // pre-fills 15.00, the whole order.
        assertFalse(top().getView().findViewById(R.id.type_1_container).isShown());
        top().getView().findViewById(R.id.type_2_container).performClick();
        idle();
        assertEquals("15.00", ((TextView) top().getView().findViewById(R.id.return_amount_text)).getText().toString());

        fillTheForm("15.00", "买错了颜色");
        waitFor("the result", () -> top() instanceof RefundResultFragment);
        assertEquals("申请已提交，等待商家处理", ShadowToast.getTextOfLatestToast());
        top().getView().findViewById(R.id.see_return_single).performClick();
        idle();
        assertTrue(top() instanceof MyOrderRefundDetailFragment);
        // The progress screen must show the picked reason, the amount and the explanation, and the
        // backend status becomes 5.
        waitFor("the progress", () -> shown().contains("退款协议等待卖家确认中"));
        assertTrue(shown(), shown().contains("不想要了") && shown().contains("15.00") && shown().contains("买错了颜色"));
        assertEquals(5, status());
    }

    @Test
    public void theFormRefusesAMissingExplanationAndTooMuchMoney() {
        paidOrder(false);
        tapInOrders(MyOrderStatus.WAIT_DELIVER, R.id.refund_order);
        top().getView().findViewById(R.id.type_2_container).performClick();
        idle();
        // An empty explanation is refused with the string-resource toast, checked at once without
        // waitFor.
        fillTheForm("15.00", "");
        assertEquals(mall.getString(R.string.please_input_refund_explain), ShadowToast.getTextOfLatestToast());
        // 20.00 is above the 15.00 order, so this refusal is waited for; the screen stays on the
        // second setup step and the status stays 1.
        fillTheForm("20.00", "太贵了");
        waitFor("the refusal", () -> "退款金额不能超过订单金额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof RefundSetupTwoFragment);
        assertEquals(1, status());
    }

    @Test
    public void aRejectedParcelIsReturnedWithItsCourierAndTheMoneyComesBack() {
        paidOrder(true);
        // For the shipped order, the reject button starts the request, and type 1 is chosen this
        // time.
        tapInOrders(MyOrderStatus.WAIT_DELIVERY, R.id.reject_receiver_order);
        top().getView().findViewById(R.id.type_1_container).performClick();
        idle();
        fillTheForm("15.00", "包装破损");
        waitFor("the result", () -> top() instanceof RefundResultFragment);

        logIn(owner);
        // As owner, the request's return_id is looked up and approved with return_status 1, and
        // then the buyer logs back in to continue.
        int returnId = ok(ApiClient.getShopOrderApi().refundInfo(ApiClient.toMap(new Object[][]{{"order_id", mOrderId}}))).getReturn_id();
        ok(ApiClient.getShopOrderApi().refundVerify(ApiClient.toMap(new Object[][]{{"return_id", returnId}, {"return_status", 1}})));
        logIn(mBuyer);
        tapInOrders(MyOrderStatus.REFUNDING, R.id.redund_detail);
        MyOrderRefundDetailFragment progress = (MyOrderRefundDetailFragment) top();
        TextView action = progress.getView().findViewById(R.id.action);
        // After approval, the progress action reads the fill-in-courier text and the screen shows
        // that it is waiting for the buyer to ship.
        waitFor("the return to fill in", () -> "填写物流".equals(action.getText().toString()));
        assertTrue(shown().contains("等待买家发货"));

        action.performClick();
        idle();
        tap(top().getView().findViewById(R.id.express_name_rl));
        // Waiting for the courier names ensures the list has loaded before pick(0) takes the first
        // entry.
        waitFor("the couriers", () -> pickerEntries().contains("顺丰速运"));
        pick(0);
        ((EditText) top().getView().findViewById(R.id.express_num_et)).setText("SF555666777");
        top().getView().findViewById(R.id.confirm_btn).performClick();
        waitFor("the answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // Submitting pops back to the same progress fragment, whose action text then changes to
        // waiting for the seller.
        assertTrue(top() == progress);
        waitFor("the progress", () -> "等待卖家确认".equals(action.getText().toString()));

        logIn(owner);
        // Once the owner confirms receipt of the return, the order status is 7 and the buyer's
        // balance stands at 15.00, the order's amount.
        ok(ApiClient.getShopOrderApi().refundReceipt(ApiClient.toMap(new Object[][]{{"return_id", returnId}})));
        logIn(mBuyer);
        assertEquals(7, status());
        assertEquals(new BigDecimal("15.00"), backend.store().byPhone(mBuyer).money.setScale(2));
    }
}
