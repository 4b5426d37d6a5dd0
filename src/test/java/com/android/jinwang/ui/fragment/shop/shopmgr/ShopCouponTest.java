/*
 * Robolectric tests drive the shop's coupon screens as the owner of a fresh shop and check each
 * result by reading the coupons back through the shop-manager API. Every test works either the
 * create form or a list row. It then waits for the server record or the on-screen text, because
 * saves and list loads finish asynchronously. fillDatesAndNumbers fills in the four date pickers
 * and the two count fields that each create form here needs. now gives second-based timestamps for
 * coupons made straight through the API, and ownCoupons returns page 1 of the shop's coupons.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.databinding.FragmentShopAddCouponBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J131 the shop's coupons (list, enable/disable), J132 creating a coupon. */
public class ShopCouponTest extends ShopOwnerTest {

    @Test
    public void aMoneyCouponIsCreatedWithItsWindowsAndQuantities() {
        openShop("券店");
        ShopCouponManagerFragment coupons = fromMenu("优惠券");
        // Waiting for the empty-list tip first makes sure the list's first load has finished
        // before the create button is pressed, so the new coupon can only appear through the later
        // pull.
        waitFor("the empty list", () -> shows(coupons.getView(), coupons.getString(R.string.data_empty_tip)));
        clickText(coupons.getView(), "创建优惠券");
        ShopAddCouponFragment form = (ShopAddCouponFragment) main.getTopFragment();
        FragmentShopAddCouponBinding b = binding(form);
        b.etCouponName.setText("满意券");
        b.etRuleInput.setText("10");
        fillDatesAndNumbers(b);
        b.save.performClick();
        // The form leaves the fragment stack only after the save succeeds, so isAdded turning
        // false marks the coupon as accepted.
        waitFor("the coupon", () -> !form.isAdded());
        CouponData c = ownCoupons()[0];
        assertEquals("满意券", c.getCoupon_name());
        // The type was never changed in the form, so 0 is what the form's default type submits;
        // the rule input 10 is read back as 10.00.
        assertEquals(0, c.getCoupon_type());
        assertEquals("10.00", c.getCoupon_value());
        assertEquals("进行中", c.getStatus());
        // Pulling the refresh layout reloads the list, which must then show the new name.
        pull(((FragmentRefreshListBinding) binding(coupons)).refreshLayout);
        waitFor("the list", () -> shows(coupons.getView(), "满意券"));
    }

    @Test
    public void aFullReduceCouponMustReduceLessThanItsThreshold() {
        openShop("满减店");
        ShopAddCouponFragment form = open(ShopAddCouponFragment.newInstance());
        FragmentShopAddCouponBinding b = binding(form);
        b.tvCouponType.performClick();
        // Picker value 1 selects the type whose extra fields sit in llCouponReduce, which must now
        // be visible.
        find(picker(), NumberPicker.class).setValue(1);
        submitPicker();
        assertEquals(View.VISIBLE, b.llCouponReduce.getVisibility());
        b.etCouponName.setText("满减券");
        b.etMoneyMaxUse.setText("10");
        b.etMoneySize.setText("20");
        fillDatesAndNumbers(b);
        b.save.performClick();
        // A threshold of 10 with a reduction of 20 is refused with this toast and the form stays
        // open; with 100 and 10 the save goes through and the value is stored as "100,10",
        // threshold first.
        waitFor("the refusal", () -> "优惠金额须小于使用门槛".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isAdded());
        b.etMoneyMaxUse.setText("100");
        b.etMoneySize.setText("10");
        b.save.performClick();
        waitFor("the coupon", () -> !form.isAdded());
        assertEquals("100,10", ownCoupons()[0].getCoupon_value());
    }

    @Test
    public void theRowButtonStopsAndRestartsACoupon() {
        openShop("停券店");
        // The coupon is created directly through the API with type 2, an empty value and all four
        // windows set to the same second, so this test exercises only the list row.
        ok(ApiClient.getShopMgrApi().addCoupon(ApiClient.toMap(new Object[][]{{"coupon_name", "包邮券"},
                {"coupon_type", 2}, {"coupon_value", ""}, {"receive_start_time", now()}, {"receive_end_time", now()},
                {"use_start_time", now()}, {"use_end_time", now()}, {"coupon_num", 5}, {"max_num", 1}})));
        ShopCouponManagerFragment coupons = fromMenu("优惠券");
        waitFor("the coupon", () -> shows(coupons.getView(), "包邮券"));
        // The row button reads 启用 while the coupon runs; pressing it sets coupon_status to 0 and
        // flips the label to 停用, and pressing that sets the status back to 1.
        clickText(coupons.getView(), "启用");
        waitFor("stopped", () -> ownCoupons()[0].getCoupon_status() == 0);
        waitFor("the label", () -> shows(coupons.getView(), "停用"));
        clickText(coupons.getView(), "停用");
        waitFor("restarted", () -> ownCoupons()[0].getCoupon_status() == 1);
    }

    private void fillDatesAndNumbers(FragmentShopAddCouponBinding b) {
        // Each date field opens a picker, and submitting it unchanged accepts the picker's preset
        // date, so all four windows get a value.
        for (View date : new View[]{b.tvCouponGetTimeStart, b.tvCouponGetTimeEnd, b.tvCouponUseTimeStart, b.tvCouponUseTimeEnd}) {
            date.performClick();
            submitPicker();
        }
        b.etCouponNum.setText("100");
        b.etCouponGetMax.setText("2");
    }

    /**
     * Whole seconds since the epoch, the unit in which the addCoupon timestamps are sent here.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Only page 1 is read, and callers treat element 0 as the coupon just made, which holds while
     * each test's shop has a single coupon.
     */
    private static CouponData[] ownCoupons() {
        return ok(ApiClient.getShopMgrApi().couponList(ApiClient.toMap(new Object[][]{{"page", 1}})))
                .toArray(new CouponData[0]);
    }
}
