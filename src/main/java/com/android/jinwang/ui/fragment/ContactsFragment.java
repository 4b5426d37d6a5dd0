/*
 * Hosts the contacts tab: a search box, a title bar with a QR-scan button, and a two-page pager
 * holding the contact list and the new-friends list. The fragment registers with EventBus in
 * initUI and unregisters in onDestroyView, and refresh, login and logout events all reload both
 * pages. The search box filters the contact page directly. Scan results come back through
 * onActivityResult: a link opens a web page, and a JSON payload with a user id opens that user's
 * profile or the login screen.
 */
package com.android.jinwang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.commonlibs.base.BaseMainFragment;
import com.android.commonlibs.common.LogKw;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.chat.ui.ContactListFragment;
import com.android.jinwang.databinding.FragmentContactsBinding;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.contacts.ChatUserInfoFragment;
import com.android.jinwang.ui.fragment.contacts.NewFriendsFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.jinwang.ui.fragment.user.WebPageFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ContactsFragment extends BaseMainFragment<FragmentContactsBinding> {

    private Presenter mPresenter;
    /**
     * Page order matters: index 0 must be the ContactListFragment and index 1 the
     * NewFriendsFragment, because the search watcher and the event handlers cast by position.
     */
    private List<Fragment> mFragments;
    protected EditText query;
    protected ImageButton clearSearch;


    public static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initUI() {
        // This registration is paired with the unregister in onDestroyView, so each view creation
        // registers once.
        EventBus.getDefault().register(this);
        mPresenter = new Presenter();
        mDataBinding.setPresenter(mPresenter);
        // initSearch runs before initTopbar fills mFragments. This works only because the watcher
        // reads mFragments when the text changes, not when it is attached.
        initSearch();
        initTopbar();
    }

    private void initSearch() {
        query = (EditText) getView().findViewById(R.id.query);
        clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ContactListFragment) mFragments.get(0)).contactListLayout.filter(s);
                // The clear button becomes INVISIBLE rather than GONE when the box is empty, so it
                // keeps its space in the layout.
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, which resets the
                // contact filter and hides this button.
                query.getText().clear();
                hideSoftInput();
            }
        });
    }

    private void initTopbar() {
        mDataBinding.topbar.setTitle(getString(R.string.tabbar_contacts));
        mDataBinding.topbar
                .addRightImageButton(R.mipmap.icon_btn_scan, R.id.topbar_right_action_button)
                .setOnClickListener(v -> BaseUtils.captcherQrCOde(this));

        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.contacts)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.new_friends)));
        List<Fragment> fragments = initFragmentS();
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // The false argument keeps the two tabs added above instead of taking tab titles from the
        // adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
    }

    private List<Fragment> initFragmentS() {
        mFragments = new ArrayList<>();
        mFragments.add(new ContactListFragment());
        mFragments.add(NewFriendsFragment.newInstance());
        return mFragments;
    }

    /**
     * Refresh, login and logout events all do the same work: refresh the contact list and re-run
     * the new-friends page's initData.
     */
    @Subscribe
    public void onMessageEvent(Event.RefereshContactsEvent event) {
        ((ContactListFragment) mFragments.get(0)).refresh();
        ((NewFriendsFragment) mFragments.get(1)).initData();
    }

    @Subscribe
    public void onMessageEventLogin(Event.LoginSuccessEvent event) {
        ((ContactListFragment) mFragments.get(0)).refresh();
        ((NewFriendsFragment) mFragments.get(1)).initData();
    }

    @Subscribe
    public void onMessageEventLogout(Event.LogoutEvent event) {
        ((ContactListFragment) mFragments.get(0)).refresh();
        ((NewFriendsFragment) mFragments.get(1)).initData();
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with resultCode -1, the value of Activity.RESULT_OK, is handled;
        // every other result is ignored.
        if (resultCode == -1 && requestCode == 4) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 carries the decoded text in result_string, type 2 reports a failed
                // decode, and any other type is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogKw.e("二维码扫描结果--->" + result);
                    //解析结果
                    if (result.startsWith("http")) {
                        ((MainFragment) getParentFragment()).startBrotherFragment(WebPageFragment.newInstance("扫描结果", result));
                    } else {
                        //{"user_id":37}
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Valid JSON without a user_id key does nothing and shows no message.
                            if (jsonObject.has("user_id")) {
                                int user_id = jsonObject.getInt("user_id");
                                // A logged-out user is sent to the login page instead, and the
                                // scanned id is not kept for after login.
                                if (UserHelper.isLogin())
                                    ((MainFragment) getParentFragment()).startBrotherFragment(ChatUserInfoFragment.newInstance(user_id));
                                else
                                    ((MainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                            }

                        } catch (Exception e) {
                            // Text that is not valid JSON, or a user_id that is not an int, lands
                            // here, and the raw text is shown in a toast.
                            e.printStackTrace();
                            showToast("解析结果:" + result);
                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析二维码失败");
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public class Presenter {

    }


}
