/*
 * Lists an order's goods as review rows, collects three shop ratings and submits the review.
 * initUI reads the arguments, sets the title for view, append or new mode, and getCommentData
 * fetches the rows into the shared mAddReviewAdapter, whose list is then the source for every
 * later step. The publish button runs addComment, which chains uploadFrom and uploadFile to upload
 * each row's picked images one row at a time and then calls commitRequest to post everything.
 * onActivityResult replaces a row's picked images and rebinds the row views in place.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.AddReviewData;
import com.android.jinwang.databinding.FragmentAddReviewBinding;
import com.android.jinwang.ui.adapter.AddReviewAdapter;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.luck.picture.lib.PictureSelector;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddReviewFragment extends BaseTopbarFragment<FragmentAddReviewBinding>
        implements  RatingBar.OnRatingBarChangeListener{
    /**
     * Order whose goods are reviewed; sent as order_id in both the fetch and the submit.
     */
    private int mOrderId;
    private boolean is_append;
    private boolean is_view;
    private AddReviewAdapter mAddReviewAdapter;
    public AddReviewFragment() { }

    /**
     * When is_view is true, initUI ignores is_append, so view mode wins over append mode.
     */
    public static AddReviewFragment newInstance(int order, boolean is_append,boolean is_view) {
        Bundle args = new Bundle();
        args.putSerializable("id", order);
        args.putBoolean("is_append", is_append);
        args.putBoolean("is_view", is_view);

        AddReviewFragment fragment = new AddReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_review;
    }

    @Override
    protected void initUI() {
        super.initUI();
        is_append = getArguments().getBoolean("is_append");
        is_view = getArguments().getBoolean("is_view");
        mOrderId  = getArguments().getInt("id");
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // The button is added in every mode; until the rows have loaded, addComment returns
        // without doing anything.
        mBaseBinding.topbar.addRightTextButton(R.string.publish,R.id.topbar_right_action_button)
                .setOnClickListener(v->addComment());
        if(is_view){
            mBaseBinding.topbar.setTitle(getString(R.string.evaluate_detail));
            getCommitByOrderId();
        }else{
            if(is_append) {
                mBaseBinding.topbar.setTitle(getString(R.string.append_evaluate));
            }else{
                mBaseBinding.topbar.setTitle(R.string.publish_evaluate);
            }
            getCommentData();
        }
        // The requests are asynchronous on io_main, so their success callbacks run later on the
        // main thread and showContent there replaces this loading state.
        showLoading();
        initRatingBar();
    }

    private void getCommentData(){
        ApiClient.getOrderApi().toComment(ApiClient.toMap(new Object[][]{{"order_id",mOrderId}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<AddReviewData>>() {
                    @Override
                    protected void onApiSuccess(List<AddReviewData> data, String msg) {
                        // The response can arrive after the fragment is detached; touching the
                        // binding then would fail, so the result is dropped.
                        if(isAdded()){
                            showContent();
                            // Kept as a field because addComment, uploadFrom, commitRequest and
                            // onActivityResult all read this adapter's list.
                            mAddReviewAdapter = new AddReviewAdapter(AddReviewFragment.this,data);
                            // Clears old rows so a repeated fetch does not append duplicates.
                            mDataBinding.goodsContainer.removeAllViews();
                            for (int i=0; i<data.size();i++){
                                // A null convertView makes the adapter build a new view per row,
                                // so child i of the container matches list item i, which
                                // onActivityResult relies on.
                                mDataBinding.goodsContainer.addView(mAddReviewAdapter.getView(i,null,null));
                            }
                        }
                    }
                });
    }

    private void getCommitByOrderId(){

    }

    private void initRatingBar(){
        // In view mode the bars only display ratings; otherwise each bar reports changes to
        // onRatingChanged.
        if(is_view){
            mDataBinding.describeMark.setIsIndicator(true);
            mDataBinding.sendSpeed.setIsIndicator(true);
            mDataBinding.serviceAttitude.setIsIndicator(true);
        }else{
            mDataBinding.describeMark.setOnRatingBarChangeListener(this);
            mDataBinding.sendSpeed.setOnRatingBarChangeListener(this);
            mDataBinding.serviceAttitude.setOnRatingBarChangeListener(this);
        }
    }

    /**
     * Items with picked images are uploaded first, and the last upload's callback then submits.
     * If no item has images, it submits straight away.
     */
    private void addComment(){
        // Null until getCommentData succeeds, so a tap before the rows load is ignored.
        if(mAddReviewAdapter == null){
            return;
        }
        showProgressDialog();
        // Example: three rows with images only on row 1; uploadFrom(0) skips row 0 and uploads row
        // 1, whose success calls uploadFrom(2), finds no images and commits.
        uploadFrom(0);
    }

    /**
     * Uploads the images of the first item from start on that has any; QiniuUploadUtils keeps one
     * upload's state, so the items go one after another. After the last one it submits.
     */
    private void uploadFrom(int start){
        List<AddReviewData> addEvaModels = mAddReviewAdapter.getList();
        for (int i=start;i<addEvaModels.size();i++){
            AddReviewData addEvaModel =addEvaModels.get(i);
            if(addEvaModel.getImagePath().size()>0){//上传了图片
                uploadFile(addEvaModel,i);
                return;
            }
        }
        // Reached once no row from start onward has images, including when the list is empty.
        commitRequest();
    }

    /**
     * Builds one JSON entry per goods id, e.g. goods 12 with two uploaded images gives "12":
     * {"type": score, "content": text, "img1": url, "img2": url, "video": ""}; JSONObject.put
     * replaces an earlier entry with the same id.
     */
    private void commitRequest(){
        try {
            JSONObject jsonObject = new JSONObject();
            List<AddReviewData> addEvaModels = mAddReviewAdapter.getList();
            for (int i=0;i<addEvaModels.size();i++){
                AddReviewData addEvaModel =addEvaModels.get(i);
                JSONObject itemJson = new JSONObject();
                itemJson.put("type", addEvaModel.getGoods_score());
                itemJson.put("content", addEvaModel.getComment());
                for (int j=0;j<addEvaModel.getImageUrl().size();j++) {
                    // Image keys are numbered from 1 in upload order.
                    itemJson.put("img"+(j+1), addEvaModel.getImageUrl().get(j));
                }
                itemJson.put("video", "");
                jsonObject.put(""+addEvaModel.getGoods_id(), itemJson);
            }
            // RatingBar ratings go as floats, and the anonymous switch as 1 or 0.
            ApiClient.getOrderApi().addComment(ApiClient.toMap(new Object[][]{
                    {"order_id",mOrderId},
                    {"depict",mDataBinding.describeMark.getRating()},
                    {"deliver",mDataBinding.sendSpeed.getRating()},
                    {"service",mDataBinding.serviceAttitude.getRating()},
                    {"anonymous",mDataBinding.isAnonymous.isChecked()?1:0},
                    {"content",jsonObject.toString()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            dismissProgressDialog();
                            // The screen closes only after a successful submit; the progress
                            // dialog is dismissed on both success and error.
                            pop();
                        }

                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            super.onApiError(apiError);
                            dismissProgressDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row index i is captured so the success callback can resume the chain at the next row.
     */
    private void uploadFile(AddReviewData addEvaModel,int i){
        QiniuUploadUtils.getInstance()
                .uplaodQiniu(BaseUtils.getLocalImgPathForEdit(addEvaModel.getImagePath()),
                        new QiniuUploadUtils.MulitUploadCallback() {
                            @Override
                            public void success(List<String> imgUrl) {
                                // A copy: the uploader clears and reuses its result list.
                                addEvaModel.setImageUrl(new ArrayList<>(imgUrl));
                                // Continues with the rows after i; the last row in the chain ends
                                // in commitRequest.
                                uploadFrom(i + 1);
                            }

                            @Override
                            public void failed() {
                                // A failure ends the chain: later rows are not uploaded and
                                // nothing is submitted, while earlier rows keep their uploaded
                                // URLs.
                                showToast(R.string.upload_failed);
                                dismissProgressDialog();
                            }
                        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Matches the bar by view id and writes the rating back to that bar; ids other than the
        // three bars fall to default.
        switch (ratingBar.getId()){
            case R.id.describe_mark:
                mDataBinding.describeMark.setRating(rating);
                break;
            case R.id.send_speed:
                mDataBinding.sendSpeed.setRating(rating);
                break;
            case R.id.service_attitude:
                mDataBinding.serviceAttitude.setRating(rating);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, so a cancelled pick leaves the row's images unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4096:
                    // 图片选择结果回调
                    AddReviewData reviewData = mAddReviewAdapter.getList().get(mAddReviewAdapter.getSelectPosition());
                    // Clearing first makes a new pick replace the earlier images instead of adding
                    // to them.
                    reviewData.getImagePath().clear();
                    reviewData.getImagePath().addAll(PictureSelector.obtainMultipleResult(data));
                    // Each existing child is passed back as convertView, so rows are rebound in
                    // place rather than added again.
                    for (int i=0; i<mDataBinding.goodsContainer.getChildCount();i++){
                        mAddReviewAdapter.getView(i,mDataBinding.goodsContainer.getChildAt(i),null);
                    }
                    break;
            }
        }
    }
}
