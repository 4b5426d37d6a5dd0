/*
 * Drives the mall's article tab: it opens the mall on its article list, checks the first page and
 * its newest article, scrolls to the end to load the next page, then taps an article and checks
 * that its detail page opens and shows it.
 */
package com.android.jinwang.ui.fragment.shop.article;

import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;

import org.junit.Test;

/** J112 reading the mall's articles: newest first, ten a page, and an article's own page. */
public class ShopNewsTest extends MallTest {

    @Test
    public void theArticlesComeNewestFirstByPagesAndOpenTheirPage() {
        ShopMainFragment shopMain = openMall();
        ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs.selectTab(1);
        idle();
        ShopNewsFragment news = shopMain.findFragment(ShopNewsFragment.class);
        waitFor("the article list", () -> news.getChildFragmentManager().findFragmentById(R.id.container) != null);
        ListView list = news.getChildFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.list_view);
        // A full page is ten rows, so exactly ten means only the first page has loaded.
        waitFor("the first page", () -> rows(list).size() == 10);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("如何写出好评价"));

        list.setSelection(list.getCount() - 1);
        waitFor("the end of the list", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Twelve rows means the second page added two articles after the first ten, and row 11 is
        // the last of them.
        waitFor("the second page", () -> rows(list).size() == 12);
        assertTrue(rows(list).get(11), rows(list).get(11).contains("商城新版上线，购物更便捷"));

        clickRow(list, "优惠券使用说明");
        assertTrue(top() instanceof ShopNewsDetailFragment);
        waitFor("the article", () -> texts(top().getView()).contains("优惠券使用说明"));
    }
}
