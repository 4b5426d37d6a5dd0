/*
 * Lets a shop create or edit a goods or service listing, then sends it to the goods API's add or
 * edit call. newInstance passes the type and an optional existing GoodsInfo. initUI and init fill
 * the form from that info. Picked images and videos are uploaded first, and their URLs collect in
 * mPicList, which feeds the banner. Params and detail text live in view tags, and specs come back
 * from a child fragment. The submit handler checks the form, then splits mPicList back into a
 * video and up to four images for the request map.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.BitmapUtil;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.EditGoodsSpec;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.bean.GoodsClassify;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.databinding.FragmentPublishGoodsBinding;
import com.android.jinwang.enumerate.GoodsType;
import com.android.jinwang.ui.bannerholder.HolderView;
import com.android.jinwang.ui.fragment.EditMultiLineFragment;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;
import com.android.jinwang.utils.JinwangUIHelper;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.android.videoplayer.VideoPlayerActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishGoodsFragment extends BaseTopbarFragment<FragmentPublishGoodsBinding> {


    /**
     * Chooses the title at start-up, and its value is sent as goods_type on submit.
     */
    private GoodsType mGoodsType;
    /**
     * Filled asynchronously by initData; stays null until that request succeeds.
     */
    private List<GoodsClassify> mGoodsClassifies;
    /**
     * Built on first use, bound to the classify list as it was at that moment, and then reused.
     */
    private OptionsPickerView mClassifyPicker;
    /**
     * Uploaded media URLs shown in the banner: the video URL at index 0 when mVideoPath is
     * non-empty, then the images.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Local file path of the generated video thumbnail; null for a video that came from the
     * GoodsInfo being edited.
     */
    private String mVideoThumbPath;
    /**
     * Uploaded or existing video URL. A non-empty value also marks mPicList index 0 as the video.
     */
    private String mVideoPath;
    /**
     * True when a GoodsInfo was passed in; this chooses editGoods over addGoods on submit.
     */
    private boolean isEdit = false;
    private GoodsInfo mGoodsInfo;
    /**
     * Sent as JSON on submit, or as an empty string when the list is empty.
     */
    private List<EditGoodsSpec> mGoodsSpecs = new ArrayList<>();
    private Presenter mPresenter;

    /**
     * A null goodsInfo opens the screen in create mode, because isEdit is derived from it in
     * initUI.
     */
    public static PublishGoodsFragment newInstance(GoodsType goodsType, GoodsInfo goodsInfo) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goodsInfo);
        args.putSerializable("type", goodsType);
        PublishGoodsFragment fragment = new PublishGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_goods;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mGoodsType = (GoodsType) getArguments().getSerializable("type");
        mGoodsInfo = (GoodsInfo) getArguments().getSerializable("goods");
        isEdit = mGoodsInfo != null;
        mDataBinding.setPresenter(mPresenter = new Presenter());
        if (mGoodsType == GoodsType.GOODS) {
            mBaseBinding.topbar.setTitle(getString(R.string.create_goods));

        } else {
            mBaseBinding.topbar.setTitle(getString(R.string.create_server));
        }
        init();
    }


    /**
     * Only the name field is set up in create mode; every other field starts empty.
     */
    private void init() {
        mDataBinding.etGoodsName.setTextHint(getResources().getString(R.string.please_input_goods_name));
        mDataBinding.etGoodsName.setMaxNum("60");

        if (isEdit) {
            // The stored image fields are loaded first, so that the video inserted next at index 0
            // ends up ahead of them.
            mPicList.addAll(JinwangUIHelper.formatGoodsImg(mGoodsInfo.getGoods_img1(),
                    mGoodsInfo.getGoods_img2(), mGoodsInfo.getGoods_img3(), mGoodsInfo.getGoods_img4()));
            if (!TextUtils.isEmpty(mGoodsInfo.getGoods_video())) {
                mPicList.add(0, mGoodsInfo.getGoods_video());
                mVideoPath = mGoodsInfo.getGoods_video();
            }
            initGoodsPic();
            mDataBinding.etGoodsName.setText(mGoodsInfo.getGoods_name());
            mDataBinding.etGoodsSn.setText(mGoodsInfo.getGoods_sn());
            mDataBinding.etGoodsBand.setText(mGoodsInfo.getGoods_brand());
            mDataBinding.etGoodsStock.setText("" + mGoodsInfo.getStock_num());
            mDataBinding.tvClassify.setText(mGoodsInfo.getClassify_name());
            // The classify id is kept as a tag, and submit reads it back as classify_id.
            mDataBinding.tvClassify.setTag(mGoodsInfo.getClassify_id());
            if (mGoodsInfo.getGoods_spec() != null) {
                mGoodsSpecs.addAll(mGoodsInfo.getGoods_spec());
            }
            showSpecEditStatus();
            mDataBinding.etOriginalPrice.setText(mGoodsInfo.getOriginal_price());
            mDataBinding.etNowPrice.setText(mGoodsInfo.getCurrent_price());
            mDataBinding.etFreight.setText(mGoodsInfo.getGoods_freight());
            // Params and detail text are kept as tags rather than shown. Their editors read them
            // back as initial text, and submit sends them.
            mDataBinding.tvGoodsParams.setTag(mGoodsInfo.getGoods_param());
            mDataBinding.tvGoodsDetailIntro.setTag(mGoodsInfo.getGoods_detail());
            showParamsEditStatus(true);
            showDetailEditStatus(!TextUtils.isEmpty(mGoodsInfo.getGoods_detail()));
        }
    }


    /**
     * With media present, the large empty-state upload area is swapped for the smaller bottom one.
     * The click handler sends both to chooseImages.
     */
    private void toggleHasPicStatus(boolean hasPic) {
        mDataBinding.uploadImgContainer.setVisibility(hasPic ? View.GONE : View.VISIBLE);
        mDataBinding.uploadImgContainerButtom.setVisibility(hasPic ? View.VISIBLE : View.GONE);
    }

    private void showSpecEditStatus() {
        mDataBinding.tvGoodsSpec.setText(mGoodsSpecs.size() > 0 ? R.string.has_edit : R.string.no_edit);
    }


    private void showParamsEditStatus(boolean is_edit) {
        mDataBinding.tvGoodsParams.setText(is_edit ? R.string.has_edit : R.string.no_edit);
    }

    private void showDetailEditStatus(boolean is_edit) {
        mDataBinding.tvGoodsDetailIntro.setText(is_edit ? R.string.has_edit : R.string.no_edit);
    }


    private void chooseImages() {
        // Option 0 picks images. Any other option picks a video, which later replaces the current
        // one.
        QmuiHelper.showQmuiAction(_mActivity, getString(R.string.pic_str), getString(R.string.video_str), (dialog, which) -> {
            if (which == 0) {
                // with a video in the list one more slot is allowed
                if (TextUtils.isEmpty(mVideoPath)) {
                    // Example: with no video and 3 images, only 4 - 3 = 1 more can be
                    // picked. At 4 images the toast is shown and the picker is not opened.
                    if (4 - mPicList.size() <= 0) {
                        showToast(R.string.pic_overflow);
                        return;
                    }
                    BaseUtils.selectPicture(this, 4 - mPicList.size(), true, null);
                } else {
                    if (5 - mPicList.size() <= 0) {
                        showToast(R.string.pic_overflow);
                        return;
                    }
                    BaseUtils.selectPicture(this, 5 - mPicList.size(), true, null);
                }
            } else {
                // A video pick bypasses the slot check, because uploadVideo overwrites index 0
                // instead of adding a new entry.
                BaseUtils.selectVideo(this, 10);
            }
            // Reached only after a picker has been launched; the overflow branches return early.
            dialog.dismiss();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the list and banner stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both codes are handled the same way, as a list of picked image paths.
                case 4096:
                case 4097:
                    List<String> imagePath = BaseUtils.getImgPath(data);
                    if (imagePath.size() > 0) {
                        uploadImage(imagePath);
                    }
                    // Redraws the banner with the current list. The upload's success callback
                    // redraws it again once the new URLs have been appended.
                    initGoodsPic();
                    break;
                case 2457:
                    // Only the first returned path is used as the video.
                    List<String> videoPath = BaseUtils.getImgPath(data);
                    if (videoPath.size() > 0) {
                        getVideoThumb(videoPath.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Uploads all paths in one request. On success the returned URLs go after any video at index
     * 0, keeping the video-first order.
     */
    private void uploadImage(List<String> imagePath) {
        showProgressDialog();
        QiniuUploadUtils.getInstance().uplaodQiniu(imagePath, new QiniuUploadUtils.MulitUploadCallback() {
            @Override
            public void success(List<String> imgUrl) {
                mPicList.addAll(imgUrl);
                initGoodsPic();
                dismissProgressDialog();
            }

            @Override
            public void failed() {
                dismissProgressDialog();
                // On failure mPicList is left unchanged, so nothing that was picked appears.
                showToast(R.string.upload_failed);
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A null result string clears the tag, and the status then reads as not edited.
            if (requestCode == FragmentResult.REQ_EDIT_GOODS_PARAMS) {
                mDataBinding.tvGoodsParams.setTag(data.getString("data"));
                showParamsEditStatus(mDataBinding.tvGoodsParams.getTag() != null);
            } else if (requestCode == 4099) {
                mDataBinding.tvGoodsDetailIntro.setTag(data.getString("data"));
                showDetailEditStatus(mDataBinding.tvGoodsDetailIntro.getTag() != null);
            } else if (requestCode == FragmentResult.REQUEST_EDIT_SPEC) {
                // The spec screen hands back the whole list, which replaces mGoodsSpecs.
                ArrayList<EditGoodsSpec> goodsSpecs = data.getParcelableArrayList("data");
                // A null list from the spec screen leaves the current specs untouched.
                if (goodsSpecs != null) {
                    mGoodsSpecs.clear();
                    mGoodsSpecs.addAll(goodsSpecs);
                    showSpecEditStatus();

                }
            }
        }
    }

    /**
     * Thumbnail extraction and saving run on a new thread to keep them off the UI thread. The
     * upload is then started back on the UI thread.
     */
    private void getVideoThumb(String videoPath) {
        showProgressDialog();
        new Thread(() -> {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
            if (bitmap != null) {
                // The thumbnail is saved under a timestamp name and is only used locally as the
                // player cover. Only the video itself is uploaded.
                mVideoThumbPath = BitmapUtil.saveBitmap(_mActivity, bitmap, System.currentTimeMillis() + ".jpg", false);
                _mActivity.runOnUiThread(() -> uploadVideo(videoPath));
            } else {
                // Without a thumbnail the video is not uploaded and mVideoPath is left as it was.
                dismissProgressDialog();
            }
        }).start();

    }

    private void uploadVideo(String videoPath) {
        // The success callback runs the same reorder-and-redraw steps as the image upload, so the
        // banner reflects the new video.
        QiniuUploadUtils.getInstance().uplaodQiniu(videoPath, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(String imgUrl) {
                // Inserting at 0, or replacing an earlier video there, keeps the video ahead of
                // the images, as the click handler and submit expect.
                if (!TextUtils.isEmpty(mVideoPath)) {
                    mPicList.set(0, imgUrl);
                } else {
                    mPicList.add(0, imgUrl);
                }
                mVideoPath = imgUrl;
                initGoodsPic();
                dismissProgressDialog();
            }

            @Override
            public void failed() {
                dismissProgressDialog();
                showToast(R.string.upload_failed);
            }
        });

    }


    /**
     * Rebuilds every banner page from mPicList each time it is called. Auto-turning restarts at a
     * 3000 ms interval.
     */
    private void initGoodsPic() {
        toggleHasPicStatus(mPicList != null && mPicList.size() > 0);
        mDataBinding.banner.setPages(() -> new HolderView(),
                mPicList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // When a video is present, banner positions are shifted by one relative to the
                    // images.
                    if (!TextUtils.isEmpty(mVideoPath)) {
                        if (position == 0) {
                            // Uses the local thumbnail as the cover when there is one. For an
                            // existing video loaded in edit mode, the video URL itself is passed
                            // as the cover.
                            VideoPlayerActivity.start(_mActivity, mVideoThumbPath == null ? mVideoPath : mVideoThumbPath, mVideoPath, mDataBinding.banner, true);
                        } else {
                            // Example: with the list [video, a, b] and a tap on position 2, the
                            // copy becomes [a, b] and the preview opens at index 1, which is b.
                            ArrayList<String> arrayList = new ArrayList<>(mPicList);
                            arrayList.remove(0);
                            JinwangUIHelper.startImagePreview(this, arrayList, position - 1, mDataBinding.banner, true);
                        }
                    } else {
                        // This cast holds because mPicList is always created as an ArrayList.
                        JinwangUIHelper.startImagePreview(this, (ArrayList<String>) mPicList, position, mDataBinding.banner, true);
                    }

                }).startTurning(3000);
    }

    @Override
    protected void initData() {
        // Runs the request on the io scheduler and delivers the result on the main thread. Only
        // the success path is handled here, so a failure leaves the picker unavailable.
        ApiClient.getShopCommonApi()
                .classifyList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<GoodsClassify>>() {
                    @Override
                    protected void onApiSuccess(List<GoodsClassify> data, String msg) {
                        mGoodsClassifies = data;
                    }
                });

    }

    private void showClassPicker() {
        // Tapping before the classify list has loaded does nothing.
        if (mGoodsClassifies != null) {
            if (mClassifyPicker == null) {
                mClassifyPicker = new OptionsPickerView.Builder(_mActivity, (options1, option2, options3, v) -> {
                    // options1 is the selected index into the list the picker was built from. Its
                    // name is shown as text, and its id is kept in the tag for submit.
                    GoodsClassify goodsClassify = mGoodsClassifies.get(options1);
                    mDataBinding.tvClassify.setText(goodsClassify.getPickerViewText());
                    mDataBinding.tvClassify.setTag(goodsClassify.getClassify_id());
                }).setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                        .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                        .setContentTextSize(20)
                        .build();
                mClassifyPicker.setPicker(mGoodsClassifies);
            }
            mClassifyPicker.show();
        }
    }

    /**
     * Both the add and edit calls share one observer. On success it dismisses the progress dialog,
     * shows the server message and pops back.
     */
    private void publishGoods(Map<String, Object> map) {
        ApiObserver<Void> observer = new ApiObserver<Void>() {
            @Override
            protected void onApiSuccess(Void data, String msg) {
                dismissProgressDialog();
                showToast(msg);
                pop();
            }
        };
        if (isEdit) {
            ApiClient.getGoodsApi()
                    .editGoods(map, mGoodsSpecs.size() <= 0 ? "" : new Gson().toJson(mGoodsSpecs))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(observer);
        } else {
            ApiClient.getGoodsApi()
                    .addGoods(map, mGoodsSpecs.size() <= 0 ? "" : new Gson().toJson(mGoodsSpecs))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(observer);
        }

    }

    public class Presenter {

        /**
         * Handles every click bound through data binding. Each editor is opened for a result that
         * onFragmentResult stores back.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.upload_img_container:
                case R.id.upload_img_container_buttom:
                    chooseImages();
                    break;
                case R.id.ll_goods_classify_click:
                    showClassPicker();
                    break;
                case R.id.ll_goods_params_click:
                    // The current params tag, or "" when it is unset, is passed in as the editor's
                    // starting text.
                    startForResult(EditMultiLineFragment.newInstance(getString(R.string.goods_params), getString(R.string.please_input), mDataBinding.tvGoodsParams.getTag() == null ? "" : mDataBinding.tvGoodsParams.getTag().toString()), FragmentResult.REQ_EDIT_GOODS_PARAMS);
                    break;
                case R.id.ll_goods_detail_click:
                    startForResult(RichEditFragmentImpl.newInstance(mDataBinding.tvGoodsDetailIntro.getTag() == null ? "" : mDataBinding.tvGoodsDetailIntro.getTag().toString(), true), 4099);
                    break;

                case R.id.ll_goods_spec_click:
                    // Passes the live spec list, which is always an ArrayList. The list returned
                    // by the spec screen then replaces it in onFragmentResult.
                    startForResult(GoodsSpecFragment.newInstance((ArrayList<EditGoodsSpec>) mGoodsSpecs), FragmentResult.REQUEST_EDIT_SPEC);

                    break;
                case R.id.submit:

                    // An empty mPicList blocks submit, but a list holding only a video passes this
                    // check.
                    if (mPicList.size() <= 0) {
                        showToast(R.string.please_upload_goods_pic);
                        break;
                    }
                    if (TextUtils.isEmpty(mDataBinding.etGoodsName.getText())) {
                        showToast(R.string.please_input_goods_name);
                        break;
                    }

                    // The && chain stops at the first field that fails. Each check is given the
                    // message for its own field.
                    if (isTextInput(mDataBinding.etGoodsSn, R.string.please_input_goods_sn) && isTextInput(mDataBinding.etGoodsStock, R.string.please_input_goods_stock)
                            && isTextInput(mDataBinding.tvClassify, R.string.please_select_classify) && isTextInput(mDataBinding.etOriginalPrice, R.string.please_input_original_price)
                            && isTextInput(mDataBinding.etNowPrice, R.string.please_input_now_price) && isTextInput(mDataBinding.etFreight, R.string.please_input_freight_fee)) {

                        // Params are required, while detail is sent as "" when unset.
                        if (mDataBinding.tvGoodsParams.getTag() == null) {
                            showToast(R.string.please_input_goods_params);
                            break;
                        }

                        // the first entry is the video when one is set
                        List<String> imgs = new ArrayList<>(mPicList);
                        if (!TextUtils.isEmpty(mVideoPath)){
                            imgs.remove(0);
                        }
                        // Example: with the list [video, a, b], imgs becomes [a, b], so goods_img1
                        // is a, goods_img2 is b, and img3 and img4 are sent as "". In create mode
                        // goods_id is "".
                        publishGoods(ApiClient.toMap(new Object[][]{
                                {"goods_id", mGoodsInfo == null ? "" : mGoodsInfo.getGoods_id()},
                                {"goods_type", mGoodsType.getValue()},
                                {"goods_sn", getInputText(mDataBinding.etGoodsSn)},
                                {"goods_name", mDataBinding.etGoodsName.getText()},
                                {"classify_id", mDataBinding.tvClassify.getTag()},
                                {"goods_detail", mDataBinding.tvGoodsDetailIntro.getTag() == null ? "" : mDataBinding.tvGoodsDetailIntro.getTag().toString()},
                                {"goods_param", mDataBinding.tvGoodsParams.getTag().toString()},
                                {"goods_freight", getInputText(mDataBinding.etFreight)},
                                {"original_price", getInputText(mDataBinding.etOriginalPrice)},
                                {"current_price", getInputText(mDataBinding.etNowPrice)},
                                {"stock_num", getInputText(mDataBinding.etGoodsStock)},
                                {"goods_video", mVideoPath == null ? "" : mVideoPath},
                                {"goods_img1", imgs.size() > 0 ? imgs.get(0) : ""},
                                {"goods_img2", imgs.size() > 1 ? imgs.get(1) : ""},
                                {"goods_img3", imgs.size() > 2 ? imgs.get(2) : ""},
                                {"goods_img4", imgs.size() > 3 ? imgs.get(3) : ""},
                        }));

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
