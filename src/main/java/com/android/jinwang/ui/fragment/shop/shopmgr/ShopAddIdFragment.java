/*
 * Submits a phone number and a type code chosen by radio button to the addId endpoint, then shows
 * the server message and pops back on success. The top bar title is read from the "title"
 * argument.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentAddIdBinding;

public class ShopAddIdFragment extends BaseTopbarFragment<FragmentAddIdBinding> {

    public static ShopAddIdFragment newInstance() {
        Bundle args = new Bundle();
        ShopAddIdFragment fragment = new ShopAddIdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_id;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Runs for any bound click, without checking the view id. rb_customer maps to type 0
            // and rb_employee to 1; any other checked id maps to 2, including -1 when no button is
            // checked.
            if (!isTextInput(mDataBinding.etPhoneNum, R.string.please_input_phone_num)) {
                return;
            }
            //参数   类型   用户手机号
            ApiClient.getShopMgrApi().addId(ApiClient.toMap(new Object[][]{
                    {"type", mDataBinding.rgIdType.getCheckedRadioButtonId() == R.id.rb_customer ? 0 :
                            mDataBinding.rgIdType.getCheckedRadioButtonId() == R.id.rb_employee ? 1 : 2},
                    {"user_phone", getInputText(mDataBinding.etPhoneNum)}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            pop();
                        }
                    });
        }
    }

}
