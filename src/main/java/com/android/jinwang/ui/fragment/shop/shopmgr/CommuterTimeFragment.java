/*
 * Sets the shop's working hours: two hour-and-minute pickers fill the on-duty and off-duty text
 * views, and the OK button sends both times as one string. initUI binds a Presenter to the layout
 * for clicks, while initData builds the pickers, so the click handlers assume initData has already
 * run. On a successful save, the server message is shown as a toast and the screen is popped.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.TimeUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.databinding.FragmentCommuterTimeBinding;
import com.bigkoo.pickerview.TimePickerView;

/**
 * 上下班时间
 */

public class CommuterTimeFragment extends BaseTopbarFragment<FragmentCommuterTimeBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commuter_time;
    }

    private Presenter mPresenter;
    private TimePickerView mOnDutyTimePicker, mOffDutyTimePicker;

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
    }

    @Override
    protected void initData() {
        // The type flags follow the picker's year, month, day, hour, minute, second order, so only
        // hours and minutes are shown; the chosen time is written as HH:mm, e.g. 9:05 becomes
        // 09:05.
        mOnDutyTimePicker = new TimePickerView.Builder(_mActivity, (date, v) -> {
            mDataBinding.tvOnDuty.setText(TimeUtil.transformLongTimeFormat(date.getTime(),
                    "HH:mm"));
        }).setType(new boolean[]{false, false, false, true, true, false})
                .build();

        mOffDutyTimePicker = new TimePickerView.Builder(_mActivity, (date, v) -> {
            mDataBinding.tvOffDuty.setText(TimeUtil.transformLongTimeFormat(date.getTime(),
                    "HH:mm"));
        }).setType(new boolean[]{false, false, false, true, true, false})
                .build();


        ApiClient.getShopMgrApi().myShopInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopInfo>() {
                    @Override
                    protected void onApiSuccess(ShopInfo data, String s) {
                    }
                });
    }

    /**
     * Bound to the layout through data binding; every clickable view routes here and is told apart
     * by its id.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_on_duty_click:
                    mOnDutyTimePicker.show();
                    break;
                case R.id.ll_off_duty_click:
                    mOffDutyTimePicker.show();
                    break;
                case R.id.btn_ok:
                    // Both times must be filled in; the on-duty check runs first, so the off-duty
                    // check is skipped when the first one fails.
                    if (isTextInput(mDataBinding.tvOnDuty, R.string.set_on_duty_time) &&
                            isTextInput(mDataBinding.tvOffDuty, R.string.set_off_duty_time)) {
                        // The two times are joined with a hyphen, so 09:00 and 18:00 are sent as
                        // 09:00-18:00.
                        ApiClient.getShopMgrApi().setHours(getInputText(mDataBinding.tvOnDuty)
                                + "-" + getInputText(mDataBinding.tvOffDuty))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new ApiObserver<Void>() {
                                    @Override
                                    protected void onApiSuccess(Void data, String s) {
                                        showToast(s);
                                        pop();
                                    }
                                });
                    }
                    break;
            }
        }
    }
}
