/*
 * Shows four privacy switches for the signed-in user and keeps them in step with the server.
 * initData fetches the user record with the stored token and opens or closes each switch by
 * whether its flag equals 1. A tap routed to Presenter sends the opposite of the switch's current
 * state as a 0/1 flag through editUser and flips the switch at once. When that edit succeeds,
 * editUser calls initData again, so the switches end up showing what the server holds.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentPrivacyBinding;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.Map;

public class PrivacyFragment extends BaseTopbarFragment<FragmentPrivacyBinding> {

    /**
     * Created and bound to the layout in initUI; row clicks in the layout reach it through
     * onViewClicked.
     */
    private Presenter mPresenter;

    /**
     * The Bundle is empty, so the fragment reads no arguments.
     */
    public static PrivacyFragment newInstance() {
        Bundle args = new Bundle();
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The presenter must be bound before any row can be tapped, because every click handler in
        // the layout goes through it.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.privacy_setting));
        // Gives the base class's empty view the themed content background colour, read from a
        // theme attribute.
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
    }

    @Override
    protected void initData() {
        // Runs the request on an IO thread and delivers the result on the main thread, so the
        // switch calls below touch views on the UI thread.
        ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[][]{{"user_token", UserHelper.getToken()}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<UserInfo>(this) {
                    @Override
                    protected void onApiSuccess(UserInfo data, String msg) {
                        // Any value other than 1 closes the switch, not only 0; a display_distance
                        // of 2 would also show it closed.
                        if (data.getDisplay_distance() == 1) {
                            mDataBinding.switchDistance.openSwitch();
                        } else {
                            mDataBinding.switchDistance.closeSwitch();
                        }

                        if (data.getReceive_voice_information() == 1) {
                            mDataBinding.switchReceiverVoiceMessage.openSwitch();
                        } else {
                            mDataBinding.switchReceiverVoiceMessage.closeSwitch();
                        }


                        if (data.getDialing_through_personal_information_pages() == 1) {
                            mDataBinding.switchDialInProfile.openSwitch();
                        } else {
                            mDataBinding.switchDialInProfile.closeSwitch();
                        }

                        if (data.getAllow_others_to_see_my_state() == 1) {
                            mDataBinding.switchCheckMeGoing.openSwitch();
                        } else {
                            mDataBinding.switchCheckMeGoing.closeSwitch();
                        }
                    }


                });
    }

    public class Presenter {

        /**
         * Each case reads isSwitchOpen before flipping, so the value sent is the new state. For
         * example, an open distance switch sends display_distance 0 and is then closed locally.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_switch_distance:
                    editUser(ApiClient.toMap(new Object[][]{{"display_distance", mDataBinding.switchDistance.isSwitchOpen() ? 0 : 1}}));
                    if (mDataBinding.switchDistance.isSwitchOpen()) {
                        mDataBinding.switchDistance.closeSwitch();
                    } else {
                        mDataBinding.switchDistance.openSwitch();
                    }
                    break;

                case R.id.rl_switch_dial_in_profile:
                    editUser(ApiClient.toMap(new Object[][]{{"dialing_through_personal_information_pages", mDataBinding.switchDialInProfile.isSwitchOpen() ? 0 : 1}}));
                    if (mDataBinding.switchDialInProfile.isSwitchOpen()) {
                        mDataBinding.switchDialInProfile.closeSwitch();
                    } else {
                        mDataBinding.switchDialInProfile.openSwitch();
                    }
                    break;

                case R.id.rl_switch_check_me_going:
                    editUser(ApiClient.toMap(new Object[][]{{"allow_others_to_see_my_state", mDataBinding.switchCheckMeGoing.isSwitchOpen() ? 0 : 1}}));
                    if (mDataBinding.switchCheckMeGoing.isSwitchOpen()) {
                        mDataBinding.switchCheckMeGoing.closeSwitch();
                    } else {
                        mDataBinding.switchCheckMeGoing.openSwitch();
                    }
                    break;

                case R.id.rl_switch_receiver_voice_message:
                    editUser(ApiClient.toMap(new Object[][]{{"receive_voice_information", mDataBinding.switchReceiverVoiceMessage.isSwitchOpen() ? 0 : 1}}));
                    if (mDataBinding.switchReceiverVoiceMessage.isSwitchOpen()) {
                        mDataBinding.switchReceiverVoiceMessage.closeSwitch();
                    } else {
                        mDataBinding.switchReceiverVoiceMessage.openSwitch();
                    }
                    break;
            }
        }
    }

    /**
     * The only refetch happens in the success callback, so if the edit fails the switch keeps its
     * locally flipped state until the page is loaded again.
     */
    private void editUser(Map<String, Object> params){
        ApiClient.getUserApi().editUser(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        // Reloads the user record so the optimistic local toggle is replaced by
                        // the server's stored flags.
                        initData();
                    }
                });
    }
}
