/*
 * Robolectric tests cover group chats: creating one from chosen friends, listing and opening
 * groups from the chat screen's group tab, reloading that list on resume, and the group profile's
 * join and invite actions. Groups are made either through NewGroupFragment or directly with
 * createGroup over the contact API. Membership is then checked by logging in as each account and
 * querying the API. groupTab switches ChatMessageFragment to tab index 3 before each use.
 * openGroupProfile builds the chat field's activity once and reuses it for later profile opens in
 * the same test.
 */
package com.android.jinwang.ui.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.databinding.FragmentChatMessageBinding;
import com.android.jinwang.databinding.FragmentGroupDetailBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentNewGroupBinding;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.chatmsg.ChatMessageFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J38 create a group chat with chosen friends, J39 list and open my groups, J40 group profile, join, invite. */
public class GroupTest extends AppTest {
    /**
     * Set lazily by openGroupProfile and kept for the rest of the test. openGroupChat builds its
     * own activity and leaves this field alone.
     */
    private ChatActivity chat;

    @Test
    public void aGroupIsCreatedWithTheChosenFriends() {
        // person stores each real name on the account, so the friend rows can be found by that
        // name.
        String li = person("李雷");
        String han = person("韩梅梅");
        String me = signUp("我");
        befriend(li, me);
        befriend(han, me);
        logIn(me);
        openMain();
        ChatMessageFragment chats = groupTab();
        chats.getView().findViewById(R.id.topbar_right_add).performClick();
        idle();
        NewGroupFragment create = (NewGroupFragment) main.getTopFragment();
        FragmentNewGroupBinding b = binding(create);
        // Two friends were made, so the chooser must list exactly two rows before one is picked.
        waitFor("the friends", () -> b.listItem.getAdapter() != null && b.listItem.getCount() == 2);
        // The work-group type is expected to be stored as group_type 1, with two members: the
        // creator and the one chosen friend.
        b.rbWorkGroup.setChecked(true);
        rowShowing(b.listItem, "李雷").performClick();
        b.btnCreate.performClick();
        // Creation counts as finished once the fragment has removed itself from its activity.
        waitFor("the group", () -> !create.isAdded());

        logIn(li);
        List<EaseGroup> groups = ApiClient.getContactApi().myGroup().blockingFirst().getData();
        assertEquals(1, groups.size());
        assertEquals(1, groups.get(0).getGroup_type());
        assertEquals(2, groups.get(0).getNumber());
        // The friend who was not chosen must not be a member, so their group list is empty.
        logIn(han);
        assertTrue(ApiClient.getContactApi().myGroup().blockingFirst().getData().isEmpty());
    }

