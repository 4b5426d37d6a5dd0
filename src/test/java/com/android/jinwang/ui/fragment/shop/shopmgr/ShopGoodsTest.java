/*
 * Robolectric tests walk the owner's goods screens from the shop menu and verify each change
 * through the goods API. The publish test fills every section of the goods form in turn: picture
 * upload, category picker, params and detail editors, and a spec added via addSpec. It then reads
 * the stored goods back with newest. The other tests start from goods created through the API and
 * press the row buttons in the list opened by allGoods. They wait for both the server flag (goods)
 * and the row count (rows), because lists and saves update asynchronously.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.databinding.FragmentAddGoodsSpecBinding;
import com.android.jinwang.databinding.FragmentEditMultiLineBinding;
import com.android.jinwang.databinding.FragmentPublishGoodsBinding;
import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.databinding.FragmentShopGoodsListBinding;
import com.android.jinwang.ui.fragment.EditMultiLineFragment;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J128 goods and services lists, J129 row actions (on/off sale, special, delete), J130 publishing
 * and editing goods with specs.
 */
public class ShopGoodsTest extends ShopOwnerTest {

    @Test
    public void publishedGoodsCarryTheirPictureCategoryParamsDetailAndSpec() {
        openShop("发布店");
        GoodsManagerFragment manager = fromMenu("商品管理");
        clickText(manager.getView(), "发布商品");
        PublishGoodsFragment publish = (PublishGoodsFragment) main.getTopFragment();
        FragmentPublishGoodsBinding b = binding(publish);
        // An empty submit is refused with the upload-picture toast before any other field matters.
        b.submit.performClick();
        assertEquals(publish.getString(R.string.please_upload_goods_pic), ShadowToast.getTextOfLatestToast());
        b.uploadImgContainer.performClick();
        // action1 of the picture dialog leads to the file pick; the upload counts as done once the
        // lower image container becomes visible.
        dialog().findViewById(R.id.action1).performClick();
        pickFile("g1.png");
        waitFor("the upload", () -> b.uploadImgContainerButtom.getVisibility() == View.VISIBLE);
        b.etGoodsName.setText("保温杯");
        b.etGoodsSn.setText("BW-1");
        b.etGoodsStock.setText("50");
        // The click is repeated on every poll of the wait, so a click made before the category
        // picker can open is retried until the picker with 取消 shows.
        waitFor("the categories", () -> {
            b.llGoodsClassifyClick.performClick();
            return shows(picker(), "取消");
        });
        // Submitting unchanged keeps the picker's first category, read back below as 食品生鲜.
        submitPicker();
        b.etOriginalPrice.setText("99");
        b.etNowPrice.setText("79");
        b.etFreight.setText("6");
        b.llGoodsParamsClick.performClick();
        EditMultiLineFragment params = (EditMultiLineFragment) main.getTopFragment();
        ((FragmentEditMultiLineBinding) binding(params)).edit.setText("容量:500ml");
        // Params and detail are edited in their own pushed fragments, and each one returns to the
        // goods form with its text, as the later assertions on goods_param and goods_detail show.
        clickText(params.getView(), "保存");
        b.llGoodsDetailClick.performClick();
        RichEditFragmentImpl detail = (RichEditFragmentImpl) main.getTopFragment();
        ((FragmentRichEditBinding) binding(detail)).editor.setHtml("<p>不锈钢</p>");
        detail.getView().findViewById(R.id.complete_btn).performClick();
        // Lets the pending work from the rich editor's completion run before the spec screen is
        // pushed.
        idle();
        addSpec(b, "大号", "109", "89", "20");
        b.submit.performClick();
        waitFor("the goods", () -> !publish.isAdded());
        // Prices entered as 79 and 89 come back with two decimals, and the picked g1.png is stored
        // under a .jpg name.
        GoodsInfo goods = newest(1);
        assertEquals("保温杯", goods.getGoods_name());
        assertEquals("食品生鲜", goods.getClassify_name());
        assertEquals("79.00", goods.getCurrent_price());
        assertEquals("容量:500ml", goods.getGoods_param());
        assertEquals("<p>不锈钢</p>", goods.getGoods_detail());
        assertTrue(goods.getGoods_img1(), goods.getGoods_img1().endsWith(".jpg"));
        assertEquals(1, goods.getGoods_spec().size());
        assertEquals("89.00", goods.getGoods_spec().get(0).getCurrent());
    }

    @Test
    public void editingGoodsKeepsEachSpecOnce() {
        openShop("修改店");
        // Starts from goods with one spec, 中号; after 小号 is added in the edit form, exactly 2 specs
        // must remain, so the existing spec is not stored a second time.
        publishWithSpec();
        ShopGoodsListFragment list = allGoods();
        clickText(list.getView(), "修改");
        waitFor("the form", () -> main.getTopFragment() instanceof PublishGoodsFragment);
        PublishGoodsFragment publish = (PublishGoodsFragment) main.getTopFragment();
        FragmentPublishGoodsBinding b = binding(publish);
        assertEquals("带规格", b.etGoodsName.getText());
        addSpec(b, "小号", "9", "8", "5");
        b.etGoodsName.setText("带规格二代");
        b.submit.performClick();
        waitFor("the edit", () -> !publish.isAdded());
        GoodsInfo goods = newest(1);
        assertEquals("带规格二代", goods.getGoods_name());
        assertEquals(2, goods.getGoods_spec().size());
    }

