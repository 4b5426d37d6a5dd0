/*
 * Drives the order-confirmation screen against the test backend. twoInTheCart builds a shop, a
 * coupon, goods and a buyer with two units in the cart, and confirm opens ConfirmOrderFragment for
 * that cart and waits until the goods name is on screen. Each test acts through the fragment's
 * views and then checks the result twice: once on screen and once by querying the APIs directly.
 * twoInTheCart sets mShopName and mName, and later code reads them to find the shop row and to
 * wait for the goods, so it must run before confirm or any lookup by shop name.
 */
package com.android.jinwang.ui.fragment.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.bean.OrderDetail;
import com.android.jinwang.databinding.FragmentConfirmOrderBinding;
import com.android.jinwang.databinding.SelectCouponPopBinding;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.order.OrderPayFragment;
import com.android.jinwang.ui.fragment.user.MyAddressFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Mall;

/** J97 confirming an order: the address (default or picked), a shop's coupon, the remark, the totals. */
public class ConfirmOrderTest extends MallTest {
    private String mShopName;
    private String mName;

    /** A shop's goods at 15.00 with 6.00 freight and a coupon (满20减5); a new buyer with 2 in the cart. */
    private String twoInTheCart(boolean claimCoupon) {
        mShopName = unique("水果店");
        openShop(mShopName);
        addCoupon("满20减5", Mall.CP_REDUCE, "20,5", 5, 1);
        mName = unique("橙子");
        int goodsId = addGoods(mName, "15.00", "6.00", 10, null);
        signUpAndLogIn("买家");
        if (claimCoupon) {
            CouponData coupon = ok(ApiClient.getShopHomeApi().shopCouponList(ApiClient.toMap(new Object[][]{
                    {"shop_id", shopId}, {"page", 1}}))).get(0);
            ok(ApiClient.getUserApi().receiveCoupon(ApiClient.toMap(new Object[][]{{"coupon_id", coupon.getCoupon_id()}})));
        }
        return addCart(goodsId, 2, 0);
    }

    private ConfirmOrderFragment confirm(String cartId) {
        // Waiting on the goods name means the order data has loaded before any assertion reads the
        // totals.
        ConfirmOrderFragment confirm = openInMall(ConfirmOrderFragment.newInstance(cartId));
        waitFor("the order", () -> texts(confirm.getView()).contains(mName));
        return confirm;
    }

    private String payAmountShown() {
        return ((TextView) top().getView().findViewById(R.id.tv_amount)).getText().toString();
    }

    @Test
    public void theChosenCouponLowersTheTotalAndTheOrderIsPlacedWithIt() {
        String cartId = twoInTheCart(true);
        addAddress("张三");
        ConfirmOrderFragment confirm = confirm(cartId);
        FragmentConfirmOrderBinding b = binding(confirm);
        String shown = texts(confirm.getView());
        assertTrue(shown, shown.contains("张三") && shown.contains("北京市 北京市 朝阳区建国路1号"));
        // Two units at 15.00 make 30.00, and 6.00 freight gives 36.00; no coupon is applied yet.
        assertEquals("36.00", b.totalAmountText.getText().toString());
        assertEquals("(含运费：￥6.0)", b.shippingFeeTip.getText().toString());

        View shop = itemShowing(b.listView, "店铺：" + mShopName);
        assertEquals("未选择", ((TextView) shop.findViewById(R.id.coupon_text)).getText().toString());
        shop.findViewById(R.id.store_coupon_parent_layout).performClick();
        idle();
        SelectCouponPopBinding pop = DataBindingUtil.getBinding(latestPopup().getContentView());
        // With 30.00 of goods the 满20减5 threshold is met, so 5.00 comes off: 36.00 − 5.00 = 31.00,
        // as the next assertions expect.
        clickRow(pop.listView, "满20减5券");
        pop.btnOk.performClick();
        idle();
        assertEquals("31.00", b.totalAmountText.getText().toString());
        // The row is looked up again rather than reusing shop, because the list may rebuild its
        // item views after the coupon changes.
        shop = itemShowing(b.listView, "店铺：" + mShopName);
        assertEquals("省5.00元", ((TextView) shop.findViewById(R.id.coupon_text)).getText().toString());
        ((EditText) shop.findViewById(R.id.remark_text)).setText("不要太酸");

        b.createOrderBtn.performClick();
        // The amount on the pay screen must match the discounted total, not the 36.00 shown before
        // the coupon.
        waitFor("the payment", () -> top() instanceof OrderPayFragment && payAmountShown().equals("31.00"));
        String orderId = top().getArguments().getString("order_id");
        OrderDetail order = ok(ApiClient.getOrderApi().orderInfo(ApiClient.toMap(new Object[][]{{"order_id", orderId}})));
        assertEquals("31.00", order.getOrder_amount());
        assertEquals("张三", order.getUser_name());
        // get(0) is the only coupon this buyer claimed. Placing the order must mark it as used and
        // empty the cart.
        assertEquals("已使用", ok(ApiClient.getUserApi().couponList(ApiClient.toMap(new Object[][]{{"page", 1}}))).get(0).getStatus());
        assertTrue(ok(ApiClient.getCartApi().cartList()).isEmpty());
    }

    @Test
    public void anAddressPickedFromMyAddressesIsWhereTheOrderGoes() {
        String cartId = twoInTheCart(false);
        addAddress("张三", "建国路1号");
        addAddress("李四", "长安街2号");
        ConfirmOrderFragment confirm = confirm(cartId);
        FragmentConfirmOrderBinding b = binding(confirm);
        // The address added last is the one shown at first; the test then swaps it for 张三.
        assertTrue(texts(confirm.getView()).contains("李四"));
        // With no claimed coupon, the shop row reports that none can be used.
        assertEquals("没有可用优惠券", ((TextView) itemShowing(b.listView, "店铺：" + mShopName)
                .findViewById(R.id.coupon_text)).getText().toString());

        // Tapping the address opens MyAddressFragment. Choosing a row there must return to this
        // same fragment, now carrying that address.
        confirm.getView().findViewById(R.id.order_address_view).performClick();
        idle();
        MyAddressFragment addresses = (MyAddressFragment) top();
        ListView list = addresses.getView().findViewById(R.id.recycler_view);
        waitFor("my addresses", () -> rows(list).size() == 2);
        clickRow(list, "张三");
        assertTrue(top() == confirm);
        assertTrue(texts(confirm.getView()).contains("建国路1号") && !texts(confirm.getView()).contains("李四"));

        b.createOrderBtn.performClick();
        waitFor("the payment", () -> top() instanceof OrderPayFragment);
        OrderDetail order = ok(ApiClient.getOrderApi().orderInfo(ApiClient.toMap(new Object[][]{
                {"order_id", top().getArguments().getString("order_id")}})));
        assertEquals("张三", order.getUser_name());
        // With no coupon, the total stays at 2 × 15.00 + 6.00 = 36.00.
        assertEquals("36.00", order.getOrder_amount());
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() {
        String cartId = twoInTheCart(false);
        ConfirmOrderFragment confirm = confirm(cartId);
        // No address was added, so the create-address view is shown in place of one.
        assertTrue(confirm.getView().findViewById(R.id.create_address_view).isShown());
        ((FragmentConfirmOrderBinding) binding(confirm)).createOrderBtn.performClick();
        waitFor("the refusal", () -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() == confirm);
        // The refused order leaves the single cart line in place and keeps this screen on top.
        assertEquals(1, ok(ApiClient.getCartApi().cartList()).size());
    }
}