    @Test
    public void aTypeMustBeChosenAndNoMembersAreNeeded() {
        signUpAndLogIn("我");
        FragmentNewGroupBinding b = binding(open(NewGroupFragment.newInstance()));
        b.btnCreate.performClick();
        // Creating without a type only shows a toast. After the open type is chosen, creation
        // succeeds with no members picked, leaving the creator as the only one (number 1).
        assertEquals(main.getString(R.string.please_select_group_type), ShadowToast.getTextOfLatestToast());
        b.rbOpenGroup.setChecked(true);
        b.btnCreate.performClick();
        waitFor("the group", () -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        List<EaseGroup> groups = ApiClient.getContactApi().myGroup().blockingFirst().getData();
        assertEquals(1, groups.size());
        assertEquals(1, groups.get(0).getNumber());
    }

    @Test
    public void myGroupsAreListedAndOpenTheirChatWhichEveryMemberReads() throws Exception {
        String li = signUp("李雷");
        logInWithChat(li);
        String me = signUp("我");
        logInWithChat(me);
        String group = createGroup("钓友群");
        // Adds the other account directly by user id, with no invitation step, so both members
        // exist before any message is sent.
        ApiClient.getContactApi().batchEnterGroup(ApiClient.toMap(new Object[][]{{"group_id", group},
                {"user_ids", accountOf(li).user_id}})).blockingFirst();
        openMain();
        // openGroupChat is called with the default activity from openMain in place, since it reads
        // the started intent from main.
        ChatActivity chat = openGroupChat(group);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家好");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("大家好", firstMessage(chat));

        logInWithChat(li);
        openMain();
        QMUITabSegment tabs = ((FragmentMainBinding) binding((MainFragment) main.getTopFragment())).tabs;
        // The child at index 1 of the first tab's view is expected to be visible while the other
        // member's message is unread. Opening the chat must then bring the unread count to zero.
        assertEquals(View.VISIBLE, ((ViewGroup) tabs.getAdapter().getViews().get(0)).getChildAt(1).getVisibility());
        assertEquals("大家好", firstMessage(openGroupChat(group)));
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    /** The group's chat, as its row on the 群聊 tab opens it. */
    private ChatActivity openGroupChat(String group) {
        ListView list = groupTab().getView().findViewById(R.id.list);
        // The list must hold exactly one group, so this helper fits only tests where the account
        // is in a single group.
        waitFor("my groups", () -> list.getAdapter() != null && list.getCount() == 1);
        rowShowing(list, "钓友群").performClick();
        // The row click only records the intent. The test checks that it carries the group id and
        // then builds ChatActivity from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(group, intent.getStringExtra(EaseConstant.EXTRA_USER_ID));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        return chat;
    }

    private static String firstMessage(ChatActivity chat) {
        ListView messages = chat.findViewById(R.id.message_list);
        // Renders position 0 through the adapter instead of reading laid-out children, so the text
        // is available without a layout pass.
        View row = messages.getAdapter().getView(0, null, messages);
        return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    @Test
    public void theGroupListIsReloadedWhenTheMainScreenComesBack() {
        String li = signUp("李雷");
        String me = signUpAndLogIn("我");
        createGroup("钓友群");
        openMain();
        ListView list = groupTab().getView().findViewById(R.id.list);
        waitFor("my groups", () -> list.getAdapter() != null && list.getCount() == 1);
        logIn(li);
        // The second group is made by the other account, then this account is added to it. It can
        // only appear in the open list through a reload.
        String other = createGroup("球友群");
        ApiClient.getContactApi().batchEnterGroup(ApiClient.toMap(new Object[][]{{"group_id", other},
                {"user_ids", accountOf(me).user_id}})).blockingFirst();
        logIn(me);
        // Pausing and resuming the main activity is expected to reload the group list in place.
        // The count rises to two without reopening the screen.
        mainController.pause().resume();
        waitFor("both groups", () -> list.getCount() == 2);
        rowShowing(list, "球友群");
    }

    @Test
    public void theGroupProfileLetsOneJoinAndInvite() throws Exception {
        String li = person("李雷");
        String han = person("韩梅梅");
        String me = signUp("我");
        befriend(han, me);
        logIn(li);
        String group = createGroup("钓友群");
        logInWithChat(me);
        FragmentGroupDetailBinding detail = openGroupProfile(group);
        assertEquals("钓友群", detail.groupName.getText().toString());
        // A group created by another account starts with one member, so the profile shows "1人" and
        // a single member view.
        assertEquals("1人", detail.groupMember.getText().toString());
        assertEquals(1, detail.groupUsers.getChildCount());
        detail.btnSubmit.performClick();
        waitFor("joining", () -> "已加入群聊".equals(ShadowToast.getTextOfLatestToast()));

        detail = openGroupProfile(group);
        // Submitting again on a freshly opened profile, now as a member, must be refused with a
        // toast rather than joining twice.
        detail.btnSubmit.performClick();
        waitFor("the refusal", () -> "你已在群中".equals(ShadowToast.getTextOfLatestToast()));
        // The member row opens ChooseUserToGroupFragment in the same chat activity. It lists this
        // account's friends, which is exactly one.
        detail.getRoot().findViewById(R.id.ll_group_member).performClick();
        idle();
        ChooseUserToGroupFragment invite = (ChooseUserToGroupFragment) chat.getTopFragment();
        ListView friends = invite.getView().findViewById(R.id.list_item);
        waitFor("my friends", () -> friends.getAdapter() != null && friends.getCount() == 1);
        rowShowing(friends, "韩梅梅").performClick();
        invite.getView().findViewById(R.id.btn_create).performClick();
        waitFor("the invitation", () -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        List<EaseUser> members = ApiClient.getContactApi().groupUser(ApiClient.toMap(new Object[][]{{"group_id", group}}))
                .blockingFirst().getData();
        // Index 2 assumes members come back in join order: creator, then this account, then the
        // invited friend.
        assertEquals(han, members.get(2).getUsername());
    }

    /** The group profile, as the group chat's top bar opens it. */
    private FragmentGroupDetailBinding openGroupProfile(String group) {
        if (chat == null) {
            // Built only on the first call, with the group id and the group chat type, so a second
            // call opens the profile again from the same chat.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                    .putExtra(EaseConstant.EXTRA_USER_ID, group).putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
            chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
            idle();
        }
        clickText(chat.getTopFragment().getView(), chat.getString(R.string.group_profile));
        FragmentGroupDetailBinding b = binding((GroupDetailFragment) chat.getTopFragment());
        // Data binding fills the member text after the data arrives. Both are awaited so callers
        // can read every field.
        waitFor("the group", () -> b.getData() != null && b.groupMember.length() > 0);
        return b;
    }

    /** An account registered with this real name, as the register screen sends it. */
    private String person(String name) {
        String phone = signUp(name);
        // Writes the real name straight onto the backend account record after sign-up.
        accountOf(phone).user_truename = name;
        return phone;
    }

    private String createGroup(String name) {
        // Creates the group through the API with group_type 2, as the current account. It returns
        // the new group's id from the response data.
        return ApiClient.getContactApi().createGroup(ApiClient.toMap(new Object[][]{{"group_name", name},
                {"group_type", 2}})).blockingFirst().getData();
    }

    private ChatMessageFragment groupTab() {
        ChatMessageFragment chats = ((MainFragment) main.getTopFragment()).findFragment(ChatMessageFragment.class);
        FragmentChatMessageBinding b = DataBindingUtil.getBinding(chats.getView());
        // Index 3 is the group tab. idle() lets the tab switch and list load start before callers
        // look for the list.
        b.tabs.selectTab(3);
        idle();
        return chats;
    }

}
