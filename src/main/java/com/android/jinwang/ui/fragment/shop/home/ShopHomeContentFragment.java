/*
 * Shows the home content for one shop type. A header holds an ad banner, a five-column classify
 * grid and sort buttons, and below it a paged list shows either goods or shops. initData loads the
 * ads, the classifies and the first list page as three separate requests. Pull-to-refresh repeats
 * all three, while load-more, sort clicks (setParams) and setType request only the list. All list
 * requests share mParams, so a filter set by one call stays in place for later pages.
 * mListDataType picks which pager, adapter and endpoint are used, and responses for a type that is
 * no longer selected are dropped.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.recyclerview.BindingRvAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.GoodsClassify;
import com.android.jinwang.bean.ShopAllType;
import com.android.jinwang.bean.ShopHomeAdData;
import com.android.jinwang.bean.SimpleGoodsInfo;
import com.android.jinwang.bean.SimpleShopInfo;
import com.android.jinwang.databinding.AdapterClassifyBinding;
import com.android.jinwang.databinding.FragmentShopHomeContentBinding;
import com.android.jinwang.databinding.LayoutShopHomeHeaderBinding;
import com.android.jinwang.ui.adapter.HomeGoodsAdapter;
import com.android.jinwang.ui.adapter.HomeShopAdapter;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHomeContentFragment extends BaseFragment<FragmentShopHomeContentBinding> {

    /**
     * Read from the "data" argument; its type_id is sent as shop_type on every list request.
     */
    private ShopAllType.ShopType mShopType;

    /**
     * Inflated once in initUI and added to the list as a header view, so list positions count it.
     */
    private LayoutShopHomeHeaderBinding mHeaderBinding;

    /**
     * SERVER is handled like GOODS everywhere; only SHOP switches to the shop pager, adapter and
     * endpoint.
     */
    private Type mListDataType = Type.GOODS;
    /**
     * Shared query for both list endpoints. Its keys are page, side, type, shop_type, tag_id and
     * classify_id, plus sort once a sort button is used.
     */
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Goods and shops keep separate pagers, so switching type reads the other pager's rows and
     * page number rather than mixing the two.
     */
    private PageIndicator<SimpleGoodsInfo> mGoodsPager = new PageIndicator<>();
    private PageIndicator<SimpleShopInfo> mShopPager = new PageIndicator<>();

    private HomeGoodsAdapter mHomeGoodsAdapter;
    private HomeShopAdapter mHomeShopAdapter;

    /**
     * The shop type is stored under "data", the key initUI reads back.
     */
    public static ShopHomeContentFragment newInstance(ShopAllType.ShopType shopType) {
        Bundle args = new Bundle();
        args.putSerializable("data", shopType);
        ShopHomeContentFragment fragment = new ShopHomeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_content;
    }

    @Override
    protected void initUI() {
        mShopType = (ShopAllType.ShopType) getArguments().getSerializable("data");

        // Inflated with no parent because the root is handed to addHeaderView as it is.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity)
                , R.layout.layout_shop_home_header, null, false);
        mHeaderBinding.setPresenter(new Presenter());
        // 广告栏
        BaseUtils.setViewHeightRadio(_mActivity, mHeaderBinding.banner, BaseUtils.getBannerRadio());

        // Refresh reloads the banner, the classify grid and the list. Both pagers get the
        // pull-refresh flag set beforehand.
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mGoodsPager.setPullRefresh(true);
                mShopPager.setPullRefresh(true);
                initData();
            }
        });
        mDataBinding.listView.addHeaderView(mHeaderBinding.getRoot());
        // Load-more clears the pull-refresh flag on both pagers and fetches only the list for the
        // current type.
        mDataBinding.listView.setLoadMoreListener(() -> {
            mGoodsPager.setPullRefresh(false);
            mShopPager.setPullRefresh(false);
            requestListData();
        });
        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Shop rows have no click action here.
            if (mListDataType != Type.SHOP) {
                // The list position counts the header; the header and the load-more footer open
                // nothing.
                position -= mDataBinding.listView.getHeaderViewsCount();
                // With one header view, tapping list position 3 opens goods index 2. The detail
                // screen is started through the grandparent fragment, which must be a
                // ShopMainFragment.
                if (position >= 0 && position < mGoodsPager.getAll().size()) {
                    // goods
                    ((ShopMainFragment) getParentFragment().getParentFragment())
                            .startBrotherFragment(GoodsDetailFragment.newInstance(mGoodsPager.getAll().get(position)
                                    .getGoods_id()));
                }
            }
        });

        // 商品列表数据
        mParams.put("page", mGoodsPager.getPageNum());
        // Initial filters are the local side, the goods type, this shop type, and tag and classify
        // 0.
        mParams.put("side", Side.LOCAL.value);
        mParams.put("type", Type.GOODS.value);
        mParams.put("shop_type", mShopType.getType_id());
        mParams.put("tag_id", 0);
        mParams.put("classify_id", 0);

        // The loading state stays until a successful response calls showContent.
        showLoading();
    }

    /**
     * Merges string pairs into mParams and overwrites equal keys, so {{"sort","1"}} replaces any
     * earlier sort. It then reloads the current list in refresh mode and shows a progress dialog
     * that the success handler dismisses.
     */
    public void setParams(String[][] params) {
        Map<String, String> param = ApiClient.toMap(params);
        mParams.putAll(param);

        mGoodsPager.setPullRefresh(true);
        mShopPager.setPullRefresh(true);
        requestListData();
        showProgressDialog();
    }


    /**
     * Switches the list between goods, shops and services. The enum value goes into the query; for
     * example, SHOP sends type 1 and is loaded through indexShopList.
     */
    public void setType(Type type) {
        mListDataType = type;
        mParams.put("type", type.value);
        mGoodsPager.setPullRefresh(true);
        mShopPager.setPullRefresh(true);
        requestListData();
        showProgressDialog();
    }

    @Override
    protected void initData() {
        // The three requests in initData run independently, and whichever succeeds first replaces
        // the loading view.
        ApiClient.getShopHomeApi().adList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopHomeAdData>>() {
                    @Override
                    protected void onApiSuccess(List<ShopHomeAdData> data, String msg) {
                        showContent();
                        setBanner(data);
                    }
                });
        ApiClient.getShopHomeApi().classifyList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<GoodsClassify>>() {
                    @Override
                    protected void onApiSuccess(List<GoodsClassify> data, String msg) {
                        setClassifyData(data);
                        showContent();
                    }
                });


        requestListData();
    }

    /**
     * Uses mParams with the page number of the pager that matches the current type.
     */
    private void requestListData() {
        // Services are goods rows too; only SHOP loads through indexShopList.
        if (mListDataType != Type.SHOP) {
            mParams.put("page", mGoodsPager.getPageNum());
            ApiClient.getShopHomeApi().indexGoodsList(mParams)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<SimpleGoodsInfo>>() {
                        @Override
                        protected void onApiSuccess(List<SimpleGoodsInfo> data, String msg) {
                            // If the type changed to SHOP while this request was in flight, the
                            // goods result is dropped so it cannot replace the shop list.
                            if (mListDataType == Type.SHOP) {
                                return;
                            }
                            showContent();
                            dismissProgressDialog();
                            mGoodsPager.clear();
                            mDataBinding.refreshLayout.finishRefresh();
                            mDataBinding.listView.loadMoreComplete();

                            // The goods adapter is built once over mGoodsPager.getAll(). If the
                            // shop adapter is attached at this point, the goods adapter is put
                            // back.
                            if (mHomeGoodsAdapter == null) {
                                // adapter
                                mDataBinding.listView.setAdapter(mHomeGoodsAdapter
                                        = new HomeGoodsAdapter(_mActivity, mGoodsPager.getAll()));
                            } else if (!(mDataBinding.listView.getAdapter() instanceof HomeGoodsAdapter)) {
                                mDataBinding.listView.setAdapter(mHomeGoodsAdapter);
                            }
                            // An empty response with no rows yet shows the empty list and leaves
                            // load-more open.
                            if ((data == null || data.size() == 0) && mGoodsPager.getAll().size() == 0) {
                                // 第一页返回空数据
                                mHomeGoodsAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Any other null or empty response ends paging without touching the
                            // rows.
                            if (data == null || data.size() == 0 && mGoodsPager.getAll().size() > 0) {
                                // 加载更多返回空数据
                                mDataBinding.listView.hasNoMoreDatas();
                                return;
                            }
                            mGoodsPager.add(data);
                            // The page size is 10. A page of 7 rows is appended and ends
                            // load-more, while a page of exactly 10 leaves it open.
                            if (data.size() < 10) {
                                // 加载不满10条 加载完毕
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            mHomeGoodsAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // Mirrors the goods branch, using the shop pager, adapter and endpoint.
            mParams.put("page", mShopPager.getPageNum());
            ApiClient.getShopHomeApi().indexShopList(mParams)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<SimpleShopInfo>>() {
                        @Override
                        protected void onApiSuccess(List<SimpleShopInfo> data, String msg) {
                            // Drops shop results that arrive after switching to goods or services.
                            if (mListDataType != Type.SHOP) {
                                return;
                            }
                            showContent();
                            dismissProgressDialog();
                            mShopPager.clear();
                            mDataBinding.refreshLayout.finishRefresh();
                            mDataBinding.listView.loadMoreComplete();

                            if (mHomeShopAdapter == null) {
                                // adapter
                                mDataBinding.listView.setAdapter(mHomeShopAdapter
                                        = new HomeShopAdapter(_mActivity, mShopPager.getAll()));
                            } else if (!(mDataBinding.listView.getAdapter() instanceof HomeShopAdapter)) {
                                mDataBinding.listView.setAdapter(mHomeShopAdapter);
                            }
                            if ((data == null || data.size() == 0) && mShopPager.getAll().size() == 0) {
                                // 第一页返回空数据
                                mHomeShopAdapter.notifyDataSetChanged();
                                return;
                            }
                            if (data == null || data.size() == 0 && mShopPager.getAll().size() > 0) {
                                // 加载更多返回空数据
                                mDataBinding.listView.hasNoMoreDatas();
                                return;
                            }
                            mShopPager.add(data);
                            if (data.size() < 10) {
                                // 加载不满10条 加载完毕
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            mHomeShopAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void setBanner(List<ShopHomeAdData> data) {
        // Each banner page gets its own holder. Its image view is created in createView and filled
        // from the ad's image in UpdateUI.
        mHeaderBinding.banner.setPages(() -> new Holder<ShopHomeAdData>() {
            ImageView mImageView;

            @Override
            public View createView(Context context) {
                mImageView = new ImageView(context);
                mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return mImageView;
            }

            @Override
            public void UpdateUI(Context context, int position, ShopHomeAdData data) {
                MineBindingAdapter.loadImage(mImageView, data.getAd_img());
            }
        }
                , data)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {

                })
                .startTurning(3 * 1000);
    }

    private void setClassifyData(List<GoodsClassify> data) {
        // Five columns, with vertical scrolling turned off so the grid does not scroll inside the
        // list header.
        mHeaderBinding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mHeaderBinding.recyclerView.setAdapter(new BindingRvAdapter<GoodsClassify, AdapterClassifyBinding>(_mActivity, data) {

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.adapter_classify;
            }

            @Override
            protected void bindingViews(int position, GoodsClassify goodsClassify, AdapterClassifyBinding binding) {
                binding.setData(goodsClassify);
            }
        });
    }

    /**
     * Every success handler calls this, so any running pull-refresh animation stops once data
     * arrives.
     */
    @Override
    public void showContent() {
        super.showContent();
        mDataBinding.refreshLayout.finishRefresh();
    }

    /**
     * Bound to the header layout. Each sort button sends its Sort value as a string; for example,
     * popularity sends sort "1".
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.distance_click:
                    // 距离最近
                    setParams(new String[][]{new String[]{"sort", "" + Sort.DISTANCE.value}});
                    break;
                case R.id.popularity_click:
                    // 人气最高
                    setParams(new String[][]{new String[]{"sort", "" + Sort.POPULAR.value}});
                    break;
                case R.id.high_evaluate_click:
                    // 好评最高
                    setParams(new String[][]{new String[]{"sort", "" + Sort.HIGH_EVA.value}});
                    break;
                case R.id.high_sales_click:
                    // 销量最高
                    setParams(new String[][]{new String[]{"sort", "" + Sort.SALES.value}});
                    break;
            }
        }
    }

    private void initSortStatus() {
    }

    /**
     * value is what gets sent as the "type" parameter.
     */
    public enum Type {
        GOODS(0), SHOP(1), SERVER(2);

        public int value;

        Type(int i) {
            value = i;
        }
    }

    /**
     * Numeric codes that the header buttons send as the sort parameter.
     */
    public enum Sort {
        NO(-1), DISTANCE(0), POPULAR(1), HIGH_EVA(2), SALES(3);

        public int value;

        Sort(int i) {
            value = i;
        }
    }

    /**
     * value is sent as "side"; initUI sets LOCAL.
     */
    public enum Side {
        LOCAL(0), NOLOCAL(1);

        public int value;

        Side(int i) {
            value = i;
        }
    }

}
