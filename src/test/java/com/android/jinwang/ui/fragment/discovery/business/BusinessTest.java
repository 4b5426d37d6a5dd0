/*
 * Walks the business board through its UI: tag tabs and sub-tags, tag editing, publishing and
 * editing, detail and comments, report and blacklist, delete, own listings, paging, replies and
 * voice comments. Listings are mostly created directly through post(...). The board is then
 * opened, and each test waits for the list's mPageIndicator to hold them before touching rows.
 * openMenu scrolls a row to the top and taps its arrow, and the menu and its sub-popups are read
 * through latestPopup(). Outcomes are checked against the API, backend.shared lists, accountOf or
 * the disk cache.
 */
package com.android.jinwang.ui.fragment.discovery.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.FragmentBusinessMainBinding;
import com.android.jinwang.databinding.FragmentEditTagBinding;
import com.android.jinwang.databinding.FragmentPublishBusinessBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** J55-J61: business listings: browse by tag, tags, publish and edit, read and comment, report and blacklist, delete, mine. */
public class BusinessTest extends AppTest {

    /**
     * Sends both tag ids, the title, and a content that wraps the title in a paragraph, e.g.
     * post("奶茶加盟", 101, 10101) sends "<p>奶茶加盟</p>". blockingFirst makes the listing exist before
     * any screen opens.
     */
    private static void post(String title, int tag1, int tag2) {
        ApiClient.getBusinessApi().addBusiness(ApiClient.toMap(new Object[][]{{"tag_id1", tag1}, {"tag_id2", tag2},
                {"business_title", title}, {"business_content", "<p>" + title + "</p>"}})).blockingFirst();
    }

    /**
     * The current user's listings; the tests expect the newest at index 0.
     */
    private static List<BusinessData> mine() {
        return ApiClient.getBusinessApi().myBusiness().blockingFirst().getData();
    }

    private static BusinessListFragment page(FragmentBusinessMainBinding b, int index) {
        // Waits until the pager's adapter exists and has more than index tabs, so getItem(index)
        // is in range; index 3 needs at least four tabs.
        waitFor("tabs", () -> b.vpContent.getAdapter() != null && b.vpContent.getAdapter().getCount() > index);
        return (BusinessListFragment) ((FragmentAdapter) b.vpContent.getAdapter()).getItem(index);
    }

    private static List<String> titles(BusinessListFragment list) {
        List<String> titles = new ArrayList<>();
        // Reads the data the list holds in mPageIndicator, not the rows currently laid out.
        for (BusinessData d : list.mPageIndicator.getAll()) {
            titles.add(d.getBusiness_title());
        }
        return titles;
    }

    /** The board as the user opens it, once its first tab (招商加盟) shows this listing at the top. */
    private BusinessListFragment openBoard(String newest) {
        BusinessListFragment list = page(binding(open(BusinessMainFragment.newInstance())), 0);
        // The listing must be at index 0, which is why openMenu and row clicks at position 0 reach
        // it.
        waitFor(newest, () -> titles(list).indexOf(newest) == 0);
        return list;
    }

    /** Taps the arrow of a listing's row: its action menu. */
    private static void openMenu(BusinessListFragment list, int position) {
        ListView lv = AppTest.<FragmentBusinessListBinding>binding(list).listView;
        lv.setSelection(position); // scrolled to it
        // Once the chosen row is the first visible one and more than one child is laid out, child
        // 0 is that row.
        waitFor("row", () -> lv.getFirstVisiblePosition() == position && lv.getChildCount() > 1);
        lv.getChildAt(0).findViewById(R.id.arrow_down).performClick();
        // idle() lets the menu popup show before the caller reads latestPopup().
        idle();
    }

    private static void confirmDialog() {
        // Confirms the latest dialog with "好的"; deletion waits on this.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
    }

    @Test
    public void listingsShowUnderTheirTagAndASubTagNarrowsThem() {
        signUpAndLogIn("甲");
        post("奶茶加盟", 101, 10101);
        post("便利店加盟", 101, 10102);
        FragmentBusinessMainBinding b = binding(open(BusinessMainFragment.newInstance()));
        BusinessListFragment list = page(b, 0);
        waitFor("listings", () -> titles(list).containsAll(Arrays.asList("奶茶加盟", "便利店加盟")));

        clickText(b.tabSegment, "招商加盟"); // the selected tab again: its sub-tags
        waitFor("sub-tags", () -> latestPopup() != null && latestPopup().isShowing());
        // The listing posted with 10101 stays while the one posted with 10102 goes, so the chosen
        // sub-tag narrows the list.
        clickText(latestPopup().getContentView(), "餐饮加盟");
        waitFor("filtered", () -> !titles(list).contains("便利店加盟"));
        assertTrue(titles(list).contains("奶茶加盟"));
    }

