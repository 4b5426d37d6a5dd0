/*
 * Lists the user's saved addresses and can act as a picker. newInstance stores an is_select flag;
 * when it is true, tapping an address returns it to the caller and closes the page, and otherwise
 * taps do nothing. Initial load and pull-to-refresh both call request(), which fills the list or
 * shows the error view when nothing comes back. The presenter opens the add-address page.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.Address;
import com.android.jinwang.databinding.FragmentMyAddressBinding;
import com.android.jinwang.ui.adapter.MyAddressAdapter;

import java.util.List;

public class MyAddressFragment extends BaseRefreshFragment<FragmentMyAddressBinding> {

    private MyAddressAdapter mMyAddressAdapter;
    private Presenter mPresenter;
    /**
     * Read from arguments in initUI; true means this page was opened to choose an address.
     */
    private boolean is_select;

    public static MyAddressFragment newInstance(boolean is_select) {
        Bundle args = new Bundle();
        args.putBoolean("is_select", is_select);
        MyAddressFragment fragment = new MyAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_address;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.address_manager_text));
        is_select = getArguments().getBoolean("is_select");
        mDataBinding.recyclerView.setOnItemClickListener((parent, view, position, id) -> {
            if (is_select) {
                Bundle bundle = new Bundle();
                // The chosen Address is sent under key "data" with result code -1.
                bundle.putSerializable("data", mMyAddressAdapter.getItem(position));
                setFragmentResult(-1, bundle);
                pop();
            }
        });
    }

    @Override
    protected void initData() {
        request();
    }

    @Override
    public void onRefresh() {
        request();
    }

    public void request() {
        // Sends only the user token; ProgressObserver is bound to this fragment so it can show
        // progress during the call.
        ApiClient.getUserApi()
                .addressList(ApiClient.toMap(new Object[][]{{"user_token", UserHelper.getToken()}}))
                .compose(RxSchedulersHelper.<List<Address>>io_main())
                .subscribe(new ProgressObserver<List<Address>>(this) {
                    @Override
                    protected void onApiSuccess(List<Address> data, String msg) {
                        // The refresh indicator is stopped before the empty check, so an empty
                        // result also ends the pull.
                        mRefreshLayout.finishRefresh();
                        // Both a null list and an empty list show the error view and leave the
                        // adapter unchanged.
                        if (data==null||data.size()<=0){
                            showError();
                            return;
                            }
                        mEmptyView.hide();
                        // The adapter is created on the first non-empty result; later loads
                        // replace its items through setItems.
                        if (mMyAddressAdapter == null) {
                            mMyAddressAdapter = new MyAddressAdapter(_mActivity, data);
                            mDataBinding.recyclerView.setAdapter(mMyAddressAdapter);
                        } else
                            mMyAddressAdapter.setItems(data);
                    }
                });
    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Every click here opens the add page with null, meaning a new address.
            start(AddAddressFragment.newInstance(null));
        }
    }
}
