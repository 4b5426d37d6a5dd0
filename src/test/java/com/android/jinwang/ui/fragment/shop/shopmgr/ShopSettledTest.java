/*
 * Checks the settle-in form, and the screen the mine tab's merchants item opens for each shop
 * state. The form test fills every row through pickers and list dialogs, submits, and reads the
 * application back from the backend. The status tests create the shop through the API and set its
 * state with Mall. They then go through fromShopMine, which builds a separate ShopMainActivity.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.android.jinwang.base.UserHelper;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentShopSettledBinding;
import com.android.jinwang.ui.activity.ShopMainActivity;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.mine.ShopMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Mall;

/** J114: apply to open a shop (settle-in), and where the mall's shop item leads for a pending, rejected or verified shop. */
public class ShopSettledTest extends ShopOwnerTest {

    @Test
    public void theFormSendsAnApplicationThatStaysPending() {
        String phone = signUpAndLogIn("申请人");
        ShopSettledFragment form = open(ShopSettledFragment.newInstance());
        FragmentShopSettledBinding b = binding(form);
        b.llShopAddressClick.performClick();
        // The region picker is submitted at its current choice; the region id asserted below
        // depends on that choice.
        submitPicker();
        pick(b.llShopTypeClick, "公司");
        pick(b.llBizTypeClick, "企业经营");
        pick(b.llBizScopeClick, "零售");
        // The scope dialog stays open after the first pick, so a second item is tapped in it and
        // the dialog is confirmed; the two choices arrive as 1,3.
        clickText(dialog(), "餐饮");
        clickText(dialog(), "好的");
        b.etContacts.setText("张三");
        b.etPhoneNum.setText("13811112222");
        b.etShopName.setText("张三小店");
        b.etHandlePersonalBank.setText("6222000011112222");
        b.etHandlePersonal.setText("张三");
        b.btnSubmit.performClick();
        waitFor("the application", () -> shopOf(phone) != null);
        Mall.Shop shop = shopOf(phone);
        assertEquals("张三小店", shop.shop_name);
        assertEquals(110101, shop.shop_region_id);
        // shop_type is stored as the chosen label, while the business type arrives as a number.
        assertEquals("公司", shop.shop_type);
        assertEquals(2, shop.shop_business);
        assertEquals("1,3", shop.shop_operate);
        // A verify state of 0 is the pending state the test expects the application to stay in.
        assertEquals(0, shop.shop_verify);
        waitFor("the form to close", () -> !form.isAdded());
    }

    @Test
    public void aMissingFieldIsNamedAndNothingIsSent() {
        String phone = signUpAndLogIn("申请人");
        ShopSettledFragment form = open(ShopSettledFragment.newInstance());
        FragmentShopSettledBinding b = binding(form);
        b.etContacts.setText("张三");
        // Only the contact is filled, so the check names the phone and no application reaches the
        // backend.
        b.btnSubmit.performClick();
        assertEquals(form.getString(com.android.jinwang.R.string.please_input_phone_num), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shopOf(phone));
    }

    @Test
    public void aPendingApplicationShowsThatItIsUnderReview() {
        signUpAndLogIn("申请人");
        applyForShop("待审小店");
        ShopSettledStatusFragment status = (ShopSettledStatusFragment) fromShopMine();
        assertTrue(shows(status.getView(), status.getString(com.android.jinwang.R.string.shop_checking_tip)));
    }

    @Test
    public void aRejectedApplicationOffersToApplyAgain() {
        String phone = signUpAndLogIn("申请人");
        applyForShop("被拒小店");
        // Rejecting through Mall puts the shop in the state whose status screen offers the
        // re-apply button.
        mall().rejectShop(shopOf(phone).shop_id);
        ShopSettledStatusFragment status = (ShopSettledStatusFragment) fromShopMine();
        ShopMainActivity shop = (ShopMainActivity) status.getActivity();
        clickText(status.getView(), "重新审核");
        // Re-applying opens the settle-in form on the same activity.
        assertTrue(shop.getTopFragment() instanceof ShopSettledFragment);
    }

    @Test
    public void aVerifiedShopOpensItsDashboard() {
        openShop("已审小店");
        assertTrue(fromShopMine() instanceof ShopManagerFragment);
    }

    /** Taps the mall's "merchants settled" item in M4 once the screen has its profile and answers the screen it opens. */
    private Object fromShopMine() {
        // A new ShopMainActivity is built and set up here rather than using main.
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        idle();
        ShopMainFragment shopMain = (ShopMainFragment) shop.getTopFragment();
        ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs.selectTab(3);
        // After the fourth tab is selected, idle() lets its mine fragment attach before it is
        // looked up.
        idle();
        View mine = shopMain.findFragment(ShopMineFragment.class).getView();
        String item = shop.getString(com.android.jinwang.R.string.merchants_settled);
        // The item is tapped only once UserHelper has the user profile.
        waitFor("the profile", () -> UserHelper.getUserInfo() != null);
        clickText(mine, item);
        return shop.getTopFragment();
    }

    private void pick(View row, String item) {
        row.performClick();
        // Waits until the latest dialog shows the item before tapping it.
        waitFor(item, () -> shows(dialog(), item));
        clickText(dialog(), item);
    }
}
