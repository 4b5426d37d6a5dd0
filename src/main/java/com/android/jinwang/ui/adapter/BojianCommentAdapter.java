/*
 * Binds comment rows from AllComment items, showing the author's avatar, name, time, distance and
 * VIP badge. Each row shows either the comment text or a voice bubble that plays the comment
 * through the base class's player. When a comment has replies, they are listed in a nested list
 * with MoreCommentAdapter. A tap on the reply control reports the row's position to the listener
 * set on the base class.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.databinding.AdapterBojianCommentBinding;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class BojianCommentAdapter extends BaseCommentAdpater<AllComment, AdapterBojianCommentBinding> {

    public BojianCommentAdapter(Context context, List<AllComment> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_bojian_comment;
    }

    @Override
    protected void bindingViews(int position, AllComment data, AdapterBojianCommentBinding binding) {
        MineBindingAdapter.loadAvatar(binding.avatar, data.getUser_portrait());
        binding.name.setText(data.getUser_nickname());
        binding.time.setText(data.getTime());
        binding.distance.setText(data.getDistance());
        JinwangUIHelper.setUserVipStatus(binding.vipStatus, data.getUser_rank());
        // comment type 0 is text, anything else is a voice comment
        if (data.getComment_type() == 0) {
            binding.commentText.setVisibility(View.VISIBLE);
            binding.voiceLayout.setVisibility(View.GONE);
            binding.commentText.setText(data.getComment_content());
        } else {
            binding.voiceLayout.setVisibility(View.VISIBLE);
            binding.commentText.setVisibility(View.GONE);
            // For voice comments comment_content is handed to the player as the clip, so the same
            // field holds text or voice depending on comment_type.
            binding.bubble.setOnClickListener(v -> onVoicePlayClick(data.getComment_content(), binding.ivVoice));
        }
        List<AllComment.ReplyBean> reply = data.getReply();
        // An empty reply list hides the reply section; the list itself must not be null here.
        if (reply.size() <= 0) {
            binding.moreCommentLayout.setVisibility(View.GONE);
        } else {
            binding.moreCommentLayout.setVisibility(View.VISIBLE);
            // A new nested adapter is built on each bind, so the reply list follows the current
            // item even when the row view is reused.
            MoreCommentAdapter moreCommentAdapter = new MoreCommentAdapter(this.mContext, this.mDatas.get(position).getReply(), 100);
            binding.moreCommentList.setAdapter(moreCommentAdapter);
            binding.moreComment.setOnClickListener(v -> {

            });
        }
        // The listener is looked up at tap time, so one set after binding still receives taps.
        binding.commentItemReplay.setOnClickListener(view -> {
            if (this.mOnCommentItemClick != null) {
                this.mOnCommentItemClick.onReplayCommentClick(position);
            }
        });

    }

}
