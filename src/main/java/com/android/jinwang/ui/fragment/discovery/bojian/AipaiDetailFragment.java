/*
 * Detail page for a video post, built on BaseBojianDetailFragment with its own header layout. When
 * the post data arrives, it is bound to the header and the inline player is set up with a cover
 * image, a loading indicator, a media controller and a looping video that starts once prepared.
 * The player is paused with the fragment and stopped when the fragment is destroyed.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentAipaiDetailBinding;
import com.android.videoplayer.MediaController;
import com.android.videoplayer.VideoPlayerActivity;
import com.bumptech.glide.Glide;

public class AipaiDetailFragment extends BaseBojianDetailFragment<FragmentAipaiDetailBinding> {
  public AipaiDetailFragment() {
  }

  public static AipaiDetailFragment newInstance(int post_id) {
    Bundle args = new Bundle();
    // The id travels in the arguments bundle, which Android restores when it recreates the
    // fragment.
    args.putInt("post_id", post_id);
    AipaiDetailFragment fragment = new AipaiDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getHeaderLayoutResId() {
    return R.layout.fragment_aipai_detail;
  }

  @Override
  protected void initUI() {
    super.initUI();


  }

  @Override
  protected void onGetBojianInfo(BojianData data) {
    super.onGetBojianInfo(data);
    mHeaderBinding.setData(data);
    initVideo();
  }

  private void initVideo() {
    // The data is read back from the binding that onGetBojianInfo just set, so nothing is set up
    // when it is null.
    BojianData data = mHeaderBinding.getData();
    if (null != data) {
      // post content holds "coverUrl,videoUrl"
      String[] split = data.getPost_content().split(",");
      mHeaderBinding.LoadingView.setVisibility(View.VISIBLE);
      mHeaderBinding.VideoView.setBufferingIndicator(mHeaderBinding.LoadingView);
      mHeaderBinding.VideoView.setCoverView(mHeaderBinding.CoverView);
      Glide.with(this).load(split[0]).into(mHeaderBinding.CoverView);
      MediaController mMediaController = new MediaController(_mActivity);
      mHeaderBinding.VideoView.setMediaController(mMediaController);
      mHeaderBinding.VideoView.setVideoPath(split[1]);
      mHeaderBinding.VideoView.setLooping(true);
      mHeaderBinding.VideoView.setOnPreparedListener((plMediaPlayer, i) -> mHeaderBinding.VideoView.start());
      //封面
      MineBindingAdapter.loadImage(mHeaderBinding.pic, split[0]);
      // Tapping opens the full player with the same cover and video URLs and the pic view.
      mHeaderBinding.playerClick.setOnClickListener(v -> {
        VideoPlayerActivity.start(_mActivity, split[0], split[1], mHeaderBinding.pic);

      });
    }


  }

  @Override
  public void onPause() {
    super.onPause();
    mHeaderBinding.VideoView.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mHeaderBinding.VideoView.stopPlayback();
  }

}
