/*
 * Form that either publishes a new shop dynamic or edits one passed in as the "data" argument.
 * initUI reads the cached shop info and the edit data. After the enter animation, init binds the
 * Presenter and fills the fields in edit mode, and getType loads the tag choices for the shop
 * type. Presenter handles clicks: choosing a tag from a one-level picker, opening the rich-text
 * editor, whose result returns through onFragmentResult, and validating then submitting. publish
 * sends to the edit or add endpoint and closes the page on success.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.cache.DiskLruCacheHelper;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.databinding.FragmentPublishShopDymicBinding;
import com.android.jinwang.ui.adapter.PickerImageGridAdapter;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;
import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布商家动态/编辑商家动态
 */

public class PublishShopDymicFragment extends BaseTopbarFragment<FragmentPublishShopDymicBinding> {

    private PickerImageGridAdapter mPickerImageGridAdapter;
    /**
     * Replaced by each image-picker result in onActivityResult.
     */
    private List<LocalMedia> mImagePath = new ArrayList<>();
    private OptionsPickerView mPvOptions;
    /**
     * Top-level tags from getType; while it is empty, tapping the type field does nothing.
     */
    private ArrayList<AllTag> firstTags = new ArrayList<>();

    private Presenter mPresenter;

    private ShopInfo mShopInfo;

    private ShopDymic mEditData;
    /**
     * Set in initUI from whether edit data was passed; decides title, locked tag and endpoint.
     */
    private boolean isEdit;

    /**
     * Pass null to publish a new dynamic, or an existing one to edit it.
     */
    public static PublishShopDymicFragment newInstance(ShopDymic data) {
        Bundle args = new Bundle();
        args.putSerializable("data",data);
        PublishShopDymicFragment fragment = new PublishShopDymicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_shop_dymic;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Shop info cached under "shop_info"; if it is absent, getType closes the page.
        mShopInfo = (ShopInfo) DiskLruCacheHelper.get(_mActivity).getAsSerializable("shop_info");
        mEditData = (ShopDymic) getArguments().getSerializable("data");
        isEdit = mEditData!=null;
    }

    private void init(){
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(isEdit?getString(R.string.edit):getString(R.string.publish));
        if(isEdit){
            // The tag cannot change while editing, so the submit sends the stored tag_id.
            mDataBinding.typeClick.setEnabled(false);
            mDataBinding.type.setText(mEditData.getTag_name());
            mDataBinding.etTitle.setText(mEditData.getDynamic_title());
            // The full content is kept in the view's tag; the visible text is only a label for
            // whether content exists.
            mDataBinding.content.setTag(mEditData.getDynamic_content());
            mDataBinding.content.setText(TextUtils.isEmpty(mEditData.getDynamic_content())?R.string.no_edit:R.string.has_edit);
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Fields are filled and tags requested only once the enter animation has finished.
        init();
        getType();

    }

    private void getType() {
        // Without shop info there is no shop_type to request tags or to publish with, so the page
        // closes.
        if(mShopInfo==null){
            pop();
        }else {
            ApiClient.getDymicApi().allTag(ApiClient.toMap(new Object[]{"parent_id",mShopInfo.getShop_type()}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<AllTag>>() {
                        @Override
                        protected void onApiSuccess(List<AllTag> data, String msg) {
                            if(data!=null&&data.size()!=0){
                                initPickData((ArrayList<AllTag>) data);
                            }
                        }
                    });
        }
    }

    private void initPickData(ArrayList<AllTag> data){ //选项1
        // Only the top-level list is kept; the picker uses it alone.
        firstTags = data;
        for (int i=0;i<data.size();i++){//遍历标签
            ArrayList<AllTag> secondTag = new ArrayList<>();
            if(data.get(i).getChild().size()==0){
                secondTag.add(new AllTag(0,""));
            }else {
                secondTag.addAll(data.get(i).getChild());
            }
        }
    }

    private void showPickerView() {// 弹出选择器
        // Built once, using firstTags as they are at first open.
        if (mPvOptions == null) {
            //返回的分别是三个级别的选中位置
            mPvOptions = new OptionsPickerView.Builder(_mActivity, (options1, option2, options3, v) -> {
                // options1 indexes firstTags. The name is shown, and the tag_id is stored under
                // R.id.tag_first for the submit to read.
                String tx = firstTags.get(options1).getPickerViewText();
                mDataBinding.type.setText(tx);
                mDataBinding.type.setTag(R.id.tag_first,firstTags.get(options1).getTag_id());
            })
                    .setDividerColor(QMUIResHelper.getAttrColor(_mActivity,R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                    .build();
            mPvOptions.setPicker(firstTags, null, null);//一级选择器
        }
        mPvOptions.show();
    }


    @Override
    protected void initData() {

    }

    /**
     * Picks the edit or add endpoint from isEdit. Either outcome dismisses the progress dialog;
     * success also shows the server's message and closes the form.
     */
    private void publish(Map<String,Object> params){
        if(isEdit){
            ApiClient.getDymicApi().editDynamic(params)
                    .compose(RxSchedulersHelper.io_main())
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
        }else {
            ApiClient.getDymicApi().addDynamic(params)
                    .compose(RxSchedulersHelper.io_main())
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




    public class Presenter{
        public void onViewClicked(View view){
            if(view.getId() == R.id.btn_publish){
                // Checks run in order, and the first failure stops the submit.
                if(!isTextInput(mDataBinding.type, R.string.please_select_type))return;
                if(!isTextInput(mDataBinding.etTitle, R.string.please_input_bojian_title))return;
                if(!isTextInput(mDataBinding.content, R.string.please_input))return;
                // The content label always shows some text, so the real check is on the tag
                // holding the edited content.
                if(mDataBinding.content.getTag()==null||TextUtils.isEmpty(mDataBinding.content.getTag().toString())){
                    showToast(getString(R.string.please_input));
                    return;
                }
                // A new dynamic sends an empty dynamic_id. Its tag_id comes from the tag set by
                // the picker callback; an edit reuses the stored tag_id.
                publish(ApiClient.toMap(
                        new Object[]{"dynamic_id",isEdit?mEditData.getDynamic_id():""},
                        new Object[]{"shop_type",mShopInfo.getShop_type()},
                        new Object[]{"tag_id",isEdit?mEditData.getTag_id():
                                mDataBinding.type.getTag(R.id.tag_first).toString()},
                        new Object[]{"dynamic_title",getInputText(mDataBinding.etTitle)},
                        new Object[]{"dynamic_content",mDataBinding.content.getTag().toString()}));
            }else if(view.getId() == R.id.type_click){
                // Ignored until getType has loaded at least one tag.
                if(firstTags.size()!=0){
                    showPickerView();
                }
            }else if(view.getId() == R.id.content_click){
                // 4099: 富文本编辑结果
                startForResult(RichEditFragmentImpl.newInstance(
                        mDataBinding.content.getTag()==null?"":mDataBinding.content.getTag().toString(),false),
                        4099);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096/4097: 图片选择结果
        if (resultCode==Activity.RESULT_OK && (requestCode == 4096 || requestCode == 4097)){
            // A new selection replaces the previous images rather than adding to them.
            mImagePath.clear();
            mImagePath.addAll(PictureSelector.obtainMultipleResult(data));
            mPickerImageGridAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            // The editor's result replaces the stored content. An empty result turns the label
            // back to "no edit", and the submit then rejects the form.
            if(requestCode == 4099){
                String content = data.getString("data");
                mDataBinding.content.setTag(content);
                mDataBinding.content.setText(TextUtils.isEmpty(content)?R.string.no_edit:R.string.has_edit);
            }
        }
    }
}
