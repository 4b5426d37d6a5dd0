/*
 * Shows the add-friend screen, whose layout is bound to a Presenter so that clicks reach
 * onViewClicked. Only the contacts entry is handled; it opens AddPhoneContactFragment on this
 * fragment's stack.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentAddUserBinding;

public class AddUserFragment extends BaseTopbarFragment<FragmentAddUserBinding> {

    private Presenter mPresenter;

    public static AddUserFragment newInstance() {
        Bundle args = new Bundle();
        AddUserFragment fragment = new AddUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_user;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The presenter is bound before the view reports clicks, and the field keeps a reference
        // to it.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.add_friend));
    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Dispatches by view id; any id other than add_contact_click does nothing.
            switch (view.getId()) {
                case R.id.add_contact_click://通讯录
                    start(AddPhoneContactFragment.newInstance());
                    break;
            }
        }
    }
}
