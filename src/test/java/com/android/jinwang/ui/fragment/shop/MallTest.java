package com.android.jinwang.ui.fragment.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.commonlibs.net.Result;
import com.android.commonlibs.util.CommonUtil;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.ui.activity.ShopMainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Mall;
import backend.Store;
import io.reactivex.Observable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * What the mall's job tests share: a verified shop with goods, made through the shop-management
 * API calls the app makes and the backend's verifyShop hook; a buyer's cart lines, address and
 * orders through the app's API; the mall activity and its screens.
 */
public abstract class MallTest extends AppTest {
    private static int sNames;

    protected String owner;
    protected int shopId;
    protected ShopMainActivity mall;

    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        // the row buttons' double-tap guard keeps its time in a static; each test's clock starts over
        Field last = CommonUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    /** A name no other test of this JVM uses. */
    protected static synchronized String unique(String name) {
        return name + (++sNames);
    }

    /** The data of a call that must succeed. */
    protected static <T> T ok(Observable<Result<T>> call) {
        Result<T> result = call.blockingFirst();
        assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }

    /** A shop settled by a new owner as ShopSettledFragment does, verified; the owner stays logged in. */
    protected int openShop(String name) {
        owner = signUpAndLogIn("店主");
        ok(ApiClient.getShopMgrApi().shopEnter(ApiClient.toMap(new Object[][]{
                {"shop_contacts", "王老板"}, {"shop_phone", owner}, {"shop_name", name},
                {"shop_region_id", 110105}, {"shop_type", 1}, {"shop_business", 1},
                {"shop_operate", "1"}, {"true_name", "王五"}, {"bank_card", "6222020000000000"}})));
        shopId = backend.store().byPhone(owner).shop_id;
        Mall.of(backend).verifyShop(shopId);
        return shopId;
    }

    /** Goods published by the logged-in owner as PublishGoodsFragment posts them; its id. */
    protected int addGoods(String name, String price, String freight, int stock, String specs) {
        ok(ApiClient.getGoodsApi().addGoods(ApiClient.toMap(new Object[][]{
                {"goods_type", 1}, {"goods_sn", "SN-" + name}, {"goods_name", name}, {"classify_id", 1},
                {"goods_detail", "<p>" + name + "</p>"}, {"goods_param", "产地：本地"},
                {"goods_freight", freight}, {"original_price", price}, {"current_price", price},
                {"stock_num", stock}, {"goods_video", ""}, {"goods_img1", backend.baseUrl() + "files/g.jpg"},
                {"goods_img2", ""}, {"goods_img3", ""}, {"goods_img4", ""}}), specs == null ? "" : specs));
        for (GoodsInfo g : ok(ApiClient.getGoodsApi().shopGoodsList(ApiClient.toMap(new Object[][]{{"page", 1}})))) {
            if (g.getGoods_name().equals(name)) {
                return g.getGoods_id();
            }
        }
        throw new AssertionError("goods not listed: " + name);
    }

    /** A shop with one goods item (no specs) of that price and freight; its goods id. The owner stays logged in. */
    protected int shopWithGoods(String name, String price, String freight) {
        openShop(unique("小店"));
        return addGoods(name, price, freight, 50, null);
    }

    /** A coupon of the logged-in owner's shop, claimable and usable from today for a month. */
    protected void addCoupon(String name, int type, String value, int num, int maxPerUser) {
        long now = System.currentTimeMillis() / 1000;
        ok(ApiClient.getShopMgrApi().addCoupon(ApiClient.toMap(new Object[][]{{"coupon_name", name},
                {"coupon_type", type}, {"coupon_value", value}, {"receive_start_time", now},
                {"receive_end_time", now + 30 * 86400}, {"use_start_time", now}, {"use_end_time", now + 30 * 86400},
                {"coupon_num", num}, {"max_num", maxPerUser}})));
    }

    /** A saved address of the logged-in user, as AddAddressFragment posts it. */
    protected void addAddress(String name) {
        addAddress(name, "建国路1号");
    }

    protected void addAddress(String name, String street) {
        ok(ApiClient.getUserApi().editAddress(ApiClient.toMap(new Object[][]{{"user_name", name},
                {"phone", "13800000000"}, {"region_id", 110105}, {"region_name", "北京市 北京市 朝阳区"},
                {"address_info", street}, {"is_default", 1}})));
    }

    /** A cart line of the logged-in user (immediately 1: a buy-now line); its cart id. */
    protected String addCart(int goodsId, int num, int immediately) {
        return ok(ApiClient.getShopHomeApi().addCart(ApiClient.toMap(new Object[][]{{"goods_id", goodsId},
                {"spec_id", "0"}, {"num", num}, {"immediately", immediately}}))).getCart_id();
    }

    /** An unpaid order of the logged-in buyer (with an address) for num of the goods; its id. */
    protected String order(int goodsId, int num) {
        String cartId = addCart(goodsId, num, 1);
        int addressId = ok(ApiClient.getUserApi().addressList(ApiClient.toMap(new Object[][]{}))).get(0).getAddress_id();
        return ok(ApiClient.getOrderApi().toConfirmOrder(ApiClient.toMap(new Object[][]{{"cart_ids", cartId},
                {"address_id", addressId}, {"uc_ids", ""}, {"remarks", "[]"}}))).toString();
    }

