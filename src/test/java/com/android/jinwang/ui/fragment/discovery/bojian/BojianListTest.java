/*
 * Robolectric tests of the post board's feeds and its people filter. Users are signed up in turn
 * and publish snapshot or video posts through the API, or have their store accounts edited
 * directly. The last login is the acting user, and that user opens the board. The tests then wait
 * for list pages to show the expected titles, in the expected order, after tab switches, paging or
 * filtering. The bojian field links snapshotsOfAVip or theFilterIsForVipsOnly to openFilter, so
 * the board must be opened before the filter is tapped.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import static com.android.jinwang.enumerate.BojianType.AIPAI;
import static com.android.jinwang.enumerate.BojianType.KUAIZHAO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.databinding.FragmentBojianMainBinding;
import com.android.jinwang.databinding.LayoutBojianFilterBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

/** J43 (feeds by type and relation, hot ranking), J44 (people filter). */
public class BojianListTest extends BojianCase {
    /**
     * Set whenever a test opens the board, and read by openFilter, which fails if no board has
     * been opened.
     */
    private BojianMainFragment bojian;

    @Test
    public void typeTabsListTheirPostsAndTheFollowingTabOnlyFollowedAuthors() {
        // 甲 posts a snapshot and a video, 乙 posts a snapshot, and 丙, the acting user, follows only
        // 甲 with follow_type 0.
        signUpAndLogIn("甲");
        BojianData snap = publish(KUAIZHAO, unique("甲的快照"), "http://img/a.jpg,http://img/b.jpg");
        BojianData video = publish(AIPAI, unique("甲的爱拍"), "http://img/c.jpg,http://video/c.mp4");
        signUpAndLogIn("乙");
        BojianData other = publish(KUAIZHAO, unique("乙的快照"), "http://img/d.jpg");
        signUpAndLogIn("丙");
        ApiClient.getBojianApi().addFollow(ApiClient.toMap(new Object[]{"user_id", snap.getUser_id()},
                new Object[]{"follow_type", 0})).blockingFirst();

        openMainAsUser();
        DongtaiFragment dongtai = child(open(BojianMainFragment.newInstance()), DongtaiFragment.class);
        BojianListFragment snaps = page(dongtai, KUAIZHAO);
        BojianListFragment videos = page(dongtai, AIPAI);
        waitFor("snapshots", () -> titles(snaps).contains(other.getPost_title()));
        assertTrue(titles(snaps).contains(snap.getPost_title()));
        // Each type tab has its own page, so the video must not appear among the snapshots.
        assertFalse(titles(snaps).contains(video.getPost_title()));
        clickText(dongtai.getView(), "爱拍");
        waitFor("videos", () -> titles(videos).contains(video.getPost_title()));

        // The 关注 tab switches both type pages to followed authors only, so each page holds exactly
        // 甲's one post of its type.
        clickText(dongtai.getView(), "关注");
        waitFor("followed author's snapshots", () -> titles(snaps).equals(Collections.singletonList(snap.getPost_title())));
        waitFor("followed author's videos", () -> titles(videos).equals(Collections.singletonList(video.getPost_title())));
    }

