/*
 * Drives the local news board end to end, mixing screen actions with direct calls to the news API.
 * Items are posted through the API with a blocking call before any screen opens. The board is then
 * opened and the test waits until the visible list page shows the posted item at the top, so each
 * test starts from a known list. Comment, collect, publish and edit flows are driven on screen,
 * and each result is then checked by querying the API again. A media account is made by setting
 * media_id on the backend account right after sign-up, before any publish call.
 */
package com.android.jinwang.ui.fragment.discovery.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;

import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.NewsData;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.FragmentEditTagBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentNewsMainBinding;
import com.android.jinwang.databinding.FragmentPublishNewsBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.user.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J72-J76: local news: browse by tag, tags, read and comment, collect, publish as a media account. */
public class NewsTest extends AppTest {

    /** Signs up a media account (the server grants it; no screen does) and logs it in. */
    private void signUpMedia(String nickname) {
        // Sets the field on the backend account record for the session just logged in, so this
        // session's later addNews calls succeed; onlyMediaAccountsSeeThePublishItem shows that a
        // plain account is refused.
        accountOf(signUpAndLogIn(nickname)).media_id = 1;
    }

    /**
     * Blocks until the server answers, so the item exists before any list loads; the result is not
     * checked, and the content is the title wrapped in a paragraph.
     */
    private static void post(String title, int tag) {
        ApiClient.getNewsApi().addNews(ApiClient.toMap(new Object[][]{{"tag_id", tag}, {"news_title", title},
                {"news_content", "<p>" + title + "</p>"}})).blockingFirst();
    }

