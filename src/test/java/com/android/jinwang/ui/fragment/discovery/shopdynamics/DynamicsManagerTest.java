/*
 * Drives a shop owner's dynamics menu from the shop dashboard. One test publishes a dynamic with a
 * tag, a title and rich content, previews it and opens its detail. Another edits a dynamic from
 * the preview while the discovery board sits behind in the main activity. A third checks that a
 * dynamic without content is refused. ShopOwnerTest supplies openShop and openDashboard. Results
 * are read back from page 1 of the owner's dynamics through the API.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.databinding.FragmentPublishShopDymicBinding;
import com.android.jinwang.ui.activity.ShopMainActivity;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopOwnerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/** J116 preview my shop's dynamics, J117 publish a shop dynamic, J81 edit an own one (from the shop dashboard). */
public class DynamicsManagerTest extends ShopOwnerTest {

    @Test
    public void aPublishedDynamicShowsInThePreviewAndOpensItsDetail() {
        openShop("动态店");
        DynamicsManagerFragment manager = dynamicsManager();
        PublishShopDymicFragment publish = publishWithATag(manager);
        FragmentPublishShopDymicBinding b = binding(publish);
        b.etTitle.setText("新品上市");
        // Opens the rich editor on top; its complete button hands the HTML back to the publish
        // screen, and idle lets that screen return to the top before publishing.
        b.contentClick.performClick();
        RichEditFragmentImpl content = (RichEditFragmentImpl) main.getTopFragment();
        ((FragmentRichEditBinding) binding(content)).editor.setHtml("<p>全场八折</p>");
        content.getView().findViewById(R.id.complete_btn).performClick();
        idle();
        b.btnPublish.performClick();
        // The publish screen closes only after the server accepts the dynamic.
        waitFor("the dynamic", () -> !publish.isAdded());
        // This is the only dynamic published in this test, so index 0 is it.
        ShopDymic mine = myDynamics().get(0);
        assertEquals("新品上市", mine.getDynamic_title());

        clickText(manager.getView(), "我的动态");
        MyShopDymicContainerFragment preview = (MyShopDymicContainerFragment) main.getTopFragment();
        ListView list = find(preview.getView(), ListView.class);
        waitFor("the preview", () -> showsPart(list, "新品上市"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        DymicDetailFragment detail = (DymicDetailFragment) main.getTopFragment();
        // The detail screen must be opened for the previewed dynamic's id, passed in its "id"
        // argument.
        assertEquals(mine.getDynamic_id(), detail.getArguments().getInt("id"));
    }

    @Test
    public void anOwnDynamicIsEditedFromThePreviewWhileTheBoardIsOpenBehind() {
        openShop("改动态店");
        // Created straight through the API with a tag and content, so the board and the preview
        // both have a row to show.
        ok(ApiClient.getDymicApi().addDynamic(ApiClient.toMap(new Object[][]{{"shop_type", "门面"}, {"tag_id", 411},
                {"dynamic_title", "旧标题"}, {"dynamic_content", "<p>内容</p>"}})));
        ShopDymicMainFragment board = open(ShopDymicMainFragment.newInstance());
        waitFor("the board's page", () -> board.getChildFragmentManager().getFragments().size() > 0);
        mainController.pause(); // the shop dashboard opens in the mall's activity, over the board
        // Built after the pause so the shop activity becomes the resumed one in front of the
        // board.
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        idle();
        ((SupportFragment) shop.getTopFragment()).start(ShopManagerFragment.newInstance());
        waitFor("the menu grid", () -> shows(shop.getTopFragment().getView(), "商家动态"));
        clickText(shop.getTopFragment().getView(), "商家动态");
        clickText(shop.getTopFragment().getView(), "我的动态");
        ListView list = find(shop.getTopFragment().getView(), ListView.class);
        waitFor("the preview", () -> showsPart(list, "旧标题"));
        // The arrow on the first row opens the row's popup menu; idle lets it show before
        // latestPopup is read.
        list.getChildAt(0).findViewById(R.id.arrow_down).performClick();
        idle();
        clickText(latestPopup().getContentView(), "编辑");
        PublishShopDymicFragment edit = (PublishShopDymicFragment) shop.getTopFragment();
        // The main activity must still show the board, so the edit action did not also push an
        // editor there.
        assertTrue(main.getTopFragment() instanceof ShopDymicMainFragment); // the editor opened once
        FragmentPublishShopDymicBinding b = binding(edit);
        b.etTitle.setText("新标题");
        b.btnPublish.performClick();
        waitFor("the edit", () -> !edit.isAdded());
        // One dynamic with the new title means the edit updated the existing record rather than
        // adding another.
        assertEquals(1, myDynamics().size());
        assertEquals("新标题", myDynamics().get(0).getDynamic_title());
    }

    @Test
    public void aDynamicNeedsItsContent() {
        openShop("空动态店");
        DynamicsManagerFragment manager = dynamicsManager();
        PublishShopDymicFragment publish = publishWithATag(manager);
        FragmentPublishShopDymicBinding b = binding(publish);
        b.etTitle.setText("只有标题");
        b.btnPublish.performClick();
        // The toast is checked right after the click with no wait, and nothing may reach the
        // server.
        assertEquals(publish.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        assertEquals(0, myDynamics().size());
    }

    /** The menu's publish screen, with the first tag picked once the tags have arrived. */
    private PublishShopDymicFragment publishWithATag(DynamicsManagerFragment manager) {
        // Each poll clicks the tag field again, because the picker opens only once the tags have
        // loaded; submitPicker then confirms its current choice.
        clickText(manager.getView(), "发布");
        PublishShopDymicFragment publish = (PublishShopDymicFragment) main.getTopFragment();
        FragmentPublishShopDymicBinding b = binding(publish);
        waitFor("the tags", () -> {
            b.typeClick.performClick();
            return shows(picker(), "取消");
        });
        submitPicker();
        return publish;
    }

    /** The dashboard's dynamics menu (publishing needs the shop the dashboard has cached). */
    private DynamicsManagerFragment dynamicsManager() {
        ShopManagerFragment dashboard = openDashboard();
        clickText(dashboard.getView(), "商家动态");
        // The dashboard pushes the menu onto the main activity, so it is read as the top fragment.
        return (DynamicsManagerFragment) main.getTopFragment();
    }

    private static List<ShopDymic> myDynamics() {
        // Page 1 of the logged-in owner's own dynamics.
        return ok(ApiClient.getDymicApi().myDynamic(ApiClient.toMap(new Object[][]{{"page", 1}})));
    }
}