    @Test
    public void theFeedLoadsItsSecondPageAtTheBottom() {
        signUpAndLogIn("多产");
        List<String> posted = new ArrayList<>();
        int author = 0;
        // Twelve posts; inserting each one at the front gives newest-first order, the order the
        // feed must show.
        for (int i = 0; i < 12; i++) {
            BojianData post = publish(KUAIZHAO, unique("第" + i + "条"), "http://img/" + i + ".jpg");
            posted.add(0, post.getPost_title());
            author = post.getUser_id();
        }
        signUpAndLogIn("读者");
        // The reader's own post shows that the unfiltered feed has loaded before the switch to 关注.
        String mine = publish(KUAIZHAO, unique("读者的"), "http://img/r.jpg").getPost_title();
        ApiClient.getBojianApi().addFollow(ApiClient.toMap(new Object[]{"user_id", author},
                new Object[]{"follow_type", 0})).blockingFirst();
        openMainAsUser();
        DongtaiFragment dongtai = child(open(BojianMainFragment.newInstance()), DongtaiFragment.class);
        BojianListFragment snaps = page(dongtai, KUAIZHAO);
        waitFor("the passers-by", () -> titles(snaps).contains(mine));
        clickText(dongtai.getView(), "关注");
        // The first page shows 10 posts, posted.subList(0, 10); the two oldest must wait for the
        // second page.
        waitFor("the first page", () -> titles(snaps).equals(posted.subList(0, 10)));

        ListView list = ((FragmentBojianListBinding) binding(snaps)).listView;
        // Selecting the tenth row and then dragging brings the list to its bottom, which must load
        // the next page and show all 12 posts in order.
        list.setSelection(9);
        idle();
        dragUp(list);
        waitFor("the second page", () -> titles(snaps).equals(posted));
    }

    @Test
    public void theHotTabRanksByLikes() {
        signUpAndLogIn("丁");
        // liked is published before plain, so newest-first order puts plain ahead of liked; three
        // further users then like liked once each.
        BojianData liked = publish(KUAIZHAO, unique("受欢迎"), "http://img/e.jpg");
        BojianData plain = publish(KUAIZHAO, unique("无人赞"), "http://img/f.jpg");
        for (int i = 0; i < 3; i++) {
            signUpAndLogIn("赞者" + i);
            ApiClient.getBojianApi().postPraise(ApiClient.toMap(new Object[]{"post_id", liked.getPost_id()})).blockingFirst();
        }

        BojianMainFragment bojian = open(BojianMainFragment.newInstance());
        clickText(bojian.getView(), "热门");
        HotTopFragment hot = child(bojian, HotTopFragment.class);
        BojianListFragment snaps = page(hot, KUAIZHAO);
        waitFor("newest first", () -> titles(snaps).contains(liked.getPost_title())
                && before(titles(snaps), plain.getPost_title(), liked.getPost_title()));

        // Ranking by likes must put liked first, and its row must show the praise_num of 3.
        clickText(hot.getView(), "点赞");
        waitFor("most liked first", () -> before(titles(snaps), liked.getPost_title(), plain.getPost_title()));
        List<BojianData> rows = rows(snaps);
        assertEquals("3", rows.get(titles(snaps).indexOf(liked.getPost_title())).getPraise_num());
    }

    @Test
    public void aVipFiltersPostsByTheAuthorsSexAndHobby() {
        String hobby = unique("爱好");
        // Only the woman with the hobby matches both criteria; the man shares the hobby, and the
        // other woman has none.
        BojianData match = publishAs(1, hobby, "女作者");
        publishAs(0, hobby, "男作者");
        publishAs(1, null, "无爱好");
        BojianListFragment snaps = snapshotsOfAVip();
        LayoutBojianFilterBinding f = openFilter();
        f.rbWomanCheck.performClick();
        f.etHobby.setText(hobby);
        f.ok.performClick();
        waitFor("the filtered list", () -> titles(snaps).equals(Collections.singletonList(match.getPost_title())));
    }

    @Test
    public void aVipFiltersByHometownPickedFromTheRegions() {
        String hobby = unique("爱好");
        BojianData fellow = publishAs(0, hobby, "老乡");
        // The store is edited directly: the fellow's hometown and the neighbour's current region
        // get the same id, and the 老乡 option must match the hometown only.
        accountOf(phoneOf(fellow)).home_region_id = 110101;
        BojianData neighbour = publishAs(0, hobby, "邻居");
        accountOf(phoneOf(neighbour)).region_id = 110101;
        BojianListFragment snaps = snapshotsOfAVip();
        LayoutBojianFilterBinding f = openFilter();
        f.etHobby.setText(hobby);
        f.rbAreaLaoxiang.performClick();
        f.areaRoundClick.performClick();
        // The region picker fills the area container asynchronously; confirming its choice must
        // set the expected text, and the filter must then keep only the fellow.
        waitFor("the region picker", () -> findText(f.areaContainer, "确定") != null);
        clickText(f.areaContainer, "确定");
        assertEquals("北京市北京市东城区", f.areaRound.getText().toString());
        f.ok.performClick();
        waitFor("the filtered list", () -> titles(snaps).equals(Collections.singletonList(fellow.getPost_title())));
    }

