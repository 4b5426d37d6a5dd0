/*
 * A Robolectric test of the shop dashboard with one paid and one unpaid order for a 12.50 item.
 * The dashboard must count 2 orders, 1 waiting for payment and 1 waiting for delivery, and show
 * 12.50 as incoming money; its 商品管理 menu item must open goods management.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.jinwang.R;

import org.junit.Test;

/** J115: the shop dashboard (order counts, money, menu grid). */
public class ShopManagerTest extends ShopOwnerTest {

    @Test
    public void theDashboardCountsTheShopsOrdersAndOpensItsMenus() {
        String owner = openShop("仪表店");
        int goods = addGoods("苹果", "12.50", 10);
        order(owner, goods, true);
        order(owner, goods, false);
        ShopManagerFragment dashboard = openDashboard();
        View v = dashboard.getView();
        // The counts load asynchronously, so only the first is awaited and the others are read
        // right after it.
        waitFor("the counts", () -> "2".equals(text(v, R.id.tv_all_order)));
        assertEquals("1", text(v, R.id.tv_wait_pay));
        assertEquals("1", text(v, R.id.tv_wait_deliver));
        assertEquals("12.50", text(v, R.id.tv_coming_wallet_amount));
        assertTrue(shows(v, "员工风采"));
        clickText(v, "商品管理");
        assertTrue(main.getTopFragment() instanceof GoodsManagerFragment);
    }

    /**
     * Reads the text of the TextView with this id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
