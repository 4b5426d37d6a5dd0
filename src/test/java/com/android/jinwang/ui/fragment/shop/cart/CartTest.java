/*
 * Tests the cart tab against the backend: each test builds a cart through the app's API, opens the
 * mall on its cart tab, works the checkboxes, quantity buttons and edit bar, then checks the
 * totals, button counts and, where it matters, the cart the server keeps. The tests that use both
 * call twoShopsInTheCart before openCart, because openCart looks for the goods name that
 * twoShopsInTheCart sets.
 */
package com.android.jinwang.ui.fragment.shop.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CartData;
import com.android.jinwang.databinding.FragmentCartBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J94 the cart by shop with the total of what is selected, J95 changing a quantity, J96 deleting lines. */
public class CartTest extends MallTest {
    /**
     * Names of both shops and their goods, set by twoShopsInTheCart and used to find rows.
     */
    private String shopA;
    private String shopB;
    private String nameA;
    private String nameB;

    /** A new buyer's cart: 2 × 10.00 from one shop (stock 3), 1 × 5.50 from another. */
    private void twoShopsInTheCart() {
        shopA = unique("日用店");
        openShop(shopA);
        nameA = unique("牙刷");
        int goodsA = addGoods(nameA, "10.00", "0.00", 3, null);
        shopB = unique("百货店");
        openShop(shopB);
        nameB = unique("牙膏");
        int goodsB = addGoods(nameB, "5.50", "0.00", 10, null);
        // The buyer is signed up after both owners, so the two lines below are the buyer's;
        // immediately 0 makes them ordinary cart lines.
        signUpAndLogIn("买家");
        addCart(goodsA, 2, 0);
        addCart(goodsB, 1, 0);
    }

    private FragmentCartBinding openCart() {
        ShopMainFragment shopMain = openMall();
        ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs.selectTab(2);
        idle();
        FragmentCartBinding b = binding(shopMain.findFragment(CartFragment.class));
        // The list fills after the tab opens, so the test waits for goods B's row before using the
        // cart.
        waitFor("the cart", () -> itemShowing(b.listView, nameB) != null);
        return b;
    }

    /**
     * itemShowing returns null when no row shows the name, so the goods must be in the list.
     */
    private static String num(FragmentCartBinding b, String name) {
        return ((TextView) itemShowing(b.listView, name).findViewById(R.id.spec_num)).getText().toString();
    }

    private List<CartData> cart() {
        return ok(ApiClient.getCartApi().cartList());
    }

    @Test
    public void theCartGroupsLinesByShopAndTotalsWhatIsSelected() {
        twoShopsInTheCart();
        FragmentCartBinding b = openCart();
        assertTrue(itemShowing(b.listView, shopA) != null && itemShowing(b.listView, nameA) != null);

        // Selecting all gives 2 × 10.00 + 1 × 5.50 = 25.50, and the button counts two lines.
        b.balanceItem.balanceAllCheckLayout.performClick();
        idle();
        assertEquals("结算(2)", b.balanceItem.balanceBtn.getText().toString());
        assertEquals("25.50", b.balanceItem.totalAmountInteger.getText().toString());
        // texts joins a row's pieces with |, so shop B's subtotal label and amount appear as
        // separate pieces.
        assertTrue(texts(b.listView), texts(b.listView).contains("小计：￥|5.50"));

        // Unchecking shop B leaves 2 × 10.00 = 20.00 and a count of one.
        itemShowing(b.listView, shopB).findViewById(R.id.cb_ischeck).performClick();
        idle();
        assertEquals("结算(1)", b.balanceItem.balanceBtn.getText().toString());
        assertEquals("20.00", b.balanceItem.totalAmountInteger.getText().toString());

        // Only the selected lines go to order confirmation, so goods B must not appear there.
        b.balanceItem.balanceBtn.performClick();
        idle();
        assertTrue(top() instanceof ConfirmOrderFragment);
        waitFor("the order to confirm", () -> texts(top().getView()).contains(nameA));
        assertTrue(!texts(top().getView()).contains(nameB));
    }

