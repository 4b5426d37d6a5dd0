/*
 * Checks the main screen's tabs: page switching and the unread badge on the chat tab, the split of
 * conversations into friends and passers-by, the chat tab's login prompt and its shop-owner
 * extras, the dial pad, and the discovery hub with its city picker. Chat-service state is set
 * through EMClient before the screens read it. emLogin logs a user out and back in and blocks on a
 * latch. chatMessage sends as one user and leaves the receiver logged in. City picks come back
 * through receiveResult on the main activity and are checked in UserHelper.
 */
package com.android.jinwang.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.chat.DemoHelper;
import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.databinding.FragmentChatMessageBinding;
import com.android.jinwang.databinding.FragmentDiscoveryBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.ui.activity.MainActivity;
import com.android.jinwang.ui.fragment.chatmsg.ChatMessageFragment;
import com.android.jinwang.ui.fragment.chatmsg.FriendsCvsListFragment;
import com.android.jinwang.ui.fragment.chatmsg.StrangerCvsListFragment;
import com.android.jinwang.ui.fragment.phone.fragment.DialPadFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.jinwang.databinding.FragmentLoginBinding;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import backend.Mall;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

/** J02 tabs and the unread-chat badge, J03 chat-message categories, J04 dial pad, J05 discovery hub and city picker. */
public class MainTabsTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndAnUnreadMessageMarksTheChatTabUntilRead() {
        // The message is sent before the main activity is built, so the chat tab finds it unread
        // on its first load.
        String me = signUpAndLogIn("小周");
        String peer = newPhone();
        chatMessage(peer, me, "在吗");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainFragment home = (MainFragment) controller.get().getTopFragment();
        QMUITabSegment tabs = ((FragmentMainBinding) binding(home)).tabs;
        // The badge is child 1 of the first tab's view, the chat tab's, and it is visible while a
        // message is unread.
        View badge = ((ViewGroup) tabs.getAdapter().getViews().get(0)).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Clicking the tab views themselves, instead of calling selectTab, goes through the same
        // path as a user's tap.
        tabs.getAdapter().getViews().get(2).performClick();
        idle();
        assertTrue(home.findFragment(DialPadFragment.class).isVisible());
        assertFalse(home.findFragment(ChatMessageFragment.class).isVisible());
        tabs.getAdapter().getViews().get(0).performClick();
        idle();
        assertTrue(home.findFragment(ChatMessageFragment.class).isVisible());
        assertFalse(home.findFragment(DialPadFragment.class).isVisible());

        // Messages are marked read in the chat service only; after the main activity goes through
        // stop, restart and resume, the same badge view must be hidden.
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void conversationsAreSortedIntoFriendsAndPassersByAndOpenTheChat() throws Exception {
        String me = signUp("小吴");
        String friend = signUp("老王");
        befriend(friend, me);
        String stranger = newPhone();
        // Logging each user in once creates both chat accounts before the invitation is sent.
        emLogin(friend);
        emLogin(me);
        // befriend links the two users for the app, and this invitation plus its acceptance makes
        // them contacts in the chat service as well.
        EMClient.getInstance().contactManager().addContact(friend, "");
        emLogin(friend);
        EMClient.getInstance().contactManager().acceptInvitation(me);
        chatMessage(friend, me, "晚上吃饭");
        // The stranger never signs up for the app; its phone serves only as a chat-service user
        // name.
        chatMessage(stranger, me, "请问有货吗");
        ChatMessageFragment chat = chatTab();
        QMUITabSegment tabs = ((FragmentMainBinding) binding(main.getTopFragment())).tabs;
        // Visiting the contacts tab and waiting until DemoHelper's contact list holds the friend
        // means the friend is known before the chat tab is selected again and its lists are
        // sorted.
        tabs.selectTab(1);
        waitFor("the contacts", () -> DemoHelper.getInstance().getContactList().containsKey(friend));
        tabs.selectTab(0);
        idle();

        ListView friends = conversations(chat, FriendsCvsListFragment.class);
        ListView passers = conversations(chat, StrangerCvsListFragment.class);
        assertEquals(1, friends.getCount());
        // The friend's row shows the nickname, while the stranger's row shows the bare phone.
        assertEquals("老王", rowName(friends));
        assertEquals(1, passers.getCount());
        assertEquals(stranger, rowName(passers));
        friends.performItemClick(friends.getAdapter().getView(0, null, friends), 0, 0);
        // Opening the friend's conversation builds a ChatActivity whose top bar shows the friend's
        // nickname.
        ChatActivity withFriend = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        assertNotNull(findText(withFriend.findViewById(R.id.topbar), "老王"));

        passers.performItemClick(passers.getAdapter().getView(0, null, passers), 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(stranger, started.getStringExtra(EaseConstant.EXTRA_USER_ID));
        // A stranger's row starts the chat with the stranger conversation type instead of the
        // friends type.
        assertEquals(ConversationType.STRANGER.getValue(), started.getIntExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, -1));
    }

