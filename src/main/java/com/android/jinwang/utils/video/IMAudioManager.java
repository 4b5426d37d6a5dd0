/*
 * A lazily created singleton that keeps at most one MediaPlayer. init must receive a Context
 * before playSound, because setDataSource uses mContext. Each playSound releases the previous
 * player, prepares the new one asynchronously and starts it when ready. Completion, a playback
 * error and a setup exception all call the caller's listener and release the player. mPlayingId
 * holds the path from playSound until release clears it.
 */
package com.android.jinwang.utils.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 语音播放：一次播放一段语音（本地文件或网络地址），同一进程共用一个实例
 */
public class IMAudioManager {
    private static IMAudioManager sInstance;

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private String mPlayingId;

    private IMAudioManager() {
    }

    /**
     * Synchronized so two threads calling it at once cannot create two instances.
     */
    public static synchronized IMAudioManager instance() {
        if (sInstance == null) {
            sInstance = new IMAudioManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context, so the singleton does not hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Stops what is playing and plays the voice at path; the listener is told when it ends or
     * can't be played.
     */
    public void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        // Releasing first stops any current voice and clears mPlayingId before the new path is
        // recorded.
        release();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mPlayingId = path;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback begins only once prepareAsync finishes.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion(mp);
            }
            // Releases only if mp is still the current player, so a late callback from a replaced
            // player leaves the newer one playing.
            if (mMediaPlayer == mp) {
                release();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onCompletion(mp);
            }
            if (mMediaPlayer == mp) {
                release();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and the caller is notified once.
            return true;
        });
        try {
            player.setDataSource(mContext, Uri.parse(path));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Releasing before notifying means that inside the listener isPlaying is false and
            // getPlayingId is null; the listener receives the released player.
            release();
            if (listener != null) {
                listener.onCompletion(player);
            }
        }
    }

    public boolean isPlaying() {
        // False after release or before any playSound.
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * The path of the voice being played, or null.
     */
    public String getPlayingId() {
        return mPlayingId;
    }

    /**
     * Pausing keeps the player and mPlayingId; only release clears them.
     */
    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayingId = null;
    }
}
