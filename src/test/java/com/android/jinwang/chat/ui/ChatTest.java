/*
 * Covers one-to-one chat through the app's screens: opening a chat from a profile, refusing a chat
 * with oneself, renewing a lapsed chat login, and sending a contact card or a collected post. Each
 * signUp returns the id later used to log in, to look up the account and to address the chat.
 * Chats run as a ChatActivity built from the intent the previous screen started. Messages are read
 * by asking the message list's adapter for a row view and reading one TextView from it. The
 * helpers share the main activity field from the base test and open it first when a test has not.
 */
package com.android.jinwang.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentChatUserInfoBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.ui.fragment.contacts.ChatUserInfoFragment;
import com.android.jinwang.ui.fragment.user.PickerCollectFragment;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J37 one-to-one chat, J41 sending a contact card, J42 sending a collected post. */
public class ChatTest extends AppTest {

    @Test
    public void aMessageSentFromTheProfileReachesTheFriend() throws Exception {
        String li = signUp("李雷");
        logInWithChat(li);
        String me = signUp("我");
        befriend(li, me);
        logInWithChat(me);
        // The send button on the friend's profile starts the chat; the intent has to carry the
        // friend's id and the friends conversation type.
        openProfile(li).sendMsg.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(li, intent.getStringExtra(EaseConstant.EXTRA_USER_ID));
        assertEquals(ConversationType.FRIENDS.getValue(), intent.getIntExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, -1));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        // Row 0 is the first message in the list, the one just sent.
        send(chat, "你好");
        assertEquals("你好", rowText(chat, 0, R.id.tv_chatcontent));

        // Switching the chat login to the friend and opening the chat back shows the same text in
        // row 0, so the message crossed from one account to the other.
        logInWithChat(li);
        ChatActivity theirs = openChat(me);
        assertEquals("你好", rowText(theirs, 0, R.id.tv_chatcontent));
    }

    @Test
    public void chattingWithOneselfIsRefused() throws Exception {
        String me = signUp("我");
        logInWithChat(me);
        openProfile(me).sendMsg.performClick();
        // Asking to chat from one's own profile shows a toast and starts no activity.
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLapsedChatLoginIsRenewedBeforeTheChatOpens() throws Exception {
        String li = signUp("李雷");
        logInWithChat(li);
        String me = signUp("我");
        logInWithChat(me);
        // Logging only the chat client out, with the app login kept, produces the lapsed state
        // under test.
        EMClient.getInstance().logout(true);
        FragmentChatUserInfoBinding profile = openProfile(li);
        profile.sendMsg.performClick();
        // The first tap starts no chat; once the chat login is back the second tap opens
        // ChatActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        waitFor("the chat login", () -> me.equals(EMClient.getInstance().getCurrentUser()));
        profile.sendMsg.performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aContactCardIsPickedAndSent() throws Exception {
        String li = signUp("李雷");
        String han = signUp("韩梅梅");
        String me = signUp("我");
        befriend(li, me);
        befriend(han, me);
        logInWithChat(me);
        ChatActivity chat = openChat(li);
        chat.findViewById(R.id.btn_more).performClick();
        chat.findViewById(R.id.menu_card).performClick();
        // The card menu starts the contact picker for a result, and the picker activity is built
        // from that intent.
        Intent pickIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        PickContactNoCheckboxActivity pick = Robolectric.buildActivity(PickContactNoCheckboxActivity.class, pickIntent).setup().get();
        ListView contacts = pick.findViewById(R.id.list);
        // The count of 2 matches the two friendships made above.
        waitFor("the contacts", () -> contacts.getAdapter() != null && contacts.getCount() == 2);
        View hanRow = rowShowing(contacts, "韩梅梅");
        contacts.performItemClick(hanRow, contacts.getPositionForView(hanRow), 0);
        // Tapping a row finishes the picker; its result intent is then passed back to the chat by
        // hand, since Robolectric does not deliver it.
        assertTrue(pick.isFinishing());

        shadowOf(chat).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idle();
        // The card message shows the picked contact's nickname after the nickname label.
        assertEquals("昵称：韩梅梅", rowText(chat, 0, R.id.tv_user_nick));
    }

    @Test
    public void aCollectedPostIsPickedAndSent() throws Exception {
        String li = signUp("李雷");
        logIn(li);
        // The first user publishes a post, and its id is read from that user's own post list, page
        // 1, so the second user can collect it.
        ApiClient.getBojianApi().release(ApiClient.toMap(new Object[][]{{"post_type", 2},
                {"post_title", "今天钓鱼"}, {"post_content", "钓了三条"}})).blockingFirst();
        int post = ApiClient.getBojianApi().minePost(ApiClient.toMap(new Object[][]{{"page", 1}}))
                .blockingFirst().getData().get(0).getPost_id();
        String me = signUp("我");
        logInWithChat(me);
        ApiClient.getBojianApi().postCollection(ApiClient.toMap(new Object[][]{{"post_id", post}})).blockingFirst();
        ChatActivity chat = openChat(li);
        chat.findViewById(R.id.btn_more).performClick();
        // The collect menu opens a fragment inside the chat activity rather than another activity,
        // so the picker is read from getTopFragment.
        chat.findViewById(R.id.menu_collect).performClick();
        idle();
        PickerCollectFragment picker = (PickerCollectFragment) chat.getTopFragment();
        ListView posts = AppTest.<FragmentRefreshListD6Binding>binding(picker).listItem;
        // The list's count includes its header and footer views, so it holds data only once the
        // count exceeds them.
        waitFor("the collection", () -> posts.getCount() > posts.getHeaderViewsCount() + posts.getFooterViewsCount());
        idle();
        // Clicking position 0 picks the post; the chat fragment must then be back on top with the
        // post's title in message row 0.
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        idle();
        assertTrue(chat.getTopFragment() instanceof ChatFragment);
        assertEquals("今天钓鱼", rowText(chat, 0, R.id.tv_title));
    }

    private FragmentChatUserInfoBinding openProfile(String phone) {
        // The profile is opened by the account's numeric user id, looked up from the phone, and
        // its binding's bean is filled once the profile request answers.
        FragmentChatUserInfoBinding b = binding(open(ChatUserInfoFragment.newInstance(accountOf(phone).user_id)));
        waitFor("the profile", () -> b.getBean() != null);
        idle();
        return b;
    }

    private ChatActivity openChat(String with) {
        // ChatActivity.start needs an activity to start from, so a test that never opened the main
        // screen gets it here.
        if (main == null) {
            openMain();
        }
        // start only records the intent on the main activity; the chat activity is then built from
        // that intent.
        ChatActivity.start(main, with, EaseConstant.CHATTYPE_SINGLE, ConversationType.FRIENDS.getValue());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idle();
    }

    private static String rowText(ChatActivity chat, int position, int id) {
        ListView messages = chat.findViewById(R.id.message_list);
        // getView with a null convertView inflates a fresh row, so the text can be read even for a
        // row that is not laid out on screen.
        View row = messages.getAdapter().getView(position, null, messages);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
