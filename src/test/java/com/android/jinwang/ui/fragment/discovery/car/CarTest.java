/*
 * Walks the freight board through its UI: status and order-type filters, tag editing, publishing
 * and editing, taking an order, detail and comments, report, delete, own listings, bills and the
 * merchant application. Listings are created directly through post(...) under tag 201. The board
 * is opened and each test waits until the listing sits at the top of its list before using row 0.
 * Guaranteed orders move money, so tests credit the taker's balance through backend.store().
 * Outcomes are checked against the car API, backend.shared lists, the account's balance and
 * toasts.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.ShadowFdImageDecoder;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CarBillData;
import com.android.jinwang.bean.CarData;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.FragmentCarMainBinding;
import com.android.jinwang.databinding.FragmentCarSettledBinding;
import com.android.jinwang.databinding.FragmentEditTagBinding;
import com.android.jinwang.databinding.FragmentPublishCarBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;

import me.yokeyword.fragmentation.SupportFragment;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Store;
import backend.Uploads;

/**
 * J62-J71: freight: browse and filter, tags, publish and edit, take an order, read and comment, report, delete,
 * mine, transaction bills, merchant application.
 */
public class CarTest extends AppTest {

    /** Posts a freight listing under 整车 (201) as the logged-in user; a deposit makes it guaranteed. */
    private static void post(String title, int positionType, String deposit) {
        // A null deposit gives freight_type 0 and deposit "0"; otherwise freight_type is 1 with
        // the given deposit, e.g. post("担保整车", 0, "50") sends 1 and "50".
        ApiClient.getCarApi().addFreight(ApiClient.toMap(new Object[][]{{"tag_id1", 201}, {"tag_id2", 20101},
                {"freight_title", title}, {"freight_content", "<p>" + title + "</p>"}, {"position_type", positionType},
                {"freight_type", deposit == null ? 0 : 1}, {"deposit", deposit == null ? "0" : deposit}})).blockingFirst();
    }

    private static List<CarData> list(Object[]... params) {
        return ApiClient.getCarApi().freightList(ApiClient.toMap(params)).blockingFirst().getData();
    }

    /**
     * Looks the title up in the tag-201 list and throws an AssertionError when it is not there, so
     * a missing listing fails the test by name.
     */
    private static int idOf(String title) {
        for (CarData d : list(new Object[]{"tag_id", 201})) {
            if (d.getFreight_title().equals(title)) {
                return d.getFreight_id();
            }
        }
        throw new AssertionError("no listing " + title);
    }

    private static List<String> titles(CarListFragment list) {
        List<String> titles = new ArrayList<>();
        for (CarData d : list.mPageIndicator.getAll()) {
            titles.add(d.getFreight_title());
        }
        return titles;
    }

    private static CarListFragment page(FragmentCarMainBinding b, int index) {
        waitFor("tabs", () -> b.vpContent.getAdapter() != null && b.vpContent.getAdapter().getCount() > index);
        return (CarListFragment) ((FragmentAdapter) b.vpContent.getAdapter()).getItem(index);
    }

    /** The board as the user opens it, once its first tab (整车) shows this listing at the top. */
    private CarListFragment openBoard(String newest) {
        CarListFragment list = page(binding(open(CarMainFragment.newInstance())), 0);
        waitFor(newest, () -> titles(list).indexOf(newest) == 0);
        return list;
    }

    /** The row of the listing at this position, scrolled to. */
    private static View row(CarListFragment list, int position) {
        // The car list uses the same layout binding type as the business list.
        ListView lv = AppTest.<FragmentBusinessListBinding>binding(list).listView;
        lv.setSelection(position);
        // Once the row is first visible and more than one child is laid out, child 0 is that row.
        waitFor("row", () -> lv.getFirstVisiblePosition() == position && lv.getChildCount() > 1);
        return lv.getChildAt(0);
    }