    @Test
    public void theFilterIsForVipsOnly() {
        signUpAndLogIn("普通用户");
        openMainAsUser();
        bojian = open(BojianMainFragment.newInstance());
        ((FragmentBojianMainBinding) binding(bojian)).topbarRightBtn.performClick();
        idle();
        assertEquals(main.getString(R.string.only_vip_user_can_user_this_feather), ShadowToast.getTextOfLatestToast());
        // Without VIP status the button only shows a toast, and no filter fragment is added under
        // its class's simple name.
        assertNull(bojian.getChildFragmentManager().findFragmentByTag(BojianFilterFragment.class.getSimpleName()));
    }

    /** A new VIP on the bojian board: its snapshot list. */
    private BojianListFragment snapshotsOfAVip() {
        // Credits 30 and buys service 1 with type 2 through the user API; after that the user can
        // open the filter, as the filter tests show. The wait ensures the list is not empty before
        // filtering.
        String phone = signUpAndLogIn("会员");
        backend.store().credit(accountOf(phone), new BigDecimal("30"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "充值");
        ApiClient.getUserApi().buyService(ApiClient.toMap(new Object[]{"service_id", 1}, new Object[]{"type", 2})).blockingFirst();
        openMainAsUser();
        bojian = open(BojianMainFragment.newInstance());
        BojianListFragment snaps = page(child(bojian, DongtaiFragment.class), KUAIZHAO);
        waitFor("the board", () -> !titles(snaps).isEmpty());
        return snaps;
    }

    /** Taps the board's filter button: the filter dialog's views. */
    private LayoutBojianFilterBinding openFilter() {
        ((FragmentBojianMainBinding) binding(bojian)).topbarRightBtn.performClick();
        idle();
        // The filter fragment is found under the tag the board uses, its class's simple name, and
        // its binding holds the dialog's views.
        BojianFilterFragment filter = (BojianFilterFragment) bojian.getChildFragmentManager()
                .findFragmentByTag(BojianFilterFragment.class.getSimpleName());
        return DataBindingUtil.getBinding(filter.getView());
    }

    private String phoneOf(BojianData post) {
        // Maps a post back to its author's phone, the key that accountOf takes.
        return backend.store().account(post.getUser_id()).user_phone;
    }

    /** A new author of this sex (0 man, 1 woman) and hobby, with one snapshot. */
    private BojianData publishAs(int sex, String hobby, String nickname) {
        String phone = signUpAndLogIn(nickname);
        // The hobby is written straight into the store, while the sex goes through editUser; a
        // null hobby leaves the author without one.
        accountOf(phone).user_hobby = hobby;
        ApiClient.getUserApi().editUser(ApiClient.toMap(new Object[]{"user_sex", sex})).blockingFirst();
        // The phone goes into the image address, so each author's content differs.
        return publish(KUAIZHAO, unique(nickname), "http://img/" + phone + ".jpg");
    }

    /** A slow drag of the finger upwards, so the list scrolls and comes to rest. */
    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Six events, 500 ms apart: down at y 300, moves at 250, 200, 150 and 100, then up at 100,
        // because Math.min clamps the last index; the finger moves upward, so the list scrolls
        // toward its end.
        int[] ys = {300, 250, 200, 150, 100};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 500L, action, 100, ys[Math.min(i, ys.length - 1)], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** a is listed, and b after it or not at all. */
    private static boolean before(List<String> titles, String a, String b) {
        // With titles [x, y], before(titles, x, y) is true, before(titles, y, x) is false, and
        // before(titles, x, z) is true because z is absent.
        return titles.contains(a) && (!titles.contains(b) || titles.indexOf(b) > titles.indexOf(a));
    }
}
