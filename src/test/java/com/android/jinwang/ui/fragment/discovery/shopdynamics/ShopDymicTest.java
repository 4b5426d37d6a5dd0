/*
 * Exercises the shop dynamics board, whose pages nest two levels deep: a pager of shop types, each
 * holding a pager of tag lists. signUpShopOwner registers a shop through the API and verifies it
 * on the backend so the account can post. Dynamics are then posted with blocking calls, and
 * shownList walks both levels of visible child fragments to find the list on screen. Tests cover
 * the local and surrounding filter, per-type tag editing, detail with comments, reporting and
 * blacklisting another shop, and editing and deleting one's own dynamics. Each result is checked
 * against the API, the backend's shared report list or the account records.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.FragmentEditTagBinding;
import com.android.jinwang.databinding.FragmentNewsMainBinding;
import com.android.jinwang.databinding.FragmentPublishShopDymicBinding;
import com.android.jinwang.databinding.FragmentShopDymicMainBinding;
import com.android.jinwang.enumerate.ShopType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Account;
import backend.Mall;

/** J77-J81: shop dynamics: browse by shop type and tag, local or around, tags, read and comment, report and blacklist, edit and delete own. */
public class ShopDymicTest extends AppTest {

    /** A new user whose shop (a 门面 in Beijing) is verified; logged in. */
    private Account signUpShopOwner(String nickname) {
        Account owner = accountOf(signUpAndLogIn(nickname));
        // Blocks until the shop application is stored; the returned account then carries the
        // shop_id that is verified next.
        ApiClient.getShopMgrApi().shopEnter(ApiClient.toMap(new Object[][]{{"shop_contacts", nickname},
                {"shop_phone", owner.user_phone}, {"shop_name", nickname + "的店"}, {"shop_region_id", 110105},
                {"shop_type", 1}, {"shop_business", 1}, {"shop_operate", "1"}, {"bank_card", "6222000011112222"},
                {"true_name", nickname}})).blockingFirst();
        // Verifies the shop on the backend before any post, so addDynamic calls from this owner
        // are accepted.
        Mall.of(backend).verifyShop(owner.shop_id);
        return owner;
    }

    private static void post(String title, String shopType, int tag) {
        // Blocks until stored; the content is the title wrapped in a paragraph.
        ApiClient.getDymicApi().addDynamic(ApiClient.toMap(new Object[][]{{"shop_type", shopType}, {"tag_id", tag},
                {"dynamic_title", title}, {"dynamic_content", "<p>" + title + "</p>"}})).blockingFirst();
    }

    private static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // Pagers keep neighbouring pages attached, so the visible hint picks the one on
            // screen; null is returned while none is shown yet.
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The list the user sees now: the shown tag page of the shown shop type. */
    private static ShopDymicListFragment shownList(ShopDymicMainFragment board) {
        ShopDymicTypeFragment type = shown(board, ShopDymicTypeFragment.class);
        // Either level can still be missing while the board loads; null then flows into titles,
        // which yields an empty list so waits keep polling.
        return type == null ? null : shown(type, ShopDymicListFragment.class);
    }

    private static List<String> titles(ShopDymicListFragment list) {
        List<String> titles = new ArrayList<>();
        if (list != null) {
            for (ShopDymic d : list.mPageIndicator.getAll()) {
                titles.add(d.getDynamic_title());
            }
        }
        return titles;
    }

    /** The board, once its first page (门面 / 新品) shows this dynamic at the top. */
    private ShopDymicListFragment openBoard(String newest) {
        ShopDymicMainFragment board = open(ShopDymicMainFragment.newInstance());
        // indexOf on an empty list gives -1, so this holds only once the dynamic is really at the
        // top.
        waitFor(newest, () -> titles(shownList(board)).indexOf(newest) == 0);
        // Looked up again because the shown list may only exist after the wait.
        return shownList(board);
    }

    private static void openMenu(ShopDymicListFragment list, int position) {
        ListView lv = AppTest.<FragmentBusinessListBinding>binding(list).listView;
        // Scrolls the row to the top; the wait then ensures it is laid out as child 0, so child
        // 0's arrow belongs to that position.
        lv.setSelection(position);
        waitFor("row", () -> lv.getFirstVisiblePosition() == position && lv.getChildCount() > 1);
        lv.getChildAt(0).findViewById(R.id.arrow_down).performClick();
        idle();
    }

