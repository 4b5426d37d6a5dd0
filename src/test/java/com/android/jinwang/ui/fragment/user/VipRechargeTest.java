/*
 * Tests the VIP purchase screen, which shows two tabs of services in a ViewPager, each a
 * VipServeListFragment, and pays for the chosen service with the balance, AliPay or WeChat.
 * services waits until the pager's adapter and both tab fragments have views; pick checks that a
 * tab's item has service type tab + 1 and clicks its row; row builds a new row view to read its
 * checkbox. Each test then checks the toast, whether the screen closed, and the backend account's
 * rank, balance, bills or pay orders.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.bean.VipService;
import com.android.jinwang.databinding.AdapterVipListBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentMineBinding;
import com.android.jinwang.databinding.FragmentServeListBinding;
import com.android.jinwang.databinding.FragmentVipRechargeBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Store;

/** J148: buy VIP / SVIP with the balance, AliPay or WeChat. */
public class VipRechargeTest extends AppTest {

    @Test
    public void theUserNameLeadsToBuyingSvipWithTheBalance() {
        Account me = backend.store().byPhone(signUpAndLogIn("会员"));
        // The 100 credited here covers the 60.00 SVIP service picked below, which leaves 40.00.
        backend.store().credit(me, new BigDecimal("100"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "测试");
        MainFragment mainFragment = (MainFragment) openMain().getTopFragment();
        ((FragmentMainBinding) DataBindingUtil.getBinding(mainFragment.getView())).tabs.selectTab(4);
        FragmentMineBinding mine = binding(mainFragment.findFragment(MineFragment.class));
        // The profile must finish loading before the name is tapped, since the tap leads to the
        // VIP screen.
        waitFor("the profile", () -> "会员".contentEquals(mine.tvUserName.getText()));
        mine.tvUserName.performClick();
        idle();
        VipRechargeFragment vip = (VipRechargeFragment) main.getTopFragment();
        FragmentVipRechargeBinding b = services(vip);

        // Picking in the VIP tab and then in the SVIP tab checks that selection is single across
        // tabs: the first VIP row ends up unchecked.
        pick(b, 0, 0);
        pick(b, 1, 0);
        assertEquals("¥60.00", b.tvPrice.getText().toString());
        assertFalse(row(b, 0, 0).cbSelect.isChecked());
        assertTrue(row(b, 1, 0).cbSelect.isChecked());
        b.rlBalance.performClick();
        b.btnPayNow.performClick();
        // A successful purchase closes the screen, so the wait ends once the fragment is no longer
        // added.
        waitFor("the purchase", () -> !vip.isAdded());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // Rank 2 follows from the SVIP service; the balance drops from 100 to 40.00 and the newest
        // bill names the purchase.
        assertEquals(2, me.rank());
        assertEquals("40.00", me.moneyText());
        List<Map<String, Object>> bills = backend.store().billsOf(me);
        assertEquals("SVIP会员1个月", bills.get(bills.size() - 1).get("bill_desc"));
    }

    @Test
    public void aliPayLeavesTheMembershipUnpaid() {
        Account me = backend.store().byPhone(signUpAndLogIn("支付宝"));
        FragmentVipRechargeBinding b = services(open(VipRechargeFragment.newInstance(null)));
        // The third VIP service is the one priced 288.00, as the order amount checked below shows.
        pick(b, 0, 2);
        b.rlZhifubao.performClick();
        b.btnPayNow.performClick();
        // The AliPay path reports failure, so the screen stays open and the order is recorded
        // unpaid with no membership granted.
        waitFor("the answer", () -> main.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getTopFragment() instanceof VipRechargeFragment);
        Map<String, Object> order = backend.payOrdersOf(me).get(0);
        assertEquals("288.00", order.get("amount"));
        assertEquals(false, order.get("paid"));
        assertEquals(0, me.rank());
    }

    @Test
    public void weChatPaidClosesTheScreenAndTheOrderItPaidMakesAMember() {
        Account me = backend.store().byPhone(signUpAndLogIn("微信"));
        VipRechargeFragment vip = open(VipRechargeFragment.newInstance(null));
        FragmentVipRechargeBinding b = services(vip);
        pick(b, 0, 1);
        b.rlWeixin.performClick();
        // Presets the result the WeChat SDK hands back for the next payment.
        WXAPIFactory.setNextPayResultForTest(0);
        b.btnPayNow.performClick();
        Intent[] answer = new Intent[1];
        // WeChat's answer arrives as an activity start; the array holds the captured intent
        // because a lambda cannot assign a local variable.
        waitFor("WeChat's answer", () -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Starting the callback activity with that intent delivers the result, and idle runs the
        // main looper so the toast and the screen closing happen.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        idle();
        assertEquals(main.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isAdded());
        assertEquals(1, backend.payOrdersOf(me).get(0).get("pay_type"));
        // Membership is granted only when the backend receives the pay notification for the order,
        // named by the prepay id carried in the intent; the VIP tab's service gives rank 1.
        backend.payNotify(answer[0].getStringExtra("standin_wxapi_prepay_id"));
        assertEquals(1, me.rank());
    }

    @Test
    public void payingNeedsAServiceAPayMethodAndEnoughBalance() {
        Account me = backend.store().byPhone(signUpAndLogIn("余额少"));
        backend.store().credit(me, new BigDecimal("10"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "测试");
        FragmentVipRechargeBinding b = services(open(VipRechargeFragment.newInstance(null)));
        // The checks run in order: with no service chosen the screen asks for one, with no pay
        // method it asks for that, and with only 10 in the balance the server refuses, which is
        // why that toast is awaited.
        b.btnPayNow.performClick();
        assertEquals(main.getString(R.string.please_select_vip_serve), ShadowToast.getTextOfLatestToast());
        pick(b, 0, 0);
        b.btnPayNow.performClick();
        assertEquals(main.getString(R.string.please_select_pay_type), ShadowToast.getTextOfLatestToast());
        b.rlBalance.performClick();
        b.btnPayNow.performClick();
        waitFor("the answer", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.rank());
        assertEquals("10.00", me.moneyText());
    }

    /** The screen once both tabs (VIP, SVIP) show their services. */
    private FragmentVipRechargeBinding services(VipRechargeFragment vip) {
        FragmentVipRechargeBinding b = binding(vip);
        // pick and row read both tabs' list bindings, so both fragments need views, and the
        // adapter must exist before its items can be read.
        waitFor("the services", () -> b.vpVip.getAdapter() != null && list(b, 1).getView() != null
                && list(b, 0).getView() != null);
        return b;
    }

    private static VipServeListFragment list(FragmentVipRechargeBinding b, int tab) {
        // Tab 0 holds the VIP services and tab 1 the SVIP services, which pick's service type
        // check enforces.
        return (VipServeListFragment) ((FragmentAdapter) b.vpVip.getAdapter()).getItem(tab);
    }

    private static AdapterVipListBinding row(FragmentVipRechargeBinding b, int tab, int position) {
        FragmentServeListBinding list = binding(list(b, tab));
        // A null convert view builds a new view for that position, so its binding shows the
        // adapter's current checked state.
        View view = list.listItem.getAdapter().getView(position, null, list.listItem);
        return DataBindingUtil.getBinding(view);
    }

    private static void pick(FragmentVipRechargeBinding b, int tab, int position) {
        FragmentServeListBinding list = binding(list(b, tab));
        VipService service = (VipService) list.listItem.getAdapter().getItem(position);
        // The service type must match the tab: 1 in tab 0 and 2 in tab 1.
        assertEquals(tab + 1, service.getService_type());
        // The item click uses the new row view, with both the position and the id set to the
        // position.
        list.listItem.performItemClick(row(b, tab, position).getRoot(), position, position);
    }
}