    private static void openMenu(CarListFragment list, int position) {
        row(list, position).findViewById(R.id.arrow_down).performClick();
        // idle() lets the menu popup show before latestPopup() is read.
        idle();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Signs up and caches the user info, and returns whatever signUpAndLogIn returned.
     */
    private String signUpWithInfo(String nickname) {
        String phone = signUpAndLogIn(nickname);
        cacheUserInfo();
        return phone;
    }

    @Test
    public void listingsFilterByOrderStatusAndOrderType() {
        signUpAndLogIn("车主甲");
        post("固定待接", 0, null);
        post("移动待接", 1, null);
        post("固定已接", 0, null);
        logOut();
        signUpAndLogIn("司机甲");
        // A driver takes "固定已接" through the API, so one of the three listings is no longer open.
        ApiClient.getCarApi().acceptOrders(ApiClient.toMap(new Object[][]{{"freight_id", idOf("固定已接")}})).blockingFirst();
        FragmentCarMainBinding b = binding(open(CarMainFragment.newInstance()));
        CarListFragment list = page(b, 0);
        waitFor("listings", () -> titles(list).containsAll(Arrays.asList("固定待接", "移动待接", "固定已接")));

        b.orderStatus.performClick();
        clickText(dialog(), "接单中");
        // "接单中" hides the taken listing and keeps the open ones.
        waitFor("open orders", () -> !titles(list).contains("固定已接") && titles(list).contains("固定待接"));
        b.setting.performClick();
        clickText(dialog(), "移动接单");
        waitFor("mobile orders", () -> !titles(list).contains("固定待接"));
        // "移动接单" keeps only the listing posted with position type 1.
        assertTrue(titles(list).contains("移动待接"));
    }

    @Test
    public void editedTagsBecomeTheTabs() {
        signUpAndLogIn("车主乙");
        FragmentCarMainBinding b = binding(open(CarMainFragment.newInstance()));
        page(b, 3);
        b.addBtn.performClick();
        idle();
        FragmentEditTagBinding e = binding(main.getTopFragment());
        waitFor("both grids", () -> e.hasAddList.getAdapter() != null && e.noAddList.getAdapter() != null);
        clickText(e.hasAddList, "零担");
        clickText(main.getWindow().getDecorView(), "保存");

        assertEquals(3, b.vpContent.getAdapter().getCount());
        // Removing "零担" leaves three tabs, the second of which carries tag_id 203.
        assertEquals(203, page(b, 1).getArguments().getInt("tag_id"));
    }

    @Test
    public void aGuaranteedListingIsPublishedWithItsDeposit() {
        signUpAndLogIn("车主丙");
        open(CarMainFragment.newInstance());
        clickText(main.getWindow().getDecorView(), "发布");
        PublishCarFragment publish = (PublishCarFragment) main.getTopFragment();
        FragmentPublishCarBinding p = binding(publish);
        // The tap is retried until the picker's "确定" appears.
        waitFor("tags", () -> {
            p.typeClick.performClick(); // does nothing until the tags are there
            return findText(main.getWindow().getDecorView(), "确定") != null;
        });
        // Options (0, 1) are saved as tag_id2 20102.
        pickOptions(0, 1); // 整车 / 平板车
        p.etTitle.setText("平板车求货");
        p.contentClick.performClick();
        idle();
        FragmentRichEditBinding r = binding(main.getTopFragment());
        r.editor.setHtml("<p>九米六</p>");
        r.completeBtn.performClick();
        idle();
        p.positionTypeClick.performClick();
        pickOptions(1); // 移动
        p.transactionTypeClick.performClick();
        pickOptions(1); // 担保交易
        // Choosing the guaranteed type shows onlineLayout, where the deposit is entered.
        assertEquals(View.VISIBLE, p.onlineLayout.getVisibility());
        p.etDanbaoMoney.setText("80");
        p.btnPublish.performClick();
        waitFor("published", () -> !publish.isAdded());

        CarData posted = ApiClient.getCarApi().myFreight(ApiClient.toMap(new Object[][]{{"page", 1}})).blockingFirst().getData().get(0);
        assertEquals("平板车求货", posted.getFreight_title());
        assertEquals("<p>九米六</p>", posted.getFreight_content());
        assertEquals(20102, posted.getTag_id2());
        assertEquals(1, posted.getPosition_type());
        assertEquals(1, posted.getFreight_type());
        // The entered "80" comes back formatted as "80.00".
        assertEquals("80.00", posted.getDeposit());
    }

    @Test
    public void anOwnListingIsEditedFromItsMenu() {
        signUpWithInfo("车主丁");
        post("整车旧", 0, null);
        CarListFragment list = openBoard("整车旧");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "编辑");
        PublishCarFragment publish = (PublishCarFragment) main.getTopFragment();
        FragmentPublishCarBinding p = binding(publish);
        assertEquals("整车旧", p.etTitle.getText().toString());
        p.etTitle.setText("整车新");
        p.btnPublish.performClick();
        waitFor("saved", () -> !publish.isAdded());

        List<CarData> mine = ApiClient.getCarApi().myFreight(ApiClient.toMap(new Object[][]{{"page", 1}})).blockingFirst().getData();
        assertEquals(1, mine.size());
        assertEquals("整车新", mine.get(0).getFreight_title());
    }

