/*
 * Shows one category's messages as a paged list with pull-to-refresh and load-more. The
 * MessageType arrives in the arguments, sets the title, and is sent with the PageIndicator's
 * current page number on every request. onRefresh and the load-more listener both set the
 * PageIndicator's refresh flag and then call initData. The success handler chooses between the
 * error view, a no-more-data footer and appending rows, and the adapter renders the
 * PageIndicator's list directly. Tapping a row opens WebPageFragment with that message's type and
 * content.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.os.Bundle;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.Message;
import com.android.jinwang.databinding.AdapterMessageListBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.ui.fragment.user.WebPageFragment;

import java.util.List;

public class MessageListFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {
    private PageIndicator<Message> mPageIndicator;
    private BindingBaseAdapter mAdapter;

    private MessageFragment.MessageType mMessageType;

    public static MessageListFragment newInstance(MessageFragment.MessageType messageType) {
        Bundle args = new Bundle();
        args.putSerializable("type", messageType);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MessageListFragment() {
        // Created in the constructor, before initUI, because the adapter is built over its
        // getAll() list and later responses fill that same list.
        mPageIndicator = new PageIndicator<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Precondition: the fragment must come from newInstance, otherwise "type" is absent, the
        // cast yields null and the next line throws.
        mMessageType = (MessageFragment.MessageType)getArguments().getSerializable("type");
        mBaseBinding.topbar.setTitle(mMessageType.getName());
        mDataBinding.listItem.setAdapter(mAdapter = new BindingBaseAdapter<Message, AdapterMessageListBinding>(_mActivity, mPageIndicator.getAll()) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_message_list;
            }

            @Override
            protected void bindingViews(int pos, Message data, AdapterMessageListBinding binding) {
                binding.setData(data);
            }
        });
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {
            // A click whose position equals mPageIndicator.size() is skipped, so get(position) is
            // not called one index past the loaded rows.
            if (position != mPageIndicator.size()) {
                start(WebPageFragment.newInstance(mPageIndicator.getAll().get(position).getType(), mPageIndicator.getAll().get(position).getContent()));
            }
        });

        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });

    }

    @Override
    protected void initData() {
        // Resets the list's more-data state before each request; the response handler may set
        // no-more-data again.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopHomeApi()
                .messageList(ApiClient.toMap(new Object[][]{{"page", mPageIndicator.getPageNum()}, {"type", mMessageType.getValue()}}))
                .compose(RxSchedulersHelper.<List<Message>>io_main())
                .subscribe(new ApiObserver<List<Message>>() {
                    @Override
                    protected void onApiSuccess(List<Message> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // Branch order: an empty or null response with no rows loaded shows the
                        // error view; null data, or an empty page while rows are present, only
                        // flags no more data; otherwise the rows are appended, and a page under 10
                        // rows, say 7, also flags no more data.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {

                            showError();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                            return;
                        }
                        mPageIndicator.add(data);
                        if (data.size() < 10) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
