/*
 * Drives the action menu of posts in the snapshot feed through the UI and checks each action on
 * screen and on the backend. Each test publishes as one or more authors, then signs up a separate
 * viewer, opens the main screen and waits for the snapshot list to show the post before opening
 * that post's menu. Actions on another user's post go through mOtherActionPop. Deleting one's own
 * post goes through mMineActionPop and a confirm dialog. Results are read back through ApiClient,
 * BojianRoutes or accountOf for the viewer.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import static com.android.jinwang.enumerate.BojianType.KUAIZHAO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.PopBojianReportActionBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BojianRoutes;

/** J50 (collect, follow, one window, blacklist from another's menu), J51 (report), J52 (delete own). */
public class BojianMenuTest extends BojianCase {

    @Test
    public void collectingKeepsThePostAndAQuietFollowHidesIt() {
        BojianData post = authorPost("甲");
        // Signing up "丙" after authorPost switches the current user away from the author, so the
        // menu later offered is the one for other users' posts.
        String me = signUpAndLogIn("丙");
        openMainAsUser();
        BojianListFragment snaps = snapshotsShowing(post.getPost_title());

        openMenu(snaps, post.getPost_title());
        clickText(snaps.mOtherActionPop.getContentView(), "收藏");
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting leaves the post in the list, which sets it apart from the quiet follow below,
        // where the post disappears.
        assertTrue(titles(snaps).contains(post.getPost_title()));
        assertEquals(post.getPost_id(), ApiClient.getUserApi().collectionList(ApiClient.toMap(new Object[]{"page", 1}))
                .blockingFirst().getData().get(0).getPost_id());

        openMenu(snaps, post.getPost_title());
        clickText(snaps.mOtherActionPop.getContentView(), "悄悄关注");
        waitFor("the post hidden", () -> !titles(snaps).contains(post.getPost_title()));
        // The viewer's following map is keyed by the author's user id and holds the value 1 after
        // "悄悄关注".
        assertEquals(Integer.valueOf(1), accountOf(me).following.get(post.getUser_id()));
    }

    @Test
    public void oneWindowAndBlacklistHideTheirPosts() {
        BojianData one = authorPost("乙");
        // Two different authors let each action be checked against its own post and its own user
        // id.
        BojianData black = authorPost("丁");
        String me = signUpAndLogIn("丙");
        openMainAsUser();
        BojianListFragment snaps = snapshotsShowing(one.getPost_title());

        openMenu(snaps, one.getPost_title());
        clickText(snaps.mOtherActionPop.getContentView(), "加入一窗");
        waitFor("one window", () -> !titles(snaps).contains(one.getPost_title()));
        openMenu(snaps, black.getPost_title());
        clickText(snaps.mOtherActionPop.getContentView(), "加入黑名单");
        waitFor("blacklist", () -> !titles(snaps).contains(black.getPost_title()));
        assertTrue(accountOf(me).oneWindow.contains(one.getUser_id()));
        assertTrue(accountOf(me).blacklist.contains(black.getUser_id()));
    }

    @Test
    public void aReportSendsTheChosenReason() {
        BojianData post = authorPost("戊");
        String me = signUpAndLogIn("丙");
        openMainAsUser();
        BojianListFragment snaps = snapshotsShowing(post.getPost_title());

        openMenu(snaps, post.getPost_title());
        clickText(snaps.mOtherActionPop.getContentView(), "举报");
        // The report popup's content view is a ViewGroup whose first child carries the report
        // layout's data binding, so getBinding is called on that child and not on the content
        // view.
        PopBojianReportActionBinding report = DataBindingUtil.getBinding(((ViewGroup) snaps.mReportPop.getContentView()).getChildAt(0));
        report.rbReportHarass.performClick();
        report.submit.performClick();
        waitFor("the report", () -> !snaps.mReportPop.isShowing());
        // The newest entry in the backend's report list is the one this submit produced.
        Map<String, Object> last = BojianRoutes.reports(backend).get(BojianRoutes.reports(backend).size() - 1);
        assertEquals(post.getPost_id(), last.get("post_id"));
        assertEquals(accountOf(me).user_id, last.get("user_id"));
        // The harass radio button is expected to send report_type 2.
        assertEquals(2, last.get("report_type"));
    }

    @Test
    public void deletingOwnPostAfterConfirming() {
        signUpAndLogIn("己");
        // The same user who signed up publishes and then views the post, so openMenu shows
        // mMineActionPop instead of the other-user menu.
        BojianData post = publish(KUAIZHAO, unique("要删的"), "http://img/x.jpg");
        openMainAsUser();
        BojianListFragment snaps = snapshotsShowing(post.getPost_title());

        openMenu(snaps, post.getPost_title());
        clickText(snaps.mMineActionPop.getContentView(), "删除");
        // Removal only happens after "好的" is tapped in the latest dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
        waitFor("the post removed", () -> !titles(snaps).contains(post.getPost_title()));
        // This user published a single post, so an empty first page of minePost shows the delete
        // reached the backend.
        assertTrue(ApiClient.getBojianApi().minePost(ApiClient.toMap(new Object[]{"page", 1})).blockingFirst().getData().isEmpty());
    }

    /**
     * Signs in as the nickname and publishes a KUAIZHAO post with a title built from it and one
     * image URL; the author stays signed in until the caller signs up someone else.
     */
    private BojianData authorPost(String nickname) {
        signUpAndLogIn(nickname);
        return publish(KUAIZHAO, unique(nickname + "的快照"), "http://img/" + nickname + ".jpg");
    }
}