    @Test
    public void theChatTabAsksForLoginAndFillsItsTabsOnceLoggedIn() {
        String phone = signUp("小郑");
        ChatMessageFragment chat = chatTab();
        FragmentChatMessageBinding b = binding(chat);
        // While logged out the chat tab hides its category tabs and shows the not-logged-in text.
        assertEquals(View.GONE, b.tabs.getVisibility());
        assertNotNull(findText(chat.getView(), main.getString(R.string.user_no_login)));

        LoginFragment login = open(LoginFragment.newInstance());
        FragmentLoginBinding lb = binding(login);
        lb.etPhone.setText(phone);
        lb.etPassword.setText(PASSWORD);
        // Logging in through the login form is what fills the chat tab: four categories then
        // appear, in both the tab bar and the pager.
        lb.btnLogin.performClick();
        waitFor("the chat tabs", () -> b.tabs.getAdapter().getViews().size() == 4);
        assertEquals(View.VISIBLE, b.tabs.getVisibility());
        assertEquals(4, b.vpContent.getAdapter().getCount());
    }

    @Test
    public void aShopOwnersChatTabHasACustomersCategoryAndAShopButton() {
        String owner = signUpAndLogIn("店主");
        // The owner registers a shop through the API, and the backend then verifies it, so the
        // owner's later login finds a verified shop.
        assertTrue(ApiClient.getShopMgrApi().shopEnter(ApiClient.toMap(new Object[][]{{"shop_contacts", "王老板"},
                {"shop_phone", owner}, {"shop_name", "聊天小店" + owner}, {"shop_region_id", 110105},
                {"shop_type", 1}, {"shop_business", 1}, {"shop_operate", "1"}, {"true_name", "王五"},
                {"bank_card", "6222020000000000"}})).blockingFirst().isSuccess());
        Mall.of(backend).verifyShop(backend.store().byPhone(owner).shop_id);
        // Logging out before the chat tab opens makes the login below the event that fills the
        // tab.
        UserHelper.loginOut();
        ChatMessageFragment chat = chatTab();
        LoginFragment login = open(LoginFragment.newInstance());
        FragmentLoginBinding lb = binding(login);
        lb.etPhone.setText(owner);
        lb.etPassword.setText(PASSWORD);
        lb.btnLogin.performClick();
        FragmentChatMessageBinding b = binding(chat);
        // A verified shop owner gets a fifth chat category and a visible shop button that opens
        // the shop manager.
        waitFor("the chat tabs", () -> b.tabs.getAdapter().getViews().size() == 5);
        assertEquals(5, b.vpContent.getAdapter().getCount());
        View shop = chat.getView().findViewById(R.id.topbar_right_shop);
        assertEquals(View.VISIBLE, shop.getVisibility());
        shop.performClick();
        idle();
        assertTrue(main.getTopFragment() instanceof ShopManagerFragment);
    }

