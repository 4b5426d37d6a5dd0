/*
 * Tests the wallet: the balance shown, recharges through WeChat or UnionPay, withdrawals, the bill
 * list grouped by month, and a bill's detail. openWallet opens MyWalletFragment and waits for an
 * expected balance text; recharge and withdraw press its buttons, take the binding of the new top
 * fragment and fill in the form; openBills seeds three bills and goes to the bill list. The
 * backend is credited and read directly through Store and payOrdersOf, so each test compares
 * screen text with the stored amounts, which are formatted with two decimals.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.AdapterWalletBillBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentMyWalletBinding;
import com.android.jinwang.databinding.FragmentRechargeBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.databinding.FragmentWalletBillDetailBinding;
import com.android.jinwang.databinding.FragmentWithDrawBinding;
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
import java.util.function.Function;

import backend.Account;
import backend.Store;

/** J144 wallet balance, J145 recharge, J146 withdraw, J147 bills by month and a bill's detail. */
public class WalletTest extends AppTest {

    @Test
    public void theMineTabOpensTheWalletWithTheServerBalance() {
        Account me = account(signUpAndLogIn("钱包"));
        // 12.5 is credited and must appear as 12.50, with two decimals.
        backend.store().credit(me, new BigDecimal("12.5"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "测试");
        MainFragment mainFragment = (MainFragment) openMain().getTopFragment();
        ((FragmentMainBinding) DataBindingUtil.getBinding(mainFragment.getView())).tabs.selectTab(4);
        idle();
        clickText(mainFragment.findFragment(MineFragment.class).getView(), main.getString(R.string.mine_wallet));
        MyWalletFragment wallet = (MyWalletFragment) main.getTopFragment();
        waitFor("balance", () -> "12.50".contentEquals(this.<FragmentMyWalletBinding>binding(wallet).balanceText.getText()));
    }

    @Test
    public void aRechargePaidThroughWeChatClosesTheScreenAndTheServerCreditsIt() {
        Account me = account(signUpAndLogIn("充值"));
        MyWalletFragment wallet = openWallet("0.00");
        // The lambda picks the WeChat row after the amount of 50 is entered.
        FragmentRechargeBinding b = recharge(wallet, "50", binding -> binding.rlWeixin);
        WXAPIFactory.setNextPayResultForTest(0);
        b.btnRecharge.performClick();
        // waitForStarted skips other started activities until the WeChat callback activity
        // appears.
        Intent answer = waitForStarted(WXPayEntryActivity.class);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        idle();
        assertEquals(main.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // A paid recharge closes the recharge screen, so the same wallet instance is on top again.
        assertTrue(main.getTopFragment() == wallet);
        Map<String, Object> order = onlyOrder(me);
        assertEquals("50.00", order.get("amount"));
        assertEquals(1, order.get("pay_type"));

        // The balance is credited only once the backend is notified for the order; onRefresh then
        // reloads the wallet to show 50.00.
        backend.payNotify((String) order.get("order_id"));
        wallet.onRefresh();
        waitFor("new balance", () -> "50.00".contentEquals(this.<FragmentMyWalletBinding>binding(wallet).balanceText.getText()));
    }

    @Test
    public void unionPayGoesThroughAliPayWhichLeavesItUnpaid() {
        Account me = account(signUpAndLogIn("银联"));
        FragmentRechargeBinding b = recharge(openWallet("0.00"), "30", binding -> binding.rlYinlian);
        b.btnRecharge.performClick();
        waitFor("the answer", () -> main.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getTopFragment() instanceof RechargeFragment);
        Map<String, Object> order = onlyOrder(me);
        // The UnionPay choice creates one order with pay_type 0 that stays unpaid, and the balance
        // is unchanged.
        assertEquals(0, order.get("pay_type"));
        assertEquals(false, order.get("paid"));
        assertEquals("0.00", me.moneyText());
    }

    @Test
    public void aRechargeNeedsAPayMethodAndAnAmount() {
        Account me = account(signUpAndLogIn("未选"));
        // A null method leaves no pay row chosen.
        FragmentRechargeBinding b = recharge(openWallet("0.00"), "20", null);
        b.btnRecharge.performClick();
        assertEquals(main.getString(R.string.please_select_pay_type), ShadowToast.getTextOfLatestToast());
        // A blank space as the amount counts as no amount, and neither refusal creates a pay
        // order.
        b.etMoney.setText(" ");
        b.rlZhifubao.performClick();
        b.btnRecharge.performClick();
        assertEquals(main.getString(R.string.please_input_recharge_money), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.payOrdersOf(me).isEmpty());
    }

    @Test
    public void aWithdrawalTakesTheMoneyOffAndLeavesAPendingBill() {
        Account me = account(signUpAndLogIn("提现"));
        backend.store().credit(me, new BigDecimal("100"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "测试");
        // From a balance of 100, a withdrawal of 40 must leave 60.00.
        FragmentWithDrawBinding b = withdraw(openWallet("100.00"), "40");
        assertEquals("可提现余额：100.00元", b.hasMoney.getText().toString());
        b.rlZhifubao.performClick();
        b.btnRecharge.performClick();
        // After the success toast, idle lets the screen return to the wallet.
        waitFor("the answer", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertTrue(main.getTopFragment() instanceof MyWalletFragment);
        assertEquals("60.00", me.moneyText());
        Map<String, Object> bill = lastBill(me);
        // The withdrawal bill is negative, names the AliPay channel, and keeps the account number
        // typed in by withdraw.
        assertEquals("-40.00", bill.get("bill_money"));
        assertEquals("支付宝", bill.get("bank_name"));
        assertEquals("6222000011112222", bill.get("bank_card"));
    }

    @Test
    public void aWithdrawalNeedsAChannelAndNoMoreThanTheBalance() {
        Account me = account(signUpAndLogIn("超额"));
        backend.store().credit(me, new BigDecimal("10"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "测试");
        // 40 is more than the balance of 10 credited above.
        FragmentWithDrawBinding b = withdraw(openWallet("10.00"), "40");
        // With no channel chosen the screen refuses by itself; with WeChat chosen the server
        // refuses for lack of balance, so the screen stays and the balance is unchanged.
        b.btnRecharge.performClick();
        assertEquals(main.getString(R.string.please_select_withdown_type), ShadowToast.getTextOfLatestToast());
        b.rlWeixin.performClick();
        b.btnRecharge.performClick();
        waitFor("the answer", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getTopFragment() instanceof WithdrowFragment);
        assertEquals("10.00", me.moneyText());
    }

    @Test
    public void billsAreListedNewestFirstUnderTheirMonth() {
        // openBills seeds a 20 recharge from May 2019, a 100 recharge now and a 30 withdrawal, so
        // newest first gives the withdrawal, the current recharge and then the old one.
        FragmentRefreshListBinding list = binding(openBills());
        AdapterWalletBillBinding withdrawal = row(list, 0);
        AdapterWalletBillBinding recharge = row(list, 1);
        AdapterWalletBillBinding old = row(list, 2);
        assertEquals("-30.00", withdrawal.moneyText.getText().toString());
        assertEquals("余额提现", withdrawal.infoText.getText().toString());
        // The month header is the first seven characters of the current time, as in 2019-05 from
        // 2019-05-03 10:00:00. It shows on the first row of each month and is hidden on later rows
        // of the same month, so the old row starts a new month and shows its own header, with the
        // date as MM-dd.
        assertEquals(Store.now().substring(0, 7), withdrawal.monthText.getText().toString());
        assertEquals(View.VISIBLE, withdrawal.mouthLayout.getVisibility());
        assertEquals("+100.00", recharge.moneyText.getText().toString());
        assertEquals(View.GONE, recharge.mouthLayout.getVisibility());
        assertEquals("2019-05", old.monthText.getText().toString());
        assertEquals("05-03", old.dateText.getText().toString());
        assertEquals(View.VISIBLE, old.mouthLayout.getVisibility());
    }

    @Test
    public void aBillsDetailShowsWhetherItIsDone() {
        WalletBillFragment bills = openBills();
        // The detail's amount has no plus sign: the list's +100.00 recharge is awaited as 100.00.
        FragmentWalletBillDetailBinding pending = detail(bills, 0, "-30.00");
        assertEquals("余额提现", pending.tradeTypeText.getText().toString());
        assertEquals("收到申请", pending.tradeInfoText.getText().toString());
        assertEquals("等待到账", pending.text3.getText().toString());
        // Going back to the list before opening the second detail.
        main.onBackPressed();
        idle();
        FragmentWalletBillDetailBinding done = detail(bills, 1, "100.00");
        assertEquals("完成交易", done.tradeInfoText.getText().toString());
        assertEquals("完成交易", done.text3.getText().toString());
    }

    /** The bills of a new account (a recharge of May 2019, one now, a withdrawal), from the wallet's topbar. */
    private WalletBillFragment openBills() {
        Account me = account(signUpAndLogIn("账单"));
        // credit returns the stored bill, so overwriting its create_time backdates it.
        backend.store().credit(me, new BigDecimal("20"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "余额充值")
                .put("create_time", "2019-05-03 10:00:00");
        backend.store().credit(me, new BigDecimal("100"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "余额充值");
        // The withdrawal goes through the API as the logged-in user, so the balance becomes 20 +
        // 100 - 30 = 90.00, which openWallet waits for.
        ApiClient.getUserApi().withdrawals(ApiClient.toMap(new Object[]{"type", 0}, new Object[]{"account", "6222"},
                new Object[]{"realname", "张三"}, new Object[]{"money", "30"})).blockingFirst();
        MyWalletFragment wallet = openWallet("90.00");
        wallet.getView().findViewById(R.id.topbar_right_action_button).performClick();
        idle();
        WalletBillFragment bills = (WalletBillFragment) main.getTopFragment();
        FragmentRefreshListBinding list = binding(bills);
        // Four adapter items are expected for the three bills.
        waitFor("bills", () -> list.listItem.getAdapter().getCount() == 3 + 1);
        return bills;
    }

    private FragmentWalletBillDetailBinding detail(WalletBillFragment bills, int position, String money) {
        FragmentRefreshListBinding list = binding(bills);
        list.listItem.performItemClick(row(list, position).getRoot(), position, position);
        idle();
        FragmentWalletBillDetailBinding d = binding((Fragment) main.getTopFragment());
        // Waiting for the amount makes sure the detail has loaded before its texts are read.
        waitFor("the detail", () -> money.contentEquals(d.totalFeeText.getText()));
        return d;
    }

    private Account account(String phone) {
        return backend.store().byPhone(phone);
    }

    /** The wallet as the shop dashboard opens it (no user info yet), once it shows the balance. */
    private MyWalletFragment openWallet(String balance) {
        MyWalletFragment wallet = open(MyWalletFragment.newInstance(null));
        // Waiting for a known balance makes sure the load has finished before a test reads or taps
        // anything.
        waitFor("the balance", () -> balance.contentEquals(this.<FragmentMyWalletBinding>binding(wallet).balanceText.getText()));
        return wallet;
    }

    private FragmentRechargeBinding recharge(MyWalletFragment wallet, String money, Function<FragmentRechargeBinding, View> method) {
        this.<FragmentMyWalletBinding>binding(wallet).topUpBtn.performClick();
        // idle lets the fragment transaction run so the recharge screen is on top.
        idle();
        FragmentRechargeBinding b = binding((Fragment) main.getTopFragment());
        b.etMoney.setText(money);
        if (method != null) {
            // method picks the pay row; a null method leaves none chosen.
            method.apply(b).performClick();
        }
        return b;
    }

    private FragmentWithDrawBinding withdraw(MyWalletFragment wallet, String money) {
        this.<FragmentMyWalletBinding>binding(wallet).withdrawBtn.performClick();
        idle();
        FragmentWithDrawBinding b = binding((Fragment) main.getTopFragment());
        b.etMoney.setText(money);
        // The name and account are filled in the same way every time, so only the amount and
        // channel vary between tests.
        b.etRealname.setText("张三");
        b.etAccount.setText("6222000011112222");
        return b;
    }

    private Map<String, Object> onlyOrder(Account me) {
        List<Map<String, Object>> orders = backend.payOrdersOf(me);
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    private Map<String, Object> lastBill(Account me) {
        List<Map<String, Object>> bills = backend.store().billsOf(me);
        // The last entry in the stored bills is the withdrawal just made.
        return bills.get(bills.size() - 1);
    }

    private static Intent waitForStarted(Class<?> activity) {
        Intent[] started = new Intent[1];
        waitFor(activity.getSimpleName(), () -> {
            // Each call takes one intent off the queue, so intents of other activities are dropped
            // until the wanted one arrives.
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && activity.getName().equals(started[0].getComponent().getClassName());
        });
        return started[0];
    }

    private static AdapterWalletBillBinding row(FragmentRefreshListBinding list, int position) {
        // A null convert view builds a new row view for the position, whose binding is returned.
        View view = list.listItem.getAdapter().getView(position, null, list.listItem);
        return DataBindingUtil.getBinding(view);
    }
}
