/*
 * Tests the mall home: the goods list for the first shop type, the price filter and popularity
 * sort, the type menu that switches the list between goods, services and shops, and search with
 * hot keywords. firstTypePage opens the mall, stores the home fragment in mHome, waits for the
 * pager adapter and returns the binding of its first page. Tests that later use mHome depend on
 * that call coming first. shown joins the page's list rows into one string, so both text checks
 * and ordering by indexOf work on it.
 */
package com.android.jinwang.ui.fragment.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.databinding.FragmentSearchBinding;
import com.android.jinwang.databinding.FragmentShopHomeBinding;
import com.android.jinwang.databinding.FragmentShopHomeContentBinding;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.adapter.HomeShopAdapter;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** J82 mall home by shop type, J83 filters and sorting, J84 search with hot keywords. */
public class ShopHomeTest extends MallTest {

    /**
     * Set only by firstTypePage, and null until it runs.
     */
    private ShopHomeFragment mHome;

    /** The home tab's page of the first shop type (门面, the type of the shops made here), loaded. */
    private FragmentShopHomeContentBinding firstTypePage() {
        ShopMainFragment shopMain = openMall();
        mHome = shopMain.findFragment(ShopHomeFragment.class);
        FragmentShopHomeBinding home = binding(mHome);
        // The pager's adapter appears only after the shop types load, so calling getItem(0)
        // earlier would hit a null adapter.
        waitFor("the shop types", () -> home.vpContent.getAdapter() != null);
        idle();
        ShopHomeContentFragment page = (ShopHomeContentFragment) ((FragmentAdapter) home.vpContent.getAdapter()).getItem(0);
        return binding(page);
    }

    private static String shown(FragmentShopHomeContentBinding page) {
        return String.join("\n", rows(page.listView));
    }

    @Test
    public void theHomeListShowsANewShopsGoodsWithTheCategoriesAndOpensItsDetail() {
        String name = unique("土鸡蛋");
        int goodsId = shopWithGoods(name, "25.00", "5.00");
        UserHelper.loginOut();
        FragmentShopHomeContentBinding page = firstTypePage();
        waitFor("the new goods", () -> shown(page).contains(name));
        assertTrue(shown(page), shown(page).contains("25.00"));
        // The category header is a RecyclerView inside the list, and the test expects ten
        // categories in it.
        View header = page.listView.findViewById(R.id.recycler_view);
        assertEquals(10, ((android.support.v7.widget.RecyclerView) header).getAdapter().getItemCount());

        clickRow(page.listView, name);
        assertTrue(top() instanceof GoodsDetailFragment);
        // The detail receives the goods id under the argument key id.
        assertEquals(goodsId, top().getArguments().getInt("id"));
        waitFor("the detail", () -> texts(top().getView()).contains(name));
    }

    @Test
    public void aPriceRangeKeepsTheGoodsInsideItAndPopularityPutsTheMostSeenFirst() {
        String cheap = unique("铅笔");
        String dear = unique("钢笔");
        shopWithGoods(cheap, "3.00", "0.00");
        // The three goods cost 3.00, 60.00 and 40.00.
        int dearId = addGoods(dear, "60.00", "0.00", 10, null);
        String other = unique("日记本");
        addGoods(other, "40.00", "0.00", 10, null);
        signUpAndLogIn("看客");
        // Fetching the pen's info once as a logged-in viewer is what makes it the most seen of the
        // three for the popularity sort.
        ApiClient.getGoodsApi().goodsInfo(ApiClient.toMap(new Object[][]{{"goods_id", dearId}})).blockingFirst();
        FragmentShopHomeContentBinding page = firstTypePage();
        waitFor("the goods", () -> shown(page).contains(cheap));

        ((FragmentShopHomeBinding) binding(mHome)).ivFilterClicked.performClick();
        idle();
        PopupWindow filter = latestPopup();
        ((EditText) filter.getContentView().findViewById(R.id.min_price)).setText("30");
        ((EditText) filter.getContentView().findViewById(R.id.max_price)).setText("100");
        filter.getContentView().findViewById(R.id.ok).performClick();
        // A range of 30 to 100 drops the 3.00 pencil and keeps the 60.00 and 40.00 goods.
        waitFor("the filtered list", () -> !shown(page).contains(cheap));
        assertTrue(shown(page).contains(dear) && shown(page).contains(other));

        page.listView.findViewById(R.id.popularity_click).performClick();
        idle();
        // After sorting, the viewed pen comes before the notebook, while the price filter still
        // applies.
        waitFor("the sorted list", () -> shown(page).indexOf(dear) < shown(page).indexOf(other));
        assertFalse(shown(page).contains(cheap));
    }

