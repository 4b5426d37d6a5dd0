/*
 * Robolectric tests of the post detail screens: reading a post, liking it, commenting on it,
 * replying to a comment, posting and playing voice comments, and sending gifts. Each test first
 * builds its data through the API as several signed-up users. Each login switches the acting user,
 * so the last login decides who the screen acts as. The test then opens a detail fragment, waits
 * with waitFor for its asynchronous loads, and asserts on the views or on the backend store. The
 * private helpers read the comment ListView, whose adapter position 0 holds the post header, so
 * comment i sits at position 1 + i.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import static com.android.jinwang.enumerate.BojianType.AIPAI;
import static com.android.jinwang.enumerate.BojianType.JIAWEN;
import static com.android.jinwang.enumerate.BojianType.KUAIZHAO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.ui.fragment.user.RechargeFragment;
import com.android.jinwang.utils.video.IMAudioManager;
import com.android.jinwang.widget.ChatGiftMenu;
import com.android.jinwang.widget.CommentInputWidget;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;
import backend.Uploads;

/**
 * J46 (read a bojian: images, video, article, with likers and comments), J47 (like), J48 (comment,
 * reply, voice; play a voice comment), J49 (gift).
 */
public class BojianDetailTest extends BojianCase {

    @Test
    public void tappingASnapshotOpensItWithImagesLikersAndComments() {
        // Logins switch the acting user, so the post belongs to the first user, the like and the
        // comment come from the second, and the screen is read by the third.
        signUpAndLogIn("作者");
        BojianData post = publish(KUAIZHAO, unique("风景"), "http://img/1.jpg,http://img/2.jpg");
        signUpAndLogIn("点赞的人");
        ApiClient.getBojianApi().postPraise(ApiClient.toMap(new Object[]{"post_id", post.getPost_id()})).blockingFirst();
        comment(post, "真美");
        signUpAndLogIn("读者");
        openMainAsUser();
        // snapshotsShowing returns only once the row is loaded, so the index looked up for the
        // title is valid for the item click below.
        BojianListFragment snaps = snapshotsShowing(post.getPost_title());
        ((FragmentBojianListBinding) binding(snaps)).listView.performItemClick(null, titles(snaps).indexOf(post.getPost_title()), 0);
        idle();

        // The item click pushes the detail onto the main activity's stack, so the top fragment is
        // the new detail; its post loads asynchronously, hence the wait before reading
        // mHeaderBinding.
        KuaiZhaoDetailFragment detail = (KuaiZhaoDetailFragment) main.getTopFragment();
        waitFor("the post", () -> detail.mHeaderBinding.getData() != null);
        assertEquals(post.getPost_title(), detail.mHeaderBinding.getData().getPost_title());
        // The content holds two comma-separated image addresses, so the grid's adapter has exactly
        // two cells.
        assertEquals(2, detail.mHeaderBinding.imgGrid.getAdapter().getCount());
        waitFor("the likers", () -> "点赞的人 觉得很赞".contentEquals(detail.mHeaderBinding.likeList.getText()));
        waitFor("the comments", () -> comments(detail).contains("真美"));
    }

