/*
 * Shows the current user's own goods comments in a paged list under a top bar. Pull-down arrives
 * through onRefresh and scroll-to-end through the load-more listener; both set the pull-refresh
 * flag on mPageIndicator and call initData. initData requests the page from getPageNum() and, on
 * success, updates the indicator and refreshes GoodsEvaAdapter. Rows are reached only through the
 * indicator's list, so changes show after notifyDataSetChanged.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import android.os.Bundle;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.GoodsComment;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.databinding.GoodsEvalueteHeaderBinding;
import com.android.jinwang.ui.adapter.GoodsEvaAdapter;

import java.util.List;

public class MineCommentFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    private GoodsEvalueteHeaderBinding mHeaderBinding;
    private PageIndicator<GoodsComment> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter mAdapter;

    public static MineCommentFragment newInstance() {
        Bundle args = new Bundle();
        MineCommentFragment fragment = new MineCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.mine_evaluation);
        // The adapter is given the indicator's list, so the response handler fills the rows and
        // then only has to notify it.
        mDataBinding.listItem.setAdapter(mAdapter = new GoodsEvaAdapter(_mActivity, mPageIndicator.getAll()));
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores a tap one past the last row; taps on real rows have no action either.
            if (position == mPageIndicator.size()) return;
        });
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
    }

    @Override
    protected void initData() {
        // Turned back on before each request so that an earlier end of paging does not block
        // load-more after a refresh.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopHomeApi().myCommentList(
                ApiClient.toMap(new Object[][]{
                        {"page", mPageIndicator.getPageNum()}
                })
        ).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<GoodsComment>>() {
                    @Override
                    protected void onApiSuccess(List<GoodsComment> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // An empty first load shows the error view, an empty later load only ends
                        // paging, and any other reply is appended.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            //全部没数据
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() > 0) {
                            //已经没有更多数据了
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            // With 10 rows per full page, a reply of 3 ends paging and a reply of
                            // 10 leaves it open.
                            if (data.size() < 10) {//不足一页加载 说明已经没有更多数据了
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Marks the next load as a pull refresh, the counterpart of the false set by the load-more
        // listener.
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
