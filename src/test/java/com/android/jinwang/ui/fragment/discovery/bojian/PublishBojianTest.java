/*
 * Exercises the publish screen end to end. Each test picks media or writes rich text, presses
 * publish, waits for the screen to leave, and reads the user's first post on page 1 of minePost.
 * Snapshots carry their image URLs comma-joined in post_content. A video carries two comma-joined
 * URLs, the second holding the clip's bytes. An article carries its HTML as content and a separate
 * title. The edit tests open the screen from an own post's menu and check that media stays while
 * the text changes.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.commonlibs.ui.RichEditorFragment;
import com.android.jinwang.AppTest;
import com.android.jinwang.ShadowFdImageDecoder;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianMainBinding;
import com.android.jinwang.databinding.FragmentPublishBojianBinding;
import com.android.jinwang.enumerate.BojianType;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.nio.charset.StandardCharsets;

import backend.Uploads;

/** J45: publish a bojian (images, video, article) and edit one (images, video, article). */
@Config(shadows = ShadowFdImageDecoder.class) // the picked pictures are shown from their files
public class PublishBojianTest extends BojianCase {

    @Test
    public void snapshotsUploadThePickedImages() {
        PublishBojianFragment publish = openPublish();
        FragmentPublishBojianBinding b = binding(publish);
        b.etContent.setText("周末的海边");
        // The grid item click at position 0 comes right before pick(...), so the picked files land
        // in this grid.
        b.gridView.performItemClick(null, 0, 0);
        pick(storedFile("sea.jpg", "sea"), storedFile("sand.jpg", "sand"));
        b.btnPublish.performClick();
        waitFor("the screen to close", () -> !publish.isAdded());

        BojianData post = newest();
        assertEquals(BojianType.KUAIZHAO.getValue(), post.getPost_type());
        assertEquals("周末的海边", post.getPost_title());
        // post_content holds the uploaded URLs comma-joined in pick order: sea first, then sand.
        String[] urls = post.getPost_content().split(",");
        assertEquals(2, urls.length);
        // uploaded maps each URL back to the stored bytes, and "sea" is the content given to
        // storedFile for sea.jpg.
        assertEquals("sea", uploaded(urls[0]));
        assertEquals("sand", uploaded(urls[1]));
    }

    @Test
    public void aCommonUserPicksAndPublishesAtMostThreePictures() {
        PublishBojianFragment publish = openPublish();
        FragmentPublishBojianBinding b = binding(publish);
        b.etContent.setText("三张");
        b.gridView.performItemClick(null, 0, 0);
        pick(storedFile("1.jpg", "1"));
        // One picture plus one more cell makes a count of 2.
        waitFor("the picture", () -> b.gridView.getAdapter().getCount() == 2); // and the rank's limit
        b.gridView.performItemClick(null, 1, 0);
        // Four more files are offered while one is already picked. That is 5 in all against a
        // limit of 3, so the grid ends with three pictures and no add cell.
        pick(storedFile("2.jpg", "2"), storedFile("3.jpg", "3"), storedFile("4.jpg", "4"), storedFile("5.jpg", "5"));
        // the limit comes from /api/post/index: snap 3 for a common user (VIP 6, SVIP 9); no add cell
        assertEquals(3, b.gridView.getAdapter().getCount());
        b.btnPublish.performClick();
        waitFor("the screen to close", () -> !publish.isAdded());
        // All three kept pictures are uploaded and sent, giving three comma-separated URLs.
        assertEquals(3, newest().getPost_content().split(",").length);
    }

    @Test
    public void aVideoUploadsItsCoverThenTheClip() {
        PublishBojianFragment publish = openPublish();
        FragmentPublishBojianBinding b = binding(publish);
        // The video type is chosen before picking, so the picked file is handled as a clip.
        b.rbAipai.performClick();
        b.etContent.setText("小狗跑");
        b.gridView.performItemClick(null, 0, 0);
        // Before the app reads the picked file, this registers shadow metadata for its path: an
        // 8×8 size, a 2000 ms duration, and an 8×8 frame at 1000000 µs, which is 1 s into the
        // clip.
        pick(media -> {
            String path = media.get(0).getPath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }, storedFile("dog.mp4", "dog video"));
        waitFor("the cover", () -> b.gridView.getAdapter().getCount() == 2);
        b.btnPublish.performClick();
        waitFor("the screen to close", () -> !publish.isAdded());

        BojianData post = newest();
        assertEquals(BojianType.AIPAI.getValue(), post.getPost_type());
        String[] urls = post.getPost_content().split(",");
        assertEquals(2, urls.length);
        // Only the second URL is checked against the clip's bytes; the first is not compared.
        assertEquals("dog video", uploaded(urls[1]));
    }

    @Test
    public void anArticleSendsItsTitleAndHtml() {
        PublishBojianFragment publish = openPublish();
        FragmentPublishBojianBinding b = binding(publish);
        // In article mode publishing goes through the embedded RichEditorFragment's completeBtn,
        // not btnPublish.
        b.rbJiawen.performClick();
        b.etBojianTitle.setText("春游记");
        // The editor is a child fragment of the publish screen, so its binding is reached through
        // child(...).
        FragmentRichEditBinding editor = binding(child(publish, RichEditorFragment.class));
        editor.editor.setHtml("<p>春天来了</p>");
        editor.completeBtn.performClick();
        waitFor("the screen to close", () -> !publish.isAdded());

        BojianData post = newest();
        assertEquals(BojianType.JIAWEN.getValue(), post.getPost_type());
        assertEquals("春游记", post.getPost_title());
        assertEquals("<p>春天来了</p>", post.getPost_content());
    }

