/*
 * Shows one video full screen with a cover image and returns a result to the Activity that opened
 * it. The static start methods put the thumbnail path, video path and edit flag into intent extras
 * and launch with a shared-element transition. onCreate reads those extras, and initVideo wires up
 * the player, cover and buffering indicator. The lifecycle callbacks start, pause and release
 * playback. In edit mode, the delete button finishes with RESULT_OK under
 * REQUEST_EDIT_GOODS_VIDEO.
 */
package com.android.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;

public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for startActivityForResult, so the caller can match this screen's result in its
     * onActivityResult.
     */
    public static final int REQUEST_EDIT_GOODS_VIDEO = 0x9999;

    private PLVideoTextureView mVideoView;
    private String thumb_url;
    private String video_url;
    private ImageView mCoverView;
    private ImageView backImg, deleteImg;
    private boolean is_edit;

    public static void start(Activity context, String thumb_url, String video_url, View shareView) {
        start(context, thumb_url, video_url, shareView, false);
    }

    /**
     * The caller must be an Activity because the result is delivered back to it; shareView is
     * paired with the transition name "thumb" for the scene animation.
     */
    public static void start(Activity context, String thumb_url, String video_url, View shareView, boolean is_edit) {
        Intent starter = new Intent(context, VideoPlayerActivity.class);
        starter.putExtra("thumb_url", thumb_url);
        starter.putExtra("video_url", video_url);
        starter.putExtra("is_edit", is_edit);
        ActivityCompat.startActivityForResult(context, starter, REQUEST_EDIT_GOODS_VIDEO,
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, shareView, "thumb").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);

        setContentView(R.layout.activity_video_player);

        thumb_url = this.getIntent().getStringExtra("thumb_url");
        video_url = this.getIntent().getStringExtra("video_url");
        // A missing flag defaults to false, which keeps the delete button hidden.
        is_edit = this.getIntent().getBooleanExtra("is_edit", false);
        backImg = findViewById(R.id.back_img);
        deleteImg = findViewById(R.id.delete_photo);
        backImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        deleteImg.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        initVideo();
    }

    private void initVideo() {
        mVideoView = findViewById(R.id.VideoView);
        View loadingView = findViewById(R.id.LoadingView);
        loadingView.setVisibility(View.VISIBLE);
        mVideoView.setBufferingIndicator(loadingView);

        mCoverView = (ImageView) findViewById(R.id.CoverView);
        mVideoView.setCoverView(mCoverView);
        // Any path starting with "http" (https too) is loaded remotely through Glide; anything
        // else is treated as a local file path.
        if(thumb_url.startsWith("http")) {
            Glide.with(this).load(thumb_url).into(mCoverView);
        }else{
            mCoverView.setImageURI(Uri.fromFile(new File(thumb_url)));
        }

        //setMediaController
        MediaController mMediaController = new MediaController(this);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoPath(video_url);
        // Looping makes the video restart at the end instead of stopping.
        mVideoView.setLooping(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.delete_photo) {
            findViewById(R.id.container).setVisibility(View.GONE);
            // Only delete reports RESULT_OK; back calls finish without setResult, so the caller
            // gets the default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting in onResume rather than onCreate restarts playback each time the screen returns
        // to the foreground.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
