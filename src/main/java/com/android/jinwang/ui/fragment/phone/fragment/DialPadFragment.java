/*
 * Collects key taps into a StringBuilder and mirrors it into one TextView after every change;
 * delete trims one character, a long press clears it all, and call hands the number to a dialer
 * app. The number survives recreation through the saved-state bundle under "number". Because
 * showNumber writes to mNumberView, onCreateView must set that view before any key, delete or
 * restore path calls it.
 */
package com.android.jinwang.ui.fragment.phone.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Phone tab: a dial pad (0-9, * and #) that builds a number, a delete key (a long press clears
 * the number) and a call key that hands the number to the phone app.
 */
public class DialPadFragment extends SupportFragment {

    /**
     * Only the ids matter here: the click handler appends the key's visible label, so each view's
     * text, not its place in this array, decides the character added.
     */
    private static final int[] KEY_IDS = {
            R.id.dial_key_1, R.id.dial_key_2, R.id.dial_key_3,
            R.id.dial_key_4, R.id.dial_key_5, R.id.dial_key_6,
            R.id.dial_key_7, R.id.dial_key_8, R.id.dial_key_9,
            R.id.dial_key_star, R.id.dial_key_0, R.id.dial_key_pound
    };

    /**
     * The typed number. Its listeners and onSaveInstanceState read it directly, so it is the only
     * source of truth for the display.
     */
    private final StringBuilder mNumber = new StringBuilder();
    private TextView mNumberView;

    public static DialPadFragment newInstance() {
        Bundle args = new Bundle();
        DialPadFragment fragment = new DialPadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dial_pad, container, false);
        ((QMUITopBar) view.findViewById(R.id.topbar)).setTitle(getString(R.string.tabbar_phone));
        mNumberView = view.findViewById(R.id.dial_number);
        for (int id : KEY_IDS) {
            TextView key = view.findViewById(id);
            // Each key appends its own label, so tapping "5" then "#" yields "5#".
            key.setOnClickListener(v -> {
                mNumber.append(((TextView) v).getText());
                showNumber();
            });
        }
        View delete = view.findViewById(R.id.dial_delete);
        delete.setOnClickListener(v -> {
            // On an empty number, deleteCharAt(-1) would throw, so an empty number ignores the
            // tap.
            if (mNumber.length() > 0) {
                mNumber.deleteCharAt(mNumber.length() - 1);
                showNumber();
            }
        });
        // Returning true consumes the long press, so releasing the finger does not also fire the
        // click listener and delete one more character.
        delete.setOnLongClickListener(v -> {
            mNumber.setLength(0);
            showNumber();
            return true;
        });
        view.findViewById(R.id.dial_call).setOnClickListener(v -> call());
        // Restores the number saved in onSaveInstanceState, falling back to "" when the key is
        // absent.
        if (savedInstanceState != null) {
            mNumber.append(savedInstanceState.getString("number", ""));
        }
        // Runs even without saved state, so the display starts in step with mNumber.
        showNumber();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("number", mNumber.toString());
    }

    private void showNumber() {
        mNumberView.setText(mNumber);
    }

    private void call() {
        // An empty number shows a prompt and starts no intent.
        if (TextUtils.isEmpty(mNumber)) {
            Toast.makeText(_mActivity, R.string.please_input_phone_num, Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        // Uri.encode escapes '#', which a URI would otherwise read as a fragment marker, so
        // "*#06#" becomes "tel:*%2306%23".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(mNumber.toString())));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(_mActivity, R.string.dial_no_phone_app, Toast.LENGTH_SHORT).show();
        }
    }
}
