/*
 * Shows and edits the signed-in user's profile. A UserInfo passed in through the arguments fills
 * the avatar and a grouped list of rows, and each row opens an editor, a dialog or another screen.
 * Every change goes through editUser, which posts a map holding the token and one field, then
 * calls initData to reload the profile and replace mUserInfo and the avatar. Nickname and
 * signature come back through onFragmentResult, and sex comes back through a dialog callback. The
 * avatar comes back through onActivityResult, after the picked image is uploaded and its URL is
 * sent.
 */
package com.android.jinwang.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentMyInfoBinding;
import com.android.jinwang.ui.activity.ImagePreviewActivity;
import com.android.jinwang.ui.fragment.EditFragment;
import com.android.jinwang.ui.fragment.EditMultiLineFragment;
import com.android.jinwang.utils.QiniuUploadUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyInfoFragment extends BaseTopbarFragment<FragmentMyInfoBinding> {

    /**
     * Starts as the argument copy and is replaced by each successful reload; editors and the sex
     * dialog read it when they open, to prefill the current value.
     */
    private UserInfo mUserInfo;
    private Presenter mPresenter; // 点击事件

    /**
     * Stores the profile under the "user_info" key that initUI reads back; a null profile would
     * make initUI fail at its first getter call.
     */
    public static MyInfoFragment newInstance(UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putSerializable("user_info", userInfo);
        MyInfoFragment fragment = new MyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(getString(R.string.user_profile));

        // This cast assumes the fragment was created through newInstance, which puts the profile
        // under this key.
        mUserInfo = (UserInfo) getArguments().getSerializable("user_info");

        // Set before any tap can reach the avatar or picture buttons, since the layout routes
        // those clicks to this Presenter.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mDataBinding.setAvatar(mUserInfo.getUser_portrait());

        // The user_sn row gets an empty click handler, so it only displays the value.
        QMUICommonListItemView jinwangma = mDataBinding.groupList.createItemView(getString(R.string.jiwangma));
        jinwangma.setDetailText(mUserInfo.getUser_sn());

        QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(jinwangma, v -> {
                })
                .addItemView(QmuiHelper.createRightArrowItem(
                        mDataBinding.groupList,
                        getString(R.string.nickname)),
                        v -> startForResult(EditFragment.newInstance(
                                getString(R.string.nickname),
                                getString(R.string.modify_nickname_tip),
                                mUserInfo.getUser_nickname()), FragmentResult.REQ_EDIT))
                .addItemView(QmuiHelper.createRightArrowItem(
                        mDataBinding.groupList,
                        getString(R.string.sex)),
                        v -> {
                            final String[] items = new String[]{getString(R.string.man), getString(R.string.woman)};
                            // The stored sex value is used directly as the dialog's checked index,
                            // so 0 checks the first item and 1 checks the second.
                            int checkedIndex = mUserInfo.getUser_sex();
                            new QMUIDialog.CheckableDialogBuilder(getActivity())
                                    .setCheckedIndex(checkedIndex)
                                    .addItems(items, (dialog, which) -> {
                                        // which is the tapped item's position and is sent
                                        // unchanged; for example, tapping the second item sends
                                        // user_sex = 1.
                                        editUser(ApiClient.toMap(
                                                new Object[]{"user_token", UserHelper.getToken()},
                                                new Object[]{"user_sex", which}));
                                        dialog.dismiss();
                                    })
                                    .show();
                        })
                .addItemView(QmuiHelper.createRightArrowItem(
                        mDataBinding.groupList,
                        getString(R.string.address)),
                        v -> start(MyAddressFragment.newInstance(false)))
                .addItemView(QmuiHelper.createRightArrowItem(
                        mDataBinding.groupList,
                        getString(R.string.user_sign)),
                        v -> startForResult(EditMultiLineFragment.newInstance(
                                getString(R.string.user_sign),
                                getString(R.string.modify_user_sign_tip),
                                mUserInfo.getUser_sign()), FragmentResult.REQ_EDIT_USER_SIGN))
                .addItemView(QmuiHelper.createRightArrowItem(
                        mDataBinding.groupList,
                        getString(R.string.my_qr_code)),
                        v -> start(MyQrCodeFragment.newInstance()))
                .addTo(mDataBinding.groupList);

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled editor, is ignored and nothing is sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The nickname row is the only row that starts an editor with REQ_EDIT, so the
                // text returned under "data" is sent as user_nickname.
                case FragmentResult.REQ_EDIT:
                    editUser(ApiClient.toMap(
                            new Object[]{"user_token", UserHelper.getToken()},
                            new Object[]{"user_nickname", data.getString("data")})
                    );
                    break;
                // The signature editor's text, returned under the same "data" key, is sent as
                // user_sign.
                case FragmentResult.REQ_EDIT_USER_SIGN:
                    editUser(ApiClient.toMap(
                            new Object[]{"user_token", UserHelper.getToken()},
                            new Object[]{"user_sign", data.getString("data")})
                    );
                    break;
                default:
            }
        }
    }

    /**
     * Each caller in this class passes user_token plus a single field. On success it shows the
     * server's message and calls initData, so mUserInfo and the avatar take the values the server
     * stored rather than the local ones.
     */
    private void editUser(Map<String, Object> params) {
        ApiClient.getUserApi().editUser(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        initData();
                    }
                });
    }

    @Override
    protected void initData() {
        // Reloads the full profile for the stored token; the new mUserInfo is what later dialogs
        // and editors prefill from.
        ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[]{
                "user_token", UserHelper.getToken()}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    protected void onApiSuccess(UserInfo data, String msg) {
                        mUserInfo = data;
                        mDataBinding.setAvatar(data.getUser_portrait());
                    }
                });
    }

    /**
     * Click handler for the layout, choosing its action by view id.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            if (view.getId() == R.id.iv_user_icon) {
                // No preview opens while no avatar URL is bound.
                if (mDataBinding.getAvatar() != null) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(mDataBinding.getAvatar());
                    // Opens the avatar as a one-image list, starting at index 0.
                    ImagePreviewActivity.start(_mActivity, arrayList, 0, false);
                }
            } else if (view.getId() == R.id.select_pic) {
                QmuiHelper.showQmuiAction(_mActivity, (dialog, which) -> {
                    dialog.dismiss();
                    // which is the action-sheet position: 0 launches the camera and 1 opens the
                    // picture picker, while any other position only dismisses the sheet.
                    if (which == 0) {
                        BaseUtils.launchCamera(MyInfoFragment.this, true);
                    } else if (which == 1) {
                        BaseUtils.selectPicture(MyInfoFragment.this, 1, 1, 1, null);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is matched first; the image path is only read after RESULT_OK.
        switch (requestCode) {
            // 拍照或选择图片返回
            case 4096:
            case 4097:
                if (resultCode == RESULT_OK) {
                    List<String> paths = BaseUtils.getImgPath(data);
                    // Only the first path is uploaded; an empty list does nothing, and no progress
                    // dialog appears.
                    if (paths.size() > 0) {
                        // The failure branch below dismisses this dialog; the success branch hands
                        // off to editUser.
                        showProgressDialog();
                        QiniuUploadUtils.getInstance().uplaodQiniu(paths.get(0), new QiniuUploadUtils.SingleUploadCallback() {
                            @Override
                            public void success(String imgUrl) {
                                // The uploaded image URL becomes the new user_portrait, and the
                                // reload started by editUser then rebinds the avatar.
                                editUser(ApiClient.toMap(
                                        new Object[]{"user_token", UserHelper.getToken()},
                                        new Object[]{"user_portrait", imgUrl})
                                );
                            }

                            @Override
                            public void failed() {
                                showToast("上传失败");
                                dismissProgressDialog();
                            }
                        });
                    }
                }
                break;
            default:
        }
    }

}
