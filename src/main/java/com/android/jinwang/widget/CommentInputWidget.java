/*
 * Inflates its layout into itself and switches between text mode and voice mode by toggling the
 * visibility of five views. Send passes the trimmed text to the listener and then clears the
 * field. Press-to-speak touches go straight to the listener, whose return value decides whether
 * the touch is consumed. Switching modes also hides or shows the soft keyboard.
 */
package com.android.jinwang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.android.jinwang.databinding.LayoutCommentWidgetBinding;

/**
 * Comment bar under a detail screen (layout_comment_widget): typed text goes out through the send
 * button; the voice button swaps the text field for a press-to-speak button whose touches are handed
 * to the listener (which records and posts the clip), the keyboard button swaps back.
 */
public class CommentInputWidget extends FrameLayout {

    private final LayoutCommentWidgetBinding mBinding;
    private CommentInputWidgetListener mListener;

    public CommentInputWidget(Context context) {
        this(context, null);
    }

    public CommentInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutCommentWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.btnSetModeVoice.setOnClickListener(v -> setVoiceMode(true));
        mBinding.btnSetModeKeyboard.setOnClickListener(v -> setVoiceMode(false));
        mBinding.btnSend.setOnClickListener(v -> {
            // Trimmed, so "  hi " is sent as "hi"; an empty string is still passed on and the
            // listener decides what to do with it.
            String content = mBinding.etCommentInput.getText().toString().trim();
            if (mListener != null) {
                mListener.onSendBtnClicked(content);
            }
            // The field is cleared even when there is no listener or the content was empty.
            mBinding.etCommentInput.setText(null);
        });
        // With no listener this returns false, so the touch is not consumed.
        mBinding.btnPressToSpeak.setOnTouchListener((v, event) ->
                mListener != null && mListener.onPressToSpeakBtnTouch(v, event));
    }

    /**
     * With voice true the voice button, text field and send button are hidden and the keyboard and
     * press-to-speak buttons are shown; false reverses each of these.
     */
    private void setVoiceMode(boolean voice) {
        mBinding.btnSetModeVoice.setVisibility(voice ? View.GONE : View.VISIBLE);
        mBinding.btnSetModeKeyboard.setVisibility(voice ? View.VISIBLE : View.GONE);
        mBinding.etCommentInput.setVisibility(voice ? View.GONE : View.VISIBLE);
        mBinding.btnSend.setVisibility(voice ? View.GONE : View.VISIBLE);
        mBinding.btnPressToSpeak.setVisibility(voice ? View.VISIBLE : View.GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (voice) {
            if (imm != null) {
                // Hides the keyboard using the field's window token, since the field is being
                // hidden.
                imm.hideSoftInputFromWindow(mBinding.etCommentInput.getWindowToken(), 0);
            }
        } else {
            // Focus is requested first, because the input method shows the keyboard only for the
            // view that has focus.
            mBinding.etCommentInput.requestFocus();
            if (imm != null) {
                imm.showSoftInput(mBinding.etCommentInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Gives callers the text field itself, for changes such as setting text or a hint.
     */
    public EditText getEtCommentInput() {
        return mBinding.etCommentInput;
    }

    public void setCommentInputWidgetListener(CommentInputWidgetListener listener) {
        mListener = listener;
    }

    public interface CommentInputWidgetListener {
        void onSendBtnClicked(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }
}
