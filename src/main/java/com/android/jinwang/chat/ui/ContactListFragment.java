/*
 * Contact list screen built on EaseContactListFragment that fills its list from the app's contact
 * API instead of the chat SDK. A loading overlay is shown while the request is in flight. On
 * success the result replaces the list, is saved to the local contact store through EmUtils, and
 * is sorted by initial letter with "#" last. Tapping a row opens that user's info page through the
 * enclosing MainFragment. A long press offers delete, which removes the contact on the server and
 * then locally, or blacklisting.
 */
package com.android.jinwang.chat.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.chat.DemoHelper;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.chat.db.InviteMessgeDao;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.contacts.ChatUserInfoFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import java.util.Collections;
import java.util.List;

/**
 * contact list
 */
public class ContactListFragment extends EaseContactListFragment {

    private static final String TAG = ContactListFragment.class.getSimpleName();
    /**
     * Overlay added on top of the list in initView and toggled by getContactList.
     */
    private View loadingView;
    private QMUILoadingView loadingProgress;

    @Override
    @SuppressLint("InflateParams")
    protected void initView() {
        super.initView();
        // getContactList uses loadingView and loadingProgress, so this inflation must run before
        // any contact load.
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.em_layout_loading_data, null);
        loadingProgress = (QMUILoadingView) loadingView.findViewById(R.id.loading);
        contentContainer.addView(loadingView);

    }

    @Override
    protected void setUpView() {
        // The add icon is set, but the title bar and the search bar are both hidden.
        titleBar.setRightImageResource(R.drawable.em_add);
        hideTitleBar();
        getView().findViewById(R.id.search_bar_view).setVisibility(View.GONE);
        // The grandparent fragment must be a MainFragment, or this cast throws ClassCastException.
        // The info page is keyed by user_id, not username.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EaseUser user = (EaseUser) listView.getItemAtPosition(position);
            if (user != null) {
                String username = user.getUsername();
                ((MainFragment) (getParentFragment().getParentFragment())).startBrotherFragment(ChatUserInfoFragment.newInstance(user.getUser_id()));
            }
        });
        super.setUpView();
    }

    @Override
    protected void getContactList() {
        // When logged out, the list is emptied and redrawn without any request.
        if (UserHelper.isLogin()) {
            loadingView.setVisibility(View.VISIBLE);
            loadingProgress.start();
            ApiClient.getContactApi().index()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<EaseUser>>() {
                        @Override
                        protected void onApiSuccess(List<EaseUser> data, String msg) {
                            // The server result fully replaces the list and is persisted before
                            // sorting.
                            contactList.clear();
                            contactList.addAll(data);
                            EmUtils.saveEaseUser(data);
                            // Users with the same initial letter are ordered by nick. Otherwise
                            // the "#" group goes after every letter, and other letters compare as
                            // strings. Example: initials "B", "#", "A" sort to A, B, #. Within
                            // "A", nicks "Amy" and "Alan" sort to "Alan", "Amy".
                            Collections.sort(contactList, (lhs, rhs) -> {
                                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                                    return lhs.getNick().compareTo(rhs.getNick());
                                } else {
                                    if ("#".equals(lhs.getInitialLetter())) {
                                        return 1;
                                    } else if ("#".equals(rhs.getInitialLetter())) {
                                        return -1;
                                    }
                                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                                }
                            });
                            // The list is redrawn before the overlay is hidden.
                            contactListLayout.refresh();
                            loadingView.setVisibility(View.GONE);
                            loadingProgress.stop();
                        }

                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            // On error the current list is kept; only the overlay is hidden after
                            // the base handling.
                            super.onApiError(apiError);
                            loadingView.setVisibility(View.GONE);
                            loadingProgress.stop();
                        }
                    });
        } else {
            contactList.clear();
            contactListLayout.refresh();
        }

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The chosen user goes into base-class fields that onContextItemSelected reads once the
        // menu item is picked.
        toBeProcessUser = (EaseUser) listView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        toBeProcessUsername = toBeProcessUser.getUsername();
        getActivity().getMenuInflater().inflate(R.menu.em_context_contact_list, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // deleteContact runs on its own thread, so the invitation record is deleted right away,
        // whatever the server later answers.
        if (item.getItemId() == R.id.delete_contact) {
            try {
                // delete contact 删除联系人

                deleteContact(toBeProcessUser);
                // remove invitation message
                InviteMessgeDao dao = new InviteMessgeDao(getActivity());
                dao.deleteMessage(toBeProcessUser.getUsername());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.add_to_blacklist) {
            // Blacklisting uses the username stored when the menu was created.
            moveToBlacklist(toBeProcessUsername);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    public void deleteContact(final EaseUser tobeDeleteUser) {
        // The activity is captured on the calling thread, so the worker thread never calls
        // getActivity.
        final Activity activity = getActivity();
        new Thread(() -> {
            try {
                // The server delete runs first. If it throws, the local store and the list stay as
                // they were and a toast shows the error. Otherwise the local record is removed,
                // and the list changes on the UI thread.
                EMClient.getInstance().contactManager().deleteContact(tobeDeleteUser.getUsername());
                DemoHelper.getInstance().deleteContact(tobeDeleteUser.getUsername());
                activity.runOnUiThread(() -> {
                    contactList.remove(tobeDeleteUser);
                    contactListLayout.refresh();
                });
            } catch (HyphenateException e) {
                activity.runOnUiThread(() -> Toast.makeText(activity,
                        activity.getString(R.string.Delete_failed) + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