    @Test
    public void plusAndMinusChangeTheQuantityWithinTheStockAndTheTotalFollows() {
        twoShopsInTheCart();
        FragmentCartBinding b = openCart();
        b.balanceItem.balanceAllCheckLayout.performClick();
        idle();
        // One plus takes goods A from 2 to its stock of 3: 3 × 10.00 + 5.50 = 35.50.
        itemShowing(b.listView, nameA).findViewById(R.id.btn_plus).performClick();
        waitFor("the new quantity", () -> "3".equals(num(b, nameA)));
        assertEquals("35.50", b.balanceItem.totalAmountInteger.getText().toString());

        // A fourth would exceed the stock, so a toast refuses it and the quantity stays 3.
        itemShowing(b.listView, nameA).findViewById(R.id.btn_plus).performClick();
        waitFor("the refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", num(b, nameA));

        itemShowing(b.listView, nameA).findViewById(R.id.btn_minus).performClick();
        waitFor("the new quantity", () -> "2".equals(num(b, nameA)));
        // The server's cart is read too, so the minus is checked as saved, not only shown.
        for (CartData shop : cart()) {
            if (shop.getShop_name().equals(shopA)) {
                assertEquals(2, shop.getList().get(0).getNum());
            }
        }
        // Goods B goes from 1 to 2, so its shop's subtotal becomes 2 × 5.50 = 11.00.
        itemShowing(b.listView, nameB).findViewById(R.id.btn_plus).performClick();
        waitFor("the shop's subtotal", () -> texts(b.listView).contains("小计：￥|11.00"));
    }

    @Test
    public void theEditButtonOpensTheDeleteBarWhichDeletesOnlyTheSelectedLines() {
        twoShopsInTheCart();
        FragmentCartBinding b = openCart();
        b.topbar.findViewById(R.id.topbar_right_action_button).performClick();
        idle();
        assertTrue(b.deleteItem.deleteView.isShown());
        // With nothing selected, delete only shows a toast.
        b.deleteItem.deleteBtn.performClick();
        assertEquals(mall.getString(R.string.please_select_delete_goods), ShadowToast.getTextOfLatestToast());

        itemShowing(b.listView, nameB).findViewById(R.id.cb_style).performClick();
        b.deleteItem.deleteBtn.performClick();
        waitFor("the cart without it", () -> itemShowing(b.listView, nameB) == null);
        assertTrue(itemShowing(b.listView, nameA) != null);
        assertEquals(1, cart().size());
        assertEquals(shopA, cart().get(0).getShop_name());
    }

    @Test
    public void theBarsOfAnEmptyCartOnlySayThatNothingIsSelected() {
        // A new buyer's cart is empty, so select all, edit and delete run on an empty list.
        signUpAndLogIn("买家");
        ShopMainFragment shopMain = openMall();
        ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs.selectTab(2);
        idle();
        FragmentCartBinding b = binding(shopMain.findFragment(CartFragment.class));
        b.balanceItem.balanceAllCheckLayout.performClick();
        b.topbar.findViewById(R.id.topbar_right_action_button).performClick();
        b.deleteItem.deleteBtn.performClick();
        assertEquals(mall.getString(R.string.please_select_delete_goods), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingEveryLineLeavesNothingToCheckOut() {
        twoShopsInTheCart();
        FragmentCartBinding b = openCart();
        b.topbar.findViewById(R.id.topbar_right_action_button).performClick();
        // Select all in the delete bar also selects every line for checkout, so the balance button
        // shows two before the delete and zero after it.
        b.deleteItem.deleteAllCheckLayout.performClick();
        idle();
        assertEquals("结算(2)", b.balanceItem.balanceBtn.getText().toString());
        b.deleteItem.deleteBtn.performClick();
        waitFor("the emptied cart", () -> "结算(0)".equals(b.balanceItem.balanceBtn.getText().toString()));
        assertTrue(cart().isEmpty());
    }
}
