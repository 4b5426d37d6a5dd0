package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.Result;
import com.android.commonlibs.util.CommonUtil;
import com.android.jinwang.AppTest;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.ShopInfo;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import backend.Mall;
import backend.Store;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * What the shop-management tests share: a shop owner (applied through the API, verified by the
 * backend's test hook), goods and orders made through the app's API, and the dialogs screens open.
 */
public abstract class ShopOwnerTest extends AppTest {
    /** The phone of the buyer order() made last. */
    protected String lastBuyer;

    /**
     * Row buttons pass CommonUtil's double-click guard only 500 ms after the last accepted click;
     * its time survives from an earlier test while the clock starts again at each test.
     */
    @Before
    public void forgetTheLastClick() throws ReflectiveOperationException {
        Field last = CommonUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The answer's data; fails on an error answer. */
    protected static <T> T ok(io.reactivex.Observable<Result<T>> call) {
        Result<T> r = call.blockingFirst();
        assertEquals(r.getMessage(), 1, r.getCode());
        return r.getData();
    }

    protected Mall mall() {
        return Mall.of(backend);
    }

    protected Mall.Shop shopOf(String phone) {
        return mall().shopOf(accountOf(phone).user_id);
    }

    /** The logged-in user applies for a shop (as ShopSettledFragment posts it). */
    protected void applyForShop(String name) {
        ok(ApiClient.getShopMgrApi().shopEnter(ApiClient.toMap(new Object[][]{
                {"shop_contacts", "张三"}, {"shop_phone", "13800000000"}, {"shop_name", name},
                {"shop_region_id", 110101}, {"shop_type", 2}, {"shop_business", 1},
                {"shop_operate", "1"}, {"true_name", "张三"}, {"bank_card", "6222000011112222"}})));
    }

    /** A new user with a verified shop, logged in. */
    protected String openShop(String name) {
        String phone = signUpAndLogIn(name);
        applyForShop(name);
        mall().verifyShop(shopOf(phone).shop_id);
        return phone;
    }

    /** Goods of the logged-in owner's shop (type 1: goods, 0: service); answers the goods id. */
    protected int addGoods(String name, String price, int stock) {
        ok(ApiClient.getGoodsApi().addGoods(ApiClient.toMap(new Object[][]{
                {"goods_type", 1}, {"goods_img1", "files/a.png"}, {"goods_name", name}, {"goods_sn", "SN" + name},
                {"stock_num", stock}, {"classify_id", 1}, {"original_price", price}, {"current_price", price},
                {"goods_freight", "0"}, {"goods_param", "[]"}}), null));
        return ok(ApiClient.getGoodsApi().shopGoodsList(ApiClient.toMap(new Object[][]{{"page", 1}})))
                .get(0).getGoods_id();
    }

    /** A new buyer orders one of the goods (and pays from the balance if asked); the owner is logged in again. */
    protected int order(String ownerPhone, int goodsId, boolean pay) {
        String buyer = lastBuyer = signUpAndLogIn("买家");
        ok(ApiClient.getUserApi().editAddress(ApiClient.toMap(new Object[][]{{"user_name", "李四"},
                {"phone", buyer}, {"region_id", 110101}, {"region_name", "北京市东城区"},
                {"address_info", "长安街1号"}, {"is_default", 1}})));
        int addressId = ok(ApiClient.getUserApi().addressList(ApiClient.toMap(new Object[][]{}))).get(0).getAddress_id();
        String cartId = ok(ApiClient.getShopHomeApi().addCart(ApiClient.toMap(new Object[][]{
                {"goods_id", goodsId}, {"num", 1}, {"immediately", 1}}))).getCart_id();
        String orderId = String.valueOf(ok(ApiClient.getOrderApi().toConfirmOrder(ApiClient.toMap(new Object[][]{
                {"cart_ids", cartId}, {"address_id", addressId}}))));
        if (pay) {
            backend.store().credit(accountOf(buyer), new BigDecimal("10000"), Store.BILL_RECHARGE,
                    Store.TYPE_BALANCE, "充值");
            ok(ApiClient.getOrderApi().toSettlement(ApiClient.toMap(new Object[][]{{"order_ids", orderId}, {"pay_type", 2}})));
        }
        logIn(ownerPhone);
        return Integer.parseInt(orderId);
    }

    /** The shop dashboard, once its menu grid and its shop (its buttons wait for it) have arrived. */
    protected ShopManagerFragment openDashboard() {
        ShopManagerFragment dashboard = open(ShopManagerFragment.newInstance());
        int shopId = backend.store().byToken(UserHelper.getToken()).shop_id;
        waitFor("the menu grid", () -> shows(dashboard.getView(), "商品管理"));
        waitFor("the shop", () -> {
            ShopInfo info = (ShopInfo) DiskLruCacheHelper.get(main).getAsSerializable("shop_info");
            return info != null && info.getShop_id() == shopId;
        });
        return dashboard;
    }

    /** Opens a page from the dashboard's menu grid (SM>menu) and answers it. */
    @SuppressWarnings("unchecked")
    protected <T extends SupportFragment> T fromMenu(String menuName) {
        ShopManagerFragment dashboard = openDashboard();
        clickText(dashboard.getView(), menuName);
        T page = (T) main.getTopFragment();
        assertNotSame(dashboard, page);
        return page;
    }

    /** Whether a shown TextView under root has this text in what it shows. */
    protected static boolean showsPart(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsPart(((ViewGroup) root).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of a class under root, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picker shown over the screen (the pickerview stand-in adds it last to the content view). */
    protected View picker() {
        ViewGroup content = main.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Waits for a picker and submits its current choice. */
    protected void submitPicker() {
        waitFor("the picker", () -> shows(picker(), "确定") && shows(picker(), "取消"));
        clickText(picker(), "确定");
    }

    /** Whether a shown TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** The root of the dialog shown last. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }
}
