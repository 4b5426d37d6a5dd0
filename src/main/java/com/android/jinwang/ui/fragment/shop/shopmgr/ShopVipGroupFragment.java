/*
 * Shows a shop's member list with paging, pull-to-refresh and keyword search, and each row opens a
 * chat with that member. The list adapter is built over mPageIndicator.getAll(), so it draws
 * whatever rows the indicator holds. Load-more, pull-to-refresh and the search box each set the
 * indicator's refresh flag and then call initData, which requests the indicator's current page
 * filtered by keyWord. The response callback adds rows through the indicator, redraws the list and
 * tells it whether more pages remain. The Presenter handles clicks bound in the layout and opens
 * the group chat screen.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.ShopUser;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterShopVipUserBinding;
import com.android.jinwang.databinding.FragmentShopVipGroupBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class ShopVipGroupFragment extends BaseTopbarFragment<FragmentShopVipGroupBinding> {
    private Presenter mPresenter;
    private BindingBaseAdapter mAdapter;
    /**
     * Supplies the page number sent to the server and holds the loaded rows that the adapter
     * draws.
     */
    private PageIndicator<ShopUser> mPageIndicator = new PageIndicator<>();
    /**
     * Sent as "key" with every page request. It starts empty, so the first load is unfiltered, and
     * it keeps its value across load-more so later pages stay filtered.
     */
    private String keyWord = "";

    public static ShopVipGroupFragment newInstance() {
        Bundle args = new Bundle();
        ShopVipGroupFragment fragment = new ShopVipGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_vip_group;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.vip_gourp));
        // The adapter reads the list returned by mPageIndicator.getAll(), so the success callback
        // only needs to add rows through the indicator and call notifyDataSetChanged.
        mDataBinding.listView.setAdapter(mAdapter = new BindingBaseAdapter<ShopUser, AdapterShopVipUserBinding>(_mActivity, mPageIndicator.getAll()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_shop_vip_user;
            }

            @Override
            protected void bindingViews(int position, ShopUser shopUser, AdapterShopVipUserBinding binding) {
                MineBindingAdapter.loadImage(binding.avatar, shopUser.getAvatar());
                binding.name.setText(shopUser.getNickname());
                JinwangUIHelper.setUserVipStatus(binding.vipStatus,shopUser.getUser_rank());
                binding.signature.setText(shopUser.getAmount());
                // A member whose type is 1 gets one text colour, and every other type gets the
                // other.
                binding.applied.setTextColor(Color.parseColor(shopUser.getType()==1?"#EB662B":"#13D37D"));
                binding.applied.setText(String.format("会员编号：%s", shopUser.getMember_id()));
                // The chat uses the member's username as the peer and is tagged as a shop
                // conversation.
                binding.applyAction.setOnClickListener(v -> EmUtils.startChat(ShopVipGroupFragment.this._mActivity, shopUser.getUsername(), ConversationType.SHOPS.getValue()));
            }
        });

        mDataBinding.listView.setLoadMoreListener(() -> {
            // Load-more passes false and pull-to-refresh passes true. Both then run the same
            // initData request.
            mPageIndicator.setPullRefresh(false);
            initData();
        });


        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });

        mDataBinding.searchText.setOnEditorActionListener((v, actionId, event) -> {

            // Only the Done action applies the search. The listener returns true for every action,
            // so other IME actions are consumed and do nothing.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                keyWord = v.getText().toString().trim();
                mPageIndicator.setPullRefresh(true);
                initData();
            }
            return true;
        });
        // The loading view stays until the first response, when success calls showContent or a
        // failure runs showErrorIfEmpty.
        showLoading();
    }


    @Override
    protected void initData() {
        // Sends the indicator's page number and the trimmed keyword. io_main delivers the result
        // on the main thread, where the views are touched.
        ApiClient.getShopMgrApi().memberList(ApiClient.toMap(new Object[][]{{"page", mPageIndicator.getPageNum()}, {"key", keyWord}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopUser>>() {
                    @Override
                    protected void onApiSuccess(List<ShopUser> data, String msg) {
                        showContent();
                        // Runs on every success, before the checks below read getAll().
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        // The response is empty and no rows are held, so the error view takes the
                        // place of the list.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }

                        // The branch above already caught an empty response with no rows held. Any
                        // empty or null response that reaches here therefore comes with rows
                        // already shown, so paging ends and the list is left as it is.
                        if (data == null || data.size() == 0 && mPageIndicator.getAll().size() > 0) {
                            mDataBinding.listView.hasNoMoreDatas();
                            return;
                        }

                        mPageIndicator.add(data);
                        // Fewer than 10 rows marks the last page. For example, 7 rows are added
                        // and load-more is switched off, while exactly 10 rows leave it on.
                        if (data.size() < 10) {
                            mDataBinding.listView.hasNoMoreDatas();
                        }
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // A failed request ends both indicators, and the error view shows
                        // while no rows are loaded.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }


    /**
     * Receives clicks bound in the layout. A click on score_manager does nothing, and group_chat
     * pushes ShopUserGroupFragment.
     */
    public class Presenter {

        public void onViewClicked(View view) {


            if (view.getId() == R.id.score_manager) {

            } else if (view.getId() == R.id.group_chat) {
                start(ShopUserGroupFragment.newInstance());
            }
        }


    }

}
