/*
 * Adds a new staff member or edits an existing one. initUI reads the optional StaffData and sets
 * isEdit. init runs once the enter animation ends; it fills the form from that data and applies
 * the online switch and the intro label. The avatar is picked and uploaded separately, and the
 * intro is edited in EditFragment and returned through onFragmentResult. Submit gathers every
 * field into one map for addStaff, which calls editStaff or addStaff, then reloads
 * StaffListFragment and pops.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.bean.StaffData;
import com.android.jinwang.databinding.FragmentAddStaffBinding;
import com.android.jinwang.ui.fragment.EditFragment;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.util.List;
import java.util.Map;

/**
 * Adds a staff member, or edits one when StaffData is passed in. Both cases submit the same
 * fields; an edit also names the staff member by staff_id.
 */
public class AddStaffFragment extends BaseTopbarFragment<FragmentAddStaffBinding> {

    /**
     * Uploaded avatar URL, seeded from the staff data when editing; submit is refused while it is
     * empty.
     */
    private String avatarUrl;
    private boolean editOnlineStatus = true; // 是否为在线修改 true为在线
    /**
     * Staff member being edited, or null when adding.
     */
    private StaffData mStaffData;
    private boolean isEdit;// 是否修改

    /**
     * Pass null to add a staff member; a non-null StaffData opens the screen in edit mode.
     */
    public static AddStaffFragment newInstance(StaffData staffData) {
        Bundle args = new Bundle();
        args.putSerializable("data", staffData);
        AddStaffFragment fragment = new AddStaffFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_staff;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(new Presenter());
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        // init reads isEdit and mStaffData, so both are set here.
        mStaffData = (StaffData) getArguments().getSerializable("data");
        isEdit = mStaffData != null;
    }

    /**
     * Runs from onEnterAnimationEnd, so the form fills after the transition; the title set in
     * initUI is replaced here.
     */
    private void init() {
        mBaseBinding.topbar.setTitle(isEdit ? getString(R.string.edit) : "员工风采");
        if (isEdit) {
            avatarUrl = mStaffData.getUser_img();
            MineBindingAdapter.loadAvatar(mDataBinding.avatar, avatarUrl);
            // Appending "" turns the staff number into text for the field.
            mDataBinding.etStaffId.setText(mStaffData.getUser_num() + "");
            mDataBinding.etName.setText(mStaffData.getUser_name());
            mDataBinding.etPhoneNum.setText(mStaffData.getUser_phone());
            mDataBinding.etGoodsAt.setText(mStaffData.getUser_specialty());
            // A status of 1 means online, and any other value shows the switch as offline; when
            // adding, the default of true is kept.
            editOnlineStatus = mStaffData.getUser_status() == 1;
            // The intro is kept in the tag because the view itself only shows a marker.
            mDataBinding.tvIntro.setTag(mStaffData.getUser_introduce());
        }
        setOnlineStatus();
        setIntroEditStatus();
    }

    private void setOnlineStatus() {
        if (editOnlineStatus) {
            mDataBinding.sbIsOnline.openSwitch();
        } else {
            mDataBinding.sbIsOnline.closeSwitch();
        }
    }

    /**
     * Shows the has_edit marker when an intro is stored in the tag and an empty label otherwise;
     * an empty-string tag still counts as stored.
     */
    private void setIntroEditStatus() {
        if (mDataBinding.tvIntro.getTag() == null) {
            mDataBinding.tvIntro.setText("");
        } else {
            mDataBinding.tvIntro.setText(R.string.has_edit);
        }
    }

    @Override
    protected void initData() {

    }

