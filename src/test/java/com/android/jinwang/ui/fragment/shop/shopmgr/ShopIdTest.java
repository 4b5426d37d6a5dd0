/*
 * Robolectric tests for the shop's ID management as the owner of a fresh shop. An ID is added
 * through the add form reached from the top-bar button, which addId opens and fills with a phone
 * number. The result is checked both through idCount, which counts IDs of one type on the server,
 * and on the tab page that lists that type.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentAddIdBinding;
import com.android.jinwang.databinding.FragmentShopIdMgrBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J137: the shop's IDs (customer service, employee, salesman): list, add by phone, delete. */
public class ShopIdTest extends ShopOwnerTest {

    @Test
    public void anEmployeeAddedByPhoneIsListedUnderItsTabAndDeleted() {
        // The employee account is signed up before the shop is opened, so its phone already has an
        // account when it is added.
        String employee = signUp("店员");
        openShop("多人店");
        ShopIdMgrFragment ids = fromMenu("ID管理");
        FragmentAddIdBinding b = addId(ids, employee);
        b.rbEmployee.setChecked(true);
        b.submit.performClick();
        // Choosing the employee button files the ID under type 1, and type 0 must stay empty.
        waitFor("the ID", () -> idCount(1) == 1);
        assertEquals(0, idCount(0));
        FragmentShopIdMgrBinding m = binding(ids);
        m.tabSegment.selectTab(1);
        idle();
        // The second child fragment is the page behind tab 1; the employee's row appears there,
        // and its 删除 removes the ID both on the server and on screen.
        View page = ((ShopIdListFragment) ids.getChildFragmentManager().getFragments().get(1)).getView();
        waitFor("the list", () -> shows(page, employee));
        clickText(page, "删除");
        waitFor("the deletion", () -> idCount(1) == 0);
        waitFor("the row to go", () -> !shows(page, employee));
    }

    @Test
    public void aPhoneWithNoAccountIsRefused() {
        openShop("无号店");
        ShopIdMgrFragment ids = fromMenu("ID管理");
        FragmentAddIdBinding b = addId(ids, "13000000001");
        b.submit.performClick();
        // A phone with no account is refused with this toast, and the add form stays on top.
        waitFor("the refusal", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getTopFragment() instanceof ShopAddIdFragment);
    }

    private FragmentAddIdBinding addId(ShopIdMgrFragment ids, String phone) {
        ids.getView().findViewById(R.id.topbar_right_action_button).performClick();
        idle();
        FragmentAddIdBinding b = binding((ShopAddIdFragment) main.getTopFragment());
        b.etPhoneNum.setText(phone);
        return b;
    }

    /**
     * Number of the shop's IDs of one type, as returned by idList.
     */
    private static int idCount(int type) {
        return ok(ApiClient.getShopMgrApi().idList(ApiClient.toMap(new Object[][]{{"type", type}}))).size();
    }
}
