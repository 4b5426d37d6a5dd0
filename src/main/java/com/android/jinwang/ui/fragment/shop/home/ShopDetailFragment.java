/*
 * Shows one shop's detail page. The shop id comes in through the fragment arguments, initUI wires
 * the back, chat, coupon and collect buttons, and initData fetches the shop info. On success the
 * result is kept in mShopDetail, and showShopInfo fills the banner, the name line and the collect
 * button, then builds one child page per shop column and binds the pager and tabs. Collecting
 * posts to the server and flips the local is_collect flag only after the call succeeds. Most
 * handlers read mShopDetail, which stays null until the first fetch returns.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.StatusBarFixFragmentMulitAdd;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.ShopDetail;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentShopDetailBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.enumerate.ShopDetailPage;
import com.android.jinwang.enumerate.VIPServerType;
import com.android.jinwang.ui.activity.ImagePreviewActivity;
import com.android.jinwang.ui.bannerholder.HolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDetailFragment extends BaseTopbarFragment<FragmentShopDetailBinding> {

    /**
     * Read from the "id" argument in initUI, then sent as shop_id for the info request and as
     * type_id when collecting.
     */
    int mShopId;
    /**
     * Null until the shop info request succeeds; the chat and collect handlers check for that
     * case.
     */
    ShopDetail mShopDetail;

    /**
     * Holds one page per shop column, added in column order so page i lines up with column i's
     * title in the adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Stores the id under "id", the same key initUI reads back.
     */
    public static ShopDetailFragment newInstance(int shopId) {
        Bundle args = new Bundle();
        args.putInt("id", shopId);
        ShopDetailFragment fragment = new ShopDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root then gets status-bar padding and is wrapped for
        // swipe-back before it is returned.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        StatusBarFixFragmentMulitAdd.requestApplyViewPadding(_mActivity, mDataBinding.getRoot());
        return attachToSwipeBack(mDataBinding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void initUI() {
        // Relies on the arguments set in newInstance; a fragment built without them gets null from
        // getArguments here.
        mShopId = getArguments().getInt("id");

        mDataBinding.search.backLayout.setOnClickListener(view -> {
            pop();
        });
        mDataBinding.search.headRightText.setOnClickListener(view -> {

        });

        // 滚动广告栏
        BaseUtils.setViewHeightRadio(_mActivity, mDataBinding.header.headerBgImg, BaseUtils.getShopPicRadio());

        // If the shop info has not arrived yet, chat starts with an empty id instead of the shop
        // phone.
        mDataBinding.footer.chatServer.setOnClickListener(view -> {
            // 联系商家
            EmUtils.startChat(_mActivity, mShopDetail == null ? "" : mShopDetail.getShop_phone()
                    , ConversationType.CUSTOMER.getValue());
        });
        mDataBinding.footer.commentShop.setOnClickListener(view -> {
            start(ShopCouponFragment.newInstance(mShopId));
        });
        mDataBinding.footer.collectionStoreLayout.setOnClickListener(view -> {
            // 收藏或取消收藏
            changeCollectState();
        });
    }

    @Override
    protected void initData() {

        // Sends a single shop_id parameter; the ProgressObserver is tied to this fragment and, on
        // success, stores the data and renders it.
        ApiClient.getShopHomeApi().shopInfo(ApiClient.toMap(new Object[][]{new Object[]{"shop_id", mShopId}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<ShopDetail>(this) {
                    @Override
                    protected void onApiSuccess(ShopDetail data, String msg) {
                        mShopDetail = data;
                        showShopInfo();
                    }
                });
    }

    private void showShopInfo() {
        // shop_banner is a comma-separated picture list. For "a.jpg,b.jpg" the banner gets two
        // pages, and tapping page 1 opens the preview at index 1 of the same list. An empty value
        // adds no pages.
        if (!TextUtils.isEmpty(mShopDetail.getShop_banner())) {
            String[] split = mShopDetail.getShop_banner().split(",");
            ArrayList<String> pics = new ArrayList<>(Arrays.asList(split));
            mDataBinding.header.headerBgImg.setPages(() -> new HolderView()
                    , pics)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // 图片预览
                        ImagePreviewActivity.start(_mActivity, pics, position, false);
                    })
                    .startTurning(3 * 1000);
        }

        // Hours and address each add their own line only when non-empty. For example, name "A",
        // rank label "B", hours "9-18" and an empty address give "A\tB\n上班时间9-18".
        String time = TextUtils.isEmpty(mShopDetail.getShop_hours()) ? ""
                : "\n上班时间" + mShopDetail.getShop_hours();
        String address = TextUtils.isEmpty(mShopDetail.getShop_address()) ? ""
                : "\n" + mShopDetail.getShop_address();
        mDataBinding.header.tvShopName.setText(mShopDetail.getShop_name()
                + "\t" + VIPServerType.getNameById(mShopDetail.getShop_rank()) + time + address);
        showCollectState();

        // Pages must exist before the adapter is set, because the adapter reads the size and items
        // of mFragments directly.
        initFragments();
        mDataBinding.viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);
    }

    private void initFragments() {
        for (int i = 0; i < mShopDetail.getShop_column().size(); i++) {
            mFragments.add(ShopDetailPage.getFragmentByMenu(mShopDetail.getShop_column().get(i)));
        }
    }

    /**
     * Posts collection_type 1 with the shop id. The same call both collects and uncollects, and
     * the result toggles the local flag rather than reloading the shop.
     */
    private void changeCollectState() {
        ApiClient.getShopHomeApi().addCollection(ApiClient.toMap(new Object[][]{
                new Object[]{"collection_type", 1},
                new Object[]{"type_id", mShopId},
        })).compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        // The request can succeed before the shop info has loaded; in that case
                        // only the toast is shown.
                        if (mShopDetail == null) {
                            return;
                        }
                        // Flips 1 to 0 and any other value to 1, then redraws the button.
                        mShopDetail.setIs_collect(mShopDetail.getIs_collect() == 1 ? 0 : 1);
                        showCollectState();
                    }
                });
    }

    /**
     * Needs mShopDetail non-null. An is_collect of 1 shows the highlighted icon and "取消收藏"; any
     * other value shows the normal icon and "收藏店铺".
     */
    private void showCollectState() {
        mDataBinding.footer.collectionStoreImg.setImageResource(mShopDetail.getIs_collect() == 1 ? R.drawable.ico_shoucang_hl_goods_detail
                : R.drawable.ico_shoucang_normal_goods_detail);
        mDataBinding.footer.collectionStoreText.setText(mShopDetail.getIs_collect() == 1 ? "取消收藏" : "收藏店铺");
    }

    /**
     * Inner class so it can read the fragment's mFragments and mShopDetail; created in
     * showShopInfo with the child fragment manager.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // One page per fragment, so getItem and getPageTitle read only positions that exist in
            // mFragments and shop_column.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title comes straight from the column at the same index as its page.
            return mShopDetail.getShop_column().get(position).getMenu_name();
        }
    }

}
