/*
 * Shows a settings list whose rows open the change-password, new-message, privacy, block-list and
 * one-window pages, plus a logout action. initUI builds a single QMUIGroupListView section with
 * five rows, and each row starts its fragment when clicked. Presenter.onViewClicked logs the user
 * out, finishes the host when it is ShopMainActivity, posts a LogoutEvent on the default EventBus
 * and pops this fragment.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.databinding.FragmentSettingBinding;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.activity.ShopMainActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseTopbarFragment<FragmentSettingBinding> {

    private Presenter mPresenter;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.setting));

        QMUICommonListItemView newMsgItem = mDataBinding.groupList.createItemView(getString(R.string.new_message_notify));
        QMUICommonListItemView privacyItem = mDataBinding.groupList.createItemView(getString(R.string.privacy_setting));
        QMUICommonListItemView blackItem = mDataBinding.groupList.createItemView(getString(R.string.block_list));
        QMUICommonListItemView windowItem = mDataBinding.groupList.createItemView(getString(R.string.one_window));

        // The order of the addItemView calls sets the order of the rows on screen, and addTo
        // attaches the finished section to the group list in the layout.
        QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mDataBinding.groupList.createItemView(getString(R.string.modify_password)), v -> {
                    start(ModifyPwdFragment.newInstance());
                })
                .addItemView(newMsgItem, v -> {
                        start(NewMsgSettingFragment.newInstance());
                })
                .addItemView(privacyItem, v -> {
                    start(PrivacyFragment.newInstance());
                })
                .addItemView(blackItem, v -> {
                    start(BlackListFragment.newInstance());
                })
                .addItemView(windowItem, v -> {
                    start(OneWindowFragment.newInstance());
                })
                .addTo(mDataBinding.groupList);
    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        /**
         * The clicked view's id is never checked, so every view bound to this handler logs the
         * user out.
         */
        public void onViewClicked(View view){
            // Runs before the event is posted, so subscribers get the LogoutEvent only after
            // loginOut has returned.
            UserHelper.loginOut();
            // Only a ShopMainActivity host is finished; under any other host, the pop() below is
            // the only thing that closes this page.
            if (_mActivity instanceof ShopMainActivity){
                _mActivity.finish();
            }
            //退出登陆，通知.
            EventBus.getDefault().post(new Event.LogoutEvent());
            pop();
        }
    }

}
