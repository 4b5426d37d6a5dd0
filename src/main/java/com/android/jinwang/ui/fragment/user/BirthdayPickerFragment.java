/*
 * Shows a date picker for the user's birthday and hands the chosen date back to the fragment that
 * opened this one. Picking writes the date as yyyy-MM-dd into the text view. The save button
 * returns that text under "data" with RESULT_OK and pops, but only when the text is not empty.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.util.TimeUtil;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentBirthdayPickerBinding;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

public class BirthdayPickerFragment extends BaseTopbarFragment<FragmentBirthdayPickerBinding> {

    private Presenter mPresenter;
    private TimePickerView mTimePickerView;

    public static BirthdayPickerFragment newInstance() {
        Bundle args = new Bundle();
        BirthdayPickerFragment fragment = new BirthdayPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday_picker;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.birthday));
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v -> {
            if (isTextInput(mDataBinding.tvBirthdayClick, R.string.seting_your_birthday)) {
                Bundle bundle = new Bundle();
                bundle.putString("data", getInputText(mDataBinding.tvBirthdayClick));
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });
        //时间选择器
        mTimePickerView = new TimePickerView.Builder(_mActivity, (date, v) ->
                mDataBinding.tvBirthdayClick.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd"))
        )
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRange(1960, Calendar.getInstance().get(Calendar.YEAR))
                .build();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Dismisses a picker still on screen so it does not outlive the view it writes into.
        if (mTimePickerView != null && mTimePickerView.isShowing()) {
            mTimePickerView.dismiss();
        }
        super.onDestroyView();
    }

    public class Presenter {

        public void onViewClicked(View view) {
            // The picker is built in initUI, so it already exists when a click arrives.
            mTimePickerView.show();
        }
    }

}
