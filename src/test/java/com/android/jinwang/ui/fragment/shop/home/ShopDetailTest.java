/*
 * Covers a shop's page, ShopDetailFragment: reaching it from a goods detail, its tabs built from
 * the shop's columns, the collect toggle and its label, and claiming the shop's coupons. openShop
 * sets the inherited shopId, and openShopPage uses it to open that shop's page and wait for its
 * name, so openShop must come first in each test. Results are checked both on screen and through
 * the shop and user APIs.
 */
package com.android.jinwang.ui.fragment.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.Collect;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.ui.fragment.shop.MallTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Mall;

/** J91 a shop's page, J92 collecting a shop, J93 claiming a shop's coupons. */
public class ShopDetailTest extends MallTest {

    private ShopDetailFragment openShopPage(String shopName) {
        ShopDetailFragment page = openInMall(ShopDetailFragment.newInstance(shopId));
        waitFor("the shop", () -> texts(page.getView()).contains(shopName));
        return page;
    }

    @Test
    public void enteringTheStoreFromAGoodsShowsTheShopWithItsHoursAddressAndColumns() {
        String shopName = unique("老街小铺");
        openShop(shopName);
        String goods = unique("米酒");
        int goodsId = addGoods(goods, "15.00", "0.00", 5, null);
        // The hours are set through the shop-management API while the owner is still logged in,
        // before logging out to view the page as a guest.
        ok(ApiClient.getShopMgrApi().setHours("09:00-18:00"));
        UserHelper.loginOut();
        GoodsDetailFragment detail = openInMall(GoodsDetailFragment.newInstance(goodsId));
        waitFor("the goods", () -> texts(detail.getView()).contains(goods));
        detail.getView().findViewById(R.id.enter_store_btn).performClick();
        idle();
        ShopDetailFragment page = (ShopDetailFragment) top();
        waitFor("the shop", () -> texts(page.getView()).contains(shopName));

        String shown = texts(page.getView());
        // The page shows the hours after the 上班时间 prefix, along with the shop's district.
        assertTrue(shown, shown.contains("上班时间09:00-18:00") && shown.contains("朝阳区"));
        TabLayout tabs = page.getView().findViewById(R.id.tab_layout);
        // A new shop has four columns and so four tabs, with 通知公告 first and 优惠券 last.
        assertEquals(4, tabs.getTabCount());
        assertEquals("通知公告", tabs.getTabAt(0).getText().toString());
        assertEquals("优惠券", tabs.getTabAt(3).getText().toString());
    }

    @Test
    public void aFifthColumnIsAFifthTab() {
        String shopName = unique("五栏小铺");
        openShop(shopName);
        for (ShopMgrMenu menu : ok(ApiClient.getShopMgrApi().menuList())) {
            // Only the 购买须知 entry from the menu list is added as a column.
            if ("购买须知".equals(menu.getMenu_name())) {
                ok(ApiClient.getShopMgrApi().addColumn(ApiClient.toMap(new Object[][]{{"menu_id", menu.getMenu_id()}})));
            }
        }
        TabLayout tabs = openShopPage(shopName).getView().findViewById(R.id.tab_layout);
        // Adding it makes five tabs, with the new column appended at index 4.
        assertEquals(5, tabs.getTabCount());
        assertEquals("购买须知", tabs.getTabAt(4).getText().toString());
    }

    @Test
    public void collectingTheShopPutsItInMyCollectedShops() {
        String shopName = unique("花店");
        openShop(shopName);
        signUpAndLogIn("买花人");
        ShopDetailFragment page = openShopPage(shopName);
        page.getView().findViewById(R.id.collection_store_layout).performClick();
        waitFor("the answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // collection_type 1 lists collected shops, while the goods tests query the same API with
        // 0.
        List<Collect.CollectShop> shops = ok(ApiClient.getShopCommonApi().collectionShopList(
                ApiClient.toMap(new Object[][]{{"collection_type", 1}, {"page", 1}})));
        assertEquals(1, shops.size());
        assertEquals(shopName, shops.get(0).getShop_name());
    }

    @Test
    public void theCollectLabelShowsTheShopsStateAfterLoadingAndEachToggle() {
        String shopName = unique("书店");
        openShop(shopName);
        signUpAndLogIn("读者");
        // The shop is collected through the API before the page opens, so the label must already
        // read 取消收藏 once the page has loaded.
        ok(ApiClient.getShopHomeApi().addCollection(ApiClient.toMap(new Object[][]{{"collection_type", 1}, {"type_id", shopId}})));
        ShopDetailFragment page = openShopPage(shopName);
        TextView label = page.getView().findViewById(R.id.collection_store_text);
        assertEquals("取消收藏", label.getText().toString());
        page.getView().findViewById(R.id.collection_store_layout).performClick();
        waitFor("the answer", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Each tap flips the label between 收藏店铺 and 取消收藏, in step with the toast.
        assertEquals("收藏店铺", label.getText().toString());
        page.getView().findViewById(R.id.collection_store_layout).performClick();
        waitFor("the answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消收藏", label.getText().toString());
    }

    @Test
    public void aCouponIsClaimedOnceAndTheSecondTapIsRefused() {
        String shopName = unique("面包房");
        openShop(shopName);
        addCoupon("满100减10", Mall.CP_REDUCE, "100,10", 5, 1);
        signUpAndLogIn("吃货");
        ShopDetailFragment page = openShopPage(shopName);
        // Tapping comment_shop opens a list holding the shop's one coupon.
        page.getView().findViewById(R.id.comment_shop).performClick();
        idle();
        ListView list = top().getView().findViewById(R.id.list_item);
        waitFor("the shop's coupons", () -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("满100减10"));

        clickRow(list, "满100减10");
        // The first tap claims the coupon, so the buyer's own list holds exactly that one.
        waitFor("the answer", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        List<CouponData> mine = ok(ApiClient.getUserApi().couponList(ApiClient.toMap(new Object[][]{{"page", 1}})));
        assertEquals(1, mine.size());
        assertEquals("满100减10", mine.get(0).getCoupon_name());

        clickRow(list, "满100减10");
        // The second tap is refused with the per-person limit toast, and the count stays at one.
        waitFor("the refusal", () -> "每人限领1张".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ok(ApiClient.getUserApi().couponList(ApiClient.toMap(new Object[][]{{"page", 1}}))).size());
    }

    @Test
    public void aShopsCouponsThatCannotLoadShowTheErrorView() {
        String shopName = unique("糕点铺");
        openShop(shopName);
        signUpAndLogIn("吃货");
        // failing is given the coupon-list route before the tap, so the coupon screen must show
        // its error view instead of rows.
        failing("/api/mall/shopCouponList");
        openShopPage(shopName).getView().findViewById(R.id.comment_shop).performClick();
        idle();
        waitForErrorView(top());
    }
}