    @Test
    public void dynamicsShowByShopTypeAndTagLocallyOrAround() {
        signUpShopOwner("王店主");
        post("门面上新", "门面", 411);
        post("公司公告", "公司", 421);
        logOut();
        // The viewer's region differs from the shop's, so the default local list is expected to
        // show the empty tip.
        accountOf(signUpAndLogIn("宁波客")).region_id = 330203; // the viewer is in Ningbo
        ShopDymicMainFragment board = open(ShopDymicMainFragment.newInstance());
        waitFor("local list", () -> shownList(board) != null
                && findText(shownList(board).getView(), main.getString(R.string.data_empty_tip)) != null);
        ShopDymicListFragment local = shownList(board);

        View filter = board.getView().findViewById(R.id.topbar_right_action_button);
        filter.performClick();
        idle();
        // The filter reloads the same list fragment, so the local reference is reused for the next
        // checks.
        clickText(latestPopup().getContentView(), "周边");
        waitFor("around", () -> titles(local).indexOf("门面上新") == 0);
        // A dynamic posted under the other shop type must not appear on the 门面 page.
        assertFalse(titles(local).contains("公司公告"));

        // Switching the shop-type segment shows the 公司 page, where its dynamic is at the top.
        clickText(AppTest.<FragmentShopDymicMainBinding>binding(board).tabSegment, "公司");
        waitFor("公司", () -> titles(shownList(board)).indexOf("公司公告") == 0);
    }

    @Test
    public void aShopTypesEditedTagsShowAtOnceOnItsPageAlone() {
        signUpAndLogIn("客甲");
        ShopDymicMainFragment board = open(ShopDymicMainFragment.newInstance());
        waitFor("tags", () -> shownList(board) != null);
        FragmentNewsMainBinding type = binding(shown(board, ShopDymicTypeFragment.class));
        // The cast assumes every child of the board is a type page; the 公司 page is picked by its
        // mShopType.
        FragmentNewsMainBinding company = binding(board.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((ShopDymicTypeFragment) f).mShopType == ShopType.COMPANY).findFirst().get());
        waitFor("公司 tags", () -> company.vpContent.getAdapter() != null);
        // Recorded before editing so the other shop type's tabs can be shown unchanged afterwards.
        int companyTabs = company.vpContent.getAdapter().getCount();
        type.addBtn.performClick();
        idle();
        FragmentEditTagBinding e = binding(main.getTopFragment());
        waitFor("both grids", () -> e.hasAddList.getAdapter() != null && e.noAddList.getAdapter() != null);
        // Tapping 促销 in the added grid removes it from this shop type's chosen tags.
        clickText(e.hasAddList, "促销");
        clickText(main.getWindow().getDecorView(), "保存");
        // The saved choice is stored under the disk cache key dymic1, which must no longer list
        // the removed tag.
        assertFalse(DiskLruCacheHelper.get(main).getAsString("dymic1").contains("促销"));

