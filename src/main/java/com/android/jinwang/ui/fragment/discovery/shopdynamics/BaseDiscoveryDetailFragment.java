/*
 * A shared detail screen for a discovery item: a header view built by the subclass sits above a
 * paged comment list, with a comment input below. Subclasses load the detail and the comments and
 * send new comments, while this class wires paging, pull refresh and the reply state.
 * replay_comment_id and replay_position describe the comment being replied to; a tap on a comment
 * sets them, and endReply clears them after a touch on the list or, in subclasses, a successful
 * send. Text sends pass type 0, and recorded voice is uploaded first and its URL sent with type 1.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.widget.LoadMoreListView;
import com.android.jinwang.R;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.ui.adapter.BojianCommentAdapter;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.android.jinwang.widget.CommentInputWidget;
import com.qmuiteam.qmui.util.QMUIResHelper;

public abstract class BaseDiscoveryDetailFragment
        extends BaseRefreshFragment<FragmentBojianDetailBinding> {

    /**
     * Holds the loaded comments. The adapter is built over its getAll() list, so subclasses change
     * it and then notify the adapter.
     */
    protected PageIndicator<AllComment> mPageIndicator = new PageIndicator<>();
    protected LoadMoreListView          mLoadMoreListView; // 评论列表
    protected BojianCommentAdapter      mBojianCommentAdapter;
    /**
     * Id of the comment being replied to; 0 means a top-level comment, which is the value endReply
     * restores.
     */
    protected int                       replay_comment_id;
    /**
     * List index of the comment being replied to, or -1 when no reply is pending.
     */
    protected int                       replay_position    = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bojian_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mEmptyView.setBackgroundColor(
                QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        showLoading();
        mLoadMoreListView = mDataBinding.listComment;
        // initHeaderView is called here, so subclasses must be able to build their header during
        // super.initUI().
        mLoadMoreListView.addHeaderView(initHeaderView());
        mBojianCommentAdapter = new BojianCommentAdapter(_mActivity, mPageIndicator.getAll());
        mLoadMoreListView.setAdapter(mBojianCommentAdapter);
        // Loading more marks the request as not a pull refresh before the next comments are
        // fetched.
        mLoadMoreListView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            requestComment();
        });
        // Tapping a comment makes the next send a reply: the hint names its author, and its id and
        // position are kept for commentRequest.
        mBojianCommentAdapter.setOnCommentItemClick(postion -> {
            EditText etCommentInput = mDataBinding.commentWidget.getEtCommentInput();
            etCommentInput.setHint(String.format(getString(R.string.replay_somone),
                    mPageIndicator.getAll()
                            .get(postion)
                            .getUser_nickname()));
            replay_comment_id = mPageIndicator.getAll()
                    .get(postion)
                    .getComment_id();
            replay_position = postion;
            showSoftInput(etCommentInput);
        });
        // Any touch on the list hides the keyboard and cancels a pending reply; returning false
        // leaves scrolling and clicks to the list.
        mLoadMoreListView.setOnTouchListener((v, event) -> {
            hideSoftInput();
            endReply();
            return false;
        });
        mDataBinding.commentWidget.setCommentInputWidgetListener(
                new CommentInputWidget.CommentInputWidgetListener() {
                    @Override
                    public void onSendBtnClicked(String content) {
                        commentRequest(content, 0);
                    }

                    @Override
                    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                        // The recorder reports the file path when recording ends. The file is
                        // uploaded and only its URL is sent as a voice comment; a failed upload
                        // only shows a toast.
                        return mDataBinding.voiceRecorder.onPressToSpeakBtnTouch(v, event,
                                (voiceFilePath, voiceTimeLength) -> QiniuUploadUtils.getInstance()
                                        .uplaodQiniu(voiceFilePath, new QiniuUploadUtils.SingleUploadCallback() {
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
        // The detail and the comments load only after the enter transition has finished.
        requestDetail();
        requestComment();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on, since hasNoMoreDatas may have switched it off, before reloading
        // the detail and comments as a pull refresh.
        mDataBinding.listComment.hasMoreData();
        mPageIndicator.setPullRefresh(true);
        requestDetail();
        requestComment();
    }

    /** Makes the next comment top-level again and restores the default hint. */
    protected void endReply() {
        replay_comment_id = 0;
        replay_position = -1;
        mDataBinding.commentWidget.getEtCommentInput()
                .setHint(R.string.say_something);
    }

    protected abstract View initHeaderView();

    protected abstract void requestDetail();

    protected abstract void requestComment();

    protected abstract void commentRequest(String content, int type);

}
