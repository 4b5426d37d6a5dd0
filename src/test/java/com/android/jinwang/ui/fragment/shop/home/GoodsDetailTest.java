/*
 * Exercises the goods detail screen and the screens it leads to: reviews and their tags, the
 * collect toggle, the spec popup for the cart and for buying now, and the message menu. Each test
 * seeds data through the backend APIs (a shop with goods, a buyer, orders and reviews), opens
 * GoodsDetailFragment, acts on its views, and checks results both on screen and by querying the
 * APIs. openDetail blocks until the goods name is visible. specPop taps a button and returns the
 * binding of the newest popup. Both must be called only after the data they rely on exists.
 */
package com.android.jinwang.ui.fragment.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.CartData;
import com.android.jinwang.bean.Collect;
import com.android.jinwang.databinding.FragmentGoodsDetailBinding;
import com.android.jinwang.databinding.GoodsSpecPop2Binding;
import com.android.jinwang.ui.fragment.user.WebPageFragment;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.user.LoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J85 goods detail, J86 all reviews by tag, J87 collecting goods, J88 adding to the cart with a
 * spec and quantity, J89 buying now, J90 mall messages from the detail's menu.
 */
public class GoodsDetailTest extends MallTest {

    private GoodsDetailFragment openDetail(int goodsId, String name) {
        GoodsDetailFragment detail = openInMall(GoodsDetailFragment.newInstance(goodsId));
        waitFor("the goods", () -> texts(detail.getView()).contains(name));
        return detail;
    }

    private GoodsSpecPop2Binding specPop(View button) {
        button.performClick();
        idle();
        return DataBindingUtil.getBinding(latestPopup().getContentView());
    }

    @Test
    public void theDetailShowsPriceParamsTheLatestReviewAndItsTags() {
        String name = unique("苹果");
        int goodsId = shopWithGoods(name, "12.50", "6.00");
        String buyer = signUpAndLogIn("老顾客");
        addAddress("老顾客");
        // A review is written on an order that has been received. The buyer then logs out, so the
        // detail is viewed as a guest.
        review(receivedOrder(buyer, goodsId, "18.50"), goodsId, 5, "又甜又脆");
        UserHelper.loginOut();

        GoodsDetailFragment detail = openInMall(GoodsDetailFragment.newInstance(goodsId));
        // Waits for both texts, not only the name, so the assertions below never read a screen
        // whose review has not arrived yet.
        waitFor("the goods and its review", () -> texts(detail.getView()).contains("又甜又脆")
                && texts(detail.getView()).contains(name));
        String shown = texts(detail.getView());
        assertTrue(shown, shown.contains(name) && shown.contains("12.50"));
        assertTrue(shown, shown.contains("商品编码：SN-" + name) && shown.contains("产地：本地"));
        // A single five-star review is counted as good, giving 好评(1) and 差评(0).
        assertTrue(shown, shown.contains("好评(1)") && shown.contains("差评(0)"));
    }

