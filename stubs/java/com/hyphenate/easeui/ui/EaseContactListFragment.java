/**
 * Stand-in for EaseUI's EaseContactListFragment (Hyphenate UI kit not served): a title bar, a
 * search bar (id search_bar_view) and, in contentContainer, contactListLayout (an EaseContactList
 * showing contactList with letter headers). getContactList fills contactList; by default with the
 * logged-in user's contacts in the chat service (blacklisted ones left out), subclasses load
 * their own. The list has a context menu; moveToBlacklist blacklists a user in the chat service.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseContactList;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseContactListFragment extends EaseBaseFragment {
    protected List<EaseUser> contactList = new ArrayList<>();
    protected ListView listView;
    public EaseContactList contactListLayout;
    protected FrameLayout contentContainer;
    protected EaseUser toBeProcessUser;
    protected String toBeProcessUsername;
    private EditText query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_stub_fragment_contact_list, container, false);
    }

    @Override
    protected void initView() {
        contentContainer = getView().findViewById(R.id.ease_stub_content_container);
        contactListLayout = getView().findViewById(R.id.ease_stub_contact_list);
        listView = contactListLayout.getListView();
        query = getView().findViewById(R.id.ease_stub_query);
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle(getString(R.string.ease_stub_contacts));
        contactListLayout.init(contactList);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactListLayout.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        registerForContextMenu(listView);
        getContactList();
        contactListLayout.refresh();
    }

    /** Fills contactList with the chat service's contacts of the logged-in user, by index letter. */
    protected void getContactList() {
        contactList.clear();
        List<String> blacklist = EMClient.getInstance().contactManager().getBlackListUsernames();
        try {
            for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                if (!blacklist.contains(name)) {
                    EaseUser user = new EaseUser(name);
                    EaseCommonUtils.setUserInitialLetter(user);
                    contactList.add(user);
                }
            }
        } catch (HyphenateException e) {
            // nobody logged in: no contacts
        }
        Collections.sort(contactList, (lhs, rhs) -> lhs.getInitialLetter().equals(rhs.getInitialLetter())
                ? lhs.getNick().compareTo(rhs.getNick())
                : lhs.getInitialLetter().compareTo(rhs.getInitialLetter()));
    }

    /** Reloads the contacts and shows them; does nothing before the view exists. */
    public void refresh() {
        if (contactListLayout == null) {
            return;
        }
        getContactList();
        contactListLayout.refresh();
    }

    /** Blacklists the user in the chat service on a worker thread, then tells the result and refreshes. */
    protected void moveToBlacklist(final String username) {
        new Thread(() -> {
            boolean done;
            try {
                EMClient.getInstance().contactManager().addUserToBlackList(username, false);
                done = true;
            } catch (HyphenateException e) {
                done = false;
            }
            final boolean success = done;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, success ? R.string.ease_stub_moved_to_blacklist
                            : R.string.ease_stub_move_to_blacklist_failed, Toast.LENGTH_SHORT).show();
                    if (success) {
                        refresh();
                    }
                });
            }
        }).start();
    }
}