    @Test
    public void theDialPadBuildsANumberAndDialsIt() {
        openMain();
        View pad = ((MainFragment) main.getTopFragment()).findFragment(DialPadFragment.class).getView();
        TextView number = pad.findViewById(R.id.dial_number);
        // With no number entered the call key shows a toast and starts no activity.
        pad.findViewById(R.id.dial_call).performClick();
        assertEquals(main.getString(R.string.please_input_phone_num), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        // Keys 1, 3, 8 and * give 138*, and one delete drops the last character, leaving 138.
        for (int key : new int[]{R.id.dial_key_1, R.id.dial_key_3, R.id.dial_key_8, R.id.dial_key_star}) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.dial_delete).performClick();
        assertEquals("138", number.getText().toString());
        pad.findViewById(R.id.dial_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // The number is handed to the system dialer as a tel: URI in an ACTION_DIAL intent.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:138", dial.getData().toString());
        // A long press on delete clears the whole number.
        pad.findViewById(R.id.dial_delete).performLongClick();
        assertEquals("", number.getText().toString());
    }

    @Test
    public void theDiscoveryHubListsItsBoardsAndItsLocationButtonsKeepThePickedCity() {
        openMain();
        MainFragment home = (MainFragment) main.getTopFragment();
        ((FragmentMainBinding) binding(home)).tabs.selectTab(3);
        idle();
        DiscoveryFragment discovery = home.findFragment(DiscoveryFragment.class);
        // Each of the six board names has to appear on the discovery page.
        for (int name : new int[]{R.string.bojian, R.string.shop, R.string.seller_update, R.string.round_news,
                R.string.new_business, R.string.car_business}) {
            assertNotNull(findText(discovery.getView(), main.getString(name)));
        }
        FragmentDiscoveryBinding b = binding(discovery);
        // The top bar's left button opens the city picker for a result.
        b.topbar.findViewById(R.id.topbar_left_action_button).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), forResult.intent.getComponent().getClassName());

        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, forResult.intent).setup().get();
        ListView cities = findList(picker.getWindow().getDecorView());
        // The city at position 1 is read before the click so the returned value can be compared;
        // the picker finishes with RESULT_OK and that city under KEY_PICKED_CITY.
        String city = (String) cities.getItemAtPosition(1);
        cities.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals(city, answer.getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
        // The picked city is kept: requests send it as region_name from now on.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, answer);
        idle();
        // The discovery page stays on top after the result is handled.
        assertTrue(discovery.isVisible());
        assertEquals(city, UserHelper.getCity());

        // so do the location buttons of the news, business and freight boards
        int[][] boards = {{R.string.round_news, R.id.topbar_right_action_button},
                {R.string.new_business, R.id.topbar_left_action_button}, {R.string.car_business, R.id.topbar_left_action_button}};
        // The boards table pairs each board's name with its location button: the news board has it
        // on the right, the business and freight boards on the left, and each board gets a
        // different city.
        String[] picked = {"广州", "深圳", "杭州"};
        for (int i = 0; i < boards.length; i++) {
            clickText(discovery.getView(), main.getString(boards[i][0]));
            // After the click the board is the top fragment, so the button is looked up in its
            // view.
            main.getTopFragment().getView().findViewById(boards[i][1]).performClick();
            forResult = shadowOf(main).getNextStartedActivityForResult();
            shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK,
                    new Intent().putExtra(CityPickerActivity.KEY_PICKED_CITY, picked[i]));
            idle();
            assertEquals(picked[i], UserHelper.getCity());
            // Going back returns to the discovery page for the next board.
            main.onBackPressed();
            idle();
        }
    }

    private ChatMessageFragment chatTab() {
        openMain();
        // The chat page is looked up by class among the main fragment's pages.
        return ((MainFragment) main.getTopFragment()).findFragment(ChatMessageFragment.class);
    }

    private static ListView conversations(ChatMessageFragment chat, Class<?> page) {
        // The category page is found by class among the chat page's child fragments, so their
        // order does not matter; a missing page fails the test.
        for (android.support.v4.app.Fragment f : chat.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.ease_stub_conversation_list);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String rowName(ListView list) {
        // getView with a null convertView inflates row 0 afresh, whether or not it is laid out.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.ease_stub_name)).getText().toString();
    }

    /**
     * Depth-first search of the view tree that returns the first ListView reached, or null when
     * there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The sender writes to the receiver in the chat service; the receiver is then the one logged in. */
    private static void chatMessage(String from, String to, String text) {
        // The receiver is logged in first so its chat account exists before anything is sent to
        // it.
        emLogin(to);
        emLogin(from);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        // Logging back in as the receiver leaves it as the current chat user, which the screens
        // opened afterwards read.
        emLogin(to);
    }

    /** Logs this user in to the chat service (made on first use), as the app's login does. */
    private static void emLogin(String user) {
        EMClient em = EMClient.getInstance();
        try {
            // Every chat account uses the same password; a second call for the same user throws,
            // and the exception is ignored.
            em.createAccount(user, "em");
        } catch (HyphenateException alreadyThere) {
            // made by an earlier call
        }
        // Logging out first means the login below starts with no current user.
        em.logout(true);
        CountDownLatch done = new CountDownLatch(1);
        // The login runs asynchronously; the latch counts down on both success and error, so the
        // wait ends either way, and the current-user check below tells the two apart.
        em.login(user, "em", new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int code, String error) {
                done.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        try {
            // The wait is capped at five seconds, and an interrupt is turned into a test failure.
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals(user, em.getCurrentUser());
    }
}
