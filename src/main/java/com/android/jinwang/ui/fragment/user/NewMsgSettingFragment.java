/*
 * Shows three switches, each loaded from the "new_msg_setting" preferences with true as the
 * default, so a first run shows all of them on. A tap on a row goes through the data-bound
 * Presenter, which flips that switch and saves the new state at once. Turning the main switch off
 * hides the sound and vibration rows but keeps their saved values.
 */
package com.android.jinwang.ui.fragment.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentNewMsgSettingBinding;
import com.hyphenate.easeui.widget.EaseSwitchButton;

/**
 * New-message notification settings: notify at all, with sound, with vibration. The switches are
 * kept in local preferences; sound and vibration rows show only while notifications are on.
 */
public class NewMsgSettingFragment extends BaseTopbarFragment<FragmentNewMsgSettingBinding> {

    private static final String PREFS = "new_msg_setting";
    private static final String KEY_NOTIFY = "msg_notify";
    private static final String KEY_SOUND = "msg_sound";
    private static final String KEY_VIBRATE = "msg_vibrate";

    private SharedPreferences mPrefs;

    public static NewMsgSettingFragment newInstance() {
        Bundle args = new Bundle();
        NewMsgSettingFragment fragment = new NewMsgSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_msg_setting;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.new_message_notify));
        // Set here, before the Presenter can receive any tap, because toggle writes through
        // mPrefs.
        mPrefs = _mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        show(mDataBinding.switchNotify, mPrefs.getBoolean(KEY_NOTIFY, true));
        show(mDataBinding.switchSound, mPrefs.getBoolean(KEY_SOUND, true));
        show(mDataBinding.switchVibrate, mPrefs.getBoolean(KEY_VIBRATE, true));
        showDetailRows();
    }

    @Override
    protected void initData() {

    }

    /**
     * Changes only what the switch shows; saving is left to toggle.
     */
    private void show(EaseSwitchButton switchButton, boolean open) {
        if (open) {
            switchButton.openSwitch();
        } else {
            switchButton.closeSwitch();
        }
    }

    /**
     * Reads the current state from the switch itself, not from the prefs, then flips it and saves
     * it. For example, an open switch closes and false is stored under its key.
     */
    private void toggle(EaseSwitchButton switchButton, String key) {
        boolean open = !switchButton.isSwitchOpen();
        show(switchButton, open);
        mPrefs.edit().putBoolean(key, open).apply();
    }

    private void showDetailRows() {
        // Reads the switch, not the prefs, so the click handler must call it after toggle has
        // flipped the main switch.
        int visibility = mDataBinding.switchNotify.isSwitchOpen() ? View.VISIBLE : View.GONE;
        mDataBinding.rlSwitchSound.setVisibility(visibility);
        mDataBinding.rlSwitchVibrate.setVisibility(visibility);
    }

    /**
     * Bound into the layout; the clicked row's id picks which switch and key to toggle.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_switch_notify:
                    toggle(mDataBinding.switchNotify, KEY_NOTIFY);
                    // Called after toggle so the rows follow the new main-switch state.
                    showDetailRows();
                    break;
                case R.id.rl_switch_sound:
                    toggle(mDataBinding.switchSound, KEY_SOUND);
                    break;
                case R.id.rl_switch_vibrate:
                    toggle(mDataBinding.switchVibrate, KEY_VIBRATE);
                    break;
                default:
                    break;
            }
        }
    }
}