    /**
     * Searches only page 1 of the tag's list and returns the first exact title match, or null;
     * tests use null to mean "not listed", so an item pushed past page 1 would also read as
     * missing.
     */
    private static NewsData find(String title, int tag) {
        for (NewsData d : ApiClient.getNewsApi().newsList(ApiClient.toMap(new Object[][]{{"tag_id", tag}, {"page", 1}}))
                .blockingFirst().getData()) {
            if (d.getNews_title().equals(title)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Titles come from the page indicator's loaded items in list order, so indexOf(title) == 0
     * means the item sits at the top.
     */
    private static List<String> titles(NewsListFragment list) {
        List<String> titles = new ArrayList<>();
        for (NewsData d : list.mPageIndicator.getAll()) {
            titles.add(d.getNews_title());
        }
        return titles;
    }

    /** The list page the user sees now. */
    private static NewsListFragment shownPage(NewsMainFragment main) {
        // The pager keeps neighbouring pages attached too, so the user-visible hint picks the one
        // on screen; it throws rather than returning null so callers can chain on the result.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment && f.getUserVisibleHint()) {
                return (NewsListFragment) f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The news board, once its first tab (本地) shows this item at the top. */
    private NewsMainFragment openBoard(String newest) {
        NewsMainFragment news = open(NewsMainFragment.newInstance());
        FragmentNewsMainBinding b = binding(news);
        // The adapter check comes first so shownPage is not asked before the pager has any pages.
        waitFor(newest, () -> b.vpContent.getAdapter() != null && titles(shownPage(news)).indexOf(newest) == 0);
        return news;
    }

    private NewsDetailFragment openDetail(String title) {
        NewsMainFragment news = openBoard(title);
        // Position 0 holds the item because openBoard waited for it to be at the top.
        AppTest.<FragmentBusinessListBinding>binding(shownPage(news)).listView.performItemClick(null, 0, 0);
        // Lets the fragment transaction run so getTopFragment returns the detail screen.
        idle();
        NewsDetailFragment detail = (NewsDetailFragment) main.getTopFragment();
        // Waiting for the title means the detail has loaded before callers type a comment or press
        // collect.
        waitFor("the item", () -> findText(detail.getView(), title) != null);
        return detail;
    }

    @Test
    public void newsShowUnderTheirTag() {
        signUpMedia("本地号");
        post("路口改造", 301);
        post("社保调整", 302);
        NewsMainFragment news = openBoard("路口改造");
        // The item posted under tag 302 must not leak onto the first tab.
        assertFalse(titles(shownPage(news)).contains("社保调整"));
        clickText(binding(news).getRoot(), "民生");
        // Clicking the tab moves the user-visible hint, so shownPage now returns the 民生 page.
        waitFor("民生", () -> titles(shownPage(news)).indexOf("社保调整") == 0);
        assertFalse(titles(shownPage(news)).contains("路口改造"));
    }

    @Test
    public void editedTagsBecomeTheTabs() {
        signUpAndLogIn("读者甲");
        NewsMainFragment news = open(NewsMainFragment.newInstance());
        FragmentNewsMainBinding b = binding(news);
        waitFor("tabs", () -> b.vpContent.getAdapter() != null);
        // Called only for its check that a page is shown before the tag editor is opened.
        shownPage(news);
        b.addBtn.performClick();
        idle();
        FragmentEditTagBinding e = binding(main.getTopFragment());
        waitFor("both grids", () -> e.hasAddList.getAdapter() != null && e.noAddList.getAdapter() != null);
        // Tapping 民生 in the added grid removes it from the chosen tags before saving.
        clickText(e.hasAddList, "民生");
        clickText(main.getWindow().getDecorView(), "保存");

        // Asserted right after saving with no wait, so the board must rebuild its tabs at once.
        assertEquals(4, b.vpContent.getAdapter().getCount());
        clickText(b.getRoot(), "教育");
        waitFor("教育", () -> shownPage(news).getArguments().getInt("tag_id") == 303);
    }

    @Test
    public void anItemIsReadAndCommented() {
        signUpMedia("评论号");
        post("公园开放", 301);
        NewsDetailFragment detail = openDetail("公园开放");
        FragmentBojianDetailBinding d = binding(detail);
        d.commentWidget.getEtCommentInput().setText("周末去看看");
        clickText(d.commentWidget, "发送");
        // The comment list has header views, so its adapter is wrapped; a wrapped count of 1 means
        // the new comment is the only row.
        waitFor("comment", () -> ((HeaderViewListAdapter) d.listComment.getAdapter()).getWrappedAdapter().getCount() == 1);

        NewsData item = find("公园开放", 301);
        assertEquals("周末去看看", ApiClient.getNewsApi().commentList(ApiClient.toMap(new Object[][]{{"news_id", item.getNews_id()},
                {"page", 1}})).blockingFirst().getData().get(0).getComment_content());
        // The server's comment count is a string, and it must reflect this one comment.
        assertEquals("1", item.getComment_num());
    }

    @Test
    public void anItemIsCollected() {
        signUpMedia("收藏号");
        post("图书馆延时", 301);
        NewsDetailFragment detail = openDetail("图书馆延时");
        detail.getView().findViewById(R.id.tv_collect).performClick();
        // The toast is the only on-screen sign of success; the server must then report is_collect
        // 1 for this user.
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, find("图书馆延时", 301).getIs_collect());
    }

    @Test
    public void aMediaAccountPublishesFromMine() {
        signUpMedia("媒体号");
        MineFragment mine = openMineTab();
        waitFor("publish item", () -> findText(mine.getView(), "发布资讯") != null);
        clickText(mine.getView(), "发布资讯");
        PublishNewsFragment publish = (PublishNewsFragment) main.getTopFragment();
        FragmentPublishNewsBinding p = binding(publish);
        // The click is repeated on each poll until the picker with its 确定 button appears.
        waitFor("tags", () -> {
            p.typeClick.performClick(); // does nothing until the tags are there
            return findText(main.getWindow().getDecorView(), "确定") != null;
        });
        // Picks option index 3; the item is later looked up under tag 304, so picker order and tag
        // ids must stay aligned.
        pickOptions(3); // 交通
        p.etTitle.setText("地铁试运行");
        // The rich editor is the publish screen's first child fragment; its binding is read from
        // that child's view.
        FragmentRichEditBinding r = DataBindingUtil.getBinding(publish.getChildFragmentManager().getFragments().get(0).getView());
        r.editor.setHtml("<p>三号线</p>");
        r.completeBtn.performClick();
        // Publishing closes the screen, so waiting until it is detached means the request has
        // finished.
        waitFor("published", () -> !publish.isAdded());

        NewsData posted = find("地铁试运行", 304);
        assertEquals("<p>三号线</p>", posted.getNews_content());
        // The media name comes from the publishing account's nickname.
        assertEquals("媒体号", posted.getMedia_name());
    }

    @Test
    public void anEditedItemKeepsItsPlaceWithTheNewTitle() {
        signUpMedia("编辑号");
        post("停水通知", 301);
        NewsData item = find("停水通知", 301);
        openBoard("停水通知");
        // Posted while the board is open; after idle the top fragment must be the publish screen,
        // prefilled for editing this item.
        EventBus.getDefault().post(new UIEvent.DiscoveryEditEvent<>(item));
        idle();
        PublishNewsFragment publish = (PublishNewsFragment) main.getTopFragment();
        AppTest.<FragmentPublishNewsBinding>binding(publish).etTitle.setText("停水通知(更正)");
        FragmentRichEditBinding r = DataBindingUtil.getBinding(publish.getChildFragmentManager().getFragments().get(0).getView());
        // Only the title changes; the loaded content is submitted as it is.
        r.completeBtn.performClick();
        waitFor("saved", () -> !publish.isAdded());

        // The same news_id under the new title, with the old title gone, means the item was
        // updated in place, not re-added.
        assertEquals(item.getNews_id(), find("停水通知(更正)", 301).getNews_id());
        assertNull(find("停水通知", 301));
    }

    @Test
    public void onlyMediaAccountsSeeThePublishItem() {
        signUpAndLogIn("普通号");
        MineFragment mine = openMineTab();
        // Waits for user info so the missing publish item reflects the account type, not a screen
        // still loading.
        waitFor("user info", () -> UserHelper.getUserInfo() != null);
        assertNull(findText(mine.getView(), "发布资讯"));
        // The server itself must refuse a post from a non-media account, not just the hidden menu
        // item.
        assertFalse(ApiClient.getNewsApi().addNews(ApiClient.toMap(new Object[][]{{"tag_id", 301}, {"news_title", "冒充"},
                {"news_content", "x"}})).blockingFirst().isSuccess());
    }

    private MineFragment openMineTab() {
        openMain();
        // Selects tab index 4 on the main screen's bottom tabs, then idles so that tab's fragment
        // is attached before it is looked up.
        MainFragment mainFragment = (MainFragment) main.getTopFragment();
        ((FragmentMainBinding) DataBindingUtil.getBinding(mainFragment.getView())).tabs.selectTab(4);
        idle();
        return mainFragment.findFragment(MineFragment.class);
    }
}
