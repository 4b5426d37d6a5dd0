/*
 * Tests VideoPlayerActivity, which is started for a result through its static start. player starts
 * it from the main activity, takes the intent started for a result, checks its request code, then
 * builds the activity from that intent and idles. The tests check playback, the cover and loading
 * views, that delete shows only in edit mode, and the result code when the screen closes.
 */
package com.android.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.android.jinwang.AppTest;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** J150: play a video full-screen; in edit mode it can be deleted. */
public class VideoPlayerActivityTest extends AppTest {

    @Test
    public void theVideoPlaysOverItsCoverAndPausesWhenLeft() {
        // A thumbnail address from the backend, not in edit mode.
        ActivityController<VideoPlayerActivity> player = player(backend.baseUrl() + "files/thumb.png", false);
        VideoPlayerActivity activity = player.get();
        PLVideoTextureView video = activity.findViewById(R.id.VideoView);
        // While the video plays, the cover and loading views are gone, and delete is hidden
        // outside edit mode.
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.CoverView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LoadingView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.delete_photo).getVisibility());
        // Pausing the activity must pause the video.
        player.pause();
        assertFalse(video.isPlaying());
        activity.findViewById(R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
        // Leaving with the back button finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void inEditModeDeleteAnswersOk() {
        File thumb = new File(main().getCacheDir(), "thumb.jpg");
        // Edit mode with a local file path as the thumbnail shows delete, and tapping it finishes
        // with RESULT_OK.
        VideoPlayerActivity activity = player(thumb.getPath(), true).get();
        View delete = activity.findViewById(R.id.delete_photo);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private Activity main() {
        // Reuses the main activity if one is open, otherwise opens it.
        return main == null ? openMain() : main;
    }

    /** Started as the goods and post screens start it, from the activity and a shared view. */
    private ActivityController<VideoPlayerActivity> player(String thumb, boolean edit) {
        Activity from = main();
        // The content view of the starting activity serves as the shared view.
        VideoPlayerActivity.start(from, thumb, backend.baseUrl() + "files/video.mp4",
                from.findViewById(android.R.id.content), edit);
        // Robolectric records the start instead of launching the activity, so the intent and
        // request code are taken here and the activity is built from that intent.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(VideoPlayerActivity.REQUEST_EDIT_GOODS_VIDEO, started.requestCode);
        ActivityController<VideoPlayerActivity> player =
                Robolectric.buildActivity(VideoPlayerActivity.class, started.intent).setup();
        idle();
        return player;
    }
}
