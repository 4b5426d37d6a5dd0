/*
 * Shows a page with a titled top bar in a WebView. If the url argument starts with "http" it is
 * loaded as a web address; otherwise it is treated as an HTML fragment, wrapped by
 * BaseUtils.getHtmlData and loaded as UTF-8 text. initUI must run before initData because it reads
 * url from the arguments and configures the WebView. A progress bar follows loading and is hidden
 * at 100, and links followed inside the page load in this same WebView.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.databinding.FragmentWebPageBinding;

public class WebPageFragment extends BaseTopbarFragment<FragmentWebPageBinding> {

    /**
     * url_data may be either a web address or raw HTML; title is shown in the top bar.
     */
    public static WebPageFragment newInstance(String title, String url_data) {
        Bundle args = new Bundle();
        args.putString("title", title);

        args.putString("url", url_data);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_page;
    }

    /**
     * Set from the arguments in initUI; if it is null, initData shows the error view.
     */
    private String url;

    @Override
    protected void initUI() {
        super.initUI();
        url = getArguments().getString("url");
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));

        mDataBinding.webView.getSettings().setJavaScriptEnabled(true);
        mDataBinding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Wide viewport together with overview mode scales pages to fit the screen width.
        mDataBinding.webView.getSettings().setUseWideViewPort(true);
        mDataBinding.webView.getSettings().setLoadWithOverviewMode(true);
        mDataBinding.webView.getSettings().setSupportZoom(true);
        // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
        mDataBinding.webView.getSettings().setBuiltInZoomControls(true);
        mDataBinding.webView.getSettings().setDisplayZoomControls(false);

        mDataBinding.webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        mDataBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        mDataBinding.webView.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
        mDataBinding.webView.getSettings().setAppCacheEnabled(true);// 设置是否开启缓存
        mDataBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        mDataBinding.webView.setWebChromeClient(new ChromeClient());
        mDataBinding.webView.setWebViewClient(new MyWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Applied on API 19 and above, so rendering uses a software layer on those versions.
            mDataBinding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void initData() {
        if (url == null) {
            showError();
        } else if (url.startsWith("http")) {
            mDataBinding.webView.loadUrl(url);
        } else {
            showWebViewData(mDataBinding.webView, url);
        }
    }

    protected void showWebViewData(WebView webView, String htmlData) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL the markup has no origin; the MIME type carries the charset as well
        // as the separate encoding argument.
        webView.loadDataWithBaseURL(null, BaseUtils.getHtmlData(htmlData), "text/html; charset=utf-8", "utf-8", null);
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress events that arrive after the fragment is detached are ignored.
            if (WebPageFragment.this.isDetached()) {
                return;
            }
            mDataBinding.hProgress.setProgress(newProgress);
            // At 100 the bar is reset and hidden; nothing in this class makes it visible again.
            if (newProgress == 100) {
                mDataBinding.hProgress.setProgress(0);
                mDataBinding.hProgress.setVisibility(View.GONE);
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            if (url != null)
                view.loadUrl(url);
            return true;
        }

    }
}
