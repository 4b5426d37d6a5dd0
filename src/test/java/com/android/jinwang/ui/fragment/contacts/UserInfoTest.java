/*
 * Robolectric tests cover another user's profile screen: the fields it shows, dialing from the
 * status row, friend request, follow, share sheet, business card and posts. Each test first edits
 * the other account's backend record through accountOf, then signs up and logs in as the viewer.
 * openProfile then opens ChatUserInfoFragment by user id and waits for its bean. List rows are
 * found by exact text, tabs included, so any change to the row format breaks these lookups.
 */
package com.android.jinwang.ui.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.databinding.FragmentChatUserInfoBinding;
import com.android.jinwang.databinding.FragmentUserCardBinding;
import com.android.jinwang.ui.fragment.discovery.bojian.MineBojianFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Account;

/**
 * J30 a user's profile, J31 calling from it, J32 friend request, J33 follow, J34 share, J35 business
 * card, J36 a friend's posts.
 */
public class UserInfoTest extends AppTest {

    @Test
    public void theProfileShowsNameStatusTagsSexAndVip() {
        String li = signUp("李雷");
        logIn(li);
        // The other account calls index while logged in. Its status row is then expected to read
        // 在线, whereas accounts that never do this read 离线 in the other tests.
        ApiClient.getContactApi().index().blockingFirst();
        Account other = accountOf(li);
        other.user_occupation = "律师";
        other.user_hobby = "钓鱼";
        // user_sex 1 is expected to show the woman icon, and user_rank 1 the yellow VIP icon.
        other.user_sex = 1;
        other.user_rank = 1;
        signUpAndLogIn("我");
        FragmentChatUserInfoBinding b = openProfile(li);
        assertEquals("李雷", b.tvUserName.getText().toString());
        // The relation row joins occupation and hobby with tabs, and the click fails if no view
        // shows this exact text.
        clickText(b.mineList, "关系\t\t律师\t钓鱼\t");
        clickText(b.mineList, "在线\t\t");
        assertEquals(R.drawable.ic_sex_woman, resId(b.userSex));
        assertEquals(R.mipmap.icon_vip_yellow, resId(b.userVip));
        assertTextFits(b.tvFollower);
        assertTextFits(b.tvShare);
    }

    @Test
    public void theStatusRowDialsTheUserOnlyWhenAllowed() {
        String li = signUp("李雷");
        String han = signUp("韩梅梅");
        // Setting this flag to 0 forbids dialing from the profile. Clicking that account's status
        // row must show no new dialog.
        accountOf(han).dialing_through_personal_information_pages = 0;
        signUpAndLogIn("我");
        clickText(openProfile(li).mineList, "离线\t\t");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog starts ACTION_DIAL with "tel:" plus the phone the account signed
        // up with.
        clickText(dialog.getWindow().getDecorView(), main.getString(R.string.ok));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + li, dial.getDataString());

        clickText(openProfile(han).mineList, "离线\t\t");
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void addFriendSendsARequest() throws Exception {
        String li = signUp("李雷");
        String me = signUp("我");
        logInWithChat(me);
        openProfile(li).addFriend.performClick();
        waitFor("the answer", () -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        logIn(li);
        assertEquals(accountOf(me).user_id, ApiClient.getContactApi().newFriends().blockingFirst().getData().get(0).getUser_id());
    }

    @Test
    public void followKeepsTheUserFollowed() {
        String li = signUp("李雷");
        String me = signUpAndLogIn("我");
        openProfile(li).tvFollower.performClick();
        // Following is done once the viewer's following map holds the user's id. A reopened
        // profile must then show the followed text on a disabled button.
        waitFor("the follow", () -> accountOf(me).following.containsKey(accountOf(li).user_id));
        FragmentChatUserInfoBinding again = openProfile(li);
        assertEquals(main.getString(R.string.follewed), again.tvFollower.getText().toString());
        assertFalse(again.tvFollower.isEnabled());
    }

    @Test
    public void shareOffersThePlatformsAndClosesOnAPick() {
        String li = signUp("李雷");
        signUpAndLogIn("我");
        openProfile(li).tvShare.performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView platforms = board.getListView();
        assertEquals(4, platforms.getCount());
        // performItemClick accepts a null view, and picking the first of the four platforms must
        // close the board.
        platforms.performItemClick(null, 0, 0);
        idle();
        assertFalse(board.isShowing());
    }

    @Test
    public void theCardShowsTheUsersContact() {
        String li = signUp("李雷");
        signUpAndLogIn("我");
        openProfile(li);
        clickText(main.getTopFragment().getView(), main.getString(R.string.check_card));
        FragmentUserCardBinding card = binding((UserCardFragment) main.getTopFragment());
        waitFor("the card", () -> card.getBean() != null);
        idle();
        // The card shows the sign-up phone. The address label stays bare because no address was
        // ever set.
        assertEquals("联系方式：" + li, card.tvUserPhone.getText().toString());
        assertEquals("地址：", card.tvUserAddress.getText().toString());
    }

    @Test
    public void aFriendsPostsAreListedUnlessHidden() {
        String li = signUp("李雷");
        String han = signUp("韩梅梅");
        logIn(li);
        ApiClient.getBojianApi().release(ApiClient.toMap(new Object[][]{{"post_type", 2},
                {"post_title", "今天钓鱼"}, {"post_content", "钓了三条"}})).blockingFirst();
        // This account hides its posts, so opening them only toasts the no-permission message.
        accountOf(han).allow_others_to_see_my_state = 0;
        signUpAndLogIn("我");
        openProfile(li);
        clickText(main.getTopFragment().getView(), main.getString(R.string.check_dogntai));
        // The posts list lives in the first child fragment of the screen opened by the posts
        // entry.
        MineBojianFragment posts = (MineBojianFragment) main.getTopFragment().getChildFragmentManager().getFragments().get(0);
        ListView list = AppTest.<FragmentBojianListBinding>binding(posts).listView;
        // The type check keeps waiting while the adapter's first item is not yet a post.
        waitFor("the posts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof BojianData);
        assertEquals("今天钓鱼", ((BojianData) list.getAdapter().getItem(0)).getPost_title());

        openProfile(han);
        clickText(main.getTopFragment().getView(), main.getString(R.string.check_dogntai));
        assertEquals(main.getString(R.string.no_permission_check_up), ShadowToast.getTextOfLatestToast());
    }

    private FragmentChatUserInfoBinding openProfile(String phone) {
        // Opens the profile by user id, not phone. idle() after the bean arrives lets the bound
        // views update before callers read them.
        FragmentChatUserInfoBinding b = binding(open(ChatUserInfoFragment.newInstance(accountOf(phone).user_id)));
        waitFor("the profile", () -> b.getBean() != null);
        idle();
        return b;
    }

    private static int resId(ImageView view) {
        // Reads, through the Robolectric shadow, the resource id the view's drawable was created
        // from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
