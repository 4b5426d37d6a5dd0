/*
 * Drives the order review screen end to end against the test backend. Each test builds a shop, a
 * buyer and a received order through the MallTest helpers, then uses openReview to reach the
 * review screen from the finished-orders list. It fills the form and reads back what the backend
 * stored through ApiClient calls. The first test checks that missing shop scores are refused, then
 * checks the published comment, its anonymous flag and the order's move to the evaluated list. The
 * second test checks that two goods of one order each keep their own uploaded picture.
 */
package com.android.jinwang.ui.fragment.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.ShadowFdImageDecoder;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.GoodsComment;
import com.android.jinwang.databinding.FragmentAddReviewBinding;
import com.android.jinwang.enumerate.MyOrderStatus;
import com.android.jinwang.ui.fragment.shop.MallTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J108 reviewing a received order: a rating and text per goods, the shop's three scores, anonymous. */
public class AddReviewTest extends MallTest {

    /** The review screen of the received order, opened from my finished orders, once it lists its goods. */
    private AddReviewFragment openReview(String orderId, int goods) {
        // Finished orders is the list whose rows carry the review button; waitFor polls until it
        // shows exactly one row, so row() below never searches a list that is still empty.
        MyOrderFragment orders = openInMall(MyOrderFragment.newInstance(MyOrderStatus.FINISH));
        ListView list = orders.getView().findViewById(R.id.list_item);
        waitFor("the order to review", () -> rows(list).size() == 1);
        row(list, orderId).findViewById(R.id.review_order).performClick();
        idle();
        // The click pushes the review fragment; idle() lets that transaction finish so top()
        // returns it.
        AddReviewFragment review = (AddReviewFragment) top();
        FragmentAddReviewBinding b = binding(review);
        // goods is the number of goods rows the caller expects; waiting for that count keeps the
        // caller from touching a half-built form.
        waitFor("the goods to review", () -> b.goodsContainer.getChildCount() == goods);
        return review;
    }

    @Test
    public void aReviewNeedsTheShopScoresAndIsPublishedForTheGoods() {
        String name = unique("拖鞋");
        int goodsId = shopWithGoods(name, "19.00", "0.00");
        String buyer = signUpAndLogIn("买家");
        addAddress("买家");
        // receivedOrder leaves the order in the received state at 19.00, which is what puts it in
        // the finished list with a review button.
        String orderId = receivedOrder(buyer, goodsId, "19.00");
        AddReviewFragment review = openReview(orderId, 1);
        FragmentAddReviewBinding b = binding(review);

        ViewGroup goods = (ViewGroup) b.goodsContainer.getChildAt(0);
        // Only this goods' rating and text are set while the three shop scores stay unset, so the
        // submit must be refused with the toast below and the screen must stay added.
        goods.findViewById(R.id.middle_opinion).performClick();
        ((EditText) goods.findViewById(R.id.eva_desc)).setText("尺码偏小");
        review.getView().findViewById(R.id.topbar_right_action_button).performClick();
        waitFor("the refusal", () -> "请为描述相符、物流服务和服务态度打分".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(review.isAdded());

        // With the three shop scores set, the same submit goes through; the anonymous box is
        // checked so the stored comment's anonymous flag can be asserted below.
        b.describeMark.setRating(4);
        b.sendSpeed.setRating(5);
        b.serviceAttitude.setRating(3);
        b.isAnonymous.setChecked(true);
        review.getView().findViewById(R.id.topbar_right_action_button).performClick();
        waitFor("the answer", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // idle lets the pop that follows the success toast finish before isAdded is checked.
        idle();
        assertTrue(!review.isAdded());
        // The result is read back from the backend rather than the UI: exactly one comment for the
        // goods, carrying the typed text.
        List<GoodsComment> comments = ok(ApiClient.getShopHomeApi().allComment(ApiClient.toMap(new Object[][]{{"goods_id", goodsId}})));
        assertEquals(1, comments.size());
        assertEquals("尺码偏小", comments.get(0).getContent());
        // The same single comment must also be returned when the list is filtered with type 3.
        assertEquals(1, ok(ApiClient.getShopHomeApi().allComment(ApiClient.toMap(new Object[][]{{"goods_id", goodsId},
                {"type", 3}}))).size());
        assertEquals(1, comments.get(0).getAnonymous());
        // After the review, page 1 of the EVALUATED orders must hold the one order.
        assertEquals(1, ok(ApiClient.getOrderApi().orderList(ApiClient.toMap(new Object[][]{{"page", 1},
                {"type", MyOrderStatus.EVALUATED.getValue()}}))).size());
    }

    @Test
    @Config(shadows = ShadowFdImageDecoder.class) // the picked pictures are shown from their files
    public void eachGoodsOfTheOrderKeepsItsOwnPicture() {
        String nameA = unique("拖鞋");
        int goodsA = shopWithGoods(nameA, "19.00", "0.00");
        int goodsB = addGoods(unique("袜子"), "6.00", "0.00", 50, null);
        String buyer = signUpAndLogIn("买家");
        addAddress("买家");
        // The two cart ids are joined with a comma into the cart_ids string that toConfirmOrder
        // takes, so both goods end up in one order.
        String cartIds = addCart(goodsA, 1, 0) + "," + addCart(goodsB, 1, 0);
        int addressId = ok(ApiClient.getUserApi().addressList(ApiClient.toMap(new Object[][]{}))).get(0).getAddress_id();
        // No coupon ids and an empty remarks array are sent; the returned order id is turned into
        // a string for the helpers that follow.
        String orderId = ok(ApiClient.getOrderApi().toConfirmOrder(ApiClient.toMap(new Object[][]{{"cart_ids", cartIds},
                {"address_id", addressId}, {"uc_ids", ""}, {"remarks", "[]"}}))).toString();
        // 25.00 is 19.00 + 6.00, since both goods have 0.00 freight.
        payByBalance(buyer, orderId, "25.00");
        ship(orderId, buyer);
        ok(ApiClient.getOrderApi().orderReceipt(ApiClient.toMap(new Object[][]{{"order_id", orderId}})));
        AddReviewFragment review = openReview(orderId, 2);
        FragmentAddReviewBinding b = binding(review);
        // Each goods row has its own picture grid; tapping cell 0 starts the pick that pickFile
        // answers with a file named after the row index, so the two uploads differ.
        for (int i = 0; i < 2; i++) {
            GridView grid = b.goodsContainer.getChildAt(i).findViewById(R.id.grid_view);
            grid.performItemClick(null, 0, 0);
            pickFile(mall, "goods" + i + ".png");
        }
        b.describeMark.setRating(5);
        b.sendSpeed.setRating(5);
        b.serviceAttitude.setRating(5);
        review.getView().findViewById(R.id.topbar_right_action_button).performClick();
        waitFor("the answer", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        String pictureA = ok(ApiClient.getShopHomeApi().allComment(ApiClient.toMap(new Object[][]{{"goods_id", goodsA}}))).get(0).getImg1();
        String pictureB = ok(ApiClient.getShopHomeApi().allComment(ApiClient.toMap(new Object[][]{{"goods_id", goodsB}}))).get(0).getImg1();
        // Both pictures must be uploaded URLs and must differ. The "" + prefix turns a null into
        // "null", so a missing picture fails startsWith instead of throwing, and && stops before
        // equals is reached; the message shows both values.
        assertTrue(pictureA + " " + pictureB, ("" + pictureA).startsWith("http") && ("" + pictureB).startsWith("http") && !pictureA.equals(pictureB));
    }
}
