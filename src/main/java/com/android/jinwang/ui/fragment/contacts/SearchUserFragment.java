/*
 * Searches users by keyword and lists the matches; choosing one opens its ChatUserInfoFragment.
 * Nothing loads on start, since initData is empty. Each request comes from the keyboard's search
 * action set up in initSearchBar, and its results refill mEaseUsers, the list that both the
 * EaseContactAdapter and the item click handler read. The search bar widgets are looked up by ID
 * under the binding's root rather than through binding fields.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentSearchUserBinding;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseTopbarFragment<FragmentSearchUserBinding> {
    private Presenter mPresenter;
    private List<EaseUser> mEaseUsers = new ArrayList<>();
    private EaseContactAdapter mEaseContactAdapter;

    public static SearchUserFragment newInstance() {
        Bundle args = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPresenter = new SearchUserFragment.Presenter();
        mDataBinding.setPresenter(mPresenter);
        mBaseBinding.topbar.setTitle(getString(R.string.search_user));
        initSearchBar();
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mEaseUsers directly. This lines up because the adapter was built on
            // that same list with its header turned off.
            EaseUser easeUser = mEaseUsers.get(position);
            start(ChatUserInfoFragment.newInstance(easeUser.getUser_id()));
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchBar() {
        EditText etSearch = mDataBinding.getRoot().findViewById(R.id.query);
        ImageButton searchClear = mDataBinding.getRoot().findViewById(R.id.search_clear);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text. INVISIBLE keeps its layout
                // space when it is hidden.
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchClear.setOnClickListener(v -> {
            etSearch.getText().clear();
            hideSoftInput();
        });
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks after the keyboard is hidden.
        mDataBinding.listItem.setOnTouchListener((v, event) -> {
            hideSoftInput();
            return false;
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handle = false;
            // Only the search action is handled here. Any other action returns false and gets the
            // default editor behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etSearch.getText().toString().trim();
                // The emptiness check uses the trimmed text, so input made only of spaces counts
                // as empty. The request itself sends whatever getInputText returns.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(R.string.please_input_keyword);
                } else {
                    ApiClient.getContactApi().searchUser(ApiClient.toMap(new Object[][]{{"keyword", getInputText(etSearch)}}))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new ApiObserver<List<EaseUser>>() {
                                @Override
                                protected void onApiSuccess(List<EaseUser> data, String msg) {
                                    // Matches are cached through EmUtils before they are shown. A
                                    // null or empty result shows the error view and clears earlier
                                    // matches, so the list never keeps a previous search.
                                    if (data != null && data.size() > 0) {
                                        EmUtils.saveEaseUser(data);
                                        showContent();
                                        setUserList(data);
                                    } else {
                                        showError();
                                        mEaseUsers.clear();
                                        if (mEaseContactAdapter != null) {
                                            mEaseContactAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                }
                // The search action is consumed even when the keyword was empty and only the toast
                // was shown.
                handle = true;
            }
            return handle;
        });
    }

    private void setUserList(List<EaseUser> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        if (mEaseContactAdapter == null) {
            // Created on the first non-empty result with resource ID 0 and no header. Later
            // searches reuse it and only notify.
            mEaseContactAdapter = new EaseContactAdapter(_mActivity, 0, mEaseUsers);
            mEaseContactAdapter.setShowHeader(false);
            mDataBinding.listItem.setAdapter(mEaseContactAdapter);
        } else {
            mEaseContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
    }

    public class Presenter {
    }
}
