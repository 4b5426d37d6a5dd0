/**
 * Stand-in for the pldroid player's PLVideoTextureView (Qiniu's player, not served; the video renderer is a
 * device): a plain FrameLayout that renders nothing. It keeps the path, looping, listener and play state in
 * a stand-in PLMediaPlayer, shows the buffering indicator while "preparing", hides the cover view while
 * playing, calls the prepared listener once a set path is prepared, starts playing then if start() was
 * asked for, and shows or hides its media controller on a touch.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private final PLMediaPlayer mPlayer = new PLMediaPlayer();
    private View mBufferingIndicator;
    private View mCoverView;
    private IMediaController mMediaController;
    private PLMediaPlayer.OnPreparedListener mOnPreparedListener;
    private boolean mStartWhenPrepared;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayer.setOnPreparedListener((mp, preparedTime) -> {
            showBuffering(false);
            if (mStartWhenPrepared) {
                start();
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp, preparedTime);
            }
        });
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setCoverView(View view) {
        mCoverView = view;
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setVideoPath(String path) {
        mPlayer.setDataSource(path);
        showCover(true);
        if (path != null) {
            showBuffering(true);
            mPlayer.prepareAsync();
        }
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void start() {
        mStartWhenPrepared = true;
        if (mPlayer.isPrepared()) {
            mPlayer.start();
            showCover(false);
        }
    }

    @Override
    public void pause() {
        mStartWhenPrepared = false;
        mPlayer.pause();
    }

    public void stopPlayback() {
        mStartWhenPrepared = false;
        mPlayer.stop();
        showBuffering(false);
        showCover(true);
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        mPlayer.seekTo(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMediaController != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showCover(boolean show) {
        if (mCoverView != null) {
            mCoverView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
