/*
 * Disables a TextView and runs a countdown that rewrites its text on every tick, then re-enables
 * it and restores a default label when the count ends. The view is held through a weak reference,
 * so the timer does not keep it alive, and each callback cancels the timer once the view is gone.
 */
package com.android.commonlibs.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.commonlibs.R;

import java.lang.ref.WeakReference;

/**
 * 描述：倒计时辅助工具
 */

public class CountDownUtil {


    /**
     * Uses the send_verify string as the label to restore, a 60-second total and 1-second ticks.
     */
    public static CountDownTimer startTimer(TextView tvVerifyCode) {
        return startTimer(tvVerifyCode, tvVerifyCode.getContext().getString(R.string.send_verify), 60, 1);
    }

    public static CountDownTimer startTimer(TextView tvVerifyCode, final String defaultStr, int total, int interval) {
        final WeakReference<TextView> textViewWeakReference = new WeakReference<>(tvVerifyCode);
        textViewWeakReference.get().setEnabled(false);
        // Seconds are turned into milliseconds, so a total of 60 and an interval of 1 give 60000
        // and 1000.
        return new CountDownTimer(total * 1000, interval * 1000) {

            @SuppressLint("StringFormatMatches")
            @Override
            public void onTick(long millisUntilFinished) {
                if (textViewWeakReference.get() == null) {
                    cancel();
                    return;
                }

                TextView textView = textViewWeakReference.get();
                // Integer division truncates, so 59500 ms left is shown as 59.
                textViewWeakReference.get().setText(String.format(textView.getContext().getString(R.string.send_verify_after), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (textViewWeakReference.get() == null) {
                    cancel();
                    return;
                }
                textViewWeakReference.get().setEnabled(true);
                textViewWeakReference.get().setText(defaultStr);
            }
        }.start();
    }
}
