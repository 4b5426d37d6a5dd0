/*
 * Lets the user publish a new news item or edit an existing one. An item passed to newInstance
 * switches the screen to edit mode and pre-fills the type, title and body. Tags are fetched in
 * initData and feed a picker that is built on first use; the chosen tag id is kept as an Integer
 * in the type view's tag. A child rich editor supplies the HTML body and raises the complete and
 * add-picture clicks, and uploaded pictures are inserted into it by URL. On complete, the form is
 * checked and sent to editNews or addNews, and the screen closes on success.
 */
package com.android.jinwang.ui.fragment.discovery.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.ui.RichEditorFragment;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.NewsData;
import com.android.jinwang.databinding.FragmentPublishNewsBinding;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishNewsFragment extends BaseTopbarFragment<FragmentPublishNewsBinding> {

    /**
     * Stays empty until getType succeeds, so the type row ignores taps until then.
     */
    private ArrayList<AllTag> mAllTags = new ArrayList<>();
    private NewsData mNewsData;
    /**
     * True when an item was passed in; it decides the title, the pre-fill, the editor content and
     * which API publishNews calls.
     */
    private boolean isEdit;

    private OptionsPickerView mPvOptions;

    public static PublishNewsFragment newInstance(NewsData data) {

        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PublishNewsFragment fragment = new PublishNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_news;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Null for a new item, since newInstance stores whatever it was given, including null.
        mNewsData = (NewsData) getArguments().getSerializable("data");
        isEdit = mNewsData != null;
        init();
    }

    private RichEditorFragment mEditorFragment;

    private void init() {

        mBaseBinding.topbar.setTitle(isEdit ? getString(R.string.edit) :
                getString(R.string.publish_news));
        mDataBinding.typeClick.setOnClickListener(v -> {
            // The picker only opens once tags have arrived; a tap before that, or after an empty
            // reply, does nothing.
            if (mAllTags.size() != 0)
                showPickerView();
        });
        if (isEdit) {
            mDataBinding.type.setText(mNewsData.getTag_name());
            // The type view's tag is the single holder of the selected tag id: the complete check
            // tests it for null and the request sends it as tag_id.
            mDataBinding.type.setTag(Integer.valueOf(mNewsData.getTag_id()));

            mDataBinding.etTitle.setText(mNewsData.getNews_title());
        }

    }

    @Override
    protected void initData() {
        // An empty string gives a blank editor in add mode; in edit mode the stored HTML is
        // loaded.
        mEditorFragment =
                RichEditorFragment.newInstance(isEdit ? mNewsData.getNews_content() : "",
                        false);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                // Checks run in the order type, title, body; the first failure shows its toast and
                // stops, so the progress dialog only appears for a complete form.
                if (mDataBinding.type.getTag() == null) {
                    showToast(R.string.please_select_type);
                    return;
                }
                if (!isTextInput(mDataBinding.etTitle, R.string.please_input_bojian_title)) return;
                String html = mEditorFragment.getHtml();
                // An editor with no HTML is rejected here even when the type and title are set.
                if (TextUtils.isEmpty(html)) {
                    showToast(R.string.please_input);
                    return;
                }
                // The dialog is closed again in both the success and the error callbacks of
                // publishNews.
                showProgressDialog();
                publishNews(ApiClient.toMap(new Object[][]{{"tag_id", mDataBinding.type.getTag()},
                        {"news_title", getInputText(mDataBinding.etTitle)},
                        {"news_content", html}}));
            } else if (v.getId() == R.id.add_pic_btn) {
                // The chosen picture comes back through onActivityResult, which uploads it.
                BaseUtils.selectPicture(this, 1, false, null);
            }
        });
        // Loads the tag list in the background; until it succeeds the type picker stays closed.
        getType();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The editor child is attached only after the enter transition, using the instance created
        // in initData.
        loadRootFragment(R.id.container_editor, mEditorFragment);
    }

    //判断是编辑还是添加
    private void publishNews(Map<String, Object> map) {
        // The same map goes to editNews, with the item's news_id, or addNews. On success both paths
        // dismiss the dialog, show the server message and close the screen.
        if (isEdit) {
            // Only edit requests carry news_id, taken from the item passed in, so the server
            // updates that item rather than adding one.
            map.put("news_id", mNewsData.getNews_id());
            ApiClient.getNewsApi()
                    .editNews(map)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {

                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            dismissProgressDialog();
                            showToast(msg);
                            pop();
                        }

                        // On failure the base handler runs first, then the dialog closes while the
                        // screen stays open with its input, so the user can send again.
                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            super.onApiError(apiError);
                            dismissProgressDialog();
                        }
                    });
        } else {
            ApiClient.getNewsApi()
                    .addNews(map)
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

    private void getType() {
        ApiClient.getNewsApi()
                .allTag()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<AllTag>>() {

                    @Override
                    protected void onApiSuccess(List<AllTag> data, String msg) {
                        // Stores the server list; an empty reply leaves the type row inert,
                        // because init only opens the picker for a non-empty list.
                        mAllTags = (ArrayList<AllTag>) data;
                    }
                });
    }

    private void showPickerView() {

        // Built on the first tap and reused, so setPicker runs once with the tags loaded at that
        // point.
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerView.Builder(_mActivity, (options1, option2, options3, v) -> {
                // options1 is the index of the chosen row in mAllTags; for example, choosing the
                // third row reads mAllTags.get(2), shows its picker text and stores its tag id as
                // an Integer.
                String tx =
                        mAllTags.get(options1)
                                .getPickerViewText();
                mDataBinding.type.setText(tx);
                mDataBinding.type.setTag(Integer.valueOf(mAllTags.get(options1)
                        .getTag_id()));
            })
                    .setDividerColor(
                            QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                    .build();
            mPvOptions.setPicker(mAllTags, null, null);
        }
        mPvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick is ignored.
        if (resultCode == -1) {
            if (requestCode == 4096 || requestCode == 4097) {
                List<String> imagePath = BaseUtils.getImgPath(data);
                // Only the first returned path is uploaded; an empty list does nothing.
                if (imagePath.size() > 0) {
                    uploadImg(imagePath.get(0));
                }
            }
        }
    }

    private void uploadImg(String imagePath) {
        // The loading state covers the upload and is cleared by showContent on both success and
        // failure.
        showLoading();
        QiniuUploadUtils.getInstance()
                .uplaodQiniu(imagePath,
                        new QiniuUploadUtils.SingleUploadCallback() {
                            @Override
                            public void success(String imgUrl) {
                                // The uploaded file's URL goes into the editor body at the
                                // editor's insert point.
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

}
