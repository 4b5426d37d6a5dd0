/*
 * Shows a paged list of comments for one goods item, filtered by comment type. A header built from
 * the goods info shows one tappable tag per comment tag. Tapping a tag or pulling to refresh marks
 * mPageIndicator as a pull refresh and reloads, while load-more marks it as not a pull refresh and
 * loads again. initData requests the page number held by mPageIndicator, and its success handler
 * chooses among the empty, finished and more-data states.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.GoodsComment;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.databinding.GoodsEvalueteHeaderBinding;
import com.android.jinwang.enumerate.EvaluateType;
import com.android.jinwang.ui.adapter.GoodsEvaAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class EvaluateListFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {
    private BindingBaseAdapter mAdapter;
    /**
     * Supplies the page number for each request and the list the adapter is built from.
     */
    private PageIndicator<GoodsComment> mPageIndicator = new PageIndicator<>();
    private EvaluateType mEvaluateType;//评论分类
    private GoodsInfo mGoodsInfo;
    private GoodsEvalueteHeaderBinding mHeaderBinding;

    public static EvaluateListFragment newInstance(EvaluateType evaluateType, GoodsInfo goodsInfo) {
        Bundle b = new Bundle();
        b.putSerializable("type", evaluateType);
        // The whole GoodsInfo is stored under key id, not just the goods id.
        b.putSerializable("id", goodsInfo);
        EvaluateListFragment f = new EvaluateListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mGoodsInfo = (GoodsInfo) getArguments().getSerializable("id");
        mEvaluateType = (EvaluateType) getArguments().getSerializable("type");
        mBaseBinding.topbar.setTitle(R.string.evaluate);
        mDataBinding.listItem.setAdapter(mAdapter = new GoodsEvaAdapter(_mActivity, mPageIndicator.getAll()));
        mDataBinding.listItem.setOnItemClickListener((adapterView, view, i, l) -> {
            // A click at the position equal to the number of loaded items returns at once; no
            // other position has an action here.
            if (i == mPageIndicator.size()) {
                return;
            }

        });
        //加载更多实现
        mDataBinding.listItem.setLoadMoreListener(() -> {
            // Load-more marks the request as not a pull refresh before reusing initData.
            mPageIndicator.setPullRefresh(false);
            initData();
        });
        mDataBinding.listItem.addHeaderView(initHeaderView());
    }

    private View initHeaderView() {
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.goods_evaluete_header, null, false);
        mHeaderBinding.setData(mGoodsInfo);
        // One tag view is added per comment tag; the tag list is read without a null check, so it
        // must be present.
        for (int i = 0; i < mGoodsInfo.getComment_tag().size(); i++) {
            GoodsInfo.CommentTag commentTag = mGoodsInfo.getComment_tag().get(i);
            addItemToFlowtLayout(commentTag);
        }
        return mHeaderBinding.getRoot();
    }

    private void addItemToFlowtLayout(GoodsInfo.CommentTag commentTag) {
        TextView textView = new TextView(_mActivity);
        // 8dp converted to pixels for the screen's density.
        int textViewPadding = QMUIDisplayHelper.dp2px(getContext(), 8);
        textView.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_4));
        textView.setText(commentTag.getName() + "(" + commentTag.getCount() + ")");
        textView.setBackgroundResource(R.drawable.red9_corners4_bg);
        textView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderBinding.commentTag.addView(textView, lp);
        textView.setOnClickListener(v -> {
            // Switches the filter to this tag's type and reloads as a pull refresh, so later
            // requests use the new type.
            mEvaluateType = EvaluateType.get(commentTag.getType());
            mPageIndicator.setPullRefresh(true);
            initData();
        });
    }

    @Override
    protected void initData() {
        // Resets the list's load-more state before each request.
        mDataBinding.listItem.hasMoreData();
        // The ALL type is sent as an empty type string; other types are sent as their value.
        ApiClient.getShopHomeApi().allComment(ApiClient.toMap(new Object[][]{
                {"page", mPageIndicator.getPageNum()},
                {"type", mEvaluateType == EvaluateType.ALL ? "" : mEvaluateType.getValue()},
                {"goods_id", mGoodsInfo.getGoods_id()},
        }))
                .compose(RxSchedulersHelper.<List<GoodsComment>>io_main())
                .subscribe(new ApiObserver<List<GoodsComment>>() {
                    @Override
                    protected void onApiSuccess(List<GoodsComment> data, String msg) {
                        showContent();
                        mPageIndicator.clear();//清除原有数据
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();

                        // Nothing returned with nothing held shows the error view. Nothing
                        // returned while items are held means every page has been loaded.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            //真正无数据
                            showError();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) { //已加载全部数据
                            mDataBinding.listItem.hasNoMoreDatas();
                            return;
                        }
                        mPageIndicator.add(data);//保存数据
                        // A full page is taken as 10 items, so a reply of 7 marks the list as
                        // finished while a reply of 10 allows another load.
                        if (data.size() < 10) {//不满一页的数据条数，认为数据已加载完毕
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh marks the indicator as a refresh and reloads with the current type.
        mPageIndicator.setPullRefresh(true);
        initData();
    }
}