    @Test
    public void theTypeMenuListsServicesAndAPriceRangeNeedsBothBounds() {
        String goods = unique("茶叶");
        shopWithGoods(goods, "30.00", "0.00");
        String service = unique("上门保洁");
        // A second item is posted directly with goods_type 0. The default list must not show it,
        // while the services choice must.
        ApiClient.getGoodsApi().addGoods(ApiClient.toMap(new Object[][]{{"goods_type", 0}, {"goods_sn", "S1"},
                {"goods_name", service}, {"classify_id", 1}, {"goods_param", "两小时"}, {"goods_freight", "0"},
                {"original_price", "80"}, {"current_price", "80"}, {"stock_num", 9},
                {"goods_img1", backend.baseUrl() + "files/s.jpg"}}), "").blockingFirst();
        UserHelper.loginOut();
        FragmentShopHomeContentBinding page = firstTypePage();
        waitFor("the goods", () -> shown(page).contains(goods));
        assertFalse(shown(page).contains(service));

        FragmentShopHomeBinding home = binding(mHome);
        home.tvTypeClick.performClick();
        idle();
        View types = latestPopup().getContentView();
        types.findViewById(R.id.ll_server).performClick();
        // Choosing the services entry switches the list to services only and puts that entry's
        // label on the type button.
        waitFor("the services", () -> shown(page).contains(service));
        assertFalse(shown(page).contains(goods));
        assertEquals(texts(types.findViewById(R.id.tv_server)), home.tvTypeClick.getText().toString());

        home.ivFilterClicked.performClick();
        idle();
        PopupWindow filter = latestPopup();
        ((EditText) filter.getContentView().findViewById(R.id.min_price)).setText("10");
        // Only a minimum is entered, so OK is refused with the please_input_max_price toast and
        // the popup stays open.
        filter.getContentView().findViewById(R.id.ok).performClick();
        assertEquals(mall.getString(R.string.please_input_max_price), ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
    }

    @Test
    public void theTypeMenuListsShopsWithTheShopAdapter() {
        openShop(unique("鞋店"));
        openShop(unique("帽店"));
        UserHelper.loginOut();
        FragmentShopHomeContentBinding page = firstTypePage();
        FragmentShopHomeBinding home = binding(mHome);
        home.tvTypeClick.performClick();
        idle();
        latestPopup().getContentView().findViewById(R.id.ll_shop).performClick();
        // The wrapped adapter changes to HomeShopAdapter once the shops choice has loaded, so that
        // change is the condition waited on.
        waitFor("the shops", () -> ((HeaderViewListAdapter) page.listView.getAdapter()).getWrappedAdapter() instanceof HomeShopAdapter);
        int shopType = ok(ApiClient.getShopHomeApi().shopType()).get(0).getType_id();
        // The expected count comes from indexShopList with type 1 for the first shop type, the
        // query the list is expected to match. It must include at least the two shops made here.
        int shops = ok(ApiClient.getShopHomeApi().indexShopList(ApiClient.toMap(new Object[][]{{"type", 1}, {"shop_type", shopType}, {"page", 1}}))).size();
        assertTrue(shops >= 2);
        assertEquals(shops, rows(page.listView).size());
    }

    @Test
    public void searchingFindsGoodsByNameAndTheWordBecomesAHotKeyword() {
        String word = unique("青花瓷");
        shopWithGoods(word + "茶杯", "18.00", "0.00");
        UserHelper.loginOut();
        ShopMainFragment shopMain = openMall();
        FragmentShopHomeBinding home = binding(shopMain.findFragment(ShopHomeFragment.class));
        // The search bar opens SearchFragment on top.
        home.searchBar.performClick();
        SearchFragment search = (SearchFragment) top();
        FragmentSearchBinding b = binding(search);
        ((EditText) b.searchView.findViewById(R.id.search_edit)).setText(word);
        // head_right_text submits the word typed into search_edit.
        b.searchView.findViewById(R.id.head_right_text).performClick();
        waitFor("the result", () -> String.join("\n", rows(b.listItem)).contains(word + "茶杯"));

        // A fresh search page is expected to list the word just searched among its hot keywords,
        // and tapping it runs the search again.
        SearchFragment again = openInMall(SearchFragment.newInstance());
        waitFor("the hot keywords", () -> texts(binding(again).getRoot()).contains(word));
        clickText(again.getView(), word);
        FragmentSearchBinding b2 = binding(again);
        waitFor("the keyword's result", () -> String.join("\n", rows(b2.listItem)).contains(word + "茶杯"));
    }
}
