/*
 * Robolectric tests cover the shop's customer list, its member club and its group chats, each run
 * as the owner of a fresh shop. Customers and members come from orders placed against the shop,
 * and lastBuyer names the buyer of the most recent one. The group tests push the group list and
 * the new-group form, then confirm the group and its members through the shop-manager and contact
 * APIs. rows counts members through the wrapped adapter, so header and footer views are not
 * counted.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.databinding.FragmentNewGroupBinding;
import com.android.jinwang.databinding.FragmentShopVipGroupBinding;
import com.hyphenate.easeui.EaseConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J134 customers, J135 the member club (search, chat with a member), J136 the shop's group chats. */
public class ShopMembersTest extends ShopOwnerTest {

    @Test
    public void customersAreThoseWhoBoughtFromTheShop() {
        String owner = openShop("客户店");
        order(owner, addGoods("米", "50.00", 5), true);
        CustomerListFragment customers = fromMenu("客户信息");
        // A single paid order is enough for its buyer to appear as a customer.
        waitFor("the customer", () -> shows(customers.getView(), lastBuyer));
        assertTrue(shows(customers.getView(), "买家"));
    }

    @Test
    public void membersAreFoundByKeyAndOpenAChat() throws Exception {
        String owner = openShop("会员店");
        int goods = addGoods("面", "20.00", 5);
        order(owner, goods, true);
        // Each order comes from a new buyer, so two orders give two members, numbered up to 2, and
        // second keeps the latest buyer for the search.
        order(owner, goods, true);
        String second = lastBuyer;
        ShopVipGroupFragment club = fromMenu("会员俱乐部");
        FragmentShopVipGroupBinding b = binding(club);
        waitFor("the members", () -> rows(b) == 2);
        idle();
        assertTrue(shows(club.getView(), "会员编号：2"));
        b.searchText.setText(second);
        // The search is triggered through the keyboard's done action.
        b.searchText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the search", () -> rows(b) == 1);
        idle();

        // The owner logs in with chat before the button is pressed; after the search, the only row
        // is the second buyer's, so its apply_action starts ChatActivity with that buyer as the
        // chat user.
        logInWithChat(owner);
        club.getView().findViewById(R.id.apply_action).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(second, chat.getStringExtra(EaseConstant.EXTRA_USER_ID));
    }

    private static int rows(FragmentShopVipGroupBinding b) {
        return ((HeaderViewListAdapter) b.listView.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void aGroupChatIsCreatedWithTheChosenFriend() {
        String owner = openShop("群聊店");
        String friend = signUpAndLogIn("好友");
        // The friend's true name is set to 好友 so that the text clicked in the friend list belongs
        // to this account.
        accountOf(friend).user_truename = "好友";
        befriend(friend, owner);

        ShopVipGroupFragment club = fromMenu("会员俱乐部");
        club.getView().findViewById(R.id.group_chat).performClick();
        idle();
        ShopUserGroupFragment groups = (ShopUserGroupFragment) main.getTopFragment();
        groups.getView().findViewById(R.id.topbar_right_action_button).performClick();
        idle();
        ShopNewGroupFragment create = (ShopNewGroupFragment) main.getTopFragment();
        waitFor("the friends", () -> shows(create.getView(), "好友"));
        clickText(create.getView(), "好友");
        FragmentNewGroupBinding b = binding(create);
        b.rbInnerGroup.setChecked(true);
        b.btnCreate.performClick();
        // The group is read back once the list is non-empty, and the friend's membership is
        // awaited separately, because it may not be there the moment the group exists.
        waitFor("the group", () -> !ok(ApiClient.getShopMgrApi().groupList()).isEmpty());
        EaseGroup group = ok(ApiClient.getShopMgrApi().groupList()).get(0);
        waitFor("the invitation", () -> ok(ApiClient.getContactApi().groupUser(ApiClient.toMap(new Object[][]{
                {"group_id", group.getGroup_id()}}))).stream().anyMatch(u -> friend.equals(u.getUsername())));
        // A freshly opened group list must show the new group's name.
        ShopUserGroupFragment again = open(ShopUserGroupFragment.newInstance());
        waitFor("the list", () -> shows(again.getView(), group.getGroup_name()));
    }

    @Test
    public void aGroupWithNoMemberChosenClosesItsLoadingDialog() {
        openShop("空群店");
        // No friend is chosen; the create request still goes out, and the loading dialog it shows
        // must close once the group exists.
        FragmentNewGroupBinding b = binding(open(ShopNewGroupFragment.newInstance()));
        b.rbWorkGroup.setChecked(true);
        b.btnCreate.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor("the group", () -> !ok(ApiClient.getShopMgrApi().groupList()).isEmpty());
        waitFor("the loading dialog to close", () -> !loading.isShowing());
    }

    @Test
    public void membersThatCannotLoadShowTheErrorView() {
        openShop("闭门店");
        // Requests to the member list fail, so the club shows its error view instead of rows.
        failing("/api/shop/memberList");
        waitForErrorView(fromMenu("会员俱乐部"));
    }
}
