/*
 * Abstract detail screen for one post: a subclass supplies a header layout, which is inflated
 * above a paged comment list. After the enter animation, request() sends three calls without
 * waiting between them: post info, the users who liked the post, and a page of comments. Like,
 * gift and comment actions post to the API and then call request() again to reload the screen.
 * Reply state (replay_comment_id, replay_position) is set by tapping a comment, cleared by
 * touching the list or by a successful post, and decides whether a new comment is appended or
 * replaces a row.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.CommonUtil;
import com.android.commonlibs.widget.LoadMoreListView;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.Gift;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.ui.adapter.BojianCommentAdapter;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.jinwang.ui.fragment.user.RechargeFragment;
import com.android.jinwang.utils.JinwangUIHelper;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.android.jinwang.widget.ChatGiftMenu;
import com.android.jinwang.widget.CommentInputWidget;
import com.hyphenate.easeui.domain.EaseUser;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

/**
 * 博鉴详情页
 */
public abstract class BaseBojianDetailFragment<HeaderBinding extends ViewDataBinding> extends BaseRefreshFragment<FragmentBojianDetailBinding> {
    /**
     * Read from the "post_id" argument in initUI; it stays 0 when no arguments were passed. Every
     * API call on this screen sends it.
     */
    protected int post_id;
    /**
     * Null until postInfo succeeds; the like and gift handlers check it before using the post's
     * owner, id or praise count.
     */
    private BojianData mBojianData;
    protected HeaderBinding mHeaderBinding;
    protected LinearLayout mLikeLayout;
    protected ImageView mVipStatus;

    protected TextView mLikeText;
    private TextView mLikeClick;

    protected LoadMoreListView mLoadMoreListView;
    private BojianCommentAdapter mBojianCommentAdapter;
    /**
     * Holds the loaded comment pages; the adapter is built from its getAll() list, and reply taps
     * index that same list by position.
     */
    private PageIndicator<AllComment> mPageIndicator = new PageIndicator<>();

    protected ImageView mArrowDowm;

    /**
     * Null until the first gift tap loads it; once set, later taps reuse the already built
     * mGiftMenu instead of fetching again.
     */
    protected List<Gift> mGiftList;
    private QMUIBottomSheet mGiftMenu;

    /**
     * Sent as parent_id when posting; 0 means a top-level comment.
     */
    private int replay_comment_id;
    /**
     * -1 means the next posted comment is appended; any other value is the row the returned
     * comment replaces.
     */
    private int replay_position = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bojian_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        if (getArguments() != null) {
            post_id = getArguments().getInt("post_id");
        }
        mBaseBinding.topbar.setTitle(R.string.bojian);
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // Stays in the loading state until the postInfo or praiseList success calls showContent.
        showLoading();
        // Inflated with no parent and attached later through addHeaderView. The header layout must
        // contain every id looked up below, or the following findViewById and setOnClickListener
        // calls fail.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), getHeaderLayoutResId(), null, false);
        View headerView = mHeaderBinding.getRoot();

        mVipStatus = headerView.findViewById(R.id.vip_status);
        mLikeLayout = headerView.findViewById(R.id.prise_layout);
        mLikeText = headerView.findViewById(R.id.like_list);
        mLoadMoreListView = mDataBinding.listComment;
        mArrowDowm = headerView.findViewById(R.id.arrow_down);
        mArrowDowm.setVisibility(View.GONE);
        mLikeClick = headerView.findViewById(R.id.like_click);
        mLikeClick.setOnClickListener(v -> likeClick());
        headerView.findViewById(R.id.gift_click).setOnClickListener(v -> giftClick());
        headerView.findViewById(R.id.comment_click).setOnClickListener(v -> commentClick());
        headerView.findViewById(R.id.share_click).setOnClickListener(v -> shareClick());

