/*
 * Builds the shop management dashboard from a pull-to-zoom container. Its header, zoom image and
 * scrolling content are three separately inflated bindings, and a three-column menu grid sits
 * inside the content. onLazyInitView fetches the shop info and the menu list; the shop info is
 * cached to disk and supplies the header banner. onResume refetches the dashboard data on every
 * resume. Header and content clicks go through the inner Presenter, which stays inert until shop
 * info has loaded, while grid items are routed through ShopMgrPage.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.decoration.GridDividerItemDecoration;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.bean.ShopManagerData;
import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.databinding.PullToZoomContainerBinding;
import com.android.jinwang.databinding.ZoomShopManagerContentLayoutBinding;
import com.android.jinwang.databinding.ZoomShopManagerHeaderLayoutBinding;
import com.android.jinwang.databinding.ZoomViewBinding;
import com.android.jinwang.enumerate.ShopMgrPage;
import com.android.jinwang.enumerate.ShopOrderStatus;
import com.android.jinwang.ui.adapter.ShopMgrMenuAdapter;
import com.android.jinwang.ui.fragment.user.MyWalletFragment;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 店铺管理
 */
public class ShopManagerFragment extends BaseTopbarFragment<PullToZoomContainerBinding> {
    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static ShopManagerFragment newInstance() {
        Bundle args = new Bundle();
        ShopManagerFragment fragment = new ShopManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ZoomViewBinding mZoomViewBinding;
    private ZoomShopManagerHeaderLayoutBinding mHeadertBinding;
    private ZoomShopManagerContentLayoutBinding mContentBinding;
    /**
     * Built in initUI over mMenuList; the grid click handler indexes mMenuList by adapter
     * position, so the adapter's rows are expected to follow this list's order.
     */
    private ShopMgrMenuAdapter mMentAdapter;
    /**
     * Null until myShopInfo succeeds; Presenter.onViewClicked checks it before any action other
     * than back, which lets the photo and VIP cases use it without their own null check.
     */
    private ShopInfo mShopInfo;
    private List<ShopMgrMenu> mMenuList = new ArrayList<>();
    private Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToParent false, then wrapped by attachToSwipeBack so
        // the returned root supports swipe-back dismissal.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        View view = mDataBinding.getRoot();
        return attachToSwipeBack(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_to_zoom_container;
    }

    @Override
    protected void initUI() {
        // The Presenter must exist before it is handed to the header and content bindings below,
        // since their click handlers call into it.
        mPresenter = new Presenter();
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        mZoomViewBinding = DataBindingUtil.inflate(inflater, R.layout.zoom_view, null, false);
        mHeadertBinding = DataBindingUtil.inflate(inflater, R.layout.zoom_shop_manager_header_layout, null, false);
        mContentBinding = DataBindingUtil.inflate(inflater, R.layout.zoom_shop_manager_content_layout, null, false);
        mHeadertBinding.setPresenter(mPresenter);

        mContentBinding.setPresenter(mPresenter);
        // An empty ShopManagerData gives the content layout non-null data to bind until index() in
        // onResume replaces it.
        mContentBinding.setData(new ShopManagerData());

        mZoomViewBinding.ivZoom.setImageResource(R.mipmap.zoom_pic);
        // The container is given all three views: the header, the zoom image and the scroll
        // content that holds the menu grid.
        mDataBinding.zoomView.setHeaderView(mHeadertBinding.getRoot());
        mDataBinding.zoomView.setZoomView(mZoomViewBinding.getRoot());
        mDataBinding.zoomView.setScrollContentView(mContentBinding.getRoot());

        // Vertical scrolling is disabled so the grid does not scroll on its own and scrolling is
        // left to the pull-to-zoom container; the span count 3 matches the column count given to
        // the divider decoration below.
        mContentBinding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity,3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mContentBinding.recyclerView.addItemDecoration(new GridDividerItemDecoration(_mActivity, 3));
        mContentBinding.recyclerView.setItemAnimator(new ScaleInAnimator());
        mContentBinding.recyclerView.setAdapter(mMentAdapter = new ShopMgrMenuAdapter(_mActivity, mMenuList));

        mMentAdapter.setOnItemClickListener(position -> {
            ShopMgrMenu shopMgrMenu = mMenuList.get(position);
            if(shopMgrMenu.getMenu_tag().equals("diy")) {
            }
            // ShopMgrPage maps the tapped menu to a destination page; a null result means the menu
            // has no known page, which is reported with a toast instead of navigating.
            SupportFragment targetFragment = ShopMgrPage.getFragmentByMenu(shopMgrMenu);
            if(targetFragment != null) {
                start(targetFragment);
            } else {
                showToast(R.string.shop_mgr_menu_no_found);
            }
        });
    }

    @Override
    protected boolean translucentFull() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The shop-info and menu requests run independently, so either can finish first or fail
        // without affecting the other.
        super.onLazyInitView(savedInstanceState);
        // 店铺信息
        ApiClient.getShopMgrApi().myShopInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopInfo>() {
                    @Override
                    protected void onApiSuccess(ShopInfo data, String msg) {
                        mShopInfo = data;
                        // Shop info is stored in the disk cache under the key "shop_info" before
                        // the header banner image is loaded from its shop_banner.
                        DiskLruCacheHelper.get(_mActivity).put("shop_info", data);
                        MineBindingAdapter.loadImage(mHeadertBinding.ivZoom,
                                JinwangUIHelper.getShopPic(data.getShop_banner()));
                    }
                });
        // 菜单列表
        ApiClient.getShopMgrApi().menuList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopMgrMenu>>() {
                    @Override
                    protected void onApiSuccess(List<ShopMgrMenu> data, String msg) {
                        // A null or empty list leaves the grid unchanged; otherwise the items are
                        // appended through the adapter.
                        if(data != null && data.size() != 0) {
                            mMentAdapter.addItems(data);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an order or wallet page refreshes the dashboard
        // by swapping the content binding's data for the new response.
        ApiClient.getShopMgrApi().index()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopManagerData>() {
                    @Override
                    protected void onApiSuccess(ShopManagerData data, String msg) {
                        mContentBinding.setData(data);
                    }
                });

    }

    /**
     * Receives clicks from both the header and content bindings and maps each view id to a
     * destination page; ids not listed fall through and do nothing.
     */
    public class Presenter {
        public void onViewClicked(View v) {
            // Every button except back does nothing until myShopInfo has succeeded and
            // mShopInfo is set.
            if (null == mShopInfo && v.getId() != R.id.iv_back) {
                return;
            }
            switch (v.getId()) {
                case R.id.add_customer_menu:
                    // 添加关注栏目
                    start(AddCustomerMenuFragment.newInstance());
                    break;
                case R.id.iv_back:
                    pop();
                    break;
                case R.id.ll_coming_money:
                    // Each order row opens the same ShopOrderFragment with a different
                    // ShopOrderStatus filter, e.g. tapping rl_wait_pay opens it with WAIT_PAY.
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.ON_WAY_MONEY));
                    break;
                case R.id.ll_mine_wallet:
                    // 我的钱包
                    start(MyWalletFragment.newInstance(null));
                    break;
                case R.id.ll_shop_year_vip:
                    // 开店
                    start(ShopVipRechargeFragment.newInstance(mShopInfo));
                    break;
                case R.id.rl_all_order:
                    // 所有订单
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.ALL_ORDER));
                    break;
                case R.id.rl_wait_pay:
                    // 待付款
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.WAIT_PAY));
                    break;
                case R.id.rl_has_delivery:
                    // 待发货
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.WAIT_DELIVERY));
                    break;
                case R.id.rl_has_receiving:
                    // 待收货
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.FINISH));
                    break;
                case R.id.rl_has_complete:
                    // 待评价
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.EVALUATED));
                    break;
                case R.id.rl_all_refund_order:
                    // 所有退款
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.ALL_REFUND));
                    break;
                case R.id.rl_wait_deliver:
                    // 骑手待发货
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.WAIT_DELIVER));
                    break;
                case R.id.rl_refunding:
                    start(ShopOrderFragment.newInstance(ShopOrderStatus.REFUNDING));
                    break;
                case R.id.rl_modify_shop_photo:
                    // Passes the current banner to the photo page; mShopInfo is non-null here
                    // because of the guard at the top.
                    start(ModifyShopPhotoFragment.newInstance(mShopInfo.getShop_banner()));
                    break;
                case R.id.ll_bill_list:
                    start(OrderBillListFragment.newInstance());
                    break;
                case R.id.menu_manager:
                    start(ShopEditColumnFragment.newInstance());
                    break;
            }
        }
    }
}