    @Test
    public void editedTagsBecomeTheTabs() {
        signUpAndLogIn("乙");
        FragmentBusinessMainBinding b = binding(open(BusinessMainFragment.newInstance()));
        // Waits for a fourth tab before opening the tag editor.
        page(b, 3);
        b.addBtn.performClick();
        idle();
        BizEditTagFragment edit = (BizEditTagFragment) main.getTopFragment();
        FragmentEditTagBinding e = binding(edit);
        waitFor("both grids", () -> e.hasAddList.getAdapter() != null && e.noAddList.getAdapter() != null);
        clickText(e.hasAddList, "项目合作");
        clickText(e.hasAddList, "求购");
        // The net effect, asserted below, is one tab fewer than the four waited for, with "求购"
        // still among the saved tags.
        clickText(e.noAddList, "求购");
        clickText(main.getWindow().getDecorView(), "保存");

        assertEquals(3, b.vpContent.getAdapter().getCount());
        // The third tab now carries tag_id 103 in its arguments.
        assertEquals(103, page(b, 2).getArguments().getInt("tag_id"));
        // Saved tags persist in DiskLruCacheHelper under "business_tag", not only in the tabs.
        assertTrue(DiskLruCacheHelper.get(main).getAsString("business_tag").contains("求购"));
    }

    @Test
    public void aListingIsPublishedWithItsTagTitleAndContent() {
        signUpAndLogIn("丙");
        open(BusinessMainFragment.newInstance());
        clickText(main.getWindow().getDecorView(), "发布");
        PublishBusinessFragment publish = (PublishBusinessFragment) main.getTopFragment();
        FragmentPublishBusinessBinding p = binding(publish);
        // The tap is retried inside waitFor until the picker's "确定" appears.
        waitFor("tags", () -> {
            p.typeClick.performClick(); // does nothing until the tags are there
            return findText(main.getWindow().getDecorView(), "确定") != null;
        });
        pickOptions(1, 1); // 项目合作 / 资金合作
        // The tip text shows 5.00 once this type is chosen.
        assertTrue(p.tipText.getText().toString().contains("5.00"));
        p.etTitle.setText("寻找资金合作");
        // Content is entered in a RichEditFragmentImpl pushed on top; completing it returns to the
        // publish screen.
        p.contentClick.performClick();
        idle();
        RichEditFragmentImpl editor = (RichEditFragmentImpl) main.getTopFragment();
        FragmentRichEditBinding r = binding(editor);
        r.editor.setHtml("<p>年化回报</p>");
        r.completeBtn.performClick();
        idle();
        p.btnPublish.performClick();
        waitFor("published", () -> !publish.isAdded());

        BusinessData posted = mine().get(0);
        assertEquals("寻找资金合作", posted.getBusiness_title());
        assertEquals("<p>年化回报</p>", posted.getBusiness_content());
        // Picking options (1, 1) is saved as tag_id2 10202.
        assertEquals(10202, posted.getTag_id2());
    }

    @Test
    public void anOwnListingIsEditedFromItsMenu() {
        signUpAndLogIn("丁");
        cacheUserInfo();
        post("旧标题", 101, 10101);
        BusinessListFragment list = openBoard("旧标题");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "编辑");
        PublishBusinessFragment publish = (PublishBusinessFragment) main.getTopFragment();
        FragmentPublishBusinessBinding p = binding(publish);
        assertEquals("旧标题", p.etTitle.getText().toString());
        p.etTitle.setText("新标题");
        p.btnPublish.performClick();
        waitFor("saved", () -> !publish.isAdded());

