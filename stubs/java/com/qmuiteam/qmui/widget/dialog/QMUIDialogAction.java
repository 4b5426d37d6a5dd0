/** Stand-in for QMUI's QMUIDialogAction (library not served for the support library): a dialog button's text and listener. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    final CharSequence mText;
    final ActionListener mListener;

    QMUIDialogAction(CharSequence text, ActionListener listener) {
        mText = text;
        mListener = listener;
    }

    public interface ActionListener {
        /** index is the action's place among the dialog's actions, from 0. */
        void onClick(QMUIDialog dialog, int index);
    }
}
