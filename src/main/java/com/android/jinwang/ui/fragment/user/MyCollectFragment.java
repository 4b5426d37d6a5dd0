/*
 * Shows the user's collected posts as a paged list with pull-to-refresh and load-more. Refresh and
 * load-more only set the PageIndicator's pull-refresh flag and call initData, which requests the
 * indicator's current page and merges the result into its list. The adapter is built over
 * mPageIndicator.getAll() and is only told to redraw after changes. Each row gets a delete button
 * that removes the collection on the server, and a tap opens a detail page chosen by post type.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.ui.adapter.BojianAdapter;
import com.android.jinwang.ui.fragment.discovery.bojian.AipaiDetailFragment;
import com.android.jinwang.ui.fragment.discovery.bojian.JiawenDetailFragment;
import com.android.jinwang.ui.fragment.discovery.bojian.KuaiZhaoDetailFragment;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectFragment extends BaseRefreshFragment<FragmentRefreshListD6Binding> {

    /**
     * Holds the loaded items and the page number that initData sends as "page".
     */
    private PageIndicator<BojianData> mPageIndicator = new PageIndicator<>();
    private BaseAdapter mAdapter;

    public static MyCollectFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectFragment fragment = new MyCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_d6;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getString(R.string.my_collect));
        // The adapter is given mPageIndicator.getAll() once; later loads change the indicator and
        // only call notifyDataSetChanged.
        mDataBinding.listItem.setAdapter(mAdapter = new BojianAdapter(_mActivity, mPageIndicator.getAll()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The row's arrow view is reused as the delete button, and its icon is swapped
                // just below.
                ImageView ivDelte = (ImageView) view.findViewById(R.id.arrow_down);
                ivDelte.setOnClickListener(view1 ->
                        ApiClient.getUserApi().delCollection(ApiClient.toMap(new Object[][]{{"collection_id", mPageIndicator.getAll().get(position).getCollection_id()}}))
                                .compose(RxSchedulersHelper.<Void>io_main()).subscribe(new ApiObserver<Void>() {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                            }
                        }));
                ivDelte.setImageResource(R.mipmap.icon_del);
                // Hides the row footer of the shared item layout on this page.
                view.findViewById(R.id.footer).setVisibility(View.GONE);
                return view;
            }
        });
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the item count is past the last loaded item, so it is skipped.
            if (position!=mPageIndicator.size()) {
                BojianData data = mPageIndicator.getAll().get(position);
                // Kuaizhao, Aipai and Jiawen posts each open their own detail page by post_id; any
                // other type does nothing.
                if (data.getPost_type()==BojianType.KUAIZHAO.getValue()) {
                    start(KuaiZhaoDetailFragment.newInstance(data.getPost_id()));
                } else if (data.getPost_type()==BojianType.AIPAI.getValue()) {
                    start(AipaiDetailFragment.newInstance(data.getPost_id()));
                } else if (data.getPost_type()==BojianType.JIAWEN.getValue()) {
                    start(JiawenDetailFragment.newInstance(data.getPost_id()));
                }
            }
        });
        mDataBinding.listItem.setLoadMoreListener(() -> {
            // False marks the next load as a following page, not a refresh.
            mPageIndicator.setPullRefresh(false);
            initData();
        });
    }

    @Override
    protected void initData() {
        // Resets the list's no-more-data state before each request, so a later page or refresh can
        // load again.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getUserApi().collectionList(ApiClient.toMap(new Object[][]{{"page", mPageIndicator.getPageNum()}}))
                .compose(RxSchedulersHelper.<List<BojianData>>io_main()).subscribe(new ApiObserver<List<BojianData>>() {
            @Override
            protected void onApiSuccess(List<BojianData> data, String msg) {
                showContent();
                mPageIndicator.clear();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listItem.loadMoreComplete();
                // Nothing came back and nothing is held, so the error view is shown and the list
                // redrawn empty.
                if ((data == null || (data.size() == 0)) && mPageIndicator.getAll().size() == 0) {
                    showError();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // A null result, or an empty one while items are already held, marks the end
                // without adding anything.
                if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                    mDataBinding.listItem.hasNoMoreDatas();
                    return;
                }
                mPageIndicator.add(data);
                // A page of fewer than 10 items is taken as the last: for 7 items they are added
                // and load-more is turned off, while 10 items leave it on.
                if (data.size() < 10)
                    mDataBinding.listItem.hasNoMoreDatas();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        // True marks the load as a refresh, which the PageIndicator uses for its page state before
        // initData asks for the page.
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
