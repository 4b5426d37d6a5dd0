/*
 * Shows the user's collected shops as a paged list. Each row has its own button that opens the
 * shop detail page; a tap on the row itself does nothing. Pull-down and scroll-to-end listeners
 * set the pull-refresh flag on mPageIndicator and call initData, which sends collection_type 1
 * with the page from getPageNum(). On success initData updates the indicator and adapter. The
 * button casts the parent fragment to MineCollectFragment, so this fragment only works as a child
 * of that host.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.Collect;
import com.android.jinwang.databinding.AdapterCollectShopBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.ui.fragment.shop.home.ShopDetailFragment;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class ShopCollectListFragment extends BaseFragment<FragmentRefreshListBinding> {

    private PageIndicator<Collect.CollectShop> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        // Rows are read from the indicator's list, which the response handler fills before
        // notifying the adapter.
        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<Collect.CollectShop, AdapterCollectShopBinding>(_mActivity, mPageIndicator.getAll()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_collect_shop;
            }

            @Override
            protected void bindingViews(int position, Collect.CollectShop collectGoods, AdapterCollectShopBinding binding) {
                // The banner value goes through JinwangUIHelper.getShopPic before loading; the
                // parameter named collectGoods holds a CollectShop.
                MineBindingAdapter.loadImage(binding.ivShopPic, JinwangUIHelper.getShopPic(collectGoods.getShop_banner()));
                binding.tvGoodsName.setText(collectGoods.getShop_name());
                // Setting the listener on every bind keeps the button tied to the shop now bound,
                // even if the row view is reused.
                binding.btnEnterShop.setOnClickListener(v -> {
                    ((MineCollectFragment) getParentFragment()).start(ShopDetailFragment.newInstance(collectGoods.getShop_id()));
                });

            }
        });
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the row count is past the last shop and is ignored.
            if (position == mPageIndicator.size()) return;
        });
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
    }

    @Override
    protected void initData() {
        // Turns load-more back on for every request; the handler turns it off again on a short or
        // empty reply.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopCommonApi().collectionShopList(
                ApiClient.toMap(new Object[][]{
                        {"page", mPageIndicator.getPageNum()},
                        {"collection_type", 1}
                })
        ).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<Collect.CollectShop>>() {
                    @Override
                    protected void onApiSuccess(List<Collect.CollectShop> data, String msg) {
                        showContent();
                        // clear() runs before the checks below, so they see the list as clear()
                        // leaves it.
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // No rows and an empty reply show the error view, rows plus an empty reply
                        // end paging, and otherwise the rows are appended.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            //全部没数据
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() > 0) {
                            //已经没有更多数据了
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            // A full page is 10 rows, so 6 returned means no more pages, while 10
                            // returned leaves another load possible.
                            if (data.size() < 10) {//不足一页加载 说明已经没有更多数据了
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

}
