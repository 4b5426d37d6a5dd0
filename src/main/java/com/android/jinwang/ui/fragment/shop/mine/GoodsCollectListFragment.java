/*
 * Shows the user's collected goods as a paged list that reloads on pull-down, appends on
 * scroll-to-end and opens a goods detail page on tap. initUI wires the adapter and both load
 * triggers. Each trigger sets the pull-refresh flag on mPageIndicator and calls initData, which
 * requests the page given by getPageNum() with collection_type 0. On success it updates the
 * indicator and refreshes the adapter. The tap handler casts the parent fragment to
 * MineCollectFragment, so this fragment only works as a child of that host.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.Collect;
import com.android.jinwang.databinding.AdapterCollectGoodsBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.ui.fragment.shop.home.GoodsDetailFragment;

import java.util.List;

public class GoodsCollectListFragment extends BaseFragment<FragmentRefreshListBinding> {

    /**
     * Source of the rows the adapter shows and of the page number sent with each request; the
     * pull-refresh flag is set on it before every load.
     */
    private PageIndicator<Collect.CollectGoods> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<Collect.CollectGoods, AdapterCollectGoodsBinding>(_mActivity,mPageIndicator.getAll()) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_collect_goods;
            }

            @Override
            protected void bindingViews(int position, Collect.CollectGoods collectGoods, AdapterCollectGoodsBinding binding) {
                binding.setData(collectGoods);
            }
        });
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the row count is one past the last loaded row, so there are no
            // goods to open and the tap is ignored.
            if (position == mPageIndicator.size()) return;
            ((MineCollectFragment) getParentFragment()).start(GoodsDetailFragment.newInstance(mPageIndicator.getAll().get(position).getGoods_id()));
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
        // Turns load-more back on before every request; the success handler turns it off again
        // when the reply is short or empty.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopCommonApi().collectionList(
                ApiClient.toMap(new Object[][]{
                        {"page", mPageIndicator.getPageNum()},
                        {"collection_type", 0}
                })
        ).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<Collect.CollectGoods>>() {
                    @Override
                    protected void onApiSuccess(List<Collect.CollectGoods> data, String msg) {
                        showContent();
                        // clear() runs before the emptiness checks below, so which branch is taken
                        // depends on what it leaves in the list.
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // An empty reply with no rows at all shows the error view, an empty reply
                        // with rows already loaded only ends paging, and any other reply is
                        // appended.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            //全部没数据
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() > 0) {
                            //已经没有更多数据了
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            // A full page is taken to be 10 rows, so a reply of 7 ends paging
                            // while a reply of 10 leaves load-more on.
                            if (data.size() < 10) {//不足一页加载 说明已经没有更多数据了
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

}
