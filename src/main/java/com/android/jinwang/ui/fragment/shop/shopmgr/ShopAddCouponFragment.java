/*
 * Builds the create-coupon form and posts it to the addCoupon endpoint. One date picker fills one
 * of four date fields, chosen by timePickerIndex. A type picker switches the form between a single
 * rule input and a two-field block. Each date field keeps its formatted day as text and its epoch
 * seconds as a tag; the save step checks the text but sends the tags. The type held in
 * mSelCouponType decides which inputs are read and how coupon_value is built.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.TimeUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentShopAddCouponBinding;
import com.android.jinwang.enumerate.CouponType;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.Arrays;
import java.util.Calendar;

public class ShopAddCouponFragment extends BaseTopbarFragment<FragmentShopAddCouponBinding> {
    public static ShopAddCouponFragment newInstance() {
        Bundle args = new Bundle();
        ShopAddCouponFragment fragment = new ShopAddCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Presenter mPresenter;
    private TimePickerView mTimePickerView;
    private OptionsPickerView mCouponTypePicker;
    /**
     * Starts as COUPON_MONEY, so saving without ever opening the type picker validates and sends
     * the single rule input as a money coupon.
     */
    private CouponType mSelCouponType = CouponType.COUPON_MONEY;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_add_coupon;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.create_coupon));

        // One picker serves all four date fields: 0 and 1 are the receive window, 2 and 3 the use
        // window. The callback writes to whichever field the last click chose through
        // timePickerIndex. The tag stores seconds, not milliseconds, so a pick at
        // 1,700,000,000,000 ms is stored as 1,700,000,000. Only the year, month and day columns
        // are shown, and years run from 1960 to next year.
        mTimePickerView = new TimePickerView.Builder(_mActivity, (date, v) -> {
            if (timePickerIndex == 0) {
                mDataBinding.tvCouponGetTimeStart.setText(TimeUtil.transformTimeFormat(date, "yyyy-MM-dd"));
                mDataBinding.tvCouponGetTimeStart.setTag(date.getTime() / 1000);
            } else if (timePickerIndex == 1) {
                mDataBinding.tvCouponGetTimeEnd.setTag(date.getTime() / 1000);
                mDataBinding.tvCouponGetTimeEnd.setText(TimeUtil.transformTimeFormat(date, "yyyy-MM-dd"));
            } else if (timePickerIndex == 2) {
                mDataBinding.tvCouponUseTimeStart.setTag(date.getTime() / 1000);
                mDataBinding.tvCouponUseTimeStart.setText(TimeUtil.transformTimeFormat(date, "yyyy-MM-dd"));
            } else if (timePickerIndex == 3) {
                mDataBinding.tvCouponUseTimeEnd.setTag(date.getTime() / 1000);
                mDataBinding.tvCouponUseTimeEnd.setText(TimeUtil.transformTimeFormat(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                .setRange(1960, Calendar.getInstance().get(Calendar.YEAR) + 1)
                .build();

        // The picker position options1 is compared directly with each CouponType value, so the
        // list order given to setPicker must match those values; reordering the list would map a
        // choice to the wrong type. COUPON_ENOUGH_REDUCE hides the single input and shows the
        // two-field block, and it leaves the hint as it was.
        mCouponTypePicker = new OptionsPickerView.Builder(_mActivity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mDataBinding.tvCouponType.setText(CouponType.getNameById(options1));
            if (options1 == CouponType.COUPON_MONEY.getValue()) {
                toggleTypeNoEnoughReduce();
                mSelCouponType = CouponType.COUPON_MONEY;
                mDataBinding.etRuleInput.setHint(R.string.please_input_expance_money);
            } else if (options1 == CouponType.COUPON_ENOUGH_REDUCE.getValue()) {
                toggleTypeEnoughReduce();
                mSelCouponType = CouponType.COUPON_ENOUGH_REDUCE;
            } else if (options1 == CouponType.COUPON_FREE_FREIGHT.getValue()) {
                toggleTypeNoEnoughReduce();
                mSelCouponType = CouponType.COUPON_FREE_FREIGHT;
                mDataBinding.etRuleInput.setHint(R.string.not_need_input);
            } else if (options1 == CouponType.COUPON_DISCOUNT.getValue()) {
                toggleTypeNoEnoughReduce();
                mSelCouponType = CouponType.COUPON_DISCOUNT;
                mDataBinding.etRuleInput.setHint(R.string.please_input_discount);
            }
        })
                .setTitleText(getString(R.string.city_picker))
                .setDividerColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color))
                .setTextColorCenter(ContextCompat.getColor(_mActivity, R.color.text_black_2))
                .setContentTextSize(20)
                .build();

        // The position of each name in this list is the options1 index that the callback above
        // compares with the type values.
        mCouponTypePicker.setPicker(Arrays.asList(CouponType.COUPON_MONEY.getName(),
                CouponType.COUPON_ENOUGH_REDUCE.getName(), CouponType.COUPON_FREE_FREIGHT.getName(),
                CouponType.COUPON_DISCOUNT.getName()));
    }

    /**
     * Shows the single rule input and hides the llCouponReduce block; the money, free-freight and
     * discount types all use this layout.
     */
    private void toggleTypeNoEnoughReduce() {
        mDataBinding.etRuleInput.setVisibility(View.VISIBLE);
        mDataBinding.llCouponReduce.setVisibility(View.GONE);
    }

    /**
     * The inverse layout, used only for COUPON_ENOUGH_REDUCE, whose value comes from etMoneySize
     * and etMoneyMaxUse instead of the single input.
     */
    private void toggleTypeEnoughReduce() {
        mDataBinding.etRuleInput.setVisibility(View.GONE);
        mDataBinding.llCouponReduce.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Selects which date field the shared time picker fills next; each date click sets it just
     * before showing the picker, and the picker callback reads it.
     */
    private int timePickerIndex = 0;

    /**
     * Click handler bound into the layout. The date cases only set timePickerIndex and open the
     * picker, while the save case validates fields in order and returns at the first failure.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_coupon_type:
                    mCouponTypePicker.show();
                    break;
                case R.id.tv_coupon_get_time_start:
                    timePickerIndex = 0;
                    mTimePickerView.show();
                    break;
                case R.id.tv_coupon_get_time_end:
                    timePickerIndex = 1;
                    mTimePickerView.show();
                    break;
                case R.id.tv_coupon_use_time_start:
                    timePickerIndex = 2;
                    mTimePickerView.show();
                    break;
                case R.id.tv_coupon_use_time_end:
                    timePickerIndex = 3;
                    mTimePickerView.show();
                    break;
                case R.id.save:
                    if (!isTextInput(mDataBinding.etCouponName, R.string.please_input_coupon_name)) {
                        return;
                    }

                    // Stays empty for COUPON_FREE_FREIGHT, which needs no rule input, so that type
                    // sends an empty coupon_value.
                    String coupon_val = "";
                    // Money and discount coupons share the single rule input, and an empty value
                    // stops the save with a toast.
                    if (mSelCouponType == CouponType.COUPON_MONEY
                            || mSelCouponType == CouponType.COUPON_DISCOUNT) {
                        coupon_val = getInputText(mDataBinding.etRuleInput);
                        if (TextUtils.isEmpty(coupon_val)) {
                            showToast(R.string.please_input_coupon_rule);
                            return;
                        }
                    } else if (mSelCouponType == CouponType.COUPON_ENOUGH_REDUCE) {
                        if (!isTextInput(mDataBinding.etMoneySize, R.string.please_input_coupon_money)) {
                            return;
                        }
                        if (!isTextInput(mDataBinding.etMoneyMaxUse, R.string.please_input_coupon_max_use)) {
                            return;
                        }
                        // The etMoneyMaxUse text comes first, then a comma, then the etMoneySize
                        // text: entries 100 and 20 give "100,20".
                        coupon_val = getInputText(mDataBinding.etMoneyMaxUse) +
                                "," + getInputText(mDataBinding.etMoneySize);
                    }

                    // The && chain stops at the first empty date field. Checking the text is
                    // enough for the tags sent below, because the time picker callback always sets
                    // a field's text and tag together. coupon_num and max_num are sent without any
                    // check here.
                    if (isTextInput(mDataBinding.tvCouponGetTimeStart, R.string.please_select_coupon_get_time) &&
                            isTextInput(mDataBinding.tvCouponGetTimeEnd, R.string.please_select_coupon_get_end_time) &&
                            isTextInput(mDataBinding.tvCouponUseTimeStart, R.string.please_select_coupon_use_time) &&
                            isTextInput(mDataBinding.tvCouponUseTimeEnd, R.string.please_select_coupon_use_end_time)) {
                        //参数   优惠券名称  类型   金额参数
                        ApiClient.getShopMgrApi().addCoupon(ApiClient.toMap(new Object[][]{
                                {"coupon_name", getInputText(mDataBinding.etCouponName)},
                                {"coupon_type", mSelCouponType.getValue()},
                                {"coupon_value", coupon_val},
                                {"receive_start_time", mDataBinding.tvCouponGetTimeStart.getTag()},
                                {"receive_end_time", mDataBinding.tvCouponGetTimeEnd.getTag()},
                                {"use_start_time", mDataBinding.tvCouponUseTimeStart.getTag()},
                                {"use_end_time", mDataBinding.tvCouponUseTimeEnd.getTag()},
                                {"coupon_num", getInputText(mDataBinding.etCouponNum)},
                                {"max_num", getInputText(mDataBinding.etCouponGetMax)}}))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new ApiObserver<Void>() {
                                    // Only success is handled here: the server message is shown
                                    // and the fragment is popped; any other outcome is left to
                                    // ApiObserver.
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        showToast(msg);
                                        pop();
                                    }
                                });
                    }
                    break;
            }
        }

    }
}