        List<BusinessData> mine = mine();
        // The edit updates the listing in place: still one listing, with the new title and its
        // original tag_id2 10101.
        assertEquals(1, mine.size());
        assertEquals("新标题", mine.get(0).getBusiness_title());
        assertEquals(10101, mine.get(0).getTag_id2());
    }

    @Test
    public void aListingIsReadAndCommented() {
        signUpAndLogIn("戊");
        post("加盟店转让", 101, 10102);
        BusinessListFragment list = openBoard("加盟店转让");
        AppTest.<FragmentBusinessListBinding>binding(list).listView.performItemClick(null, 0, 0);
        idle();
        BusinessDetailFragment detail = (BusinessDetailFragment) main.getTopFragment();
        FragmentBojianDetailBinding d = binding(detail);
        d.commentWidget.getEtCommentInput().setText("位置在哪");
        clickText(d.commentWidget, "发送");
        // listComment has header views, so its adapter is a HeaderViewListAdapter and only the
        // wrapped adapter counts comments.
        waitFor("comment", () -> ((HeaderViewListAdapter) d.listComment.getAdapter()).getWrappedAdapter().getCount() == 1);

        int id = list.mPageIndicator.get(0).getBusiness_id();
        assertEquals("位置在哪", ApiClient.getBusinessApi().commentList(ApiClient.toMap(new Object[][]{{"business_id", id}, {"page", 1}}))
                .blockingFirst().getData().get(0).getComment_content());
        BusinessData seen = ApiClient.getBusinessApi().businessInfo(ApiClient.toMap(new Object[][]{{"business_id", id}}))
                .blockingFirst().getData();
        // The detail reports comment_num as the string "1".
        assertEquals("1", seen.getComment_num());
    }

    @Test
    public void anotherUsersListingIsReportedAndItsAuthorBlacklisted() {
        signUpAndLogIn("己");
        post("加盟设备", 101, 10101);
        // Logging out and signing up "庚" makes the listing another user's, which is the case where
        // the menu offers report and blacklist.
        logOut();
        String viewer = signUpAndLogIn("庚");
        cacheUserInfo();
        BusinessListFragment list = openBoard("加盟设备");
        // The author's id is read before blacklisting, because the listing leaves the list
        // afterwards.
        int author = list.mPageIndicator.get(0).getUser_id();

        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "举报");
        clickText(latestPopup().getContentView(), "骚扰");
        clickText(latestPopup().getContentView(), "提交");
        waitFor("report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> reports = backend.shared("/api/Business/reports");
        Map<String, Object> report = reports.get(reports.size() - 1);
        assertEquals(list.mPageIndicator.get(0).getBusiness_id(), report.get("business_id"));
        // The reason "骚扰" is sent as report_type 2.
        assertEquals(2, report.get("report_type"));

        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "加入黑名单");
        // Blacklisting the author removes that author's listing from the board.
        waitFor("removed", () -> !titles(list).contains("加盟设备"));
        assertTrue(accountOf(viewer).blacklist.contains(author));
    }

    @Test
    public void anOwnListingIsDeletedAfterConfirming() {
        signUpAndLogIn("辛");
        cacheUserInfo();
        post("加盟连锁", 101, 10101);
        BusinessListFragment list = openBoard("加盟连锁");
        openMenu(list, 0);
        clickText(latestPopup().getContentView(), "删除");
        confirmDialog();
        waitFor("removed", () -> !titles(list).contains("加盟连锁"));
        // After deletion the user's own listings are empty.
        assertTrue(mine().isEmpty());
    }

    @Test
    public void myListingsShowOnlyMine() {
        signUpAndLogIn("壬");
        post("别人的", 101, 10101);
        logOut();
        signUpAndLogIn("癸");
        post("我的一条", 102, 10201);
        post("我的两条", 103, 10301);
        open(BusinessMainFragment.newInstance());
        clickText(main.getWindow().getDecorView(), "我的发布");
        // "我的发布" pushes a container whose first child fragment is the MineBusinessFragment.
        MineBusinessFragment mine = (MineBusinessFragment) main.getTopFragment().getChildFragmentManager().getFragments().get(0);
        waitFor("mine", () -> mine.mPageIndicator.size() == 2);
        // Two items excludes "别人的"; newest first puts "我的两条" ahead of "我的一条".
        assertEquals("我的两条", mine.mPageIndicator.get(0).getBusiness_title());
        assertEquals("我的一条", mine.mPageIndicator.get(1).getBusiness_title());
    }

    @Test
    public void aBoardListLoadsTheNextTenWhenScrolledToItsEnd() {
        signUpAndLogIn("子");
        // Twelve listings in one tag: the first page shows 10, which leaves 2 for the next page.
        for (int i = 1; i <= 12; i++) {
            post("转让" + i, 104, 10401);
        }
        FragmentBusinessMainBinding b = binding(open(BusinessMainFragment.newInstance()));
        page(b, 3);
        // Waits for a fourth tab, clicks "转让", then reads the list at index 3.
        clickText(b.tabSegment, "转让");
        BusinessListFragment list = page(b, 3);
        waitFor("first page", () -> list.mPageIndicator.size() == 10);
        ListView lv = AppTest.<FragmentBusinessListBinding>binding(list).listView;
        lv.setSelection(lv.getCount() - 1);
        waitFor("the end", () -> lv.getLastVisiblePosition() == lv.getCount() - 1);
        ((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("second page", () -> list.mPageIndicator.size() == 12);
        // 10 + 2 = 12 items, newest first: "转让12" at index 0 and "转让1" at index 11.
        assertEquals("转让12", list.mPageIndicator.get(0).getBusiness_title());
        assertEquals("转让1", list.mPageIndicator.get(11).getBusiness_title());
    }

    @Test
    public void aReplyGoesUnderTheCommentItAnswersAndAnEmptyOneIsNotSent() {
        signUpAndLogIn("丑");
        post("加盟答疑", 101, 10101);
        BusinessListFragment list = openBoard("加盟答疑");
        int id = list.mPageIndicator.get(0).getBusiness_id();
        // Seeds a top-level comment through the API with parent_id 0 and comment_type 0.
        ApiClient.getBusinessApi().businessComment(ApiClient.toMap(new Object[][]{{"business_id", id}, {"parent_id", 0},
                {"comment_type", 0}, {"comment_content", "费用多少"}})).blockingFirst();
        AppTest.<FragmentBusinessListBinding>binding(list).listView.performItemClick(null, 0, 0);
        idle();
        FragmentBojianDetailBinding d = binding(main.getTopFragment());
        ListAdapter comments = ((HeaderViewListAdapter) d.listComment.getAdapter()).getWrappedAdapter();
        waitFor("the comment", () -> comments.getCount() == 1);
        clickText(d.commentWidget, "发送");
        // Sending with an empty input shows please_input_comment_content, and the comment count
        // stays at 1.
        assertEquals(main.getString(R.string.please_input_comment_content), ShadowToast.getTextOfLatestToast());

        // The comment sits at wrapped position 0, and setSelection(1) is used to bring it into
        // view past the header.
        d.listComment.setSelection(1);
        waitFor("its row", () -> d.listComment.findViewById(R.id.comment_item_replay) != null);
        // Tapping the comment's reply button makes the next send a reply to that comment.
        d.listComment.findViewById(R.id.comment_item_replay).performClick();
        d.commentWidget.getEtCommentInput().setText("五千");
        clickText(d.commentWidget, "发送");
        // The reply is nested in the first comment's reply list instead of becoming a new comment.
        waitFor("the reply", () -> ((AllComment) comments.getItem(0)).getReply().size() == 1);
        AllComment stored = ApiClient.getBusinessApi().commentList(ApiClient.toMap(new Object[][]{{"business_id", id}, {"page", 1}}))
                .blockingFirst().getData().get(0);
        assertEquals("费用多少", stored.getComment_content());
        assertEquals("五千", stored.getReply().get(0).getComment_content());
    }

    @Test
    public void aVoiceCommentIsUploadedAndSentAsItsClip() {
        signUpAndLogIn("寅");
        post("加盟语音", 101, 10101);
        BusinessListFragment list = openBoard("加盟语音");
        AppTest.<FragmentBusinessListBinding>binding(list).listView.performItemClick(null, 0, 0);
        idle();
        FragmentBojianDetailBinding d = binding(main.getTopFragment());
        clickText(d.commentWidget, "语音");
        View speak = d.commentWidget.findViewById(R.id.btn_press_to_speak);
        // Presses at time 0 and releases at 100 ms on the same spot, which records a short voice
        // clip.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 5, 5, 0));
        ListAdapter comments = ((HeaderViewListAdapter) d.listComment.getAdapter()).getWrappedAdapter();
        waitFor("the voice comment", () -> comments.getCount() == 1);

        AllComment voice = (AllComment) comments.getItem(0);
        // A voice comment has comment_type 1, and its content is an uploaded file's URL under the
        // backend's "files/".
        assertEquals(1, voice.getComment_type());
        assertTrue(voice.getComment_content().startsWith(backend.baseUrl() + "files/"));
    }
}
