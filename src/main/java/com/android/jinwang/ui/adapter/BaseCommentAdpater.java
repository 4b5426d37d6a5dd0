/*
 * Base for comment list adapters that play voice comments through the shared IMAudioManager
 * instance and animate the tapped row's icon while a clip plays. Subclasses bind their own rows
 * and call onVoicePlayClick with the clip data and that row's icon. A single voiceAnimation field
 * tracks the running animation, so switching to another clip stops the old icon first. Reply taps
 * are reported through the OnCommentItemClick listener set by the owner.
 */
package com.android.jinwang.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.android.commonlibs.common.LogKw;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.utils.video.IMAudioManager;

import java.util.List;

public abstract class BaseCommentAdpater<T, D extends ViewDataBinding> extends BindingBaseAdapter<T, D> {

    protected IMAudioManager voicePlayer;
    protected AnimationDrawable voiceAnimation;

    protected OnCommentItemClick mOnCommentItemClick;

    public interface OnCommentItemClick {
        void onReplayCommentClick(int position);
    }

    public BaseCommentAdpater(Context context, List<T> datas) {
        super(context, datas);
        // The singleton is initialised with this adapter's context before being kept, so all these
        // adapters share one player.
        IMAudioManager.instance().init(context);
        voicePlayer = IMAudioManager.instance();
    }

    protected void onVoicePlayClick(String data, ImageView ivVoice) {
        LogKw.e("is_playering" + voicePlayer.isPlaying());
        if (voicePlayer.isPlaying()) {
            // Tapping the clip that is playing pauses it; tapping a different one releases the
            // current playback and starts the new clip.
            if (data.equals(voicePlayer.getPlayingId())) {
                voicePlayer.pause();
                stopVoicePlayAnimation(ivVoice);
            } else {
                voicePlayer.release();
                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
                startVoicePlayAnimation(ivVoice);
                // The completion callback puts the tapped icon back to its still image when the
                // clip ends.
                voicePlayer.playSound(data, mp -> stopVoicePlayAnimation(ivVoice));
            }
        } else {
            startVoicePlayAnimation(ivVoice);
            voicePlayer.playSound(data, mp -> stopVoicePlayAnimation(ivVoice));
        }
    }

    /**
     * 开始语音播放动画效果
     */
    @SuppressLint("ResourceType")
    protected void startVoicePlayAnimation(ImageView voiceImageView) {
        voiceImageView.setImageResource(R.anim.voice_from_icon);
        // The resource must be an animation list, or this cast to AnimationDrawable fails.
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * 停止语音播放动画效果
     */
    protected void stopVoicePlayAnimation(ImageView voiceImageView) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // Resets the icon to the still voice drawable even when no animation was recorded.
        voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
    }

    public void setOnCommentItemClick(OnCommentItemClick onCommentItemClick) {
        this.mOnCommentItemClick = onCommentItemClick;
    }
}
