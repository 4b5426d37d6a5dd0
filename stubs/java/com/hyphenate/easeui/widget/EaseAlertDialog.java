/**
 * Stand-in for EaseUI's EaseAlertDialog (Hyphenate UI kit not served): a dialog with a title, the
 * given message and an OK button that closes it.
 */
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.hyphenate.easeui.R;

public class EaseAlertDialog extends AlertDialog {

    public EaseAlertDialog(Context context, int msgId) {
        super(context);
        setTitle(R.string.ease_stub_prompt);
        setMessage(context.getString(msgId));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ease_stub_ok), (dialog, which) -> dismiss());
    }
}
