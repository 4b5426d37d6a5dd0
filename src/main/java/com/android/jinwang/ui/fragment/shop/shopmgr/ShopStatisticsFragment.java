/*
 * Shows a shop's order, amount, view, follower, comment and member figures for one month and one
 * day of a chosen date. The date is held only in the year, mouth and day labels, each a number
 * plus a unit suffix. initUI fills these labels with today, initData builds the pickers and makes
 * the first request, and getData rebuilds the date from the labels. The year picker, opened from
 * any of the three labels, rewrites all labels and reloads.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.TimeUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopStatistics;
import com.android.jinwang.databinding.FragmentShopStatisticsBinding;
import com.bigkoo.pickerview.TimePickerView;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.Calendar;

/**
 * Description:店铺统计
 */
public class ShopStatisticsFragment extends BaseTopbarFragment<FragmentShopStatisticsBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_statistics;
    }

    private Presenter mPresenter;
    private TimePickerView mYearTimePicker;
    private TimePickerView mMouthTimePicker;
    private TimePickerView mDayTimePicker;

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        // The title is read from the "title" argument, so whoever creates this fragment must put
        // it in the Bundle.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        //设置占位视图的背景颜色
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + getString(R.string.year);
        // Calendar.MONTH counts from 0, hence the +1. These values are not zero-padded, unlike the
        // picker's "MM" and "dd", so a month of 7 is sent as 7 here but as 07 after a pick.
        String thisMouth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + getString(R.string.mouth);
        String thisDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + getString(R.string.day);
        setDataText(thisYear, thisMouth, thisDay);
    }

    @Override
    protected void initData() {
        // Picks year, month and day together, as set by the first three type flags; the chosen
        // date overwrites all labels through setDataText and then triggers a new request.
        mYearTimePicker = new TimePickerView.Builder(_mActivity, (date, v) -> {
            String year = TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy") + getString(R.string.year);
            String mouth = TimeUtil.transformLongTimeFormat(date.getTime(), "MM") + getString(R.string.mouth);
            String day = TimeUtil.transformLongTimeFormat(date.getTime(), "dd") + getString(R.string.day);
            setDataText(year, mouth, day);
            getData();
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        mMouthTimePicker = new TimePickerView.Builder(_mActivity, (date, v) -> {
            mDataBinding.mouth.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "HH:mm"));
        }).setType(new boolean[]{false, true, false, false, false, false})
                .build();
        mDayTimePicker = new TimePickerView.Builder(_mActivity, (date, v) -> {
            mDataBinding.day.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "HH:mm"));
        }).setType(new boolean[]{false, false, true, false, false, false})
                .build();
        // First load, using the date the labels hold, which initUI set to today.
        getData();
    }

    /**
     * Writes the month and day text into the picker labels and into every per-statistic caption,
     * so the captions match the date getData sends.
     */
    private void setDataText(String year, String mouth, String day) {
        mDataBinding.year.setText(year);
        mDataBinding.mouth.setText(mouth);
        mDataBinding.day.setText(day);
        mDataBinding.tvOrderMouth.setText(mouth);
        mDataBinding.tvAmountMouth.setText(mouth);
        mDataBinding.tvCommentMouth.setText(mouth);
        mDataBinding.tvFollowerMouth.setText(mouth);
        mDataBinding.tvMemberMouth.setText(mouth);
        mDataBinding.tvSeeMouth.setText(mouth);

        mDataBinding.tvOrderDay.setText(day);
        mDataBinding.tvAmountDay.setText(day);
        mDataBinding.tvCommentDay.setText(day);
        mDataBinding.tvFollowerDay.setText(day);
        mDataBinding.tvMemberDay.setText(day);
        mDataBinding.tvSeeDay.setText(day);
    }

    /**
     * Rebuilds the query date by stripping each unit suffix from the labels and joining the parts
     * with "-"; for example, labels for month 7 and day 5 end the string in "-7-5".
     */
    private void getData() {
        ApiClient.getShopMgrApi().statistics(getInputText(mDataBinding.year).replace(getString(R.string.year), "") + "-"
                + getInputText(mDataBinding.mouth).replace(getString(R.string.mouth), "") + "-"
                + getInputText(mDataBinding.day).replace(getString(R.string.day), ""))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<ShopStatistics>(this) {
                    @Override
                    protected void onApiSuccess(ShopStatistics data, String msg) {
                        // Index 0 of each list fills the month figures and index 1 the day
                        // figures, so each list needs at least two entries for get(1) to succeed.
                        mDataBinding.tvOrderMouthNum.setText(data.getOrder_num().get(0));
                        mDataBinding.tvAmountMouthNum.setText(data.getAmount().get(0));
                        mDataBinding.tvSeeMouthNum.setText(data.getSee_num().get(0));
                        mDataBinding.tvFollowerMouthNum.setText(data.getFollow_num().get(0));
                        mDataBinding.tvCommentMouthNum.setText(data.getComment_num().get(0));
                        mDataBinding.tvMemberMouthNum.setText(data.getMember_num().get(0));

                        mDataBinding.tvOrderDayNum.setText(data.getOrder_num().get(1));
                        mDataBinding.tvAmountDayNum.setText(data.getAmount().get(1));
                        mDataBinding.tvSeeDayNum.setText(data.getSee_num().get(1));
                        mDataBinding.tvFollowerDayNum.setText(data.getFollow_num().get(1));
                        mDataBinding.tvCommentDayNum.setText(data.getComment_num().get(1));
                        mDataBinding.tvMemberDayNum.setText(data.getMember_num().get(1));
                    }
                });
    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                // All three labels open the same year-month-day picker.
                case R.id.year:
                case R.id.mouth:
                case R.id.day:
                    mYearTimePicker.show();
                    break;
            }
        }
    }
}
