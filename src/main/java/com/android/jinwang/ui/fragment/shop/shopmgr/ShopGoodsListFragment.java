/*
 * Lists the shop's goods or services in pages, filtered by the type and hot flag passed to
 * newInstance and by a tab that chooses between items on sale and items taken off sale. Each row
 * offers four actions: toggling sale, toggling the hot flag, deleting, and editing, which fetches
 * the full item before opening PublishGoodsFragment. initData fetches one page with the current
 * filters into the list that mPageIndicator shares with the adapter. The tabs, pull-to-refresh,
 * load-more and the sale toggle all reload through initData, and all of them except load-more set
 * the pull-refresh flag first.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.databinding.AdapterShopGoodsBinding;
import com.android.jinwang.databinding.FragmentShopGoodsListBinding;
import com.android.jinwang.enumerate.GoodsType;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.List;

public class ShopGoodsListFragment extends BaseRefreshFragment<FragmentShopGoodsListBinding> {
    /**
     * Holds the paging state and the item list, which it shares with the adapter built over
     * getAll().
     */
    private PageIndicator<GoodsInfo> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter mAdapter;
    /**
     * Set from the "type" argument. It chooses the title pair and is sent to the server as
     * goods_type.
     */
    private GoodsType mGoodsType;
    /**
     * isHot comes from the "is_hot" argument and is not changed afterwards. isSale follows the
     * selected tab and starts true, the same value the first tab sets.
     */
    private boolean isHot = false;
    private boolean isSale = true;

    @Override
    protected boolean translucentFull() {
        return super.translucentFull();
    }

    /**
     * Stores the type and hot flag as arguments, which initUI reads back, so both must be present
     * before the fragment is shown.
     */
    public static ShopGoodsListFragment newInstance(GoodsType type, boolean is_hot) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putBoolean("is_hot", is_hot);
        ShopGoodsListFragment fragment = new ShopGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mGoodsType = (GoodsType) getArguments().getSerializable("type");
        isHot = getArguments().getBoolean("is_hot");
        // Chooses one of four titles: type GOODS picks hot or all goods according to isHot, and
        // any other type picks hot or all services.
        int title;
        if (mGoodsType == GoodsType.GOODS) {
            title = isHot ? R.string.hot_goods : R.string.all_goods;
        } else {
            title = isHot ? R.string.hot_server : R.string.all_server;
        }
        mBaseBinding.topbar.setTitle(title);

        mAdapter = new BindingBaseAdapter<GoodsInfo, AdapterShopGoodsBinding>(_mActivity, mPageIndicator.getAll()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_shop_goods;
            }

            @Override
            protected void bindingViews(int position, GoodsInfo goodsInfo, AdapterShopGoodsBinding binding) {
                binding.setData(goodsInfo);
                // Each row action receives the position and item captured when the row was bound.
                binding.onOffBorderText.setOnClickListener(v -> ShopGoodsListFragment.this.onOffGoods(position, goodsInfo));
                binding.modifyText.setOnClickListener(v -> ShopGoodsListFragment.this.modifyGoods(position, goodsInfo));
                binding.deleteText.setOnClickListener(v -> ShopGoodsListFragment.this.deleteGoods(position, goodsInfo));

                // An is_hot of 1 shows the cancel-feature label, and any other value shows the
                // set-feature label.
                if (goodsInfo.getIs_hot() == 1) {
                    binding.isHot.setText("取消特色");
                } else {
                    binding.isHot.setText("设为特色");
                }
                binding.isHot.setOnClickListener(v -> goodsHot(position, goodsInfo));
            }
        };

        mDataBinding.listItem.setAdapter(mAdapter);
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {

        });
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });

        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.has_putaway)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.has_sale_out)));
        // Tab 0 means on sale and any other index means off sale. Switching tabs reloads as a
        // refresh, so the list shows only the chosen state.
        mDataBinding.tabSegment.setOnTabClickListener(index -> {
            isSale = index == 0;
            mPageIndicator.setPullRefresh(true);
            initData();
        });
        mDataBinding.tabSegment.notifyDataChanged();
    }

    /**
     * Requests the opposite hot flag: an item at 1 sends "0", and any other value sends 1. On
     * success the row at its bound position is removed from the adapter instead of the list being
     * reloaded.
     */
    private void goodsHot(int position, GoodsInfo goodsInfo) {
        ApiClient.getGoodsApi()
                .goodsHot(
                        ApiClient.toMap(
                                new Object[][]{
                                        {"goods_id", goodsInfo.getGoods_id()},
                                        {"is_hot", goodsInfo.getIs_hot() == 1 ? "0" : 1}
                                }
                        )
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        mAdapter.removeItem(position);
                    }
                });
    }

    /**
     * Deletes the item on the server and, on success, removes the row at its bound position
     * without reloading.
     */
    private void deleteGoods(int position, GoodsInfo goodsInfo) {
        ApiClient.getGoodsApi()
                .delGoods(ApiClient.toMap(
                        new Object[][]{
                                {"goods_id", goodsInfo.getGoods_id()}
                        }
                ))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        mAdapter.removeItem(position);
                    }
                });
    }

    /**
     * Fetches the item's full details by goods_id and opens the publish screen with them and the
     * current type, so editing starts from the server's data rather than the list row.
     */
    private void modifyGoods(int position, GoodsInfo goodsInfo) {
        ApiClient.getGoodsApi()
                .goodsInfo(ApiClient.toMap(
                        new Object[][]{
                                {"goods_id", goodsInfo.getGoods_id()}
                        }
                ))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<GoodsInfo>(this) {
                    @Override
                    protected void onApiSuccess(GoodsInfo data, String msg) {
                        start(PublishGoodsFragment.newInstance(mGoodsType, data));
                    }
                });
    }

    /**
     * Requests the opposite sale flag, with 1 becoming 0 and anything else becoming 1. The item
     * then belongs to the other tab, so on success the current tab is reloaded as a refresh
     * instead of the row being changed.
     */
    private void onOffGoods(int position, GoodsInfo goodsInfo) {
        ApiClient.getGoodsApi()
                .goodsSale(ApiClient.toMap(
                        new Object[][]{
                                {"goods_id", goodsInfo.getGoods_id()},
                                {"is_sale", goodsInfo.getIs_sale() == 1 ? 0 : 1}
                        }
                ))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        mPageIndicator.setPullRefresh(true);
                        initData();
                    }
                });
    }

    @Override
    protected void initData() {
        // Sends the page, goods_type, and the hot and sale filters, each as 1 or 0.
        ApiClient.getGoodsApi()
                .shopGoodsList(
                        ApiClient.toMap(
                                new Object[][]{
                                        {"page",mPageIndicator.getPageNum()},
                                        {"goods_type",mGoodsType.getValue()},
                                        {"is_hot",isHot ? 1 : 0},
                                        {"is_sale", isSale ? 1 : 0},
                                }
                        )
                )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<GoodsInfo>>() {
                    @Override
                    protected void onApiSuccess(List<GoodsInfo> data, String msg) {
                        showContent();
                        // clear runs before the checks, so the getAll() sizes tested below are
                        // read after it.
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // If the response is empty and nothing is listed, the error state is
                        // shown. If the response is empty while rows are listed, or it is null,
                        // load-more stops. Otherwise the page is appended, and a page with fewer
                        // than 10 items, say 4, also stops load-more.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                // Each item is stamped with the current tab's sale flag, which
                                // onOffGoods later reads. On the off-sale tab, for example, items
                                // get 0, so a sale toggle sends is_sale 1.
                                data.get(i).setIs_sale(isSale ? 1 : 0);
                            }
                            mPageIndicator.add(data);
                            if (data.size() < 10) {
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Unlike initData, onRefresh re-enables load-more itself before marking the request as a
        // refresh.
        mDataBinding.listItem.hasMoreData();
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