    /** Money on a user's balance (a top-up no screen of these jobs makes). */
    protected void topUp(String phone, String amount) {
        backend.store().credit(backend.store().byPhone(phone), new BigDecimal(amount), Store.BILL_RECHARGE,
                Store.TYPE_BALANCE, "充值");
    }

    /** The logged-in buyer pays an order from the balance, topped up first. */
    protected void payByBalance(String buyer, String orderId, String amount) {
        topUp(buyer, amount);
        ok(ApiClient.getOrderApi().toSettlement(ApiClient.toMap(new Object[][]{{"order_ids", orderId}, {"pay_type", 2}})));
    }

    /** The owner ships an order (then the buyer is logged in again). */
    protected void ship(String orderId, String buyer) {
        logIn(owner);
        ok(ApiClient.getShopOrderApi().toExpress(ApiClient.toMap(new Object[][]{{"order_id", orderId},
                {"express_type", "shunfeng"}, {"express_name", "顺丰速运"}, {"express_sn", "SF100200300"}})));
        logIn(buyer);
    }

    /** The logged-in buyer's order of one of the goods, paid, shipped and received. */
    protected String receivedOrder(String buyer, int goodsId, String amount) {
        String orderId = order(goodsId, 1);
        payByBalance(buyer, orderId, amount);
        ship(orderId, buyer);
        ok(ApiClient.getOrderApi().orderReceipt(ApiClient.toMap(new Object[][]{{"order_id", orderId}})));
        return orderId;
    }

    /** A review of a received order as AddReviewFragment posts it (type 5 good, 3 middle, 1 bad). */
    protected void review(String orderId, int goodsId, int type, String text) {
        ok(ApiClient.getOrderApi().addComment(ApiClient.toMap(new Object[][]{{"order_id", orderId},
                {"depict", 5f}, {"deliver", 4f}, {"service", 5f}, {"anonymous", 0},
                {"content", "{\"" + goodsId + "\":{\"type\":" + type + ",\"content\":\"" + text + "\",\"video\":\"\"}}"}})));
    }

    /** The mall, as the discovery tab opens it. */
    protected ShopMainFragment openMall() {
        mall = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        idle();
        return (ShopMainFragment) mall.getTopFragment();
    }

    /** Starts a screen from the mall's top screen. */
    protected <T extends SupportFragment> T openInMall(T fragment) {
        if (mall == null) {
            openMall();
        }
        ((SupportFragment) mall.getTopFragment()).start(fragment);
        idle();
        return fragment;
    }

    protected SupportFragment top() {
        return (SupportFragment) mall.getTopFragment();
    }

    /** What each row of a list shows, rows made by its adapter (headers and footers left out). */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ViewDataBinding binding = DataBindingUtil.getBinding(row);
            if (binding != null) {
                // what the next frame binds on a row on the screen
                binding.executePendingBindings();
            }
            out.add(texts(row));
        }
        return out;
    }

    /** The row of a list showing this text, as the list's item listener gets it (header counted). */
    protected static void clickRow(ListView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                int position = i + list.getHeaderViewsCount();
                list.performItemClick(list.getAdapter().getView(position, null, list), position,
                        list.getAdapter().getItemId(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows);
    }

    /** The texts a view and its children show, joined by "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** The row of a list view showing this text, scrolled onto the screen. */
    protected static View row(ListView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (Arrays.asList(rows.get(i).split("\\|")).contains(text)) {
                int position = i + list.getHeaderViewsCount();
                list.setSelection(position);
                waitFor("the row on the screen", () -> position >= list.getFirstVisiblePosition()
                        && position <= list.getLastVisiblePosition());
                return list.getChildAt(position - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows);
    }

    /** The item of a list or recycler view (a direct child of it) that shows this text. */
    protected static View itemShowing(View root, String text) {
        if (texts(root).isEmpty() || !(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if ((group instanceof RecyclerView || group instanceof AdapterView)
                    && Arrays.asList(texts(child).split("\\|")).contains(text)) {
                return child;
            }
            View found = itemShowing(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A second of a user's time (the order rows take no second tap within half a second). */
    protected static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Taps a view once its click listener is bound (bindings bind on the next frame). */
    protected static void tap(View view) {
        waitFor("a bound click", view::hasOnClickListeners);
        view.performClick();
        idle();
    }

    /** The entries of the first column of the option picker shown over the mall (none when none is shown). */
    protected List<String> pickerEntries() {
        ViewGroup content = mall.findViewById(android.R.id.content);
        NumberPicker column = firstNumberPicker(content.getChildAt(content.getChildCount() - 1));
        return column == null || column.getDisplayedValues() == null ? new ArrayList<>()
                : Arrays.asList(column.getDisplayedValues());
    }

    /** Picks an entry of the option picker shown over the mall (its first column) and submits. */
    protected void pick(int index) {
        ViewGroup content = mall.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        firstNumberPicker(picker).setValue(index);
        clickText(picker, mall.getString(R.string.pickerview_submit));
    }

    private static NumberPicker firstNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Answers the shown confirm dialog with OK. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.ok));
    }
}