    @Test
    public void editingAnOwnListingKeepsANewTypeAndTheEditedContent() {
        signUpWithInfo("车主戊");
        post("整车改", 0, null);
        CarListFragment list = openBoard("整车改");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "编辑");
        PublishCarFragment publish = (PublishCarFragment) main.getTopFragment();
        FragmentPublishCarBinding p = binding(publish);
        waitFor("tags", () -> {
            p.typeClick.performClick();
            return findText(main.getWindow().getDecorView(), "确定") != null;
        });
        pickOptions(0, 1); // 整车 / 平板车
        p.contentClick.performClick();
        idle();
        FragmentRichEditBinding r = binding(main.getTopFragment());
        r.editor.setHtml("<p>改成平板</p>");
        r.completeBtn.performClick();
        idle();
        // Reopening the editor shows the edited HTML, so the publish screen kept it; pop() then
        // returns without a further change.
        p.contentClick.performClick();
        idle();
        assertEquals("<p>改成平板</p>", AppTest.<FragmentRichEditBinding>binding(main.getTopFragment()).editor.getHtml());
        ((SupportFragment) main.getTopFragment()).pop();
        idle();
        p.btnPublish.performClick();
        waitFor("saved", () -> !publish.isAdded());

        CarData saved = ApiClient.getCarApi().myFreight(ApiClient.toMap(new Object[][]{{"page", 1}})).blockingFirst().getData().get(0);
        // Both the new type and the edited content are saved.
        assertEquals(20102, saved.getTag_id2());
        assertEquals("<p>改成平板</p>", saved.getFreight_content());
    }

    @Test
    public void takingAGuaranteedOrderHoldsItsDeposit() {
        signUpAndLogIn("车主戊");
        post("担保整车", 0, "50");
        logOut();
        Account taker = accountOf(signUpAndLogIn("司机戊"));
        // Credits 80 to the taker's balance so the 50 deposit can be held.
        backend.store().credit(taker, new BigDecimal("80"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "充值");
        CarListFragment list = openBoard("担保整车");
        // assertTextFits is applied to both row buttons before the accept button is tapped.
        assertTextFits(row(list, 0).findViewById(R.id.accept_order));
        assertTextFits(row(list, 0).findViewById(R.id.chat_click));
        row(list, 0).findViewById(R.id.accept_order).performClick();
        waitFor("taken", () -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));

        // 80 − 50 = 30, so the deposit was taken from the balance.
        assertEquals("30.00", taker.moneyText());
        // The taken listing now appears under freight_status 2.
        assertEquals("担保整车", list(new Object[]{"tag_id", 201}, new Object[]{"freight_status", 2}).get(0).getFreight_title());
    }

    @Test
    public void anOrderIsNotTakenOnAShortBalanceNorByItsPublisher() {
        signUpAndLogIn("车主己");
        post("担保零钱", 0, "50");
        CarListFragment list = openBoard("担保零钱");
        row(list, 0).findViewById(R.id.accept_order).performClick();
        // The publisher cannot take their own listing.
        waitFor("refused", () -> "不能接自己发布的单".equals(ShadowToast.getTextOfLatestToast()));
        logOut();
        signUpAndLogIn("司机己");
        list = openBoard("担保零钱");
        row(list, 0).findViewById(R.id.accept_order).performClick();
        // A new driver with no credit gets "余额不足", and the listing stays under freight_status 0.
        waitFor("refused", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("担保零钱", list(new Object[]{"tag_id", 201}, new Object[]{"freight_status", 0}).get(0).getFreight_title());
    }

    @Test
    public void aListingIsReadAndCommented() {
        signUpAndLogIn("车主庚");
        post("整车详情", 0, null);
        CarListFragment list = openBoard("整车详情");
        AppTest.<FragmentBusinessListBinding>binding(list).listView.performItemClick(null, 0, 0);
        idle();
        CarDetailFragment detail = (CarDetailFragment) main.getTopFragment();
        assertNotNull(findText(detail.getView(), main.getString(R.string.car_business))); // the board's title
        FragmentBojianDetailBinding d = binding(detail);
        d.commentWidget.getEtCommentInput().setText("几号装车");
        clickText(d.commentWidget, "发送");
        waitFor("comment", () -> ((HeaderViewListAdapter) d.listComment.getAdapter()).getWrappedAdapter().getCount() == 1);

        assertEquals("几号装车", ApiClient.getCarApi().commentList(ApiClient.toMap(new Object[][]{{"freight_id", idOf("整车详情")},
                {"page", 1}})).blockingFirst().getData().get(0).getComment_content());
    }

    @Test
    public void anotherUsersListingIsReported() {
        signUpAndLogIn("车主辛");
        post("整车举报", 0, null);
        logOut();
        signUpWithInfo("司机辛");
        CarListFragment list = openBoard("整车举报");
        openMenu(list, 0);
        // Unlike the business board, this menu offers no blacklist item.
        assertNull(findText(latestPopup().getContentView(), "加入黑名单"));
        clickText(latestPopup().getContentView(), "举报");
        clickText(latestPopup().getContentView(), "欺诈");
        clickText(latestPopup().getContentView(), "提交");
        waitFor("report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> reports = backend.shared("/api/Freight/reports");
        assertEquals(idOf("整车举报"), reports.get(reports.size() - 1).get("freight_id"));
        // The reason "欺诈" is sent as report_type 1.
        assertEquals(1, reports.get(reports.size() - 1).get("report_type"));
    }

    @Test
    public void anOwnListingIsDeletedAfterConfirming() {
        signUpWithInfo("车主壬");
        post("整车删除", 0, null);
        CarListFragment list = openBoard("整车删除");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "删除");
        clickText(dialog(), "好的");
        waitFor("removed", () -> !titles(list).contains("整车删除"));
        assertTrue(ApiClient.getCarApi().myFreight(ApiClient.toMap(new Object[][]{{"page", 1}})).blockingFirst().getData().isEmpty());
    }

    @Test
    public void myListingsShowOnlyMine() {
        signUpAndLogIn("车主癸");
        post("别人的车", 0, null);
        logOut();
        signUpAndLogIn("车主子");
        post("我的车", 1, null);
        FragmentCarMainBinding b = binding(open(CarMainFragment.newInstance()));
        b.setting.performClick();
        clickText(dialog(), "我的运货");
        MineCarFragment mine = (MineCarFragment) main.getTopFragment().getChildFragmentManager().getFragments().get(0);
        // Only the second user's listing shows.
        waitFor("mine", () -> titles(mine).equals(Arrays.asList("我的车")));
    }

    @Test
    public void billsShowTheDepositsOfTakenOrdersByMonth() {
        signUpAndLogIn("车主丑");
        post("担保账单", 0, "20");
        logOut();
        Account taker = accountOf(signUpAndLogIn("司机丑"));
        // The credit equals the 20 deposit exactly; the order is then taken through the API.
        backend.store().credit(taker, new BigDecimal("20"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "充值");
        ApiClient.getCarApi().acceptOrders(ApiClient.toMap(new Object[][]{{"freight_id", idOf("担保账单")}})).blockingFirst();
        FragmentCarMainBinding b = binding(open(CarMainFragment.newInstance()));
        b.setting.performClick();
        clickText(dialog(), "交易明细");
        CarBillFragment bills = (CarBillFragment) main.getTopFragment();
        waitFor("bills", () -> bills.mCarBills.size() == 1); // the recharge is no freight bill
        CarBillData bill = bills.mCarBills.get(0);
        // The held deposit shows as a bill of −20.00.
        assertEquals("-20.00", bill.getBill_money());
        assertTrue(bill.getBill_desc().contains("担保账单"));
        // The month key equals the first seven characters of create_time.
        assertEquals(bill.getCreate_time().substring(0, 7), bill.getYyyyMMdate());
    }

    @Test
    @Config(shadows = ShadowFdImageDecoder.class) // the photos are shown from their files
    public void aMerchantAppliesWithTwoPhotos() {
        String phone = signUpAndLogIn("车商");
        FragmentCarMainBinding b = binding(open(CarMainFragment.newInstance()));
        b.merchantsSettled.performClick();
        idle();
        CarSettledFragment settled = (CarSettledFragment) main.getTopFragment();
        FragmentCarSettledBinding s = binding(settled);
        s.btnUpload.performClick();
        // Uploading before both photos are chosen shows please_full_info.
        assertEquals(main.getString(R.string.please_full_info), ShadowToast.getTextOfLatestToast());
        s.pic1.performClick();
        // Each photo slot is tapped before its file is picked, so the file goes to that slot.
        pickFile("licence.jpg");
        s.pic2.performClick();
        pickFile("idcard.jpg");
        s.btnUpload.performClick();
        waitFor("applied", () -> !settled.isAdded());

        List<Map<String, Object>> applications = backend.shared("/api/Freight/applications");
        Map<String, Object> mine = applications.get(applications.size() - 1);
        assertEquals(accountOf(phone).user_id, mine.get("user_id"));
        String files = backend.baseUrl() + "files/";
        for (Object img : new Object[]{mine.get("img1"), mine.get("img2")}) { // the uploaded photos' addresses
            // Each image address must sit under the backend's "files/" and have stored bytes under
            // the rest of the path.
            assertTrue(img.toString(), img.toString().startsWith(files) && Uploads.file(backend, img.toString().substring(files.length())) != null);
        }
    }
}
