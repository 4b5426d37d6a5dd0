/*
 * Exercises the contacts tab: listing and filtering friends, the long-press menu's blacklist and
 * delete items, agreeing to a friend request, and the results of the QR scanner. Each test first
 * sets up accounts and friendships, then opens the contacts tab through the main fragment's tab
 * bar. The contact list is taken as the first child fragment of ContactsFragment. Scans are
 * simulated by answering the CaptureActivity request with the result type and text that CodeUtils
 * defines.
 */
package com.android.jinwang.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.api.ApiClient;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.fragment.contacts.NewFriendsFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.jinwang.ui.fragment.user.WebPageFragment;
import com.hyphenate.chat.EMClient;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.chat.ui.ContactListFragment;
import com.android.jinwang.databinding.FragmentContactsBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentNewFriendsBinding;
import com.android.jinwang.ui.fragment.contacts.ChatUserInfoFragment;
import com.hyphenate.easeui.domain.EaseUser;

import android.databinding.DataBindingUtil;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24 contacts list and filter, J25 blacklist or delete a contact, J26 friend requests, J27 scan a QR code. */
public class ContactsTest extends AppTest {

    @Test
    public void contactsAreListedFilteredAndOpenTheProfile() {
        String me = signUp("我");
        String li = signUp("李雷");
        String han = signUp("韩梅梅");
        befriend(li, me);
        befriend(han, me);
        logIn(me);
        ContactsFragment contacts = openContacts();
        ListView list = contactList(contacts).contactListLayout.getListView();
        // The list loads asynchronously, and 2 is the number of friendships set up above.
        waitFor("contacts", () -> list.getCount() == 2);

        ((EditText) contacts.getView().findViewById(R.id.query)).setText("梅");
        assertEquals(1, list.getCount());
        assertEquals("韩梅梅", ((EaseUser) list.getItemAtPosition(0)).getNick());

        // A freshly inflated row stands in for the tapped view; the click pushes the profile,
        // whose user_id argument must be that contact's numeric id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertTrue(main.getTopFragment() instanceof ChatUserInfoFragment);
        assertEquals(accountOf(han).user_id, ((ChatUserInfoFragment) main.getTopFragment()).getArguments().getInt("user_id"));
    }