        mLoadMoreListView.addHeaderView(headerView);
        mBojianCommentAdapter = new BojianCommentAdapter(_mActivity, mPageIndicator.getAll());
        mLoadMoreListView.setAdapter(mBojianCommentAdapter);
        // Load-more clears the pull-refresh flag before asking for the next page; onRefresh sets
        // it back to true.
        mLoadMoreListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            requestComment();
        });
        // Tapping comment N puts the input into reply mode: the hint names that commenter, and the
        // comment's id and row are kept until the next send or list touch.
        mBojianCommentAdapter.setOnCommentItemClick(postion -> {
            // 回复第几个人
            EditText etCommentInput = mDataBinding.commentWidget.getEtCommentInput();
            etCommentInput.setHint(String.format(getString(R.string.replay_somone),
                    mPageIndicator.getAll().get(postion).getUser_nickname()));
            replay_comment_id = mPageIndicator.getAll().get(postion).getComment_id();
            replay_position = postion;
            showSoftInput(etCommentInput);
        });
        // Any touch on the list closes the keyboard and leaves reply mode; returning false lets
        // the list still handle the touch itself.
        mLoadMoreListView.setOnTouchListener((v, event) -> {
            // 滑动list关闭键盘
            hideSoftInput();
            replay_comment_id = 0;
            replay_position = -1;
            mDataBinding.commentWidget.getEtCommentInput().setHint(R.string.say_something);
            return false;
        });
        mDataBinding.commentWidget.setCommentInputWidgetListener(new CommentInputWidget.CommentInputWidgetListener() {
            @Override
            public void onSendBtnClicked(String content) {
                // Typed text is posted as comment type 0, with whatever reply state is current.
                commentRequest(content, 0);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // A recorded voice clip is uploaded first and its returned URL is posted as a type
                // 1 comment; on upload failure nothing is posted and a toast says so.
                return mDataBinding.voiceRecorder.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> QiniuUploadUtils.getInstance().uplaodQiniu(voiceFilePath,
                        new QiniuUploadUtils.SingleUploadCallback() {
                            @Override
                            public void success(String imgUrl) {
                                commentRequest(imgUrl, 1);
                            }

                            @Override
                            public void failed() {
                                showToast(R.string.upload_failed);
                            }
                        }));
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading waits until the enter animation ends.
        request();
    }

    private void request() {
        ApiClient.getBojianApi().postInfo(ApiClient.toMap(new Object[][]{{"post_id", post_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<BojianData>() {
                    @Override
                    protected void onApiSuccess(BojianData data, String msg) {
                        showContent();
                        mRefreshLayout.finishRefresh();
                        mBojianData = data;
                        onGetBojianInfo(data);
                    }
                });
        ApiClient.getBojianApi().praiseList(ApiClient.toMap(new Object[][]{{"post_id", post_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<EaseUser>>() {
                    @Override
                    protected void onApiSuccess(List<EaseUser> data, String msg) {
                        showContent();
                        mRefreshLayout.finishRefresh();
                        setPraiseData(data);
                    }
                });
        requestComment();
    }

    /**
     * Hook for subclasses to bind their header from the loaded post; an override that skips super
     * leaves the VIP badge and like button unchanged.
     */
    protected void onGetBojianInfo(BojianData data) {
        JinwangUIHelper.setUserVipStatus(mVipStatus, data.getUser_rank());
        JinwangUIHelper.setIsLikeStatus(mLikeClick, data.getIs_praise());
    }

    private void requestComment() {
        // The page number comes from mPageIndicator, so it follows the pull-refresh or load-more
        // flag set before this call.
        ApiClient.getBojianApi().commentList(ApiClient.toMap(new Object[][]{{"post_id", post_id},
                {"page", mPageIndicator.getPageNum()}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<AllComment>>() {
                    @Override
                    protected void onApiSuccess(List<AllComment> data, String msg) {
                        mRefreshLayout.finishRefresh();
                        mPageIndicator.clear();
                        mLoadMoreListView.loadMoreComplete();
                        // Empty or null page with nothing loaded: only the adapter is refreshed,
                        // showing an empty list.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            mBojianCommentAdapter.notifyDataSetChanged();
                        } else if (data != null && (data.size() != 0 || mPageIndicator.getAll().size() <= 0)) {
                            mPageIndicator.add(data);
                            // A page shorter than 10 rows is taken as the last; e.g. 7 rows are
                            // added and load-more is then stopped.
                            if (data.size() < 10) {
                                mLoadMoreListView.hasNoMoreDatas();
                            }
                            mBojianCommentAdapter.notifyDataSetChanged();
                        } else {
                            mLoadMoreListView.hasNoMoreDatas();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    private void shareClick() {
        if (!UserHelper.isLogin()) {
            start(LoginFragment.newInstance());
        }
    }

    //评论
    private void commentClick() {
    }

    /**
     * Login is required. The first tap fetches the gift list and builds the menu; if the server
     * returns null, mGiftList stays null and the next tap fetches again.
     */
    private void giftClick() {
        if (!UserHelper.isLogin()) {
            start(LoginFragment.newInstance());
        } else if (mGiftList == null) {
            ApiClient.getBojianApi().giftList()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<List<Gift>>(this) {
                        @Override
                        protected void onApiSuccess(List<Gift> data, String msg) {
                            mGiftList = data;
                            if (mGiftList != null) {
                                initGiftDialog();
                                mGiftMenu.show();
                            }
                        }
                    });

        } else {
            mGiftMenu.show();
        }
    }

    private void initGiftDialog() {
        mGiftMenu = JinwangUIHelper.showSendGiftDialog(_mActivity, mGiftList);
        // The cast requires the helper to use a ChatGiftMenu as the sheet's content view.
        ChatGiftMenu contentView = (ChatGiftMenu) mGiftMenu.getContentView();
        contentView.setGiftMenuListener(new ChatGiftMenu.GiftMenuListener() {
            @Override
            public void onRechargeClick() {
                start(RechargeFragment.newInstance());
                mGiftMenu.dismiss();
            }

            @Override
            public void onSendGiftClick(Gift gift) {
                mGiftMenu.dismiss();
                // Uses the loaded post's owner and id, so nothing is sent until postInfo has
                // returned.
                if (mBojianData == null) {
                    return;
                }
                // The gift goes to the post's owner; on success the server message is shown and
                // the whole screen reloads.
                ApiClient.getBojianApi().toGift(ApiClient.toMap(new Object[][]{
                        {"user_id", mBojianData.getUser_id()},
                        {"gift_id", gift.getGift_id()},
                        {"post_id", mBojianData.getPost_id()},
                }))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<Void>() {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                request();
                            }
                        });
            }

        });
    }

    //点赞
    private void likeClick() {
        // Unlike gifts, no login check happens before this call.
        ApiClient.getBojianApi().postPraise(ApiClient.toMap(new Object[][]{{"post_id", post_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        // The count is updated locally before the reload: a praise_num of 12 shows
                        // as 13. The liked icon is set even when the post info has not loaded yet.
                        if (mBojianData != null) {
                            mBojianData.setIs_praise(1);
                            mLikeClick.setText(String.valueOf(Integer.valueOf(mBojianData.getPraise_num()) + 1));
                        }
                        CommonUtil.setDrawableLeft(_mActivity, mLikeClick, R.mipmap.icon_liked);
                        request();
                    }
                });
    }

    //评论
    private void commentRequest(String commentText, int type) {
        // Null and empty text are rejected with a toast; whitespace-only text passes this check.
        if (TextUtils.isEmpty(commentText)) {
            showToast(_mActivity.getString(R.string.please_input_comment_content));
            return;
        }
        ApiClient.getBojianApi().postComment(ApiClient.toMap(new Object[][]{
                {"post_id", post_id},
                {"parent_id", replay_comment_id},
                {"comment_type", type},
                {"comment_content", commentText}
        }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<AllComment>(this) {
                    @Override
                    protected void onApiSuccess(AllComment data, String msg) {
                        hideSoftInput();
                        showToast(msg);
                        // Replay_position -1 appends the returned comment; a reply replaces the
                        // row that was tapped with the returned comment.
                        if (replay_position == -1) {
                            mBojianCommentAdapter.addItem(data);
                        } else {
                            mBojianCommentAdapter.setItem(data, replay_position);
                        }
                        // Reply state is reset only on success, so a failed post keeps the reply
                        // target for another attempt.
                        replay_comment_id = 0;
                        replay_position = -1;
                        mDataBinding.commentWidget.getEtCommentInput().setHint(R.string.say_something);
                        request();
                    }
                });
    }

    //点赞了用户列表
    private void setPraiseData(List<EaseUser> data) {
        if (data != null && data.size() > 0) {
            mLikeLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // The test i <= 6 takes up to seven names (indexes 0 to 6), each followed by a comma.
            for (int i = 0; i < data.size() && i <= 6; i++) {
                sb.append(data.get(i).getNickname());
                sb.append(",");
            }
            // Removes the trailing comma; at least one name was appended because the list is
            // non-empty here.
            sb.deleteCharAt(sb.length() - 1);
            // More than six likers uses the "more" format with the full count: 9 likers show seven
            // names and 9, and exactly 7 likers show all seven names and 7. Three likers show
            // three names in the plain format.
            if (data.size() > 6) {
                mLikeText.setText(String.format(getString(R.string.like_user_format_more), sb.toString(), data.size()));
            } else {
                mLikeText.setText(String.format(getString(R.string.like_user_format), sb.toString()));
            }

        } else {
            mLikeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is enabled again because an earlier short page may have turned it off, then
        // all three requests run again.
        mDataBinding.listComment.hasMoreData();
        mPageIndicator.setPullRefresh(true);
        request();
    }

    /**
     * The returned layout must contain the ids that initUI looks up in the header.
     */
    protected abstract int getHeaderLayoutResId();
}
