/*
 * Lets the user pick a region with the inherited city picker, type a street address, and return
 * both to the caller. The picker callback stores the chosen region id on the area text view, and
 * the topbar save button checks both fields, builds a Region, sets it as the fragment result and
 * closes the page.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.bean.Region;
import com.android.jinwang.databinding.FragmentModifyAddressBinding;
import com.android.jinwang.ui.fragment.BaseCityPickerFragment;

/**
 * 修改地址
 */
public class ModifyAddressFragment extends BaseCityPickerFragment<FragmentModifyAddressBinding> {
    private Presenter mPresenter;

    public static ModifyAddressFragment newInstance() {
        Bundle args = new Bundle();
        ModifyAddressFragment fragment = new ModifyAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_address;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.home_address));
        // The save button only acts when both the area text and the detail text pass isTextInput;
        // otherwise the page stays open.
        mBaseBinding.topbar.addRightTextButton(getString(R.string.save), R.id.topbar_right_action_button).setOnClickListener(view -> {
            if (isTextInput(mDataBinding.addressAreaText,R.string.please_select_address)&&isTextInput(mDataBinding.etDetailAddress,R.string.please_select_address)) {
                // The id and name come from fields of the base picker, not from the tag set in
                // onSelectedCity.
                Region region = new Region(mSelectAreaId, mSelectAreaName);
                // The full address joins area and detail with no separator, so area "X" and detail
                // "12 Road" give "X12 Road".
                region.setFull_address(getInputText(mDataBinding.addressAreaText) + getInputText(mDataBinding.etDetailAddress));
                Bundle bundle = new Bundle();
                // The caller reads the Region under key "data" with result code -1.
                bundle.putSerializable("data", region);
                setFragmentResult(-1, bundle);
                pop();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onSelectedCity(String tx, int op1, int op2, int op3) {
        // op1, op2 and op3 index the province, city and district levels of the nested areas lists,
        // and the region id at that spot goes into the view's tag.
        mDataBinding.addressAreaText.setTag(areas.get(op1).get(op2).get(op3).getRegion_id());
        mDataBinding.addressAreaText.setText(tx);
    }


    public class Presenter {
        public void onViewClicked(View view) {
                switch (view.getId()) {
                    // Only the select-city row opens the picker; other ids are ignored.
                    case R.id.select_city_click:
                        showPickerView();
                        break;
                }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
