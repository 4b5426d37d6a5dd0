/*
 * Buys the shop's yearly service from the dashboard, then checks the shop's rank and the owner's
 * balance in the backend. Every test reaches the priced screen through chooseFirstPersonalService.
 * That helper opens the dashboard, waits for the two service lists and picks the first personal
 * one at 365.00. The tests differ only in how they pay: from the balance, by Alipay through
 * PayTask's test result, or by WeChat through the prepay id the app passes on.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentShopVipRechargeBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Store;

/**
 * J143: buying the shop's yearly service. Payment goes through the stand-ins: Alipay answers
 * unpaid unless the test sets it to pay, a WeChat order is paid by the test's own notice; the
 * balance is the backend's own.
 */
public class ShopVipRechargeTest extends ShopOwnerTest {

    @Test
    public void payingFromTheBalanceOpensTheService() {
        String owner = openShop("年费店");
        // 500 on the balance covers the 365.00 service, leaving 135.
        backend.store().credit(accountOf(owner), new BigDecimal("500"), Store.BILL_RECHARGE,
                Store.TYPE_BALANCE, "充值");
        FragmentShopVipRechargeBinding b = chooseFirstPersonalService();
        b.rlBalance.performClick();
        b.btnPayNow.performClick();
        ShopVipRechargeFragment screen = (ShopVipRechargeFragment) main.getTopFragment();
        waitFor("the purchase", () -> !screen.isAdded());
        // Buying this service raises shop_rank from 0 to 3.
        assertEquals(3, shopOf(owner).shop_rank);
        assertEquals(0, new BigDecimal("135").compareTo(accountOf(owner).money));
    }

    @Test
    public void aShortBalanceBuysNothing() {
        String owner = openShop("欠费店");
        FragmentShopVipRechargeBinding b = chooseFirstPersonalService();
        b.rlBalance.performClick();
        b.btnPayNow.performClick();
        // With nothing credited, the balance is below 365.00, so the purchase is refused and the
        // rank stays 0.
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shopOf(owner).shop_rank);
    }

    @Test
    public void alipayLeftUnpaidKeepsTheScreenAndPaidClosesIt() {
        openShop("支付店");
        FragmentShopVipRechargeBinding b = chooseFirstPersonalService();
        ShopVipRechargeFragment screen = (ShopVipRechargeFragment) main.getTopFragment();
        b.btnPayNow.performClick();
        // Paying before choosing a method only toasts the prompt.
        assertEquals(screen.getString(R.string.please_select_pay_type), ShadowToast.getTextOfLatestToast());
        b.rlZhifubao.performClick();
        b.btnPayNow.performClick();
        // Without a set result, the Alipay payment fails and the screen stays open.
        waitFor("the answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isAdded());
        // The next PayTask result is set to the code the screen treats as paid.
        PayTask.setNextResultForTest("9000");
        b.btnPayNow.performClick();
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the screen to close", () -> !screen.isAdded());
    }

    @Test
    public void weChatPaysTheOrderTheServerMade() {
        String owner = openShop("微信店");
        FragmentShopVipRechargeBinding b = chooseFirstPersonalService();
        b.rlWeixin.performClick();
        b.btnPayNow.performClick();
        Intent[] answer = new Intent[1];
        // The one-element array carries the started Intent out of the lambda; waiting is needed
        // because the order comes back from the server first.
        waitFor("WeChat", () -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Notifying the mall with the order's prepay id completes the payment at once, so the rank
        // is checked without waiting.
        mall().payNotify(answer[0].getStringExtra("standin_wxapi_prepay_id"));
        assertEquals(3, shopOf(owner).shop_rank);
    }

    /** From the dashboard's yearly-service button: picks the first personal service (365.00 a year). */
    private FragmentShopVipRechargeBinding chooseFirstPersonalService() {
        ShopManagerFragment dashboard = openDashboard();
        dashboard.getView().findViewById(R.id.ll_shop_year_vip).performClick();
        idle();
        ShopVipRechargeFragment screen = (ShopVipRechargeFragment) main.getTopFragment();
        FragmentShopVipRechargeBinding b = binding(screen);
        // Two child fragments hold the service lists; the first is the personal one.
        waitFor("the services", () -> screen.getChildFragmentManager().getFragments().size() == 2);
        idle();
        Fragment personal = screen.getChildFragmentManager().getFragments().get(0);
        ListView list = find(personal.getView(), ListView.class);
        // Clicking the first row chooses its service and shows its price.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("¥365.00", b.tvPrice.getText().toString());
        return b;
    }
}