    private void addStaff(Map<String, Object> params) {
        // Edit and add send the same parameter map, an edit with the staff_id of the member edited.
        if (isEdit) {
            params.put("staff_id", mStaffData.getStaff_id());

            ApiClient.getShopMgrApi().editStaff(params)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            dismissProgressDialog();
                            // The staff list is reloaded before popping so that it shows the
                            // change.
                            findFragment(StaffListFragment.class).initData();
                            showToast(msg);
                            pop();
                        }

                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            super.onApiError(apiError);
                            dismissProgressDialog();
                        }
                    });
        } else {
            // A new member is posted without staff_id; success and error handling match the edit
            // branch.
            ApiClient.getShopMgrApi().addStaff(params)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            dismissProgressDialog();
                            findFragment(StaffListFragment.class).initData();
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

    public class Presenter {

        public void onViewClicked(View view) {
            // Clicks do nothing unless a user is logged in.
            if (UserHelper.isLogin()) {
                switch (view.getId()) {
                    case R.id.avatar:
                        BaseUtils.selectPicture(AddStaffFragment.this, 1, true, null);
                        break;
                    case R.id.ll_detail_intro_click:
                        // The current intro is passed in, or "" when there is none.
                        startForResult(EditFragment.newInstance(getString(R.string.good_at),
                                getString(R.string.please_input_detail_intro), mDataBinding.tvIntro.getTag() == null ? "" : mDataBinding.tvIntro.getTag().toString()), FragmentResult.REQ_EDIT);
                        break;
                    // Toggles the local flag and redraws the switch; nothing is sent until submit.
                    case R.id.ll_online_click:
                        editOnlineStatus = !editOnlineStatus;
                        setOnlineStatus();
                        break;
                    case R.id.submit:
                        // Checks run in this order: avatar, staff number, name, phone, then
                        // specialty. The first missing one shows its toast and stops the submit.
                        if (TextUtils.isEmpty(avatarUrl)) {
                            showToast(R.string.please_select_pic);
                        } else if (isTextInput(mDataBinding.etStaffId, R.string.please_input_staff_id) &&
                                isTextInput(mDataBinding.etName, R.string.please_input_name) &&
                                isTextInput(mDataBinding.etPhoneNum, R.string.please_input_phone_num) &&
                                isTextInput(mDataBinding.etGoodsAt, R.string.please_input_good_at)
                        ) {
                            // user_status is sent as 1 for online and 0 for offline, and an absent
                            // intro is sent as an empty string.
                            addStaff(ApiClient.toMap(new Object[][]{
                                    {"user_num", getInputText(mDataBinding.etStaffId)},
                                    {"user_phone", getInputText(mDataBinding.etPhoneNum)},
                                    {"user_name", getInputText(mDataBinding.etName)},
                                    {"user_img", avatarUrl},
                                    {"user_specialty", getInputText(mDataBinding.etGoodsAt)},
                                    {"user_status", Integer.valueOf(editOnlineStatus ? 1 : 0)},
                                    {"user_introduce", mDataBinding.tvIntro.getTag() == null ? "" : mDataBinding.tvIntro.getTag().toString()},
                            }));
                        }
                        break;
                }
            }

        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only the two picker request codes are handled, and only the
        // first path is uploaded.
        if (resultCode == -1 && (requestCode == 4096 || requestCode == 4097)) {
            List<String> imagePath = BaseUtils.getImgPath(data);
            if (imagePath.size() > 0) {
                uploadImg(imagePath.get(0));
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The returned intro is stored in the tag, not shown in the view.
        if (requestCode == FragmentResult.REQ_EDIT && resultCode == RESULT_OK) {
            mDataBinding.tvIntro.setTag(data.getString("data"));
            // The label is refreshed right after so it matches the new tag; an empty returned
            // string still shows the has_edit marker.
            setIntroEditStatus();
        }
    }

    private void uploadImg(String imagePath) {
        showLoading();
        // On success the new URL replaces any earlier one, including the one from the staff data;
        // on failure the previous avatar stays and a toast is shown.
        QiniuUploadUtils.getInstance().uplaodQiniu(imagePath, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(String imgUrl) {
                avatarUrl = imgUrl;
                MineBindingAdapter.loadAvatar(mDataBinding.avatar, avatarUrl);
                showContent();
            }

            @Override
            public void failed() {
                showContent();
                showToast(R.string.upload_failed);
            }
        });
    }
}
