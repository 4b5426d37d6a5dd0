/*
 * Shows the logged-in user's cart as a tree of CartGroupItem groups and lets the user select items
 * to check out or delete. initData fetches the cart, and showCartContent rebuilds mTreeItems and a
 * new adapter from the response. The selected count, total price and select-all marks are always
 * recomputed by scanning mTreeItems rather than stored. A top-bar button switches between the
 * balance bar and the delete bar, and the Presenter bound to the layout routes their clicks.
 * CartEditEvent messages handled on the main thread trigger a recount or a full reload.
 */
package com.android.jinwang.ui.fragment.shop.cart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.CartData;
import com.android.jinwang.databinding.FragmentCartBinding;
import com.android.jinwang.event.CartEditEvent;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.CartGroupItem;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment;
import com.android.jinwang.ui.fragment.shop.home.ShopDetailFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseFragment<FragmentCartBinding> {
    /**
     * Bound to the layout in initUI; one click handler serves both the delete bar and the balance
     * bar.
     */
    private Presenter mPresenter;
    private TreeRecyclerAdapter mAdapter;
    /**
     * Top-level tree items from the latest cart response. They are replaced on every load and are
     * the only source for selected ids, totals and select-all state.
     */
    private List<TreeItem> mTreeItems = new ArrayList<>();
    /**
     * True while the delete bar is shown instead of the balance bar; changed only by
     * toggleEditState.
     */
    private boolean is_edit = false;
    private Button mTopbarRightBtn;

    public static CartFragment newInstance() {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initUI() {
        // Paired with the unregister in onDestroyView; both event handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mDataBinding.topbar.setTitle(getString(R.string.cart));
        mTopbarRightBtn = mDataBinding.topbar.addRightTextButton(R.string.edit, R.id.topbar_right_action_button);
        mTopbarRightBtn.setOnClickListener(v -> {
            toggleEditState();
            // Refreshes the select-all marks after the switch so the newly shown bar matches the
            // current selection.
            showAllSelectByState(isAllItemSelected());
        });
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling reloads the whole cart from the server, which replaces every item and
                // drops the current selection state along with the old tree.
                initData();
            }
        });
        // When logged out, the empty view offers a button that opens LoginFragment through the
        // parent ShopMainFragment.
        showLoginStatus(UserHelper.isLogin());
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        if (UserHelper.isLogin()) {
            ApiClient.getCartApi().cartList()
                    .compose(RxSchedulersHelper.io_main())
                    .doFinally(() -> mDataBinding.refreshLayout.finishRefresh())
                    .subscribe(new ApiObserver<List<CartData>>() {
                        @Override
                        protected void onApiSuccess(List<CartData> data, String msg) {
                            // An empty or null cart shows the error view instead of the list, with no selection left.
                            if (data != null && data.size() > 0) {
                                showContent();
                                showCartContent(data);
                            } else {
                                showError();
                                showCartContent(new ArrayList<>());
                            }
                        }
                    });
        } else {
            // No request is made when logged out, so the refresh indicator is finished here
            // directly.
            mDataBinding.refreshLayout.finishRefresh();
        }
    }

    private void showCartContent(List<CartData> data) {
        // Each CartData becomes one CartGroupItem. A new adapter is created and attached on each
        // call instead of reusing mAdapter.
        mTreeItems = ItemHelperFactory.createTreeItemList(data, CartGroupItem.class, null);
        mAdapter = new TreeRecyclerAdapter();
        mAdapter.setType(TreeRecyclerType.SHOW_ALL);
        mDataBinding.listView.setAdapter(mAdapter);
        mAdapter.setDatas(mTreeItems);
        // For an empty cart, this yields a count of 0 and a price of 0.00. The select-all mark
        // shows as checked, because isAllItemSelected finds no unchecked group.
        showAllSelectByState(isAllItemSelected());
        showSelectCount();
        showTotalPrice();
    }

    private void showLoginStatus(boolean isLogin) {
        if (isLogin) {
            mEmptyView.hide();
        } else {
            mEmptyView.show(false, getString(R.string.user_no_login), null, getString(R.string.go_to_login), v -> {
                ((ShopMainFragment) CartFragment.this.getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
            });
        }
    }

    private void toggleEditState() {
        // In edit mode the delete bar and the complete label show.
        is_edit = !is_edit;
        mDataBinding.deleteItem.deleteView.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        mDataBinding.balanceItem.balanceView.setVisibility(is_edit ? View.GONE : View.VISIBLE);
        mTopbarRightBtn.setText(!is_edit ? getString(R.string.edit) : getString(R.string.complete));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CartEditEvent editEvent) {
        // Num 0 recomputes the footer from the current selections without a request. Num 1
        // refetches the cart, and any other value is ignored.
        if (editEvent.getNum() == 0) {
            showSelectCount();
            showTotalPrice();
            showAllSelectByState(isAllItemSelected());
        } else if (editEvent.getNum() == 1) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent event) {
        ((ShopMainFragment) getParentFragment()).startBrotherFragment(ShopDetailFragment.newInstance((Integer) event.data));
    }

    private void showTotalPrice() {
        mDataBinding.balanceItem.totalAmountInteger.setText(getSelectTotalPrice());
    }

    private void showSelectCount() {
        // The count is the number of selected cart ids; for example, three selected items give
        // 结算(3).
        mDataBinding.balanceItem.balanceBtn.setText("结算(" + getAllSelectCartIds().size() + ")");
    }

    private List<String> getAllSelectCartIds() {
        List<String> cartIds = new ArrayList<>();
        // Only CartGroupItem entries contribute. Ids from all groups are concatenated in list
        // order, and duplicates are not removed.
        for (int i = 0; i < mTreeItems.size(); i++) {
            TreeItem treeItem = mTreeItems.get(i);
            if (treeItem instanceof CartGroupItem) {
                CartGroupItem cartGroupItem = (CartGroupItem) treeItem;
                cartIds.addAll(cartGroupItem.getSelectTreeItemId());
            }
        }
        return cartIds;
    }

    private String getSelectTotalPrice() {
        // Sums each group's selected price. For example, 12.5 and 3.456 add up to 15.956, which
        // formatPrice turns into 15.96.
        Double price = 0.0;
        for (int i = 0; i < mTreeItems.size(); i++) {
            TreeItem treeItem = mTreeItems.get(i);
            if (treeItem instanceof CartGroupItem) {
                CartGroupItem cartGroupItem = (CartGroupItem) treeItem;
                price += cartGroupItem.getSelectPrice();
            }
        }
        return formatPrice(price);
    }

    /**
     * Returns false if any group has an unchecked child. It returns true for an empty list or one
     * with no groups.
     */
    private boolean isAllItemSelected() {
        boolean state = true;
        for (int i = 0; i < mTreeItems.size(); i++) {
            TreeItem treeItem = mTreeItems.get(i);
            if (treeItem != null && treeItem instanceof CartGroupItem) {
                CartGroupItem cartGroupItem = (CartGroupItem) treeItem;
                if (!cartGroupItem.isAllChildsChecked()) {
                    state = false;
                }
            }
        }
        return state;
    }

    private void setAllItemSelectState(boolean state) {
        for (int i = 0; i < mTreeItems.size(); i++) {
            TreeItem treeItem = mTreeItems.get(i);
            if (treeItem != null && treeItem instanceof CartGroupItem) {
                CartGroupItem cartGroupItem = (CartGroupItem) treeItem;
                cartGroupItem.setAllChildsCheckState(state);
            }
        }
    }

    private String formatPrice(Double price) {
        // The pattern always gives two decimals and at least one integer digit: 0.0 becomes 0.00
        // and 5 becomes 5.00. The separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String format = decimalFormat.format(price);
        return format;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showAllSelectByState(boolean isSelect) {
        // Both bars get the same mark, so the state stays right whichever bar toggleEditState
        // reveals.
        mDataBinding.balanceItem.balanceAllCheckBtn.setBackgroundResource(isSelect ? R.drawable.radiobtn_checked_style : R.drawable.radiobtn_unchecked_style);
        mDataBinding.deleteItem.deleteAllCheckBtn.setBackgroundResource(!isSelect ? R.drawable.radiobtn_unchecked_style : R.drawable.radiobtn_checked_style);
    }

    private void showBalanceAllCheckState() {
        boolean allItemSelected = isAllItemSelected();
        // Inverts select-all: if every group is fully checked, all are cleared; otherwise all are
        // checked.
        setAllItemSelectState(!allItemSelected);
        showAllSelectByState(!allItemSelected);
        showSelectCount();
        showTotalPrice();
        // mAdapter is null until the first cart response. The redraw is needed because check
        // states were changed outside the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void balanceCart() {
        // An empty selection only shows a toast. Otherwise, the selected ids go to
        // ConfirmOrderFragment in the form produced by formatListParams.
        if (getAllSelectCartIds().size() <= 0) {
            showToast(R.string.please_select_buy_goods);
        } else {
            ((ShopMainFragment) getParentFragment()).startBrotherFragment(ConfirmOrderFragment.newInstance(ApiClient.formatListParams(getAllSelectCartIds())));
        }
    }

    private void deleteCart() {
        if (getAllSelectCartIds().size() <= 0) {
            showToast(R.string.please_select_delete_goods);
        } else {
            // After the server deletes the selected ids, initData reloads the cart so the tree and
            // footer reflect what remains.
            ApiClient.getCartApi().delCart(ApiClient.toMap(new Object[]{"cart_id", ApiClient.formatListParams(getAllSelectCartIds())}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            initData();
                        }
                    });
        }
    }

    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Both select-all controls use the same handler, so the delete bar and the balance
                // bar share one selection.
                case R.id.delete_all_check_layout:
                    showBalanceAllCheckState();
                    break;
                case R.id.delete_btn:
                    deleteCart();
                    break;
                case R.id.balance_all_check_layout:
                    showBalanceAllCheckState();
                    break;
                case R.id.balance_btn:
                    balanceCart();
                    break;
            }
        }
    }
}
