/*
 * Runs as a shop owner on the send-to-tag screen. The first test picks two category tags, picks a
 * non-local area through the province, city and area lists, and submits. It then checks the shop's
 * stored tag ids and area code, and that the push took 10 from the 100 credited. The second test
 * clicks four tags and expects the limit toast.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;

import com.android.jinwang.databinding.FragmentSendTagBinding;
import com.android.jinwang.databinding.FragmentSendTagSelectCityBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import backend.Mall;
import backend.Store;

/** J138: push the shop to category tags (up to the shop's limit) and to non-local cities. */
public class SendTagTest extends ShopOwnerTest {

    @Test
    public void chosenTagsAndAPaidCityAreSent() {
        String owner = openShop("布雷店");
        // The owner is credited 100 so that the paid push can be charged; the balance must be 90
        // at the end.
        backend.store().credit(accountOf(owner), new BigDecimal("100"), Store.BILL_RECHARGE,
                Store.TYPE_BALANCE, "充值");
        SendTagFragment send = fromMenu("发送到标签");
        FragmentSendTagBinding b = binding(send);
        waitFor("the tags", () -> shows(send.getView(), "美食"));
        clickText(send.getView(), "美食");
        clickText(send.getView(), "数码");
        // Checking the not-local box opens the city picker as the top fragment.
        b.cbNotLocal.performClick();
        idle();
        SendTagSelectCityFragment cities = (SendTagSelectCityFragment) main.getTopFragment();
        FragmentSendTagSelectCityBinding c = binding(cities);
        // Each list fills only after a choice in the previous one, so every level is waited for
        // before it is clicked.
        waitFor("the provinces", () -> shows(c.provinceList, "北京市"));
        clickText(c.provinceList, "北京市");
        waitFor("the cities", () -> shows(c.cityList, "北京市"));
        clickText(c.cityList, "北京市");
        waitFor("the areas", () -> shows(c.areaList, "东城区"));
        clickText(c.areaList, "东城区");
        clickText(cities.getView(), "保存");
        b.submit.performClick();
        waitFor("the push", () -> !send.isAdded());
        Mall.Shop shop = shopOf(owner);
        // The two chosen tags are stored as ids 1 and 3, and the chosen area as code 110101.
        assertEquals(Arrays.asList(1, 3), shop.tagIds);
        assertEquals(Arrays.asList(110101), shop.nonlocal);
        // compareTo ignores scale, unlike equals, so 90 matches however the stored money is
        // scaled.
        assertEquals(0, new BigDecimal("90").compareTo(accountOf(owner).money));
    }

    @Test
    public void noMoreTagsThanTheShopsLimitCanBeChosen() {
        openShop("限量店");
        SendTagFragment send = fromMenu("发送到标签");
        waitFor("the tags", () -> shows(send.getView(), "美食"));
        for (String tag : new String[]{"美食", "服装", "数码", "家居"}) {
            clickText(send.getView(), tag);
        }
        // Clicking a fourth tag shows the limit toast.
        assertEquals("最多可选择3个类型", ShadowToast.getTextOfLatestToast());
    }
}
