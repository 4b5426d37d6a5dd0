/*
 * Builds a shop home screen with a tab strip and view pager filled from a list of shop types. The
 * list is read from a disk cache on a background thread, or else fetched from the API and cached
 * under "shop_type". A separate API call fills a tag list, and tapping a tag marks it as the only
 * selected one and sends its tag id to the page of the current tab. Three popups (price range,
 * goods/service/shop type, and local or non-local side) are built on first use, and their choices,
 * like tag taps, go through setParams or setType to the content fragment at the selected tab
 * index. A Presenter bound to the layout sends header clicks to back navigation, the popups or a
 * search screen.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopAllType;
import com.android.jinwang.bean.TagListData;
import com.android.jinwang.databinding.FragmentShopHomeBinding;
import com.android.jinwang.databinding.PopDymicFilterBinding;
import com.android.jinwang.databinding.PopGoodsTypeBinding;
import com.android.jinwang.databinding.PopShopHomeFilterBinding;
import com.android.jinwang.ui.adapter.CommonAdapter;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.adapter.ViewHolder;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeFragment extends BaseFragment<FragmentShopHomeBinding> {
    /**
     * Holds one content fragment per shop type, in the same order as the tabs, so a tab index is
     * also an index into this list; only fullUI adds to it.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Backing list shared by reference with mCommonAdapter; it is refilled in place on load and
     * its flags change on selection, so the adapter must be notified after each change.
     */
    private List<TagListData> mTagListData = new ArrayList<>();
    /**
     * The three popups start null and are built on their first click, then reused, so each keeps
     * its inflated views (and any typed text) between openings.
     */
    QMUIPopup mFilterPop;
    QMUIPopup mGoodsTypePop;
    QMUIPopup mAreaPop;
    private CommonAdapter mCommonAdapter;

    public static ShopHomeFragment newInstance() {
        Bundle args = new Bundle();
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void initUI() {
        mDataBinding.setPresenter(new Presenter());
        mDataBinding.tabSegment.setDefaultNormalColor(Color.WHITE);
        mDataBinding.tabSegment.setDefaultSelectedColor(Color.parseColor("#B3541E"));
        // mCommonAdapter is assigned only inside initTag, and the tag response in initData calls
        // notifyDataSetChanged on it, so this setup has to run before that response arrives.
        initTag();
    }

    private void initTag() {
        mDataBinding.btnTagSelect.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.btnTagSelect.setImageResource(R.drawable.arrow_down);
        // The arrow button only toggles the tag list between VISIBLE and GONE; the selection
        // itself is kept in mTagListData.
        mDataBinding.btnTagSelect.setOnClickListener(v -> {
            if (mDataBinding.tagList.getVisibility() == View.VISIBLE) {
                mDataBinding.tagList.setVisibility(View.GONE);
            } else {
                mDataBinding.tagList.setVisibility(View.VISIBLE);
            }
        });
        mDataBinding.tagList.setAdapter(mCommonAdapter = new CommonAdapter<TagListData>(_mActivity, mTagListData, R.layout.adapter_home_tag) {
            @Override
            public void convert(ViewHolder holder, TagListData tagListData, int position) {
                holder.setText(R.id.tv_tag, tagListData.getTag_name());
                // An is_selected value of 1 draws the tag in white; any other value, including the
                // 0 written on deselection, uses the brown text color.
                if (tagListData.getIs_selected() == 1) {
                    holder.setTextColor(R.id.tv_tag, ContextCompat.getColor(_mActivity, R.color.white));
                } else {
                    holder.setTextColor(R.id.tv_tag, Color.parseColor("#8A682B"));
                }
            }
        });
        mDataBinding.tagList.setOnItemClickListener((parent, view, position, id) -> {
            // Clearing every flag and then setting one keeps a single selection: tapping position
            // 2 of four tags leaves the flags at 0,0,1,0.
            for (int i = 0; i < mTagListData.size(); i++) {
                mTagListData.get(i).setIs_selected(0);
            }
            mTagListData.get(position).setIs_selected(1);
            mCommonAdapter.notifyDataSetChanged();
            // The tag id travels as a single key/value pair, for example {{"tag_id", "7"}}, to the
            // page of the tab selected now.
            setParams(new String[][]{{"tag_id", mTagListData.get(position).getTag_id() + ""}});
        });
    }

    @Override
    protected void initData() {
        // Runs the disk cache read and the JSON parse on a new thread so they stay off the main
        // thread.
        new Thread(() -> {
            String business_tag = DiskLruCacheHelper.get(_mActivity).getAsString("shop_type");
            // A cache entry that parses to null or to an empty list falls through to the network
            // request below.
            List<ShopAllType.ShopType> shopTypes = new Gson().fromJson(business_tag, new TypeToken<List<ShopAllType.ShopType>>() {
            }.getType());

            if (shopTypes != null && shopTypes.size() > 0) {
                // fullUI adds tabs and sets the pager adapter, which are view operations, so the
                // cached path hops back to the UI thread.
                _mActivity.runOnUiThread(() -> {
                    fullUI(shopTypes);
                });
            } else {
                // The success callback calls fullUI directly, so this path depends on io_main
                // delivering results on the main thread even though the subscription starts on the
                // worker thread.
                ApiClient.getShopHomeApi().shopType()
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<List<ShopAllType.ShopType>>() {
                            @Override
                            protected void onApiSuccess(List<ShopAllType.ShopType> data, String msg) {
                                // An empty or null response caches nothing and builds no tabs, so
                                // later setParams and setType calls stay ignored.
                                if (data == null || data.size() == 0) return;
                                // Only a non-empty list is cached, so the next load can take the
                                // cached path and skip this request.
                                DiskLruCacheHelper.get(_mActivity).put("shop_type", new Gson().toJson(data));
                                fullUI(data);
                            }
                        });
            }
        }).start();
        // The tag request starts right away on the calling thread and does not wait for the shop
        // types.
        ApiClient.getShopHomeApi().shopTag()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<TagListData>>() {
                    @Override
                    protected void onApiSuccess(List<TagListData> data, String msg) {
                        // A null result keeps the current tags, while an empty list clears them
                        // through the clear below.
                        if (data == null) return;
                        mTagListData.clear();
                        mTagListData.addAll(data);
                        mCommonAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Adds one content fragment and one tab per type in the same loop, so tab i and
     * mFragments.get(i) always refer to the same shop type.
     */
    private void fullUI(List<ShopAllType.ShopType> shopTypes) {
        for (int i = 0; i < shopTypes.size(); i++) {
            mFragments.add(ShopHomeContentFragment.newInstance(shopTypes.get(i)));
            mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(shopTypes.get(i).getType_name()));
        }
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // The limit of size minus one keeps every page alive once it is created, so a filter sent
        // to one page is not lost on swiping away. With 4 types the limit is 3; with a single type
        // it is 0, which ViewPager raises to its minimum of 1.
        mDataBinding.vpContent.setOffscreenPageLimit(shopTypes.size() - 1);
        // Passing false makes the tabs keep the type names added above rather than titles taken
        // from the pager adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabSegment.notifyDataChanged();
    }

    private void initFilterPopIfNeed() {
        if (mFilterPop == null) {
            mFilterPop = new QMUIPopup(_mActivity);
            PopShopHomeFilterBinding filterBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                    R.layout.pop_shop_home_filter,
                    null,
                    false);
            filterBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ok:
                        String min_price = filterBinding.minPrice.getText().toString().trim();
                        String max_price = filterBinding.maxPrice.getText().toString().trim();
                        // Both bounds are required; either empty value shows a toast and breaks
                        // before dismiss, so the popup stays open for correction.
                        if (TextUtils.isEmpty(min_price)) {
                            showToast(R.string.please_input_min_price);
                            break;
                        }
                        if (TextUtils.isEmpty(max_price)) {
                            showToast(R.string.please_input_max_price);
                            break;
                        }
                        // The range is sent as one "min,max" string, so inputs 10 and 50 become
                        // "price" = "10,50".
                        setParams(new String[][]{{"price", min_price + "," + max_price}});
                        mFilterPop.dismiss();
                        break;
                }
            });
            mFilterPop.setContentView(filterBinding.getRoot());
            mFilterPop.setAnimStyle(4);
            mFilterPop.setPreferredDirection(0);
            // The content is fixed at 142dp wide, with its height wrapping the price fields and
            // the confirm button.
            filterBinding.getRoot().setLayoutParams(mFilterPop.generateLayoutParam(
                    QMUIDisplayHelper.dp2px(_mActivity, 142),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            mFilterPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mFilterPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }


    private void initGoodsIfNeed() {
        if (mGoodsTypePop == null) {
            mGoodsTypePop = new QMUIPopup(_mActivity);
            PopGoodsTypeBinding typeBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                    R.layout.pop_goods_type,
                    null,
                    false);
            typeBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_goods:
                        // The header label copies the tapped row's own text, so it always matches
                        // the wording shown in the popup.
                        mDataBinding.tvTypeClick.setText(typeBinding.tvGoods.getText());
                        setType(ShopHomeContentFragment.Type.GOODS);
                        break;
                    case R.id.ll_server:
                        mDataBinding.tvTypeClick.setText(typeBinding.tvServer.getText());
                        setType(ShopHomeContentFragment.Type.SERVER);
                        break;
                    case R.id.ll_shop:
                        mDataBinding.tvTypeClick.setText(typeBinding.tvShop.getText());
                        setType(ShopHomeContentFragment.Type.SHOP);
                        break;
                }
                // Dismiss runs after every click that reaches this listener, whether or not its id
                // matched a case.
                mGoodsTypePop.dismiss();
            });
            mGoodsTypePop.setContentView(typeBinding.getRoot());
            mGoodsTypePop.setAnimStyle(4);
            mGoodsTypePop.setPreferredDirection(0);
            typeBinding.getRoot().setLayoutParams(mGoodsTypePop.generateLayoutParam(
                    QMUIDisplayHelper.dp2px(_mActivity, 80),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            mGoodsTypePop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mGoodsTypePop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    private void initAreaPopIfNeed() {
        if (mAreaPop == null) {
            mAreaPop = new QMUIPopup(_mActivity);
            PopDymicFilterBinding filterBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                    R.layout.pop_dymic_filter,
                    null,
                    false);
            filterBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_area:
                        // The side filter sends the enum's value as a string, LOCAL for the area
                        // row and NOLOCAL for the around row.
                        setParams(new String[][]{{"side", "" + ShopHomeContentFragment.Side.LOCAL.value}});
                        break;
                    case R.id.ll_around:
                        setParams(new String[][]{{"side", "" + ShopHomeContentFragment.Side.NOLOCAL.value}});
                        break;
                }
                mAreaPop.dismiss();
            });
            mAreaPop.setContentView(filterBinding.getRoot());
            mAreaPop.setAnimStyle(4);
            mAreaPop.setPreferredDirection(0);
            filterBinding.getRoot().setLayoutParams(mAreaPop.generateLayoutParam(
                    QMUIDisplayHelper.dp2px(_mActivity, 80),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            mAreaPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mAreaPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }


    /**
     * Forwards the filter to the page of the selected tab. Before fullUI has run, mFragments is
     * empty and the filter is ignored.
     */
    private void setParams(String[][] params) {
        int selectedIndex = mDataBinding.tabSegment.getSelectedIndex();
        // A selected index outside mFragments covers both no tab selected and tabs not yet built;
        // the filter is then dropped silently.
        if (selectedIndex < 0 || selectedIndex >= mFragments.size()) return;
        // The cast holds because fullUI is the only code that adds to mFragments, and it adds only
        // ShopHomeContentFragment instances.
        ShopHomeContentFragment shopHomeContentFragment = (ShopHomeContentFragment) mFragments.get(selectedIndex);
        shopHomeContentFragment.setParams(params);
    }

    public class Presenter {

        /**
         * Receives clicks routed by the data-bound layout and dispatches them on the clicked
         * view's id; ids not listed are ignored.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    _mActivity.onBackPressed();
                    break;
                case R.id.iv_filter_clicked:
                    initFilterPopIfNeed();
                    mFilterPop.show(mDataBinding.ivFilterClicked);
                    break;
                case R.id.iv_side_select:
                    initAreaPopIfNeed();
                    mAreaPop.show(mDataBinding.ivSideSelect);
                    break;
                // The search screen is opened through the parent, so this fragment must be hosted
                // as a child of a ShopMainFragment or the cast fails.
                case R.id.search_bar:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(SearchFragment.newInstance());
                    break;
                case R.id.tv_type_click:
                    initGoodsIfNeed();
                    mGoodsTypePop.show(mDataBinding.tvTypeClick);
                    break;
            }
        }
    }

    /**
     * Same page lookup as setParams: before the tabs are built the type is ignored.
     */
    public void setType(ShopHomeContentFragment.Type type) {
        int selectedIndex = mDataBinding.tabSegment.getSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= mFragments.size()) return;
        // Passes the type to the page of the current tab only; other pages keep their own type
        // until they are selected and set again.
        ShopHomeContentFragment shopHomeContentFragment = (ShopHomeContentFragment) mFragments.get(selectedIndex);
        shopHomeContentFragment.setType(type);

    }
}
