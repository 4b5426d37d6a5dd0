/*
 * Opens WebPageFragment with a title and either an HTML snippet or an address, and checks through
 * Robolectric's ShadowWebView what the WebView was asked to load and how links and progress are
 * handled. The last test maps a shop menu with no content to WebPageNoTitleFragment and expects
 * its empty view instead of any load.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.databinding.FragmentWebPageBinding;
import com.android.jinwang.enumerate.ShopDetailPage;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/** J151: a web page or an HTML snippet (WebPageFragment, WebPageNoTitleFragment). */
public class WebPageTest extends AppTest {

    @Test
    public void aSnippetIsShownAsAnHtmlPageAndTheBarGoesOnceLoaded() {
        FragmentWebPageBinding b = binding(open(WebPageFragment.newInstance("用户协议", "<p>注册须知</p>")));
        ShadowWebView web = shadowOf(b.webView);
        ShadowWebView.LoadDataWithBaseURL data = web.getLastLoadDataWithBaseURL();
        // The snippet must be wrapped into a page body; the loaded data is the failure message.
        assertTrue(data.data, data.data.contains("<body><p>注册须知</p>"));
        assertEquals("text/html; charset=utf-8", data.mimeType);
        // Reporting progress 100 through the chrome client must hide the progress bar.
        web.getWebChromeClient().onProgressChanged(b.webView, 100);
        assertEquals(View.GONE, b.hProgress.getVisibility());
    }

    @Test
    public void anAddressIsLoadedAndItsLinksOpenInTheSamePage() {
        String url = backend.baseUrl() + "files/scan.html";
        FragmentWebPageBinding b = binding(open(WebPageFragment.newInstance("扫描结果", url)));
        WebView web = b.webView;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String link = backend.baseUrl() + "files/next.html";
        // Returning true means the page handles the link itself, by loading it in the same
        // WebView, so it becomes the last loaded address.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aShopColumnWithoutContentShowsTheEmptyView() {
        // The menu is built from JSON with only a tag and a name, so it has no content to show.
        ShopMgrMenu menu = new Gson().fromJson("{\"menu_tag\":\"notice\",\"menu_name\":\"通知公告\"}", ShopMgrMenu.class);
        SupportFragment page = open(ShopDetailPage.getFragmentByMenu(menu));
        assertTrue(page instanceof WebPageNoTitleFragment);
        FragmentWebPageBinding b = binding(page);
        // Neither an address nor data is loaded.
        assertNull(shadowOf(b.webView).getLastLoadedUrl());
        assertNull(shadowOf(b.webView).getLastLoadDataWithBaseURL());
        View empty = page.getView().findViewById(R.id.empty_view);
        assertTrue("no empty view", empty != null && empty.isShown());
        ArrayList<View> tip = new ArrayList<>();
        empty.findViewsWithText(tip, main.getString(R.string.data_empty_tip), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the empty-data tip.
        assertEquals(1, tip.size());
    }
}
