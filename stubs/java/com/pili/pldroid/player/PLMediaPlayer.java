/**
 * Stand-in for the pldroid player's PLMediaPlayer (Qiniu's player, not served; the video renderer is a
 * device): keeps a source, the play state and a play clock, and reports "prepared" on the main thread
 * after prepareAsync. It decodes and renders nothing; the duration is read from a local file's metadata
 * when there is one, else it is 0 (unknown).
 */
package com.pili.pldroid.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class PLMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp, int preparedTime);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private boolean mLooping;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;
    private OnPreparedListener mOnPreparedListener;
    private Runnable mPrepareTask;

    public void setDataSource(String path) {
        stop();
        mDataSource = path;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void prepareAsync() {
        if (mDataSource == null) {
            return;
        }
        final long begin = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mPrepareTask);
        mPrepareTask = () -> {
            mPrepareTask = null;
            mDuration = readDuration(mDataSource);
            mPrepared = true;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this, (int) (SystemClock.uptimeMillis() - begin));
            }
        };
        mHandler.post(mPrepareTask);
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        if (mPrepared && !mPlaying) {
            mPlaying = true;
            mStartedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
        }
    }

    public void stop() {
        if (mPrepareTask != null) {
            mHandler.removeCallbacks(mPrepareTask);
            mPrepareTask = null;
        }
        mPrepared = false;
        mPlaying = false;
        mPosition = 0;
        mDuration = 0;
    }

    public boolean isPlaying() {
        if (mPlaying && !mLooping && mDuration > 0
                && mPosition + SystemClock.uptimeMillis() - mStartedAt >= mDuration) {
            // Reached the end without looping.
            mPosition = mDuration;
            mPlaying = false;
        }
        return mPlaying;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPosition() {
        boolean playing = isPlaying();
        // The position here is the saved offset plus uptime elapsed since start(), not a position
        // reported by a decoder, so it advances with the clock alone. With looping it wraps modulo
        // the duration: a 3000 ms file started at 0 and read 7500 ms later gives 1500.
        long position = mPosition + (playing ? SystemClock.uptimeMillis() - mStartedAt : 0);
        if (mDuration > 0 && position >= mDuration) {
            position = mLooping ? position % mDuration : mDuration;
        }
        return position;
    }

    public void seekTo(long position) {
        if (!mPrepared) {
            return;
        }
        mPosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        mStartedAt = SystemClock.uptimeMillis();
    }

    private static long readDuration(String path) {
        if (path == null || path.contains("://")) {
            // Only local files; a stream would need the network.
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
