/*
 * Tests the mall's Me tab and the lists it opens: order counts and the unpaid-orders shortcut, my
 * reviews, my collected goods and shops, and my coupons. openMe opens the mall, selects tab index
 * 3 and returns the ShopMineFragment binding. openFromMe taps a menu entry by its string resource
 * and returns the list_item ListView of whatever fragment is then on top, so callers check the
 * type of top() themselves.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentMineCollectBinding;
import com.android.jinwang.databinding.FragmentShopMineBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.home.GoodsDetailFragment;
import com.android.jinwang.ui.fragment.shop.order.MyOrderFragment;

import org.junit.Test;

import backend.Mall;

/** J99 the mall's Me tab, J109 my reviews, J110 my collected goods and shops, J111 my coupons. */
public class ShopMineTest extends MallTest {

    private FragmentShopMineBinding openMe() {
        ShopMainFragment shopMain = openMall();
        ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs.selectTab(3);
        idle();
        return binding(shopMain.findFragment(ShopMineFragment.class));
    }

    private ListView openFromMe(int item) {
        FragmentShopMineBinding me = openMe();
        clickText(me.mineList, mall.getString(item));
        // The list is looked up right after the click, so it must exist as soon as the fragment is
        // on top. Its rows load later, and callers wait for them.
        return top().getView().findViewById(R.id.list_item);
    }

    @Test
    public void meShowsMyOrderCountsAndAShortcutOpensThoseOrders() {
        int goodsId = shopWithGoods(unique("香蕉"), "8.00", "0.00");
        String buyer = signUpAndLogIn("买家");
        addAddress("买家");
        order(goodsId, 1);
        order(goodsId, 2);
        // Three orders are placed and only the last is paid, which gives 2 awaiting payment and 1
        // awaiting delivery.
        payByBalance(buyer, order(goodsId, 1), "8.00");
        FragmentShopMineBinding me = openMe();
        waitFor("the counts", () -> "2".equals(me.waitPayNum.getText().toString()) && me.waitPayNum.isShown());
        assertEquals("1", me.waitDeliverNum.getText().toString());
        // No order has been shipped, so the to-receive count is not visible.
        assertTrue(me.waitReceivingNum.getVisibility() != View.VISIBLE);

        me.llWaitPay.performClick();
        idle();
        MyOrderFragment orders = (MyOrderFragment) top();
        ListView list = orders.getView().findViewById(R.id.list_item);
        // The shortcut opens MyOrderFragment on the unpaid orders, so exactly the two unpaid ones
        // are listed.
        waitFor("the unpaid orders", () -> rows(list).size() == 2);
        assertTrue(texts(orders.getView()).contains("待付款"));
    }

    @Test
    public void myReviewsListWhatIWrote() {
        String name = unique("围巾");
        int goodsId = shopWithGoods(name, "39.00", "0.00");
        String buyer = signUpAndLogIn("买家");
        addAddress("买家");
        // receivedOrder supplies the received order that the review is written on.
        review(receivedOrder(buyer, goodsId, "39.00"), goodsId, 5, "暖和柔软");
        ListView list = openFromMe(R.string.mine_evaluation);
        assertTrue(top() instanceof MineCommentFragment);
        waitFor("my review", () -> String.join("\n", rows(list)).contains("暖和柔软"));
    }

    @Test
    public void myCollectionsListTheGoodsAndShopsAndAGoodsOpensItsDetail() {
        String shopName = unique("杂货铺");
        openShop(shopName);
        String name = unique("竹篮");
        int goodsId = addGoods(name, "25.00", "0.00", 5, null);
        signUpAndLogIn("收藏家");
        // Both are collected directly through the API: the goods with collection_type 0 and the
        // shop with 1.
        ok(ApiClient.getShopHomeApi().addCollection(ApiClient.toMap(new Object[][]{{"collection_type", 0}, {"type_id", goodsId}})));
        ok(ApiClient.getShopHomeApi().addCollection(ApiClient.toMap(new Object[][]{{"collection_type", 1}, {"type_id", shopId}})));
        FragmentShopMineBinding me = openMe();
        clickText(me.mineList, mall.getString(R.string.mine_collect));
        MineCollectFragment collect = (MineCollectFragment) top();
        FragmentMineCollectBinding b = binding(collect);
        FragmentAdapter pages = (FragmentAdapter) b.vpContent.getAdapter();
        ListView goods = pages.getItem(0).getView().findViewById(R.id.list_item);
        waitFor("my goods", () -> String.join("\n", rows(goods)).contains(name));

        // Tab 1 is selected before page 1's view is read, so the shops list is showing and can
        // load.
        b.tabSegment.selectTab(1);
        idle();
        ListView shops = pages.getItem(1).getView().findViewById(R.id.list_item);
        waitFor("my shops", () -> String.join("\n", rows(shops)).contains(shopName));

        b.tabSegment.selectTab(0);
        idle();
        // Back on tab 0, tapping the goods row opens its detail with the goods id as argument id.
        clickRow(goods, name);
        assertTrue(top() instanceof GoodsDetailFragment);
        assertEquals(goodsId, top().getArguments().getInt("id"));
    }

    @Test
    public void myCouponsListTheClaimedOnesWithTheirState() {
        openShop(unique("鞋店"));
        addCoupon("八五折", Mall.CP_DISCOUNT, "8.5", 5, 1);
        signUpAndLogIn("买家");
        // This shop's only coupon is the discount one, so get(0) is that coupon.
        CouponData coupon = ok(ApiClient.getShopHomeApi().shopCouponList(ApiClient.toMap(new Object[][]{
                {"shop_id", shopId}, {"page", 1}}))).get(0);
        ok(ApiClient.getUserApi().receiveCoupon(ApiClient.toMap(new Object[][]{{"coupon_id", coupon.getCoupon_id()}})));
        ListView list = openFromMe(R.string.mine_coupon);
        assertTrue(top() instanceof MineCouponFragment);
        waitFor("my coupon", () -> rows(list).size() == 1);
        // The claimed, unused coupon is the single row, and its name must appear in it.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("八五折"));
    }

    @Test
    public void myCouponsThatCannotLoadShowTheErrorView() {
        signUpAndLogIn("买家");
        // With the coupon route failing, the coupon screen must show its error view instead of a
        // list.
        failing("/api/mall/couponList");
        openFromMe(R.string.mine_coupon);
        waitForErrorView(top());
    }
}
