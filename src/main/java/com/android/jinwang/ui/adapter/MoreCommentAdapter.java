/*
 * List adapter for replies under a comment, showing at most maxCount rows. Each reply shows the
 * nickname and then either its text or a voice bubble. Tapping the bubble hands the content and
 * icon to the base class's onVoicePlayClick.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.databinding.AdapterMoreCommentBinding;

import java.util.List;

public class MoreCommentAdapter extends BaseCommentAdpater<AllComment.ReplyBean, AdapterMoreCommentBinding> {

    private int maxCount;

    public MoreCommentAdapter(Context context, List<AllComment.ReplyBean> datas, int max_item) {
        super(context, datas);
        maxCount = max_item;
    }

    @Override
    public int getCount() {
        // Caps the rows shown: 5 replies with a max of 3 show 3, and 2 replies with a max of 3
        // show 2.
        return super.getCount() > maxCount ? maxCount : super.getCount();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_more_comment;
    }

    @Override
    protected void bindingViews(int position, AllComment.ReplyBean data, AdapterMoreCommentBinding binding) {
        binding.commentUser.setText(data.getUser_nickname());
        // Type 0 is shown as text; any other type is treated as voice. Each branch sets both
        // visibilities because rows are recycled.
        if (data.getComment_type() == 0) {
            binding.commentText.setVisibility(View.VISIBLE);
            binding.voiceLayout.setVisibility(View.GONE);
            binding.commentText.setText(data.getComment_content());
        } else {
            binding.voiceLayout.setVisibility(View.VISIBLE);
            binding.commentText.setVisibility(View.GONE);
            // For voice replies, comment_content is what gets passed to the player instead of
            // being shown.
            binding.bubble.setOnClickListener(v -> onVoicePlayClick(data.getComment_content(), binding.ivVoice));
        }

        binding.commentItemReplay.setOnClickListener(v -> {
            if (mOnCommentItemClick != null) {
            }
        });
    }
}
