/*
 * Lets the shop owner move menu entries between two three-column grids: the shop's current columns
 * and the menus not yet added. Loading starts after the enter animation. initDatas fetches the
 * current columns, starts the fetch of all menus and fills the selected grid. The menu response
 * then puts into the unselected grid every menu whose id matches none of the selected entries.
 * Tapping a selected entry deletes that column on the server and moves it across, while tapping an
 * unselected one adds it and then reloads the selected grid from the server.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.decoration.GridDividerItemDecoration;
import com.android.commonlibs.widget.decoration.WrapContentGridLayoutManager;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.databinding.FragmentEditColumnBinding;
import com.android.jinwang.ui.adapter.ShopMgrMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class ShopEditColumnFragment
        extends BaseTopbarFragment<FragmentEditColumnBinding> {

    /**
     * These lists back the two adapters, and the tap handlers and callbacks read entries from them
     * by position and by indexOf.
     */
    protected List<ShopMgrMenu> mHasSelMenus = new ArrayList<>();
    protected List<ShopMgrMenu> mNoSelMenus = new ArrayList<>();
    protected ShopMgrMenuAdapter mHasSelAdapter;
    protected ShopMgrMenuAdapter mNoSelAdapter;

    public static ShopEditColumnFragment newInstance() {
        Bundle args = new Bundle();
        ShopEditColumnFragment fragment = new ShopEditColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_column;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Both grids get the same setup: three columns, fade-in item animation and grid dividers.
        mDataBinding.hasAddList.setLayoutManager(new WrapContentGridLayoutManager(_mActivity, 3));
        mDataBinding.hasAddList.setItemAnimator(new FadeInAnimator());
        mDataBinding.hasAddList.addItemDecoration(new GridDividerItemDecoration(_mActivity, 3));

        mDataBinding.noAddList.setLayoutManager(new WrapContentGridLayoutManager(_mActivity, 3));
        mDataBinding.noAddList.setItemAnimator(new FadeInAnimator());
        mDataBinding.noAddList.addItemDecoration(new GridDividerItemDecoration(_mActivity, 3));

        // The loading state stays until getAllMenu receives a non-empty menu list and calls
        // showContent.
        showLoading();

        mHasSelAdapter = new ShopMgrMenuAdapter(_mActivity, mHasSelMenus);
        mDataBinding.hasAddList.setAdapter(mHasSelAdapter);
        // The entry is captured when the item is tapped, and its current position is looked up
        // again inside the success callback.
        mHasSelAdapter.setOnItemClickListener(position -> {
            final ShopMgrMenu menu = mHasSelMenus.get(position);
            // Asks the server to delete the tapped column by its column_id, and the grids change
            // only on success.
            ApiClient.getShopMgrApi()
                    .delColumn(ApiClient.toMap(
                            new Object[][]{
                                    {"column_id", mHasSelMenus.get(position).getColumn_id()}
                            }
                    ))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            int index = mHasSelMenus.indexOf(menu);
                            // If the entry has already left the selected list, nothing is moved.
                            if (index < 0) return;
                            if (mNoSelAdapter != null) {
                                // The tapped entry itself is moved, not whatever now sits at
                                // the position it had when tapped.
                                mNoSelAdapter.addItem(menu);
                            }
                            mHasSelAdapter.removeItem(index);
                        }
                    });
        });

        mNoSelAdapter = new ShopMgrMenuAdapter(_mActivity, mNoSelMenus);
        mDataBinding.noAddList.setAdapter(mNoSelAdapter);
        mNoSelAdapter.setOnItemClickListener(position -> {
            final ShopMgrMenu menu = mNoSelMenus.get(position);
            // Adding sends the menu's menu_id. On success the selected grid is not patched locally
            // but re-fetched with columnList, the same source initDatas uses, whose entries supply
            // the column_id that a later delete tap sends.
            ApiClient.getShopMgrApi()
                    .addColumn(ApiClient.toMap(
                            new Object[][]{
                                    {"menu_id", mNoSelMenus.get(position).getMenu_id()}
                            }
                    ))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            ApiClient.getShopMgrApi().columnList()
                                    .compose(RxSchedulersHelper.io_main())
                                    .subscribe(new ApiObserver<List<ShopMgrMenu>>() {
                                        @Override
                                        protected void onApiSuccess(List<ShopMgrMenu> data, String msg) {
                                            // setItems replaces the whole selected grid. The
                                            // tapped menu then leaves the unselected grid at its
                                            // current position.
                                            mHasSelAdapter.setItems(data);
                                            int index = mNoSelMenus.indexOf(menu);
                                            if (index >= 0) mNoSelAdapter.removeItem(index);
                                        }
                                    });
                        }
                    });
        });
        mBaseBinding.topbar.setTitle("栏目管理");
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Data loading starts here, after the enter animation, rather than in initData, which is
        // left empty.
        initDatas();
    }

    @Override
    protected void initData() {
    }

    protected void initDatas() {
        ApiClient.getShopMgrApi().columnList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopMgrMenu>>() {
                    @Override
                    protected void onApiSuccess(List<ShopMgrMenu> data, String msg) {
                        // getAllMenu is started before showEditData runs, but its response is
                        // delivered later on the main thread, after this callback has filled the
                        // selected list. The filtering in showNoAddData relies on that order. An
                        // empty or null column list still triggers the menu fetch, so every menu
                        // then lands in the unselected grid.
                        getAllMenu();
                        if (data != null && data.size() != 0) {
                            showEditData(data);
                        }
                    }
                });
    }

    private void getAllMenu() {
        ApiClient.getShopMgrApi()
                .menuList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopMgrMenu>>() {
                    @Override
                    protected void onApiSuccess(List<ShopMgrMenu> data, String msg) {
                        // An empty or null menu list returns early and leaves the loading state
                        // shown.
                        if (data == null || data.size() == 0) return;
                        showNoAddData(data);
                        showContent();
                    }
                });
    }

    protected void showEditData(List<ShopMgrMenu> data) {
        // Appends the current columns to the selected grid through its adapter, which fills
        // mHasSelMenus for the later filtering.
        mHasSelAdapter.addItems(data);
    }

    protected void showNoAddData(List<ShopMgrMenu> data) {
        // A menu is added to the unselected grid only if no selected entry has the same menu_id.
        // For example, menus 1, 2 and 3 checked against a selected menu 2 add 1 and 3. The flag is
        // reset for each menu, and the inner loop checks every selected entry.
        boolean has = false;
        for (int i = 0; i < data.size(); i++) {
            has = false;
            for (int j = 0; j < mHasSelMenus.size(); j++) {
                if (data.get(i).getMenu_id() == mHasSelMenus.get(j).getMenu_id()) {
                    has = true;
                }
            }
            if (!has) {
                mNoSelAdapter.addItem(data.get(i));
            }
        }
    }
}
