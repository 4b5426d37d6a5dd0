/**
 * Stand-in for the pldroid player's IMediaController (Qiniu's player, not served; the video renderer is a
 * device): what PLVideoTextureView asks of a media controller, and what it offers the controller.
 */
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    /**
     * The view the controller shows itself over.
     */
    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();

        /**
         * In milliseconds; 0 when unknown.
         */
        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);
    }
}
