/*
 * Lets the user publish a new business post or edit an existing one. A two-level tag picker fills
 * the type field, the title is typed, and the body is edited in a rich-text fragment that returns
 * through onFragmentResult. Edit mode is on when BusinessData arrives in the arguments: the tag is
 * fixed, the fields are prefilled, and publish calls editBusiness instead of addBusiness. State
 * passes through view tags: the picker stores the chosen tag ids on the type view, the body text
 * is kept as the content view's tag, and publish reads both back to build the request map.
 */
package com.android.jinwang.ui.fragment.discovery.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.databinding.FragmentPublishBusinessBinding;
import com.android.jinwang.ui.adapter.PickerImageGridAdapter;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;
import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishBusinessFragment extends BaseTopbarFragment<FragmentPublishBusinessBinding> {

    /**
     * Bound to the layout by init(), which routes the publish, type and content clicks here by
     * view id.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            if (view.getId() == R.id.btn_publish) {
                //发布

                if (isTextInput(mDataBinding.type, R.string.please_select_type)
                        && isTextInput(mDataBinding.etTitle, R.string.please_input_bojian_title) &&
                        isTextInput(mDataBinding.content, R.string.please_input)) {

                    // The three checks short-circuit in order, so later fields are not checked
                    // once one fails. When editing, tag ids come from mEditData because the type
                    // picker is disabled. Otherwise they are the ids the picker callback stored on
                    // the type view. business_id is empty for a new post.
                    publish(ApiClient.toMap(
                            new Object[]{"business_id", isEdit ? mEditData.getBusiness_id() : ""},
                            new Object[]{"tag_id1", isEdit ? mEditData.getTag_id1() : mDataBinding.type.getTag(R.id.tag_first).toString()},
                            new Object[]{"tag_id2", isEdit ? mEditData.getTag_id2() : mDataBinding.type.getTag(R.id.tag_second).toString()},
                            new Object[]{"business_title", getInputText(mDataBinding.etTitle)},
                            new Object[]{"business_content", mDataBinding.content.getTag().toString()}
                    ));
                }
            } else if (view.getId() == R.id.type_click) {
                // The picker opens only after getType has filled firstTags, so a click before the
                // tag request returns does nothing.
                if (firstTags.size() != 0) {
                    //type
                    showPickerView();
                }


            } else if (view.getId() == R.id.content_click) {
                //内容编辑
                startForResult(RichEditFragmentImpl.newInstance(mDataBinding.content.getTag() == null ? "" : mDataBinding.content.getTag().toString(), false),
                        4099);
            }
        }
    }


    private List<LocalMedia> mImagePath = new ArrayList<>();
    private PickerImageGridAdapter mPickerImageGridAdapter;
    /**
     * First-level tags and their second-level lists, built index for index so that
     * secondTags.get(i) holds the options for firstTags.get(i); the picker callback relies on this
     * alignment.
     */
    private ArrayList<AllTag> firstTags = new ArrayList<>();
    private ArrayList<ArrayList<AllTag>> secondTags = new ArrayList<>();
    private OptionsPickerView mPvOptions;
    private Presenter mPresenter;
    /**
     * Set in initUI from whether the arguments carry BusinessData; it decides the prefill, the
     * title, and which API publish calls.
     */
    private boolean isEdit;
    private BusinessData mEditData;

    public static PublishBusinessFragment newInstance(BusinessData editData) {
        Bundle args = new Bundle();
        args.putSerializable("data", editData);
        PublishBusinessFragment fragment = new PublishBusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_business;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mEditData = (BusinessData) getArguments().getSerializable("data");
        isEdit = mEditData != null;
    }

    /**
     * Runs from onEnterAnimationEnd, so the binding is filled only after the enter animation; it
     * relies on isEdit and mEditData from initUI.
     */
    private void init() {
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(isEdit ? getString(R.string.edit) : getString(R.string.publish));

        if (isEdit) {
            // The tag cannot change while editing, which is why publish sends mEditData's tag ids
            // instead of reading the type view's tags.
            mDataBinding.typeClick.setEnabled(false);
            mDataBinding.type.setText(mEditData.getTag_name());
            mDataBinding.etTitle.setText(mEditData.getBusiness_title());
            // The raw body lives in the tag; the visible text only says whether a body exists.
            mDataBinding.content.setTag(mEditData.getBusiness_content());
            mDataBinding.content.setText(TextUtils.isEmpty(mEditData.getBusiness_content()) ? R.string.no_edit : R.string.has_edit);
        }

    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        init();
        getType();
    }

    private void getType() {
        ApiClient.getBusinessApi().allTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
            @Override
            protected void onApiSuccess(List<AllTag> data, String msg) {
                initPickData((ArrayList<AllTag>) data);
            }
        });
    }

    /**
     * Pairs each first-level tag with its second-level options. A tag with no children gets a
     * single AllTag(0, "") placeholder, so every index has at least one second-column entry. For
     * example, tags A (no children) and B (children b1, b2) give [[placeholder], [b1, b2]].
     */
    private void initPickData(ArrayList<AllTag> data) {
        this.firstTags = data;
        for (int i = 0; i < data.size(); i++) {
            ArrayList<AllTag> secondTag = new ArrayList<>();
            if (data.get(i).getChild().size() == 0) {
                secondTag.add(new AllTag(0, ""));
            } else {
                secondTag.addAll(data.get(i).getChild());
            }
            secondTags.add(secondTag);
        }
    }

    private void showPickerView() {
        // Built once on first use with the tag lists as they are then; later opens reuse it.
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
                // Display text is the first-level name followed directly by the second-level name.
                String tx = firstTags.get(options1).getPickerViewText()
                        + secondTags.get(options1).get(options2).getPickerViewText();
                mDataBinding.type.setText(tx);
                mDataBinding.type.setTag(R.id.tag_first, firstTags.get(options1).getTag_id());
                mDataBinding.type.setTag(R.id.tag_second, secondTags.get(options1).get(options2).getTag_id());

                // The second-level price wins and the first-level price is the fallback; with
                // neither, the tip text is left unchanged.
                String price = secondTags.get(options1).get(options2).getTag_price();
                if (TextUtils.isEmpty(price)) {
                    price = firstTags.get(options1).getTag_price();
                }
                if (!TextUtils.isEmpty(price)) {
                    SpannableStringBuilder spannableStringBuilder =
                            new SpannableStringBuilder(String.format(getString(R.string.server_money_format), price));
                    // Colors the price red starting at character index 9 of the formatted string.
                    // For price "50" the span covers indices 9 to 11, so the format string must
                    // put the price at that offset.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 9,
                            9 + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mDataBinding.tipText.setText(spannableStringBuilder);
                }
            })
                    .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                    .build();

            mPvOptions.setPicker(firstTags, secondTags, null);
        }
        mPvOptions.show();
    }

    @Override
    protected void initData() {

    }

    /**
     * Both branches handle success the same way: close the progress dialog, show the server
     * message and pop back. On error the observer's default handling runs first, then the dialog
     * is closed.
     */
    private void publish(Map<String, Object> params) {
        if (isEdit) {
            ApiClient.getBusinessApi().editBusiness(params).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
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
            ApiClient.getBusinessApi().addBusiness(params).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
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
            switch (requestCode) {
                case 4096:
                case 4097:
                    mImagePath.clear();
                    mImagePath.addAll(PictureSelector.obtainMultipleResult(data));
                    mPickerImageGridAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 4099 matches the startForResult call that opens the rich-text editor; the
                // returned "data" string becomes the body kept in the content tag.
                case 4099:
                    String editContent = data.getString("data");
                    mDataBinding.content.setTag(editContent);
                    mDataBinding.content.setText(TextUtils.isEmpty(editContent) ? R.string.no_edit : R.string.has_edit);
                    break;
            }
        }
    }
}
