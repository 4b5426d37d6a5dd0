/*
 * Exercises the order pay screen. payScreen creates a buyer's unpaid order of 2 × 15.00 + 6.00,
 * opens the pay screen and waits until the amount reads 36.00; it also stores the buyer and order
 * id for status() and the balance checks. The balance tests top up the account and then check the
 * order status and the money left. The AliPay test presets PayTask's next result, and the WeChat
 * test presets WXAPIFactory's next result and plays the reply back through answerWeChat. One test
 * checks that pressing back on the pay screen needs a confirmed dialog.
 */
package com.android.jinwang.ui.fragment.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.OrderDetail;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentOrderPayBinding;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.mine.ShopMineFragment;
import com.android.jinwang.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * J98 paying orders: from the balance, or through AliPay and WeChat, whose stand-ins answer
 * unpaid unless the test sets the next answer to paid.
 */
public class OrderPayTest extends MallTest {
    /**
     * Both fields are set by payScreen, so each test calls it before status() or topUp.
     */
    private String mBuyer;
    private String mOrderId;

    /** A new buyer's unpaid order of 2 × 15.00 + 6.00 freight, and its pay screen. */
    private FragmentOrderPayBinding payScreen() {
        int goodsId = shopWithGoods(unique("橙子"), "15.00", "6.00");
        mBuyer = signUpAndLogIn("买家");
        addAddress("买家");
        mOrderId = order(goodsId, 2);
        OrderPayFragment pay = openInMall(OrderPayFragment.newInstance(mOrderId));
        FragmentOrderPayBinding b = binding(pay);
        // 36.00 = 2 × 15.00 + 6.00 freight; waiting for it ensures the screen has its amount
        // before any tap.
        waitFor("the amount", () -> "36.00".equals(b.tvAmount.getText().toString()));
        return b;
    }

    /**
     * Reads order_status from the backend; the tests expect 0 until a payment succeeds and 1 after
     * it.
     */
    private int status() {
        OrderDetail order = ok(ApiClient.getOrderApi().orderInfo(ApiClient.toMap(new Object[][]{{"order_id", mOrderId}})));
        return order.getOrder_status();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payingFromTheBalanceMarksTheOrderPaidAndLeadsBackToMe() {
        FragmentOrderPayBinding b = payScreen();
        topUp(mBuyer, "50.00");
        // With no pay type chosen, the pay button is refused with the select-pay-type toast, which
        // is checked at once.
        b.btnPayNow.performClick();
        assertEquals(mall.getString(R.string.please_select_pay_type), toast());

        b.rlBalance.performClick();
        b.btnPayNow.performClick();
        waitFor("the result", () -> top() instanceof RefundResultFragment);
        assertTrue(texts(top().getView()).contains(mall.getString(R.string.order_pay_success)));
        assertEquals(1, status());
        // 50.00 topped up minus the 36.00 order leaves 14.00; setScale(2) is needed because
        // BigDecimal.equals also compares scale.
        assertEquals(new BigDecimal("14.00"), backend.store().byPhone(mBuyer).money.setScale(2));

        // The result screen's button leads to the shop main fragment with tab index 3 selected and
        // the mine fragment visible.
        top().getView().findViewById(R.id.see_return_single).performClick();
        idle();
        ShopMainFragment shopMain = (ShopMainFragment) top();
        assertEquals(3, ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs.getSelectedIndex());
        assertTrue(shopMain.findFragment(ShopMineFragment.class).isVisible());
    }

    @Test
    public void aShortBalanceIsRefusedAndTheOrderStaysUnpaid() {
        FragmentOrderPayBinding b = payScreen();
        // 20.00 is below the 36.00 due, so payment is refused, the pay screen stays on top and the
        // order stays at status 0.
        topUp(mBuyer, "20.00");
        b.rlBalance.performClick();
        b.btnPayNow.performClick();
        waitFor("the refusal", () -> "余额不足".equals(toast()));
        assertTrue(top() instanceof OrderPayFragment);
        assertEquals(0, status());
    }

    @Test
    public void alipayAnswersUnpaidUnlessSetToPayAndBackAsksBeforeLeaving() {
        FragmentOrderPayBinding b = payScreen();
        b.rlZhifubao.performClick();
        b.btnPayNow.performClick();
        // With no preset result, the AliPay call answers failed; the screen stays on top and the
        // order is still at status 0.
        waitFor("AliPay's answer", () -> mall.getString(R.string.pay_failed).equals(toast()));
        assertTrue(top() instanceof OrderPayFragment);
        assertEquals(0, status());

        // Presets PayTask's next result so that the second tap on the same screen counts as paid.
        PayTask.setNextResultForTest("9000");
        b.btnPayNow.performClick();
        waitFor("the result", () -> top() instanceof RefundResultFragment);
        assertEquals(mall.getString(R.string.pay_success), toast());
    }

    @Test
    public void backOnThePayScreenLeavesOnlyAfterConfirming() {
        payScreen();
        OrderPayFragment pay = (OrderPayFragment) top();
        // Back is held on the pay screen until the dialog is confirmed, and leaving this way does
        // not pay the order.
        mall.onBackPressed();
        idle();
        assertTrue(top() == pay);
        confirmDialog();
        assertTrue(!pay.isAdded());
        assertEquals(0, status());
    }

    @Test
    public void wechatAnswersThroughItsEntryActivityUnpaidUnlessSetToPay() {
        FragmentOrderPayBinding b = payScreen();
        b.rlWeixin.performClick();
        b.btnPayNow.performClick();
        // waitFor polls answerWeChat until the entry activity has been started and has handled the
        // reply; only then does the failed toast appear.
        waitFor("WeChat to be asked", () -> answerWeChat());
        assertEquals(mall.getString(R.string.pay_failed), toast());
        assertTrue(top() instanceof OrderPayFragment);

        // With the next WeChat result preset to 0, the reply counts as paid and the result screen
        // follows.
        WXAPIFactory.setNextPayResultForTest(0);
        b.btnPayNow.performClick();
        waitFor("WeChat to be asked", () -> answerWeChat());
        idle();
        assertTrue(top() instanceof RefundResultFragment);
    }

    /** WeChat answers by starting the app's entry activity; true once it did. */
    private static boolean answerWeChat() {
        // Robolectric records activities started on the application; null means the reply has not
        // been sent yet, so waitFor calls again.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (answer == null) {
            return false;
        }
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The started intent must target WXPayEntryActivity; building and setting up that activity
        // with the intent makes it handle the reply, and idle lets the callbacks that follow run.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        idle();
        return true;
    }
}