    @Test
    public void servicesAndGoodsAreListedApart() {
        openShop("服务店");
        addGoods("洗车", "30.00", 5);
        ServerMangerFragment services = fromMenu("服务管理");
        clickText(services.getView(), "全部服务");
        ShopGoodsListFragment list = (ShopGoodsListFragment) main.getTopFragment();
        // Goods made through addGoods never reach the service list, which answers with the empty
        // tip and 0 rows, while the goods list shows them.
        waitFor("the answer", () -> shows(list.getView(), list.getString(R.string.data_empty_tip)));
        assertEquals(0, rows(list));
        assertTrue(shows(allGoods().getView(), "洗车"));
    }

    @Test
    public void takingGoodsOffSaleMovesThemToTheOtherTab() {
        openShop("下架店");
        int id = addGoods("茶叶", "60.00", 5);
        ShopGoodsListFragment list = allGoods();
        clickText(list.getView(), "下架");
        // The server flag is checked first, then the on-sale tab must lose its row.
        waitFor("the sale flag", () -> goods(id).getIs_sale() == 0);
        waitFor("the on-sale tab to empty", () -> rows(list) == 0);
        ((FragmentShopGoodsListBinding) binding(list)).tabSegment.selectTab(1);
        idle();
        clickText(list.getView(), "已下架");
        waitFor("the off-sale tab", () -> rows(list) == 1);
        clickText(list.getView(), "上架");
        waitFor("back on sale", () -> goods(id).getIs_sale() == 1);
    }

    @Test
    public void markedGoodsShowInTheSpecialListAndDeletedOnesNowhere() {
        openShop("特色店");
        int id = addGoods("蜂蜜", "45.00", 5);
        ShopGoodsListFragment list = allGoods();
        clickText(list.getView(), "设为特色");
        // After 设为特色 sets is_hot to 1, the 特色商品 list must hold exactly that one row.
        waitFor("the mark", () -> goods(id).getIs_hot() == 1);
        GoodsManagerFragment manager = fromMenu("商品管理");
        clickText(manager.getView(), "特色商品");
        ShopGoodsListFragment special = (ShopGoodsListFragment) main.getTopFragment();
        waitFor("the special goods", () -> rows(special) == 1);
        clickText(special.getView(), "删除");
        waitFor("the deletion", () -> rows(special) == 0);
        // Deleting from the special list removes the goods from the shop's own list as well,
        // checked on page 1 through the API.
        assertFalse(ok(ApiClient.getGoodsApi().shopGoodsList(ApiClient.toMap(new Object[][]{{"page", 1}})))
                .stream().anyMatch(g -> g.getGoods_id() == id));
    }

    // ---- helpers

    private ShopGoodsListFragment allGoods() {
        // Opens 全部商品 from the menu and waits for at least one row, so callers need a shop that
        // already has goods; the idle lets the rows lay out before their buttons are clicked.
        GoodsManagerFragment manager = fromMenu("商品管理");
        clickText(manager.getView(), "全部商品");
        ShopGoodsListFragment list = (ShopGoodsListFragment) main.getTopFragment();
        waitFor("the goods", () -> rows(list) > 0);
        idle();
        return list;
    }

    private void publishWithSpec() {
        // The spec list goes as a separate JSON array string holding one spec, 中号, with original
        // 10, current 9 and stock 5.
        ok(ApiClient.getGoodsApi().addGoods(ApiClient.toMap(new Object[][]{
                {"goods_type", 1}, {"goods_img1", "files/a.png"}, {"goods_name", "带规格"}, {"goods_sn", "G1"},
                {"stock_num", 5}, {"classify_id", 1}, {"original_price", "10"}, {"current_price", "9"},
                {"goods_freight", "0"}, {"goods_param", "p"}}),
                "[{\"name\":\"中号\",\"original\":\"10\",\"current\":\"9\",\"stock\":\"5\"}]"));
    }

    /** Adds a spec through the spec list and its form, and saves the list back to the goods form. */
    private void addSpec(FragmentPublishGoodsBinding publish, String name, String original, String current, String stock) {
        // The steps run in this order: the goods form pushes the spec list, which pushes the spec
        // form; submitting the form returns to the list, and 保存 on the list returns to the goods
        // form, whose spec field then shows the has_edit text.
        publish.llGoodsSpecClick.performClick();
        idle();
        GoodsSpecFragment specs = (GoodsSpecFragment) main.getTopFragment();
        specs.getView().findViewById(R.id.add_spec_btn).performClick();
        idle();
        AddGoodsSpecFragment form = (AddGoodsSpecFragment) main.getTopFragment();
        FragmentAddGoodsSpecBinding f = binding(form);
        f.etSpecName.setText(name);
        f.etOriginalSpecPrice.setText(original);
        f.etSpecNowPrice.setText(current);
        f.etSpecStock.setText(stock);
        f.submit.performClick();
        idle();
        clickText(specs.getView(), "保存");
        assertEquals(publish.getRoot().getContext().getString(R.string.has_edit), publish.tvGoodsSpec.getText().toString());
    }

    /**
     * Takes the first row of page 1 for the goods type as the newest and re-reads it by id through
     * goodsInfo, so the checks run on the detail record with its params, detail and specs.
     */
    private static GoodsInfo newest(int type) {
        List<GoodsInfo> list = ok(ApiClient.getGoodsApi().shopGoodsList(ApiClient.toMap(new Object[][]{
                {"page", 1}, {"goods_type", type}})));
        return goods(list.get(0).getGoods_id());
    }

    private static GoodsInfo goods(int id) {
        return ok(ApiClient.getGoodsApi().goodsInfo(ApiClient.toMap(new Object[][]{{"goods_id", id}})));
    }

    /**
     * Counts the wrapped adapter instead of the ListView, so header and footer views are not
     * counted as rows.
     */
    private static int rows(ShopGoodsListFragment list) {
        ListView view = ((FragmentShopGoodsListBinding) binding(list)).listItem;
        return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount();
    }
}