    @Test
    public void aVideoPlaysInlineAndOpensFullScreen() {
        signUpAndLogIn("作者");
        // For a video post the content is the cover address, then the clip address; the
        // full-screen activity must receive the second one as its video_url extra.
        BojianData post = publish(AIPAI, unique("视频"), "http://img/cover.jpg,http://video/clip.mp4");
        AipaiDetailFragment detail = open(AipaiDetailFragment.newInstance(post.getPost_id()));
        waitFor("playing", () -> detail.mHeaderBinding.VideoView.isPlaying());
        detail.mHeaderBinding.playerClick.performClick();
        assertEquals("http://video/clip.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("video_url"));
    }

    @Test
    public void tappingAnArticleShowsItsHtml() {
        signUpAndLogIn("作者");
        BojianData post = publish(JIAWEN, unique("佳文"), "<p>春天的故事</p>");
        openMainAsUser();
        BojianListFragment articles = articlesShowing(post.getPost_title());
        // The article is opened by clicking the row view itself, not by performItemClick on the
        // list.
        rowShowing(((FragmentBojianListBinding) binding(articles)).listView, post.getPost_title()).performClick();
        idle();
        JiawenDetailFragment detail = (JiawenDetailFragment) main.getTopFragment();
        waitFor("the article", () -> detail.mHeaderBinding.getData() != null);
        // The HTML content is expected inside the data the web view was last given through
        // loadDataWithBaseURL.
        assertTrue(shadowOf(detail.mHeaderBinding.webView).getLastLoadDataWithBaseURL().data.contains("<p>春天的故事</p>"));
    }

    @Test
    public void likingCountsOnceAndListsTheLiker() {
        KuaiZhaoDetailFragment detail = othersPostOpenedBy("喜欢的人");
        detail.mHeaderBinding.footer.likeClick.performClick();
        waitFor("the liker", () -> "喜欢的人 觉得很赞".contentEquals(detail.mHeaderBinding.likeList.getText()));
        assertEquals("1", detail.mHeaderBinding.footer.likeClick.getText().toString());

        // A second tap on the same post is refused with a toast, and the server's praise_num, read
        // back through postInfo, stays at 1.
        detail.mHeaderBinding.footer.likeClick.performClick();
        waitFor("the refusal", () -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ApiClient.getBojianApi().postInfo(ApiClient.toMap(new Object[]{"post_id",
                detail.mHeaderBinding.getData().getPost_id()})).blockingFirst().getData().getPraise_num());
    }

    @Test
    public void aCommentThenAReplyToIt() {
        KuaiZhaoDetailFragment detail = othersPostOpenedBy("评论者");
        FragmentBojianDetailBinding b = binding(detail);
        b.commentWidget.getEtCommentInput().setText("第一条");
        b.commentWidget.findViewById(R.id.btn_send).performClick();
        waitFor("the comment", () -> comments(detail).contains("第一条"));

        // Tapping reply on comment 0 puts the input into reply mode, which shows as a hint naming
        // the commenter's nickname.
        commentRow(detail, 0).findViewById(R.id.comment_item_replay).performClick();
        assertEquals("回复 评论者", b.commentWidget.getEtCommentInput().getHint().toString());
        b.commentWidget.getEtCommentInput().setText("补充一句");
        b.commentWidget.findViewById(R.id.btn_send).performClick();
        // The reply must land in the reply list of comment 0, while the top-level list still holds
        // the one comment.
        waitFor("the reply", () -> replies(detail, 0).contains("补充一句"));
        assertEquals(Collections.singletonList("第一条"), comments(detail));

        // After a reply is sent the input must leave reply mode, so this text becomes a second
        // top-level comment.
        b.commentWidget.getEtCommentInput().setText("第二条");
        b.commentWidget.findViewById(R.id.btn_send).performClick();
        waitFor("a second comment, not a reply", () -> comments(detail).size() == 2 && comments(detail).contains("第二条"));
    }

    @Test
    public void aVoiceCommentUploadsTheClipAndPostsItsAddress() {
        KuaiZhaoDetailFragment detail = othersPostOpenedBy("说话的人");
        CommentInputWidget widget = ((FragmentBojianDetailBinding) binding(detail)).commentWidget;
        // Voice mode shows the press-to-speak button; a down touch followed by an up touch records
        // a clip and sends it.
        widget.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = widget.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor("the voice comment", () -> comments(detail).size() == 1);

        // Position 1 is the first comment because position 0 is the post header; comment_type 1
        // marks a voice comment, whose content is the uploaded clip's address, and its last path
        // segment names the stored upload.
        AllComment voice = (AllComment) ((FragmentBojianDetailBinding) binding(detail)).listComment.getAdapter().getItem(1);
        assertEquals(1, voice.getComment_type());
        String url = voice.getComment_content();
        // the recorder stand-in records no sound: the clip is an AMR header alone
        assertEquals("#!AMR\n", new String(Uploads.file(backend, url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.US_ASCII));
    }

    @Test
    public void tappingAVoiceCommentPlaysItAndTappingAgainPauses() {
        signUpAndLogIn("作者");
        BojianData post = publish(KUAIZHAO, unique("有声"), "http://img/v.jpg");
        String clip = backend.baseUrl() + "files/clip.amr";
        // The voice comment is posted straight through the API with type 1. The media player
        // shadow is then told that the clip lasts 3000 ms, so that playing it can start.
        ApiClient.getBojianApi().postComment(ApiClient.toMap(new Object[]{"post_id", post.getPost_id()},
                new Object[]{"parent_id", 0}, new Object[]{"comment_type", 1},
                new Object[]{"comment_content", clip})).blockingFirst();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        KuaiZhaoDetailFragment detail = open(KuaiZhaoDetailFragment.newInstance(post.getPost_id()));
        waitFor("the voice comment", () -> comments(detail).contains(clip));

        View bubble = commentRow(detail, 0).findViewById(R.id.bubble);
        bubble.performClick();
        // The audio manager is a singleton that reports the clip address as its playing id; the
        // second tap must stop playback at once, since no wait follows.
        waitFor("playing", () -> IMAudioManager.instance().isPlaying());
        assertEquals(clip, IMAudioManager.instance().getPlayingId());
        bubble.performClick();
        assertFalse(IMAudioManager.instance().isPlaying());
    }

    @Test
    public void aGiftMovesItsPriceFromSenderToAuthor() {
        // The author's phone is kept so that the author's balance can be checked at the end.
        String author = signUp("作者");
        logIn(author);
        BojianData post = publish(KUAIZHAO, unique("求礼物"), "http://img/g.jpg");
        String me = signUpAndLogIn("送礼的人");
        // The sender is credited 10. After the gift at grid position 1 is sent, both accounts hold
        // 5.00, so that gift moves 5 from the sender to the new author.
        backend.store().credit(accountOf(me), new BigDecimal("10"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "充值");
        KuaiZhaoDetailFragment detail = open(KuaiZhaoDetailFragment.newInstance(post.getPost_id()));
        waitFor("the post", () -> detail.mHeaderBinding.getData() != null);

        ChatGiftMenu menu = openGifts(detail);
        ((GridView) menu.findViewById(R.id.gift_grid)).performItemClick(null, 1, 1);
        clickText(menu, "赠送");
        // The footer's gift count goes from 0 to 1 once the server accepts the gift.
        waitFor("the gift counted", () -> "1".contentEquals(detail.mHeaderBinding.footer.giftClick.getText()));
        assertEquals(new BigDecimal("5.00"), accountOf(me).money);
        assertEquals(new BigDecimal("5.00"), accountOf(author).money);
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefusedAndRechargeIsOffered() {
        // The new user has no balance, so the gift at grid position 3 is refused with a toast and
        // the footer count stays at 0.
        KuaiZhaoDetailFragment detail = othersPostOpenedBy("没钱的人");
        ChatGiftMenu menu = openGifts(detail);
        ((GridView) menu.findViewById(R.id.gift_grid)).performItemClick(null, 3, 3);
        clickText(menu, "赠送");
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", detail.mHeaderBinding.footer.giftClick.getText().toString());

        // The menu is opened again for its recharge link, which must make RechargeFragment the top
        // fragment.
        menu = openGifts(detail);
        clickText(menu, "充值 >");
        assertTrue(main.getTopFragment() instanceof RechargeFragment);
    }

    /** Someone else's snapshot, opened by a new user of this name. */
    private KuaiZhaoDetailFragment othersPostOpenedBy(String nickname) {
        // The steps run in order: the author publishes, then a new user with the given nickname
        // becomes the acting user, then the detail opens. The post is waited for, so callers can
        // use mHeaderBinding at once.
        signUpAndLogIn("作者");
        BojianData post = publish(KUAIZHAO, unique("别人的"), "http://img/o.jpg");
        signUpAndLogIn(nickname);
        KuaiZhaoDetailFragment detail = open(KuaiZhaoDetailFragment.newInstance(post.getPost_id()));
        waitFor("the post", () -> detail.mHeaderBinding.getData() != null);
        return detail;
    }

    private ChatGiftMenu openGifts(KuaiZhaoDetailFragment detail) {
        detail.mHeaderBinding.footer.giftClick.performClick();
        // The gift menu is the content view of a QMUIBottomSheet; waiting until the latest dialog
        // is such a sheet and is showing avoids reading an older dialog.
        waitFor("the gifts", () -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet
                && ShadowDialog.getLatestDialog().isShowing());
        return (ChatGiftMenu) ((QMUIBottomSheet) ShadowDialog.getLatestDialog()).getContentView();
    }

    /** The row of the detail's i-th comment (the list's header is the post). */
    private static View commentRow(BaseBojianDetailFragment<?> detail, int i) {
        ListView list = ((FragmentBojianDetailBinding) binding(detail)).listComment;
        // setSelection scrolls position 1 + i into view and idle lets the list lay it out. The
        // child index is relative to the first visible position: position 3 with first visible 2
        // gives child 1.
        list.setSelection(1 + i);
        idle();
        return list.getChildAt(1 + i - list.getFirstVisiblePosition());
    }

    private static List<String> replies(BaseBojianDetailFragment<?> detail, int i) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = ((FragmentBojianDetailBinding) binding(detail)).listComment.getAdapter();
        // Reads the replies nested under comment i by casting adapter position 1 + i, which skips
        // the header, to AllComment.
        for (AllComment.ReplyBean reply : ((AllComment) adapter.getItem(1 + i)).getReply()) {
            out.add(reply.getComment_content());
        }
        return out;
    }

    private static void comment(BojianData post, String text) {
        // parent_id 0 makes a top-level comment and comment_type 0 a text one, as opposed to the
        // voice type 1 used above.
        ApiClient.getBojianApi().postComment(ApiClient.toMap(new Object[]{"post_id", post.getPost_id()},
                new Object[]{"parent_id", 0}, new Object[]{"comment_type", 0},
                new Object[]{"comment_content", text})).blockingFirst();
    }

    /** The comments the detail lists (their text), in order. */
    private static List<String> comments(BaseBojianDetailFragment<?> detail) {
        ListAdapter adapter = ((FragmentBojianDetailBinding) binding(detail)).listComment.getAdapter();
        List<String> out = new ArrayList<>();
        // Only AllComment items are kept, which drops the post header; replies are not listed
        // here, as they sit inside their comment.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AllComment) {
                out.add(((AllComment) adapter.getItem(i)).getComment_content());
            }
        }
        return out;
    }
}
