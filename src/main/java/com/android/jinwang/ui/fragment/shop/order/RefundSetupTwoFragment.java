/*
 * Second refund step: collects an amount prefilled with the order total, a reason from a fixed
 * picker, an explanation and up to 9 photos, then sends the request and opens
 * RefundResultFragment. On confirm the three text fields are checked first. If photos were picked
 * they are uploaded through QiniuUploadUtils and the returned URLs go into the request; otherwise
 * the request goes out with no image list. The fragment registers with EventBus in initUI and
 * unregisters in onDestroyView. This lets the "to_refund_detail" string posted by the result
 * screen replace this step with the refund detail for the same order. mImageList is shared by the
 * photo grid and the picker results.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.StringUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.Order;
import com.android.jinwang.databinding.FragmentRefundTwoBinding;
import com.android.jinwang.ui.adapter.MyOrderAdapter;
import com.android.jinwang.ui.adapter.PickerImageGridAdapter;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RefundSetupTwoFragment extends BaseTopbarFragment<FragmentRefundTwoBinding> {

    private Presenter mPresenter;
    private Order mOrder;
    /**
     * From arguments; it sets the title and its getType value is sent as "type".
     */
    private RefundType mRefundType;
    private OptionsPickerView mPickerView;
    /**
     * Filled by getReasonList while the picker is built; the picker callback reads from it by
     * position.
     */
    private ArrayList<String> mReasonList;

    private PickerImageGridAdapter mPickerImageGridAdapter;
    /**
     * The same list object is given to the grid adapter, so refilling it and calling
     * notifyDataSetChanged updates the grid.
     */
    private ArrayList<LocalMedia> mImageList = new ArrayList<>();

    public static RefundSetupTwoFragment newInstance(Order order, RefundType refundType) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        args.putSerializable("type", refundType);
        RefundSetupTwoFragment fragment = new RefundSetupTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_two;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Must stay paired with the unregister in onDestroyView, since EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);

        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.choose_servie_type));
        mOrder = (Order) getArguments().getSerializable("order");
        mRefundType = (RefundType) getArguments().getSerializable("type");
        if (mRefundType == RefundType.RETURN_MONEY) {
            mBaseBinding.topbar.setTitle(R.string.only_a_refund);
        } else if (mRefundType == RefundType.RETURN_GOODS) {
            mBaseBinding.topbar.setTitle(R.string.refunds);
        }

        // The order total is only a default; on confirm the field is only checked for being
        // non-empty.
        mDataBinding.returnAmountText.setText(mOrder.getOrder_amount());
        mDataBinding.returnAmountText.addTextChangedListener(new StringUtil.DecimalTextWatcher(
                mDataBinding.returnAmountText, 2));

        new MyOrderAdapter(_mActivity, null).generateOrderGoods(mDataBinding.container, mOrder);

        initPickImageGridView();
        initPickerView();
    }

    private void initPickerView() {
        mPickerView = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
            mDataBinding.returnReasonText.setText(mReasonList.get(options1));
        })
                .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                .setContentTextSize(20)
                .setCancelColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                .setSubmitColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                .build();

        // setPicker is given only one list, so the picker has a single column; getReasonList also
        // fills mReasonList here, before any selection can run.
        mPickerView.setPicker(getReasonList(), null, null);
    }

    private void initPickImageGridView() {
        mDataBinding.gridView.setAdapter(mPickerImageGridAdapter = new PickerImageGridAdapter(
                _mActivity, mImageList, 9));
        // Positions below mImageList.size() are existing photos and do nothing when tapped.
        mDataBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // the cell after the last image opens the picture picker
            if (position == mImageList.size()) {
                BaseUtils.selectPicture(this, 9, false, mImageList);
            }
        });
    }

    /**
     * Rebuilds the list on each call; picker option 0 is the first reason added.
     */
    private ArrayList<String> getReasonList() {
        mReasonList = new ArrayList<>();
        mReasonList.add("多拍了");
        mReasonList.add("不小心拍错了");
        mReasonList.add("不想要了");
        mReasonList.add("别问我为什么");
        mReasonList.add("其他原因");

        return mReasonList;
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onMessageEvent(String action) {
        // Posted by RefundResultFragment after it pops itself, so this fragment is on top again
        // when startWithPop replaces it with the detail.
        if (action.equals("to_refund_detail")) {
            //跳转到退款详情
            startWithPop(MyOrderRefundDetailFragment.newInstance(mOrder.getOrder_id()));
        }
    }

    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {

                //选择退货原因
                case R.id.return_reason_text:
                    mPickerView.show();
                    break;

                //提交申请
                case R.id.confirm_btn:
                    // Fields are checked in screen order; the first empty one shows its message
                    // and stops before any upload or request.
                    if (!isTextInput(mDataBinding.returnAmountText, R.string.please_input_refund_money)) {
                        return;
                    }
                    if (!isTextInput(mDataBinding.returnReasonText, R.string.please_select_refund_reason)) {
                        return;
                    }
                    if (!isTextInput(mDataBinding.returnExplainText, R.string.please_input_refund_explain)) {
                        return;
                    }

                    // With photos, the request is sent from the upload's success callback; the
                    // progress dialog is shown only on this path, but commitRequest closes it
                    // either way.
                    if (mImageList.size() > 0) {
                        uploadFile(mImageList);
                    } else {
                        commitRequest(null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picture selection results
                case 4096:
                case 4097:
                    // The selector's result replaces the whole list, so photos left out of a new
                    // selection are dropped.
                    mImageList.clear();
                    mImageList.addAll(PictureSelector.obtainMultipleResult(data));
                    mPickerImageGridAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void uploadFile(ArrayList<LocalMedia> imageList) {
        showProgressDialog();
        // LocalMedia entries are turned into file paths for the upload.
        QiniuUploadUtils.getInstance().uplaodQiniu(BaseUtils.getImgPath(imageList),
                new QiniuUploadUtils.MulitUploadCallback() {
                    @Override
                    public void success(List<String> imgUrl) {
                        // The dialog stays open until commitRequest gets its response.
                        commitRequest(imgUrl);
                    }

                    @Override
                    public void failed() {
                        // Nothing is sent after a failed upload; pressing confirm again starts the
                        // upload from the beginning.
                        showToast(R.string.upload_failed);
                        dismissProgressDialog();
                    }
                });
    }

    private void commitRequest(List<String> imgs) {
        ApiClient.getOrderApi()
                .applicationRefund(ApiClient.toMap(new Object[][]{
                        new Object[]{"order_id", mOrder.getOrder_id()},
                        new Object[]{"type", mRefundType.getType()}, // 0 仅退款 1退货退款
                        new Object[]{"money", getInputText(mDataBinding.returnAmountText)},
                        new Object[]{"reason", getInputText(mDataBinding.returnReasonText)},
                        new Object[]{"explain", getInputText(mDataBinding.returnExplainText)},
                        new Object[]{"imgs", ApiClient.formatListParams(imgs)},
                }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        // start rather than startWithPop keeps this fragment under the result
                        // screen, which the "to_refund_detail" event depends on.
                        start(RefundResultFragment.newInstance(RefundResultFragment.Type.REFUND));
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        // The base error handling runs first, and then the dialog opened for the
                        // upload is closed.
                        super.onApiError(apiError);

                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    public enum RefundType {
        /**
         * Only the number stored in type is sent to the server, so the order of the constants does
         * not matter.
         */
        RETURN_MONEY(0), RETURN_GOODS(1);

        private int type;
        RefundType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
