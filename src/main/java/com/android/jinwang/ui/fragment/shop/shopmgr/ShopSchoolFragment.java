/*
 * Shows a paged list of shop-school articles from mallSchool, one title per row, and opens a
 * tapped article in WebPageFragment with its title and content. Pull-to-refresh and load-more set
 * the PageIndicator's pull-refresh flag and then call initData. onApiSuccess then shows the error
 * view, marks the list finished, or adds the page. The top bar title comes from a "title" argument
 * that whoever creates this fragment must supply.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.view.View;
import android.widget.AdapterView;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.ShopSchool;
import com.android.jinwang.databinding.AdapterShopSchollBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.ui.fragment.user.WebPageFragment;

import java.util.List;

public class ShopSchoolFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {
    /**
     * Holds the page number, the pull-refresh flag and the loaded articles for initData and the
     * list.
     */
    private PageIndicator<ShopSchool> mPageIndicator = new PageIndicator<>();

    private BindingBaseAdapter mAdapter;

    @Override protected int getLayoutId() { return R.layout.fragment_refresh_list; }

    @Override protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        // An inline adapter built on the indicator's list binds only each article's title into its
        // row.
        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<ShopSchool, AdapterShopSchollBinding>(_mActivity, mPageIndicator.getAll()){
            @Override protected int getItemLayoutId() { return R.layout.adapter_shop_scholl; }

            @Override
            protected void bindingViews(int position, ShopSchool shopScholl, AdapterShopSchollBinding binding) {
                binding.text.setText(shopScholl.getArticle_title());
            }
        });
        mDataBinding.listItem.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)-> {

            // A tap at a position equal to the item count is ignored. Any other position opens the
            // article at that index.
            if (position == mPageIndicator.size()) { }
            else start(WebPageFragment.newInstance(mPageIndicator.getAll().get(position).getArticle_title(), mPageIndicator.getAll().get(position).getArticle_content()));

        });
        // Load-more marks the request as not a pull refresh before calling the same initData that
        // onRefresh uses.
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });

        showLoading();;
    }

    @Override protected void initData() {

        // Load-more is turned back on before each request, so a list marked as finished can page
        // again after a refresh.
        mDataBinding.listItem.hasMoreData();

        // Only the page number is sent. Every article comes from the same unfiltered list.
        ApiClient.getShopMgrApi().mallSchool(ApiClient.toMap(new Object[][]{
                {"page", mPageIndicator.getPageNum()},
        })).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<ShopSchool>>() {
            @Override protected void onApiSuccess(List<ShopSchool> data, String msg) {

                showContent();

                mPageIndicator.clear();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listItem.loadMoreComplete();

                // Example: an empty first page with nothing loaded shows the error view. An empty
                // later page with rows loaded only marks the end. A full page of 10 is added.
                if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                    showError();
                    mAdapter.notifyDataSetChanged();
                } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                    mDataBinding.listItem.hasNoMoreDatas();
                } else {
                    mPageIndicator.add(data);
                    // A short page, for example 4 articles, is added and then treated as the last
                    // one.
                    if (data.size() < 10)
                        mDataBinding.listItem.hasNoMoreDatas();
                    mAdapter.notifyDataSetChanged();
                }

            }

            // On failure the error view only appears when there are no rows yet, so rows already
            // loaded stay visible.
            @Override protected void onApiError(ApiErrorException apiError) {
                super.onApiError(apiError);
                // A failed request ends both indicators, and the error view shows
                // while no rows are loaded.
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listItem.loadMoreComplete();
                showErrorIfEmpty(mPageIndicator.getAll());
            }

        });

    }

    /**
     * A pull refresh sets the flag to true before it requests.
     */
    @Override public void onRefresh() {
        mPageIndicator.setPullRefresh(true);
        initData();
    }

}
