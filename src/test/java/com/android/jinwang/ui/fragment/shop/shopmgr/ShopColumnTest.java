/*
 * Runs as a shop owner on the shop management dashboard. The first test moves a column between the
 * not-added and added grids and checks the backend's column count each time. It also checks that
 * the last four columns cannot be removed. The second test creates a custom menu from an uploaded
 * icon, a title and HTML content, then opens it from a fresh dashboard as a web page.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.commonlibs.ui.RichEditorFragment;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentAddCustomerMenuBinding;
import com.android.jinwang.databinding.FragmentEditColumnBinding;
import com.android.jinwang.ui.fragment.user.WebPageFragment;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J141 the shop page's columns (add, remove), J142 a custom menu (icon, title, HTML content) and opening it. */
public class ShopColumnTest extends ShopOwnerTest {

    @Test
    public void aColumnMovesBetweenTheGridsAndTheLastFourStay() {
        openShop("栏目店");
        FragmentEditColumnBinding b = columns();
        // A column not yet on the page sits in noAddList; clicking it moves it to hasAddList and
        // the backend count goes from 4 to 5, and clicking it there moves it back.
        waitFor("the menus", () -> shows(b.noAddList, "购买须知"));
        clickText(b.noAddList, "购买须知");
        waitFor("the new column", () -> shows(b.hasAddList, "购买须知"));
        assertEquals(5, columnCount());
        clickText(b.hasAddList, "购买须知");
        waitFor("the removal", () -> shows(b.noAddList, "购买须知"));
        assertEquals(4, columnCount());
        // With four columns left, removing another is refused with a toast and the count stays 4.
        clickText(b.hasAddList, "优惠券");
        waitFor("the refusal", () -> "店铺主页至少保留4个栏目".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, columnCount());
    }

    @Test
    public void aCustomMenuIsMadeAndOpensItsContent() {
        openShop("菜单店");
        ShopManagerFragment dashboard = openDashboard();
        clickText(dashboard.getView(), "自定义栏目");
        AddCustomerMenuFragment add = (AddCustomerMenuFragment) main.getTopFragment();
        FragmentAddCustomerMenuBinding b = binding(add);
        b.menuImgSelect.performClick();
        // pickFile answers the icon picker; the title is filled and submitted only after the
        // loading view hides, that is, once the upload has finished.
        pickFile("icon.png");
        QMUIEmptyView loading = find(add.getView(), QMUIEmptyView.class);
        waitFor("the upload", () -> loading.getVisibility() != View.VISIBLE);
        b.etTitle.setText("到店指南");
        b.submit.performClick();
        waitFor("the content editor", () -> main.getTopFragment() instanceof AddCustomMenuContentFragment);
        AddCustomMenuContentFragment content = (AddCustomMenuContentFragment) main.getTopFragment();
        ((RichEditorFragment) content.getChildFragmentManager().findFragmentById(R.id.container)).getEditor()
                .setHtml("<p>地铁2号线</p>");
        content.getView().findViewById(R.id.complete_btn).performClick();
        waitFor("the content", () -> !content.isAdded());

        // A freshly opened dashboard must list the new menu; opening it passes the title, and the
        // HTML itself as the url argument, to WebPageFragment.
        ShopManagerFragment again = openDashboard();
        waitFor("the menu", () -> shows(again.getView(), "到店指南"));
        clickText(again.getView(), "到店指南");
        WebPageFragment page = (WebPageFragment) main.getTopFragment();
        assertEquals("到店指南", page.getArguments().getString("title"));
        assertEquals("<p>地铁2号线</p>", page.getArguments().getString("url"));
    }

    /**
     * Opens column management from the dashboard and returns the binding of its fragment.
     */
    private FragmentEditColumnBinding columns() {
        ShopManagerFragment dashboard = openDashboard();
        clickText(dashboard.getView(), "栏目管理");
        return binding((ShopEditColumnFragment) main.getTopFragment());
    }

    /**
     * Counts the shop's columns straight from the backend, independent of the grids.
     */
    private static int columnCount() {
        return ok(ApiClient.getShopMgrApi().columnList()).size();
    }
}
