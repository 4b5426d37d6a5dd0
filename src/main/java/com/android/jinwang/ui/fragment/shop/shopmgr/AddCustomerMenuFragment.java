/*
 * Creates a custom menu entry from a picture and a title, then hands over to content editing. A
 * picked picture is uploaded, and its URL is kept in mAvatarUrl and shown in the preview. Submit
 * checks that URL and the title before posting both to addMenu. The server returns the new menu's
 * id, which opens AddCustomMenuContentFragment in place of this screen, so the menu is created
 * first and its content is added afterwards.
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
import com.android.jinwang.databinding.FragmentAddCustomerMenuBinding;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.util.List;
import java.util.Map;

public class AddCustomerMenuFragment extends BaseTopbarFragment<FragmentAddCustomerMenuBinding> {

    /**
     * URL of the uploaded menu picture; it is null until an upload succeeds, and submit is refused
     * while it is empty.
     */
    private String mAvatarUrl;

    public static AddCustomerMenuFragment newInstance() {
        Bundle args = new Bundle();

        AddCustomerMenuFragment fragment = new AddCustomerMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_customer_menu;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(new Presenter());
        mBaseBinding.topbar.setTitle("自定义");
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the menu_img and menu_name map to addMenu; the progress dialog is dismissed whether
     * the call succeeds or fails.
     */
    private void addStaff(Map<String, Object> params) {
        ApiClient.getShopMgrApi().addMenu(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    protected void onApiSuccess(String data, String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                        // data is the new menu's id; startWithPop replaces this fragment, so going
                        // back skips this form.
                        startWithPop(AddCustomMenuContentFragment.newInstance(data));
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        // The base error handling runs first, then the dialog is dismissed.
                        super.onApiError(apiError);
                        dismissProgressDialog();
                    }
                });
    }

    public class Presenter {

        /**
         * Clicks do nothing unless a user is logged in.
         */
        public void onViewClicked(View view) {
            if (UserHelper.isLogin()) {
                switch (view.getId()) {
                    case R.id.menu_img_select:
                        // Picks one picture; the result returns through onActivityResult.
                        BaseUtils.selectPicture(AddCustomerMenuFragment.this, 1, true, null);
                        break;
                    case R.id.submit:
                        // The picture is checked before the title, so when both are missing only
                        // the picture toast shows.
                        if (TextUtils.isEmpty(mAvatarUrl)) {
                            showToast(R.string.please_select_pic);
                        } else if (isTextInput(mDataBinding.etTitle, R.string.please_input_title)) {
                            addStaff(ApiClient.toMap(new Object[][]{
                                    {"menu_img", mAvatarUrl},
                                    {"menu_name", getInputText(mDataBinding.etTitle)},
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only the two picker request codes are handled, and only the
        // first path is used.
        if (resultCode == -1 && (requestCode == 4096 || requestCode == 4097)) {
            List<String> imagePath = BaseUtils.getImgPath(data);
            if (imagePath.size() > 0) {
                uploadImg(imagePath.get(0));
            }
        }
    }

    private void uploadImg(String imagePath) {
        showLoading();
        QiniuUploadUtils.getInstance().uplaodQiniu(imagePath, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(String imgUrl) {
                // The URL is stored before the preview loads so a later submit sees it; on failure
                // the previous URL stays.
                mAvatarUrl = imgUrl;
                MineBindingAdapter.loadAvatar(mDataBinding.menu, mAvatarUrl);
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