    @Test
    public void allReviewsListsEveryReviewAndATagShowsOnlyItsOwn() {
        String name = unique("雨伞");
        int goodsId = shopWithGoods(name, "20.00", "0.00");
        String buyer = signUpAndLogIn("常客");
        addAddress("常客");
        review(receivedOrder(buyer, goodsId, "20.00"), goodsId, 5, "结实耐用");
        // Two received orders give one five-star and one one-star review, which the tag filter
        // later separates.
        review(receivedOrder(buyer, goodsId, "20.00"), goodsId, 1, "伞骨断了");

        GoodsDetailFragment detail = openDetail(goodsId, name);
        waitFor("the reviews button", () -> detail.getView().findViewById(R.id.all_evaluate_btn).isShown());
        detail.getView().findViewById(R.id.all_evaluate_btn).performClick();
        idle();
        EvaluateListFragment all = (EvaluateListFragment) top();
        ListView list = all.getView().findViewById(R.id.list_item);
        waitFor("both reviews", () -> String.join("\n", rows(list)).contains("结实耐用")
                && String.join("\n", rows(list)).contains("伞骨断了"));

        clickText(all.getView(), "差评(1)");
        // The 差评(1) tag is expected to drop the five-star review, leaving only the one-star review
        // as a single row.
        waitFor("the bad review only", () -> !String.join("\n", rows(list)).contains("结实耐用"));
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).contains("伞骨断了"));
    }

    @Test
    public void collectingNeedsALoginAndTogglesTheGoodsInMyCollection() {
        String name = unique("茶壶");
        int goodsId = shopWithGoods(name, "88.00", "0.00");
        UserHelper.loginOut();
        GoodsDetailFragment detail = openDetail(goodsId, name);
        FragmentGoodsDetailBinding b = binding(detail);
        // As a guest, collecting sends the user to LoginFragment. Popping it returns to the same
        // detail, and its binding b is reused for the logged-in taps below.
        b.collectionBtn.performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);
        top().pop();
        idle();

        signUpAndLogIn("收藏家");
        b.collectionBtn.performClick();
        waitFor("the answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Collect.CollectGoods> collected = ok(ApiClient.getShopCommonApi().collectionList(
                ApiClient.toMap(new Object[][]{{"collection_type", 0}, {"page", 1}})));
        assertEquals(1, collected.size());
        assertEquals(goodsId, collected.get(0).getGoods_id());

        // A second tap on the same button removes the goods, so the collection list is empty
        // again.
        b.collectionBtn.performClick();
        waitFor("the answer", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ok(ApiClient.getShopCommonApi().collectionList(
                ApiClient.toMap(new Object[][]{{"collection_type", 0}, {"page", 1}}))).isEmpty());
    }

    @Test
    public void addingToTheCartTakesTheChosenSpecAndQuantity() {
        String name = unique("T恤");
        openShop(unique("服装店"));
        // Two specs: 大号 at 35.00 and 小号 at 30.00, each with stock 5.
        int goodsId = addGoods(name, "30.00", "0.00", 20, "[{\"name\":\"大号\",\"original\":\"40\",\"current\":\"35.00\",\"stock\":\"5\"},"
                + "{\"name\":\"小号\",\"original\":\"40\",\"current\":\"30.00\",\"stock\":\"5\"}]");
        signUpAndLogIn("买家");
        GoodsDetailFragment detail = openDetail(goodsId, name);
        GoodsSpecPop2Binding pop = specPop(binding(detail).getRoot().findViewById(R.id.add_cart_btn));
        // Adding to the cart before a spec is chosen is refused with the pleaseselect_spec toast.
        pop.btnAddCartClick.performClick();
        assertEquals(mall.getString(R.string.pleaseselect_spec), ShadowToast.getTextOfLatestToast());

        clickText(pop.getRoot(), "大号");
        assertTrue(pop.tvProductPrice.getText().toString().contains("35.00"));
        // Two taps on plus raise the quantity from 1 to 3, which the cart line must then show.
        pop.btnPlus.performClick();
        pop.btnPlus.performClick();
        pop.btnAddCartClick.performClick();
        waitFor("the answer", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

        List<CartData> cart = ok(ApiClient.getCartApi().cartList());
        assertEquals(1, cart.size());
        CartData.CartGoods line = cart.get(0).getList().get(0);
        // The cart line's name joins the goods and the spec with a hyphen. Its price is the spec's
        // 35.00, not the goods' 30.00.
        assertEquals(name + "-大号", line.getGoods_name());
        assertEquals(3, line.getNum());
        assertEquals("35.0", String.valueOf(line.getCurrent_price()));
    }

    @Test
    public void buyingNowOpensTheOrderConfirmationForThatQuantity() {
        String name = unique("台灯");
        int goodsId = shopWithGoods(name, "45.00", "5.00");
        signUpAndLogIn("买家");
        addAddress("买家");
        GoodsDetailFragment detail = openDetail(goodsId, name);
        GoodsSpecPop2Binding pop = specPop(binding(detail).getRoot().findViewById(R.id.buy_container));
        // When opened from the buy button, the popup hides add-to-cart and offers only the order
        // button.
        assertFalse(pop.btnAddCartClick.isShown());
        pop.btnPlus.performClick();
        pop.btnAddOrderClick.performClick();
        // One tap on plus makes the quantity 2, so the total is 2 × 45.00 + 5.00 freight = 95.00.
        waitFor("the confirmation", () -> top() instanceof ConfirmOrderFragment && texts(top().getView()).contains("95.00"));
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains(name) && shown.contains("建国路1号"));
        // Buying now goes straight to confirmation without putting anything in the cart.
        assertTrue(ok(ApiClient.getCartApi().cartList()).isEmpty());
    }

    @Test
    public void theMenuLeadsToMyMallMessagesAndEachOpensItsPage() {
        String name = unique("毛巾");
        int goodsId = shopWithGoods(name, "9.00", "0.00");
        String buyer = signUpAndLogIn("买家");
        addAddress("买家");
        // The paid order is what the 订单支付成功 system message checked below is expected to come from.
        payByBalance(buyer, order(goodsId, 1), "9.00");
        GoodsDetailFragment detail = openDetail(goodsId, name);
        binding(detail).getRoot().findViewById(R.id.show_message_layout).performClick();
        idle();
        // The detail's menu is a popup, and its ll_msg entry opens MessageFragment.
        latestPopup().getContentView().findViewById(R.id.ll_msg).performClick();
        idle();
        MessageFragment messages = (MessageFragment) top();
        waitFor("the latest system message", () -> texts(messages.getView()).contains("订单支付成功"));

        messages.getView().findViewById(R.id.system_msg_layout).performClick();
        idle();
        ListView list = top().getView().findViewById(R.id.list_item);
        waitFor("the system messages", () -> rows(list).size() == 1);
        // Opening a system message row leads to a WebPageFragment.
        clickRow(list, "订单支付成功");
        assertTrue(top() instanceof WebPageFragment);
    }
}