        // Checked without waiting, so the edited type page rebuilds its tabs on save while the 公司
        // page keeps its count.
        assertEquals(2, type.vpContent.getAdapter().getCount());
        assertNotNull(findText(type.tabSegment, "招聘"));
        assertNull(findText(type.tabSegment, "促销"));
        assertEquals(companyTabs, company.vpContent.getAdapter().getCount());
    }

    @Test
    public void anOwnDynamicIsEditedFromItsMenu() {
        signUpShopOwner("周店主");
        // User info is cached before the board opens; the menu later offers 编辑 on this owner's
        // dynamic.
        cacheUserInfo();
        post("门面招租", "门面", 411);
        ShopDymicListFragment list = openBoard("门面招租");
        // as the shop dashboard keeps it
        DiskLruCacheHelper.get(main).put("shop_info", ApiClient.getShopMgrApi().myShopInfo().blockingFirst().getData());
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "编辑");
        PublishShopDymicFragment edit = (PublishShopDymicFragment) main.getTopFragment();
        FragmentPublishShopDymicBinding p = binding(edit);
        // The edit screen opens prefilled with the dynamic's current title.
        assertEquals("门面招租", p.etTitle.getText().toString());
        p.etTitle.setText("门面已租");
        p.btnPublish.performClick();
        waitFor("saved", () -> !edit.isAdded());

        assertTrue(main.getTopFragment() instanceof ShopDymicMainFragment); // the editor opened once
        List<ShopDymic> mine = ApiClient.getDymicApi().myDynamic(ApiClient.toMap(new Object[][]{{"page", 1}})).blockingFirst().getData();
        // One dynamic holding the new title means it was updated, not duplicated.
        assertEquals(1, mine.size());
        assertEquals("门面已租", mine.get(0).getDynamic_title());
    }

    @Test
    public void aDynamicIsReadAndCommented() {
        signUpShopOwner("李店主");
        post("门面开业", "门面", 411);
        ShopDymicListFragment list = openBoard("门面开业");
        // Position 0 holds the dynamic because openBoard waited for it at the top.
        AppTest.<FragmentBusinessListBinding>binding(list).listView.performItemClick(null, 0, 0);
        idle();
        DymicDetailFragment detail = (DymicDetailFragment) main.getTopFragment();
        FragmentBojianDetailBinding d = binding(detail);
        waitFor("the dynamic", () -> findText(detail.getView(), "门面开业") != null);
        d.commentWidget.getEtCommentInput().setText("开业有优惠吗");
        clickText(d.commentWidget, "发送");
        waitFor("comment", () -> ((HeaderViewListAdapter) d.listComment.getAdapter()).getWrappedAdapter().getCount() == 1);

        // The id comes from the list's first loaded item and is used to read the comments back
        // from the server.
        int id = list.mPageIndicator.get(0).getDynamic_id();
        assertEquals("开业有优惠吗", ApiClient.getDymicApi().commentList(ApiClient.toMap(new Object[][]{{"dynamic_id", id},
                {"page", 1}})).blockingFirst().getData().get(0).getComment_content());
    }

    @Test
    public void anotherShopsDynamicIsReportedAndItsAuthorBlacklisted() {
        Account owner = signUpShopOwner("赵店主");
        post("门面清仓", "门面", 411);
        logOut();
        String viewer = signUpAndLogIn("客乙");
        cacheUserInfo();
        ShopDymicListFragment list = openBoard("门面清仓");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "举报");
        // Each step opens a new popup, so latestPopup is read again for the reason and then for
        // the submit button.
        clickText(latestPopup().getContentView(), "违法信息");
        clickText(latestPopup().getContentView(), "提交");
        waitFor("report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> reports = backend.shared("/api/Dynamic/reports");
        // The newest entry in the backend's report list must name this dynamic and carry
        // report_type 3 for the chosen reason.
        assertEquals(list.mPageIndicator.get(0).getDynamic_id(), reports.get(reports.size() - 1).get("dynamic_id"));
        assertEquals(3, reports.get(reports.size() - 1).get("report_type"));

        // The menu closed after reporting, so it is reopened on the same row.
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "加入黑名单");
        // Blacklisting must drop the author's dynamic from the open list and add the owner's user
        // id to the viewer's blacklist.
        waitFor("removed", () -> !titles(list).contains("门面清仓"));
        assertTrue(accountOf(viewer).blacklist.contains(owner.user_id));
    }

    @Test
    public void anOwnDynamicIsDeletedAfterConfirming() {
        signUpShopOwner("孙店主");
        cacheUserInfo();
        post("门面转让", "门面", 411);
        ShopDymicListFragment list = openBoard("门面转让");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "删除");
        // Deleting asks for confirmation in a dialog; 好的 confirms it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
        waitFor("removed", () -> !titles(list).contains("门面转让"));
        // The owner's list on the server must be empty, so the delete reached the server and not
        // just the screen.
        assertTrue(ApiClient.getDymicApi().myDynamic(ApiClient.toMap(new Object[][]{{"page", 1}})).blockingFirst().getData().isEmpty());
    }
}
