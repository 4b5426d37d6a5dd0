/*
 * Lets the user publish a new freight-car listing, or edit one passed in as serialized CarData.
 * initUI picks the mode from the arguments. After the enter animation, init fills the form and
 * getType loads the two-level tag list behind the type picker. The pickers and the rich-text
 * editor store each choice twice: as visible text and as a view tag. On publish, the Presenter
 * validates the fields, builds the request map mostly from those tags, and sends it to the edit or
 * the add endpoint.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.android.jinwang.bean.CarData;
import com.android.jinwang.databinding.FragmentPublishCarBinding;
import com.android.jinwang.ui.fragment.RichEditFragmentImpl;
import com.bigkoo.pickerview.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PublishCarFragment extends BaseTopbarFragment<FragmentPublishCarBinding> {

    /**
     * Created in init and bound to the layout, whose clickable views call back into it.
     */
    private Presenter mPresenter;

    /**
     * Each of the three pickers is built on its first show and reused afterwards.
     */
    private OptionsPickerView mPvOptions;
    private OptionsPickerView mTransactionPv;

    private OptionsPickerView mPositionPv;

    /**
     * Kept parallel to secondTags: secondTags.get(i) holds the children of firstTags.get(i), which
     * the picker's two columns need.
     */
    private ArrayList<AllTag> firstTags = new ArrayList<>();
    private ArrayList<ArrayList<AllTag>> secondTags = new ArrayList<>();

    /**
     * Set in initUI, before init reads it, to true only when CarData arrived in the arguments.
     */
    private boolean isEdit;
    private CarData mEditData;

    /**
     * Passing null opens the fragment in publish mode; any other value opens it in edit mode with
     * that data.
     */
    public static PublishCarFragment newInstance(CarData data) {

        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PublishCarFragment fragment = new PublishCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_car;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Runs before the enter animation ends, so isEdit and mEditData are ready when init fills
        // the form.
        mEditData = (CarData) getArguments().getSerializable("data");
        isEdit = mEditData != null;
    }

    private void init() {
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(isEdit ? getString(R.string.edit) : getString(R.string.publish));
        // Both deposit layouts start hidden. Only in edit mode is one of them shown: the online
        // one when freight_type is 1, the offline one otherwise.
        mDataBinding.offlineLayouot.setVisibility(View.GONE);
        mDataBinding.onlineLayout.setVisibility(View.GONE);

        if (isEdit) {
            mDataBinding.type.setText(mEditData.getTag_name());
            mDataBinding.etTitle.setText(mEditData.getFreight_title());
            // The text only says whether content exists; the content itself lives in the tag,
            // which publish and the editor read.
            mDataBinding.content.setTag(mEditData.getFreight_content());
            mDataBinding.content.setText(TextUtils.isEmpty(mEditData.getFreight_content()) ? R.string.no_edit : R.string.has_edit);
            mDataBinding.transactionType.setText(mEditData.getFreight_type() == 0 ? R.string.xianxia : R.string.danbao);
            // The 0/1 code in the tag, not the text, is what publish sends and what decides
            // whether a deposit is required.
            mDataBinding.transactionType.setTag(mEditData.getFreight_type());
            mDataBinding.positionType.setText(mEditData.getPosition_type() == 0 ? R.string.fixed : R.string.moveing);
            mDataBinding.positionType.setTag(mEditData.getPosition_type());
            if (mEditData.getFreight_type() == 1) {
                mDataBinding.etDanbaoMoney.setText(mEditData.getDeposit());
                mDataBinding.onlineLayout.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.offlineLayouot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // init must run before getType so the presenter is bound before any tag data arrives.
        init();
        getType();
    }

    private void getType() {
        ApiClient.getCarApi().allTag().compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<AllTag>>() {
            @Override
            protected void onApiSuccess(List<AllTag> data, String msg) {
                initPickData((ArrayList<AllTag>) data);
            }
        });
    }

    /**
     * Builds the second column for every first-level tag, appending to secondTags.
     */
    private void initPickData(ArrayList<AllTag> data) {
        firstTags = data;
        for (int i = 0; i < data.size(); i++) {
            ArrayList<AllTag> secondTag = new ArrayList<>();
            if (data.get(i).getChild().size() == 0) {
                // A tag with no children still gets one entry, with id 0 and an empty name, so
                // options2 always indexes a valid item.
                secondTag.add(new AllTag(0, ""));
            } else {
                secondTag.addAll(data.get(i).getChild());
            }

            secondTags.add(secondTag);
        }
    }

    @Override
    protected void initData() {

    }

    private void showTransactionPick() {
        if (mTransactionPv == null) {
            ArrayList<String> positionType = new ArrayList<>(Arrays.asList(getString(R.string.xianxia), getString(R.string.danbao)));

            // options1 is 0 or 1, the index in positionType. 0 shows the offline layout and 1
            // shows the deposit layout. The index is kept as the tag for publish.
            mTransactionPv = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
                String tx = positionType.get(options1);
                mDataBinding.transactionType.setText(tx);
                mDataBinding.transactionType.setTag(options1);
                if (options1 == 0) {
                    mDataBinding.onlineLayout.setVisibility(View.GONE);
                    mDataBinding.offlineLayouot.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.onlineLayout.setVisibility(View.VISIBLE);
                    mDataBinding.offlineLayouot.setVisibility(View.GONE);
                }
            })
                    .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                    .build();

            // Passing null for the second and third lists gives a single-column picker.
            mTransactionPv.setPicker(positionType, null, null);
        }
        //弹出选择器
        mTransactionPv.show();
    }

    private void showPositionPick() {

        if (mPositionPv == null) {
            ArrayList<String> positionType = new ArrayList<>(Arrays.asList(getString(R.string.fixed), getString(R.string.moveing)));

            // Index 0 (fixed) or 1 (moving) is stored as the tag and sent as position_type.
            mPositionPv = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
                String tx = positionType.get(options1);
                mDataBinding.positionType.setText(tx);
                mDataBinding.positionType.setTag(options1);
            })
                    .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                    .build();

            mPositionPv.setPicker(positionType, null, null);
        }
        //弹出选择器
        mPositionPv.show();
    }

    private void showPickerView() {
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String tx = firstTags.get(options1).getPickerViewText() + secondTags.get(options1).get(options2).getPickerViewText();
                mDataBinding.type.setText(tx);
                // Both ids go under separate tag keys so publish can read them back without
                // parsing the label.
                mDataBinding.type.setTag(R.id.tag_first, firstTags.get(options1).getTag_id());
                mDataBinding.type.setTag(R.id.tag_second, secondTags.get(options1).get(options2).getTag_id());
                // The child's price wins. If it is empty, the parent's price is used. If both are
                // empty, the tip keeps its previous text.
                String price = secondTags.get(options1).get(options2).getTag_price();
                if (TextUtils.isEmpty(price)) {
                    price = firstTags.get(options1).getTag_price();
                }
                if (!TextUtils.isEmpty(price)) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(getString(R.string.server_money_format), price));
                    // The red span starts at the fixed index 9 and covers as many characters as
                    // the price has. For example, price "120" colours characters 9 to 11 of the
                    // formatted string.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 9, 9 + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mDataBinding.serverMoneyTip.setText(spannableStringBuilder);
                }

            })
                    .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                    .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                    .build();

            mPvOptions.setPicker(firstTags, secondTags, null);
        }
        //弹出选择器
        mPvOptions.show();
    }

    /**
     * Chooses the endpoint by mode. Both observers dismiss the progress dialog; on success they
     * toast the server message and pop back.
     */
    private void publish(Map<String, Object> params) {
        if (isEdit) {
            ApiClient.getCarApi().editFreight(params).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
                @Override
                protected void onApiSuccess(Void data, String msg) {
                    dismissProgressDialog();
                    showToast(msg);
                    pop();
                }

                @Override
                protected void onApiError(ApiErrorException apiError) {
                    // The base error handling runs first; the dialog is dismissed afterwards.
                    super.onApiError(apiError);
                    dismissProgressDialog();
                }
            });
        } else {
            ApiClient.getCarApi().addFreight(params).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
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
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 0x1003 is the request code the Presenter passes when it opens the rich-text editor.
        if (resultCode == RESULT_OK && requestCode == 0x1003) {
            String content = data.getString("data");
            // As in init, the content goes into the tag and the text only reports whether it is
            // empty.
            mDataBinding.content.setTag(content);
            mDataBinding.content.setText(TextUtils.isEmpty(content) ? R.string.no_edit : R.string.has_edit);
        }
    }

    public class Presenter {
        /**
         * Dispatches on the clicked view's id.
         */
        public void onViewClicked(View view) {
            if (view.getId() == R.id.btn_publish) {
                // The checks run in order and stop at the first failure. The deposit field is
                // checked only when the transaction tag is 1; for 0 the condition short-circuits
                // to true.
                if (isTextInput(mDataBinding.type, R.string.please_select_type)
                        && isTextInput(mDataBinding.etTitle, R.string.please_input_bojian_title)
                        && isTextInput(mDataBinding.content, R.string.please_input)
                        && isTextInput(mDataBinding.positionType, R.string.please_select_position_type)
                        && isTextInput(mDataBinding.transactionType, R.string.please_select_transaction_type)
                        && ((int) mDataBinding.transactionType.getTag() != 1
                        || isTextInput(mDataBinding.etDanbaoMoney, R.string.please_input_yajin))) {

                    // In edit mode, a tag id left null because the type picker was not used falls
                    // back to the stored tag_id1/tag_id2. freight_id is empty when adding. deposit
                    // is sent as "0" when the transaction tag is 0.
                    publish(ApiClient.toMap(
                            new Object[][]{
                                    {"freight_id", isEdit ? mEditData.getFreight_id() : ""},
                                    {"tag_id1", isEdit && mDataBinding.type.getTag(R.id.tag_first) == null ? mEditData.getTag_id1() : mDataBinding.type.getTag(R.id.tag_first).toString()},
                                    {"tag_id2", isEdit && mDataBinding.type.getTag(R.id.tag_second) == null ? mEditData.getTag_id2() : mDataBinding.type.getTag(R.id.tag_second).toString()},
                                    {"freight_title", getInputText(mDataBinding.etTitle)},
                                    {"freight_content", mDataBinding.content.getTag().toString()},
                                    {"freight_type", (int) mDataBinding.transactionType.getTag()},
                                    {"position_type", (int) mDataBinding.positionType.getTag()},
                                    {"deposit", (int) mDataBinding.transactionType.getTag() == 0 ? "0" : getInputText(mDataBinding.etDanbaoMoney)}
                            }
                    ));
                }
            } else if (view.getId() == R.id.type_click) {
                // Taps are ignored until getType has filled firstTags, since the picker is built
                // from these lists only once.
                if (firstTags.size() != 0) {
                    showPickerView();
                }
            } else if (view.getId() == R.id.content_click) {
                // The editor opens with the content tag if one is set. Otherwise it uses the
                // stored content when editing, or an empty string. Its result returns through
                // onFragmentResult.
                startForResult(RichEditFragmentImpl.newInstance(mDataBinding.content.getTag() == null ? (isEdit ? mEditData.getFreight_content() : "") : mDataBinding.content.getTag().toString(), false), 0x1003);
            } else if (view.getId() == R.id.position_type_click) {
                showPositionPick();
            } else if (view.getId() == R.id.transaction_type_click) {
                showTransactionPick();
            }
        }
    }
}
