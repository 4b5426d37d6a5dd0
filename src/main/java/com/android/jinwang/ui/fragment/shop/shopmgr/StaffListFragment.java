/*
 * Lists the shop's staff and offers add, edit and delete. The title comes from the "title"
 * argument. initData fetches the whole list without paging and builds a new adapter for each
 * response, and pull-to-refresh reruns it. Add and edit both open AddStaffFragment, with null or
 * with the row's data. Delete calls delStaff and removes the row only after the server confirms.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.StaffData;
import com.android.jinwang.databinding.AdapterStaffListBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;

import java.util.List;

public class StaffListFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    @Override
    protected void initUI() {
        super.initUI();

        // Needs a "title" argument from whoever creates this fragment.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        mBaseBinding.topbar.addRightTextButton(R.string.add, R.id.topbar_right_action_button).setOnClickListener(v -> {
            // Passing null opens the form empty for a new staff member, while the row's edit
            // button passes that row.
            start(AddStaffFragment.newInstance(null));
        });

        showLoading();

    }

    @Override
    public void initData() {

        ApiClient.getShopMgrApi().staffList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<StaffData>>() {
                    @Override
                    protected void onApiSuccess(List<StaffData> data, String msg) {
                        mDataBinding.refreshLayout.finishRefresh();
                        showContent();
                        // An empty or null list shows the error view and removes the adapter, so
                        // no earlier rows stay on screen.
                        if (data == null || data.size() <= 0) {
                            showError();
                            mDataBinding.listItem.setAdapter(null);
                            return;
                        }
                        // A new adapter is built for each response, so a refresh replaces the rows
                        // instead of adding to them.
                        mDataBinding.listItem.setAdapter(new BindingBaseAdapter<StaffData, AdapterStaffListBinding>(_mActivity, data) {
                            @Override
                            protected int getItemLayoutId() {
                                return R.layout.adapter_staff_list;
                            }

                            @Override
                            protected void bindingViews(int position, StaffData staffData, AdapterStaffListBinding binding) {
                                binding.setData(staffData);
                                binding.edit.setOnClickListener(v -> start(AddStaffFragment.newInstance(staffData)));
                                binding.delete.setOnClickListener(v -> {

                                    // Deletes by staff_id. The row is removed only in
                                    // onApiSuccess, so a failed call leaves it in place.
                                    ApiClient.getShopMgrApi().delStaff(ApiClient.toMap(new Object[][]{{"staff_id", staffData.getStaff_id()}}))
                                            .compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<Void>() {
                                        @Override
                                        protected void onApiSuccess(Void data, String msg) {
                                            showToast(msg);
                                            removeItem(staffData);
                                        }
                                    });
                                });
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a failed or dropped request: the refresh ends, and the
                        // error view shows while no rows are listed.
                        mDataBinding.refreshLayout.finishRefresh();
                        showErrorIfEmpty(mDataBinding.listItem);
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full request.
        initData();
    }
}