    @Test
    public void aContactIsBlacklistedFromTheLongPressMenu() throws Exception {
        String me = signUp("我");
        String li = signUp("李雷");
        befriend(li, me);
        logInWithChat(me);
        ListView list = contactList(openContacts()).contactListLayout.getListView();
        waitFor("contacts", () -> list.getCount() == 1);

        // Child 0 is the only row, the one friend.
        list.getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // Menu items are matched by their text, not their position.
        for (int i = 0; i < items.getCount(); i++) {
            if ("加入黑名单".equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        // Blacklisting goes through the chat service asynchronously, so the test waits for the
        // service's blacklist to hold the friend before checking the toast.
        waitFor("the blacklist", () -> EMClient.getInstance().contactManager().getBlackListUsernames().contains(li));
        idle();
        assertEquals(main.getString(com.hyphenate.easeui.R.string.ease_stub_moved_to_blacklist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContactIsDeletedFromTheLongPressMenu() throws Exception {
        String me = signUp("我");
        befriend(signUp("李雷"), me);
        befriend(signUp("韩梅梅"), me);
        logInWithChat(me);
        ListView list = contactList(openContacts()).contactListLayout.getListView();
        waitFor("contacts", () -> list.getCount() == 2);

        // The row to delete is found by the name it shows, not by its position.
        rowShowing(list, "李雷").performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if ("删除联系人".equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        // After the deletion shrinks the list to one, a refresh event is posted. The test waits
        // until the remaining item is a different object, showing the list was rebuilt, and checks
        // that the deleted friend did not come back.
        waitFor("the deletion", () -> list.getCount() == 1);
        Object left = list.getItemAtPosition(0);
        EventBus.getDefault().post(new Event.RefereshContactsEvent());
        waitFor("the reloaded list", () -> list.getItemAtPosition(0) != left);
        assertEquals(1, list.getCount());
        assertEquals("韩梅梅", ((EaseUser) list.getItemAtPosition(0)).getNick());
    }

    @Test
    public void aFriendRequestIsAgreedTo() {
        String me = signUp("我");
        String li = signUp("李雷");
        logIn(li);
        // The first user sends the friend request through the API directly; the second user then
        // logs in to see it.
        ApiClient.getContactApi().addFriends(ApiClient.toMap(new Object[][]{{"user_id", accountOf(me).user_id}})).blockingFirst();
        logIn(me);
        ContactsFragment contacts = openContacts();
        clickText(AppTest.<FragmentContactsBinding>binding(contacts).tabSegment, main.getString(R.string.new_friends));
        // After its tab is tapped, the new-friends page is child fragment 1 of ContactsFragment.
        NewFriendsFragment requests = (NewFriendsFragment) contacts.getChildFragmentManager().getFragments().get(1);
        ListView rows = AppTest.<FragmentNewFriendsBinding>binding(requests).list;
        waitFor("the request", () -> rows.getAdapter() != null && rows.getCount() == 1);

        assertTextFits(findText(rows, main.getString(R.string.agree)));
        clickText(rows, main.getString(R.string.agree));
        ListView friends = contactList(contacts).contactListLayout.getListView();
        waitFor("the new contact", () -> friends.getCount() == 1);
        // Agreeing adds the requester to the user's friends on the server, and the contact list
        // shows the new friend once it reloads.
        assertTrue(accountOf(me).friends.contains(accountOf(li).user_id));
        // The request row's applied view becomes shown once the agreement has gone through.
        waitFor("the agreed label", () -> ((TextView) rows.getChildAt(0).findViewById(R.id.applied)).isShown());
    }

    @Test
    public void scanningAUserCardOpensTheUsersProfile() {
        signUpAndLogIn("我");
        String li = signUp("李雷");
        // A scanned JSON payload holding a user_id opens that user's profile.
        scan(openContacts(), CodeUtils.RESULT_SUCCESS, "{\"user_id\":" + accountOf(li).user_id + "}");
        assertTrue(main.getTopFragment() instanceof ChatUserInfoFragment);
        assertEquals(accountOf(li).user_id, main.getTopFragment().getArguments().getInt("user_id"));
    }

    @Test
    public void aUserCardScannedWhileLoggedOutLeadsToLogin() {
        String li = signUp("李雷");
        // While no one is logged in, the same payload leads to the login page instead.
        scan(openContacts(), CodeUtils.RESULT_SUCCESS, "{\"user_id\":" + accountOf(li).user_id + "}");
        assertTrue(main.getTopFragment() instanceof LoginFragment);
    }

    @Test
    public void aScannedLinkOpensTheWebPageAndOtherTextIsShown() {
        signUpAndLogIn("我");
        ContactsFragment contacts = openContacts();
        scan(contacts, CodeUtils.RESULT_SUCCESS, "hello");
        // Text that is neither a user card nor a link is shown in a toast after the parse-result
        // label, and a failed decode gets its own toast.
        assertEquals("解析结果:hello", ShadowToast.getTextOfLatestToast());
        scan(contacts, CodeUtils.RESULT_FAILED, "");
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // A link under the backend's base URL opens the in-app web page.
        scan(contacts, CodeUtils.RESULT_SUCCESS, backend.baseUrl() + "page");
        assertTrue(main.getTopFragment() instanceof WebPageFragment);
    }

    /** Taps the scan button and hands back what CaptureActivity answers for a decoded picture. */
    private void scan(ContactsFragment contacts, int type, String text) {
        contacts.getView().findViewById(R.id.topbar_right_action_button).performClick();
        // The scan button has to start CaptureActivity for a result; receiveResult then delivers
        // the answer the scanner would give.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent()
                .putExtra(CodeUtils.RESULT_TYPE, type).putExtra(CodeUtils.RESULT_STRING, text));
        idle();
    }

    private ContactsFragment openContacts() {
        openMain();
        MainFragment mainFragment = (MainFragment) main.getTopFragment();
        ((FragmentMainBinding) DataBindingUtil.getBinding(mainFragment.getView())).tabs.selectTab(1);
        idle();
        return mainFragment.findFragment(ContactsFragment.class);
    }

    private static ContactListFragment contactList(ContactsFragment contacts) {
        // The contact list is child fragment 0 of ContactsFragment.
        return (ContactListFragment) contacts.getChildFragmentManager().getFragments().get(0);
    }
}
