/*
 * Robolectric tests for the shop's statistics screen and its article list, run as the owner of a
 * fresh shop. The statistics test places one paid and one unpaid order for a 66.00 item and checks
 * the day and month figures. It then picks a date and checks that the figures load again. The
 * article tests open the first row as a web page, and make the list's endpoint fail so that the
 * error view appears.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jinwang.R;

import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.databinding.FragmentShopStatisticsBinding;
import com.android.jinwang.ui.fragment.user.WebPageFragment;

import org.junit.Test;

/** J139 the shop's statistics for a date, J140 the business-school articles. */
public class ShopDataTest extends ShopOwnerTest {

    @Test
    public void todaysOrdersCountForTheDayAndTheMonthWhateverDateFormIsSent() {
        String owner = openShop("数据店");
        int goods = addGoods("油", "66.00", 5);
        // The flag gives one paid and one unpaid order; only the paid one is counted, so the day
        // amount is 66.00 and each count is 1, not 2.
        order(owner, goods, true);
        order(owner, goods, false);
        ShopStatisticsFragment stats = fromMenu("商务数据");
        FragmentShopStatisticsBinding b = binding(stats);
        waitFor("the numbers", () -> "66.00".contentEquals(b.tvAmountDayNum.getText()));
        assertEquals("1", b.tvOrderDayNum.getText().toString());
        assertEquals("1", b.tvOrderMouthNum.getText().toString());
        assertEquals("1", b.tvMemberDayNum.getText().toString());
        // Clearing the amount means the next wait can only pass once the picked date's figures
        // have been written back.
        b.tvAmountDayNum.setText("");
        b.year.performClick();
        submitPicker();
        waitFor("the picked day", () -> "66.00".contentEquals(b.tvAmountDayNum.getText()));
    }

    @Test
    public void anArticleOpensAsAWebPage() {
        openShop("学院店");
        ShopSchoolFragment school = fromMenu("商学院");
        ListView list = ((FragmentRefreshListBinding) binding(school)).listItem;
        waitFor("the articles", () -> list.getCount() > 1);
        idle();
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.text)).getText().toString();
        // The row is child 0, so its adapter position is the first visible position rather than a
        // fixed 0.
        list.performItemClick(row, list.getFirstVisiblePosition(), 0);
        idle();
        WebPageFragment page = (WebPageFragment) main.getTopFragment();
        assertEquals(title, page.getArguments().getString("title"));
        // The url argument carries the article's HTML, which begins with the title inside an h3
        // heading.
        assertTrue(page.getArguments().getString("url").startsWith("<h3>" + title));
    }

    @Test
    public void articlesThatCannotLoadShowTheErrorView() {
        openShop("停课店");
        failing("/api/shop/mallSchool");
        waitForErrorView(fromMenu("商学院"));
    }
}
