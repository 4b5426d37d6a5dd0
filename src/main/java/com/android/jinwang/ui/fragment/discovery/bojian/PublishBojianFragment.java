/*
 * Drives a screen that creates a new post or edits an existing one, in one of three types:
 * KUAIZHAO posts a list of images, AIPAI a thumbnail plus a video, and JIAWEN a title with
 * rich-editor HTML. initUI only reads the optional post from the arguments to decide edit mode.
 * init runs after the enter animation and wires the editor, the type radios and the image grid,
 * and prefills them when editing. Picker results arrive in onActivityResult and fill mImagePath,
 * mVideoPath and mThumbPath. The Presenter's publish click or the editor's complete button reads
 * these, uploads local files through QiniuUploadUtils, then sends the post through publishBojian.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.ui.RichEditorFragment;
import com.android.commonlibs.util.BitmapUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.BojianConfig;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentPublishBojianBinding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.enumerate.UserVipType;
import com.android.jinwang.ui.adapter.PickerImageGridAdapter;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishBojianFragment extends BaseTopbarFragment<FragmentPublishBojianBinding> {
    private Presenter            mPresenter;
    private PickerImageGridAdapter mPickerImageGridAdapter;
    /**
     * Backs the grid adapter by reference, so every change must be followed by
     * notifyDataSetChanged. It holds picked local files, server URLs of an edited post, or
     * generated video thumbnails.
     */
    private List<LocalMedia>  mImagePath    = new ArrayList<>();
    private RichEditorFragment mEditorFragment;
    /**
     * Kept in step with the checked radio by the change listener and sent as post_type.
     */
    private BojianType        mBojianType   = BojianType.KUAIZHAO;
    private UserInfo mUserInfo;
    private BojianConfig      mBojianConfig;
    /**
     * Both are set only from a video pick; mThumbPath is written on a worker thread, and the AIPAI
     * publish path needs both to be non-null.
     */
    private String mVideoPath;
    private String mThumbPath;
    private boolean isEdit;
    private BojianData mEditData;

    /**
     * A null data argument yields publish mode; a non-null one is stored under "data" and switches
     * the fragment to edit mode.
     */
    public static PublishBojianFragment newInstance(BojianData data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PublishBojianFragment fragment = new PublishBojianFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_bojian;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mEditData = (BojianData) getArguments().getSerializable("data");
        isEdit = mEditData != null;
    }

    /**
     * Called from onEnterAnimationEnd, so the views are wired only after the enter animation
     * finishes, and after initUI has set isEdit and mEditData.
     */
    private void init() {
        mUserInfo = UserHelper.getUserInfo();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(isEdit ? getString(R.string.edit): getString(R.string.publish));
        // The editor is seeded with existing content only for a JIAWEN post, because the other
        // types store a comma-separated URL list rather than HTML.
        mEditorFragment = RichEditorFragment.newInstance((mEditData != null && mEditData.getPost_type() == BojianType.JIAWEN.getValue()) ? mEditData.getPost_content() : "", false);
        loadRootFragment(R.id.container_jiawen, mEditorFragment);
        // complete_btn publishes a JIAWEN post from etBojianTitle and the editor HTML. add_pic_btn
        // picks one picture, whose result onActivityResult uploads and inserts into the editor
        // because the checked type is not KUAIZHAO.
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                if (isTextInput(mDataBinding.etBojianTitle, R.string.please_input_bojian_title)) {
                    String html = mEditorFragment.getHtml();
                    if (TextUtils.isEmpty(html)) {
                        showToast(R.string.please_input);
                    } else {
                        showProgressDialog();
                        // post_id is an empty string for a new post and the existing id when
                        // editing; the same pattern repeats in every publish call below.
                        Map<String, Object> params = ApiClient.toMap(new Object[][]{{"post_id", !isEdit ? "" :mEditData.getPost_id()}, {"user_token", UserHelper.getToken()}, {"post_type", mBojianType.getValue()}, {"post_title", getInputText(mDataBinding.etBojianTitle)}, {"post_content", html}});
                        publishBojian(params);
                    }
                }
            } else if(v.getId() == R.id.add_pic_btn){
                BaseUtils.selectPicture(this, 1, false, null);
            }
        });
        // Only JIAWEN shows the rich-text title and editor; the two media types hide them and use
        // etContent and the grid instead.
        mDataBinding.rgBojianType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_kuaizhap) {
                mDataBinding.titleJiawen.setVisibility(View.GONE);
                mDataBinding.containerJiawen.setVisibility(View.GONE);
                mBojianType = BojianType.KUAIZHAO;
            } else if (checkedId == R.id.rb_aipai) {
                mBojianType = BojianType.AIPAI;
                mDataBinding.titleJiawen.setVisibility(View.GONE);
                mDataBinding.containerJiawen.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_jiawen) {
                mBojianType = BojianType.JIAWEN;
                mDataBinding.titleJiawen.setVisibility(View.VISIBLE);
                mDataBinding.containerJiawen.setVisibility(View.VISIBLE);
            }
        });
        // The initial limit of 9 is replaced by setCount once the config request returns.
        mDataBinding.gridView.setAdapter(mPickerImageGridAdapter = new PickerImageGridAdapter(_mActivity, mImagePath, 9));
        mDataBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // For KUAIZHAO only the cell at position == size, the one after the last image, opens
            // the picker, and it is handed the current selection; taps on existing images do
            // nothing.
            if (mDataBinding.rgBojianType.getCheckedRadioButtonId() == R.id.rb_kuaizhap) {
                if (position == mImagePath.size()) {
                    BaseUtils.selectPicture(this, mPickerImageGridAdapter.getMaxCount(), false, mImagePath);
                }
            } else if(mDataBinding.rgBojianType.getCheckedRadioButtonId() == R.id.rb_aipai){
                // For AIPAI any cell opens the video picker, capped at the rank-based duration
                // from getVideoSecond.
                BaseUtils.selectVideo(this, getVideoSecond());
            }
        });
        if (isEdit) {
            // check() fires the listener registered above, which sets mBojianType and section
            // visibility; this only works because the listener is set before this line.
            mDataBinding.rgBojianType.check(mEditData.getPost_type() == BojianType.KUAIZHAO.getValue() ? R.id.rb_kuaizhap : (mEditData.getPost_type() == BojianType.AIPAI.getValue() ? R.id.rb_aipai: R.id.rb_jiawen));
            // Disabling a RadioGroup does not disable its child buttons, so each button is also
            // made unclickable to lock the type while editing.
            mDataBinding.rgBojianType.setEnabled(false);
            mDataBinding.rbAipai.setClickable(false);
            mDataBinding.rbJiawen.setClickable(false);
            mDataBinding.rbKuaizhap.setClickable(false);
            // Both media types keep their text in post_title shown in etContent, while JIAWEN uses
            // the separate title field.
            if (mEditData.getPost_type() == BojianType.KUAIZHAO.getValue()) {
                mDataBinding.etContent.setText(mEditData.getPost_title());
            } else if (mEditData.getPost_type() == BojianType.AIPAI.getValue()) {
                mDataBinding.etContent.setText(mEditData.getPost_title());
            } else {
                mDataBinding.etBojianTitle.setText(mEditData.getPost_title());
                mDataBinding.titleJiawen.setVisibility(View.VISIBLE);
                mDataBinding.containerJiawen.setVisibility(View.VISIBLE);
            }
            // The grid is filled with the post's stored URLs, which later count as remote paths
            // that are not re-uploaded.
            getEditPic();
            mPickerImageGridAdapter.notifyDataSetChanged();
        }
    }

    private void getEditPic() {
        if (mEditData!=null && mEditData.getPost_type() != BojianType.JIAWEN.getValue() && !TextUtils.isEmpty(mEditData.getPost_content())) {
            String[] split = TextUtils.split(mEditData.getPost_content(), ",");
            if (split.length > 0) {
                for (String aSplit : split) {
                    mImagePath.add(new LocalMedia(aSplit, 0L, 0, null));
                }
            }
        }
    }

    private List<String> getLocalImagePaths(List<String> imgs) {
        List<String> imgPath = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            if (!imgs.get(i).startsWith("http")) {
                imgPath.add(imgs.get(i));
            }
        }
        return imgPath;
    }

    /**
     * Complement of getLocalImagePaths: together they split the same list into remote and local
     * entries, each keeping its original order.
     */
    private List<String> getNetImagePaths(List<String> imgs) {
        List<String> imgPath = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            if (imgs.get(i).startsWith("http")) {
                imgPath.add(imgs.get(i));
            }
        }
        return imgPath;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        init();
        // The config request runs each time the enter animation ends; until it returns, the grid
        // keeps its default limit and getVideoSecond returns 10.
        ApiClient.getBojianApi().config().compose(RxSchedulersHelper.io_main())
                 .subscribe(new ApiObserver<BojianConfig>() {
                     @Override
                     protected void onApiSuccess(BojianConfig data, String msg) {
                         mBojianConfig = data;
                         if (mPickerImageGridAdapter != null) {
                             // VIP and SVIP ranks get their own image limits; every other rank
                             // falls through to the plain snap limit.
                             if (mUserInfo.getUser_rank() == UserVipType.VIP.getValue()) {
                                 mPickerImageGridAdapter.setCount(data.getVip_snap());
                             } else if (mUserInfo.getUser_rank() == UserVipType.SVIP.getValue()) {
                                 mPickerImageGridAdapter.setCount(data.getSvip_snap());
                             } else {
                                 mPickerImageGridAdapter.setCount(data.getSnap());
                             }
                         }
                     }
                 });
    }

    /**
     * Returns 10 seconds if the user or the config is missing, or if the rank matches none of the
     * three known values.
     */
    private int getVideoSecond() {
        int second = 10;
        if (mUserInfo != null && mBojianConfig != null) {
            if (mUserInfo.getUser_rank() == UserVipType.COMMON_USRE.getValue()) {
                second = mBojianConfig.getShot();
            } else if (mUserInfo.getUser_rank() == UserVipType.VIP.getValue()) {
                second = mBojianConfig.getVip_shot();
            } else if (mUserInfo.getUser_rank() == UserVipType.SVIP.getValue()) {
                second = mBojianConfig.getSvip_shot();
            }
        }
        return second;
    }

    /**
     * Chooses editPost or release by isEdit. Callers show the progress dialog first, and both
     * outcomes dismiss it; success also shows the server message and pops the fragment.
     */
    private void publishBojian(Map<String, Object> params) {
        if (isEdit) {
            ApiClient.getBojianApi().editPost(params).compose(RxSchedulersHelper.io_main())
                     .subscribe(new ApiObserver<Void>() {
                         @Override
                         protected void onApiSuccess(Void data, String msg) {
                             dismissProgressDialog();
                             showToast(msg);
                             pop();
                         }

                         @Override
                         protected void onApiError(ApiErrorException apiError) {
                             super.onApiError(apiError);
                             dismissProgressDialog();
                         }
                     });
        } else {
            ApiClient.getBojianApi().release(params).compose(RxSchedulersHelper.io_main())
                     .subscribe(new ApiObserver<Void>() {
                         @Override
                         protected void onApiSuccess(Void data, String msg) {
                             dismissProgressDialog();
                             showToast(msg);
                             pop();
                         }

                         @Override
                         protected void onApiError(ApiErrorException apiError) {
                             super.onApiError(apiError);
                             dismissProgressDialog();
                         }
                     });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 4096 / 4097: picture selection results
            if (requestCode == 4096 || requestCode == 4097) {
                // The branch depends on the currently checked type. KUAIZHAO replaces the whole
                // list with the picker result. Any other type means the pick came from the
                // editor's add_pic_btn, and only the first path is uploaded.
                if (mDataBinding.rgBojianType.getCheckedRadioButtonId() == R.id.rb_kuaizhap) {
                    mImagePath.clear();
                    mImagePath.addAll(PictureSelector.obtainMultipleResult(data));
                    mPickerImageGridAdapter.notifyDataSetChanged();
                } else {
                    List<String> imagePath = BaseUtils.getImgPath(data);
                    if (imagePath.size() > 0) {
                        uploadImg(imagePath.get(0));
                    }
                }
            } else if (requestCode == 2457) {
                // video selection result
                List<String> imagePath = BaseUtils.getImgPath(data);
                if (imagePath.size() > 0) {
                    // Each picked video appends one more thumbnail to mImagePath; earlier entries
                    // are not cleared.
                    mVideoPath = imagePath.get(0);
                    getVideoThumb(mVideoPath);
                }
            }
        }
    }

    private void getVideoThumb(String videoPath) {
        // Thumbnail extraction and the file write run off the main thread. The list update and
        // the adapter refresh are posted back to the UI thread. If no frame can be read, mThumbPath keeps its
        // previous value.
        new Thread(() -> {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                // If the user taps publish before this write finishes, mThumbPath is still null
                // and the AIPAI branch reports an upload failure.
                mThumbPath = BitmapUtil.saveBitmap(_mActivity, bitmap, (System.currentTimeMillis() + ".jpg"), false);
                // Copied to a local so the posted UI update uses the path produced by this run.
                String thumbPath = mThumbPath;
                _mActivity.runOnUiThread(() -> {
                    mImagePath.add(new LocalMedia(thumbPath, 0L, 0, null));
                    mPickerImageGridAdapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    /**
     * Single-file upload used only for editor images; success inserts the returned URL into the
     * editor HTML, and both outcomes restore the content view.
     */
    private void uploadImg(String imagePath) {
        showLoading();
        QiniuUploadUtils.getInstance()
                        .uplaodQiniu(imagePath, new QiniuUploadUtils.SingleUploadCallback() {
                            @Override
                            public void success(String imgUrl) {
                                mEditorFragment.insertImage(imgUrl);
                                showContent();
                            }

                            @Override
                            public void failed() {
                                showContent();
                                showToast(R.string.upload_failed);
                            }
                        });
    }

    private void uploadImg(List<String> imagePath) {
        showProgressDialog();
        QiniuUploadUtils.getInstance()
                        .uplaodQiniu(getLocalImagePaths(imagePath), new QiniuUploadUtils.MulitUploadCallback() {
                            @Override
                            public void success(List<String> imgUrl) {
                                imgUrl.addAll(getNetImagePaths(BaseUtils.getImgPath(mImagePath)));
                                // The title comes from etContent because this path serves only the
                                // KUAIZHAO type.
                                publishBojian(ApiClient.toMap(new Object[][]{{"post_id", !isEdit ? "" :mEditData.getPost_id()},{"user_token", UserHelper.getToken()}, {"post_type", mBojianType.getValue()}, {"post_title", getInputText(mDataBinding.etContent)}, {"post_content", ApiClient
                                        .formatListParams(imgUrl)}}));
                            }

                            @Override
                            public void failed() {
                                showToast(R.string.upload_failed);
                                dismissProgressDialog();
                            }
                        });
    }

    /**
     * Bound to the layout through setPresenter in init. With JIAWEN checked, a publish click
     * passes the text check but matches neither branch; that type publishes only through the
     * editor's complete button.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            if (view.getId() == R.id.btn_publish) {
                if (isTextInput(mDataBinding.etContent, R.string.please_input)) {
                    if (mDataBinding.rgBojianType.getCheckedRadioButtonId() == R.id.rb_kuaizhap) {
                        showProgressDialog();
                        // Uploads and then publishes if any local file was picked; otherwise it
                        // publishes at once with just the remote URLs, which may be an empty list.
                        if (getLocalImagePaths(BaseUtils.getImgPath(mImagePath)).size() > 0) {
                            uploadImg(BaseUtils.getImgPath(mImagePath));
                        } else {
                            publishBojian(ApiClient.toMap(new Object[][]{{"post_id", !isEdit ? "" :mEditData.getPost_id()},{"user_token", UserHelper.getToken()}, {"post_type", mBojianType.getValue()}, {"post_title", getInputText(mDataBinding.etContent)}, {"post_content", ApiClient.formatListParams(getNetImagePaths(BaseUtils.getImgPath(mImagePath)))}}));
                        }
                    } else if (mDataBinding.rgBojianType.getCheckedRadioButtonId() == R.id.rb_aipai) {
                        showProgressDialog();
                        if (mVideoPath != null && mThumbPath != null) {
                            // The thumbnail is uploaded before the video and the calls are nested,
                            // so post_content is "thumbUrl,videoUrl", the same order getEditPic
                            // splits when editing.
                            QiniuUploadUtils.getInstance().uplaodQiniu(mThumbPath, new QiniuUploadUtils.SingleUploadCallback() {
                                @Override
                                public void success(String imgUrl) {
                                    QiniuUploadUtils.getInstance().uplaodQiniu(mVideoPath, new QiniuUploadUtils.SingleUploadCallback() {
                                        @Override
                                        public void success(String video_url) {
                                            publishBojian(ApiClient.toMap(new Object[][]{{"post_id", !isEdit ? "" :mEditData.getPost_id()},{"user_token", UserHelper.getToken()}, {"post_type", mBojianType.getValue()}, {"post_title", getInputText(mDataBinding.etContent)}, {"post_content", imgUrl +
                                                    "," +
                                                    video_url}}));
                                        }

                                        @Override
                                        public void failed() {
                                            showToast(R.string.upload_failed);
                                            dismissProgressDialog();
                                        }
                                    });
                                }

                                @Override
                                public void failed() {
                                    showToast(R.string.upload_failed);
                                    dismissProgressDialog();
                                }
                            });
                        } else if (mVideoPath != null) {
                            showToast(R.string.upload_failed);
                            dismissProgressDialog();
                        } else {
                            // No new video was picked, so the remote entries already in mImagePath
                            // are sent again, which for an edited post keeps its stored thumbnail
                            // and video URLs.
                            publishBojian(ApiClient.toMap(new Object[][]{{"post_id", !isEdit ? "" :mEditData.getPost_id()},{"user_token", UserHelper.getToken()}, {"post_type", mBojianType.getValue()}, {"post_title", getInputText(mDataBinding.etContent)}, {"post_content", ApiClient.formatListParams(getNetImagePaths(BaseUtils.getImgPath(mImagePath)))}}));
                        }
                    }
                }
            }
        }
    }
}
