/*
 * Lets a user apply to settle in as a car merchant by picking two photos and submitting them. Each
 * image view's click records in sel_postion which slot is being filled and opens the picture
 * picker. onActivityResult then shows the chosen file in that slot and stores its local path as
 * the view's tag. The upload button requires both tags, uploads both files through
 * QiniuUploadUtils, sends the returned addresses to the enter API, and pops the screen on success.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.databinding.FragmentCarSettledBinding;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

//入驻
public class CarSettledFragment extends BaseTopbarFragment<FragmentCarSettledBinding> {
    public static CarSettledFragment newInstance() {
        Bundle args = new Bundle();
        CarSettledFragment fragment = new CarSettledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_settled;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.merchants_settled);
    }

    /**
     * Slot waiting for a picked image: 1 routes the result to pic1, and any other value routes it
     * to pic2.
     */
    private int sel_postion;

    @Override
    protected void initData() {

    }

    /**
     * Listeners are attached only once the enter animation ends, so taps during the transition do
     * nothing.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mDataBinding.pic1.setOnClickListener(v -> {
            sel_postion = 1;
            // Asks for a single picture; the result comes back through onActivityResult.
            BaseUtils.selectPicture(this, 1, true, null);
        });
        mDataBinding.pic2.setOnClickListener(v -> {
            sel_postion = 2;
            BaseUtils.selectPicture(this, 1, true, null);
        });

        mDataBinding.btnUpload.setOnClickListener(v -> {
            // A view's tag stays null until a picture is chosen for it, so this check means both
            // slots are filled.
            if (mDataBinding.pic1.getTag() == null ||
                    mDataBinding.pic2.getTag() == null) {
                showToast(R.string.please_full_info);
            } else {
                // Both photos are uploaded first; their addresses are sent as img1 and img2.
                showProgressDialog();
                QiniuUploadUtils.getInstance().uplaodQiniu(Arrays.asList(
                        mDataBinding.pic1.getTag().toString(),
                        mDataBinding.pic2.getTag().toString()), new QiniuUploadUtils.MulitUploadCallback() {
                    @Override
                    public void success(List<String> imgUrl) {
                        // The addresses are read by index, in the order the two paths were listed
                        // for the uploader.
                        ApiClient.getCarApi().enter(ApiClient.toMap(new Object[][]{
                                {"img1", imgUrl.get(0)},
                                {"img2", imgUrl.get(1)}
                        })).compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Void>(CarSettledFragment.this) {
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        showToast(msg);
                                        pop();
                                    }
                                });
                    }

                    @Override
                    public void failed() {
                        // The progress dialog opened before the upload is closed here when the
                        // upload fails.
                        showToast(R.string.upload_failed);
                        dismissProgressDialog();
                    }
                });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two request codes checked here are handled, and an empty path list is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 4096 ||
                requestCode == 4097)) {
            List<String> imagePath = BaseUtils.getImgPath(data);
            if (imagePath.size() <= 0) {
                return;
            }

            if (sel_postion == 1) {
                // The local path is stored as the tag so the upload step can read it back later.
                mDataBinding.pic1.setImageURI(Uri.fromFile(new File(imagePath.get(0))));
                mDataBinding.pic1.setTag(imagePath.get(0));
            } else {
                mDataBinding.pic2.setImageURI(Uri.fromFile(new File(imagePath.get(0))));
                mDataBinding.pic2.setTag(imagePath.get(0));
            }
        }
    }
}