    @Test
    public void editingOwnSnapshotOrVideoKeepsItsMediaAndChangesTheText() {
        signUpAndLogIn("作者");
        BojianData video = publish(BojianType.AIPAI, unique("视频稿"), "http://img/c.jpg,http://video/c.mp4");
        // The video is published first and the snapshot second, which sets their positions in
        // minePost that the checks further down rely on.
        BojianData post = publish(BojianType.KUAIZHAO, unique("初稿"), "http://img/1.jpg,http://img/2.jpg");
        openMainAsUser();
        BojianListFragment snaps = snapshotsShowing(post.getPost_title());
        openMenu(snaps, post.getPost_title());
        clickText(snaps.mMineActionPop.getContentView(), "编辑");
        PublishBojianFragment edit = (PublishBojianFragment) main.getTopFragment();
        FragmentPublishBojianBinding b = binding(edit);
        assertEquals(post.getPost_title(), b.etContent.getText().toString());
        // When editing, the video type button is not clickable, so the post type cannot be
        // switched.
        assertFalse(b.rbAipai.isClickable());
        b.etContent.setText("改过的");
        b.btnPublish.performClick();
        waitFor("the screen to close", () -> !edit.isAdded());

        BojianData edited = newest();
        assertEquals(post.getPost_id(), edited.getPost_id());
        assertEquals("改过的", edited.getPost_title());
        // The edit leaves the two image URLs exactly as published.
        assertEquals("http://img/1.jpg,http://img/2.jpg", edited.getPost_content());

        // After the edit screen closes, BojianMainFragment is back on top; the cast depends on
        // that.
        DongtaiFragment dongtai = child((BojianMainFragment) main.getTopFragment(), DongtaiFragment.class);
        BojianListFragment videos = page(dongtai, BojianType.AIPAI);
        // The video page is looked up first, then its tab "爱拍" is clicked so it loads.
        clickText(dongtai.getView(), "爱拍");
        waitFor("the video", () -> titles(videos).contains(video.getPost_title()));
        openMenu(videos, video.getPost_title());
        clickText(videos.mMineActionPop.getContentView(), "编辑");
        PublishBojianFragment editVideo = (PublishBojianFragment) main.getTopFragment();
        AppTest.<FragmentPublishBojianBinding>binding(editVideo).etContent.setText("改过的视频");
        AppTest.<FragmentPublishBojianBinding>binding(editVideo).btnPublish.performClick();
        waitFor("the screen to close", () -> !editVideo.isAdded());
        // Index 1 holds the video even after it was just edited, so minePost keeps publishing
        // order and does not move edited posts to the front.
        BojianData editedVideo = ApiClient.getBojianApi().minePost(ApiClient.toMap(new Object[]{"page", 1})).blockingFirst().getData().get(1);
        assertEquals("改过的视频", editedVideo.getPost_title());
        assertEquals("http://img/c.jpg,http://video/c.mp4", editedVideo.getPost_content());
    }

    @Test
    public void editingOwnArticleShowsItsTitle() {
        signUpAndLogIn("作者");
        BojianData post = publish(BojianType.JIAWEN, unique("佳文"), "<p>正文</p>");
        openMainAsUser();
        BojianListFragment articles = articlesShowing(post.getPost_title());
        openMenu(articles, post.getPost_title());
        clickText(articles.mMineActionPop.getContentView(), "编辑");
        PublishBojianFragment edit = (PublishBojianFragment) main.getTopFragment();
        // The edit screen is prefilled with the article's title.
        assertEquals(post.getPost_title(), AppTest.<FragmentPublishBojianBinding>binding(edit).etBojianTitle.getText().toString());
        FragmentRichEditBinding editor = binding(child(edit, RichEditorFragment.class));
        editor.editor.setHtml("<p>改过的正文</p>");
        editor.completeBtn.performClick();
        waitFor("the screen to close", () -> !edit.isAdded());
        BojianData edited = newest();
        assertEquals(post.getPost_id(), edited.getPost_id());
        assertEquals("<p>改过的正文</p>", edited.getPost_content());
    }

    /**
     * Signs in as "作者", opens BojianMainFragment and taps its left top-bar button. idle() lets the
     * new fragment be pushed before it is read from the top.
     */
    private PublishBojianFragment openPublish() {
        signUpAndLogIn("作者");
        openMainAsUser();
        BojianMainFragment bojian = open(BojianMainFragment.newInstance());
        ((FragmentBojianMainBinding) binding(bojian)).topbarLeftActionBtn.performClick();
        idle();
        return (PublishBojianFragment) main.getTopFragment();
    }

    /**
     * Returns the first entry of page 1 of minePost; the tests read it as the post they just
     * published or edited.
     */
    private BojianData newest() {
        return ApiClient.getBojianApi().minePost(ApiClient.toMap(new Object[]{"page", 1})).blockingFirst().getData().get(0);
    }

    /**
     * Uses the part of the URL after the first "/files/" as the upload key, so "…/files/abc"
     * becomes "abc". Returns null when no bytes are stored under that key, and otherwise decodes
     * them as UTF-8.
     */
    private String uploaded(String url) {
        byte[] data = Uploads.file(backend, url.substring(url.indexOf("/files/") + "/files/".length()));
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
