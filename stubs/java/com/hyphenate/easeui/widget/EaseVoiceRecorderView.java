/**
 * Stand-in for EaseUI's voice recorder view (Hyphenate UI kit not served; recording is a device):
 * while the speak button is held it shows a hint (slide up to cancel); on release it records
 * nothing, writes an empty recording (an AMR file without frames) to the cache folder and hands its
 * path with length 0 to the callback. Releasing above the button cancels without a callback.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hint;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(ContextCompat.getColor(context, R.color.ease_stub_recorder_bg));
        View mic = new View(context);
        mic.setBackgroundResource(R.drawable.ease_stub_mic);
        int micSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        box.addView(mic, new LinearLayout.LayoutParams(micSize, micSize));
        hint = new TextView(context);
        hint.setTextColor(0xFFFFFFFF);
        hint.setPadding(0, padding / 2, 0, 0);
        hint.setText(R.string.ease_stub_recording_hint);
        box.addView(hint);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(box, params);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                hint.setText(R.string.ease_stub_recording_hint);
                setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                hint.setText(event.getY() < 0 ? R.string.ease_stub_release_to_cancel : R.string.ease_stub_recording_hint);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(View.INVISIBLE);
                if (event.getY() >= 0 && recorderCallback != null) {
                    // EaseUI's view records real audio and gives no callback for a recording that
                    // is too short. This stub calls back with a length of 0 whenever the
                    // header-only file could be written.
                    String path = emptyRecording();
                    if (path != null) {
                        recorderCallback.onVoiceRecordComplete(path, 0);
                    }
                }
                return true;
            default:
                v.setPressed(false);
                setVisibility(View.INVISIBLE);
                return false;
        }
    }

    private String emptyRecording() {
        File dir = new File(getContext().getCacheDir(), "ease_voice");
        File file = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            if ((dir.isDirectory() || dir.mkdirs()) && file.createNewFile()) {
                // the AMR header alone: a file of no length can't be uploaded
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write("#!AMR\n".getBytes("US-ASCII"));
                }
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
