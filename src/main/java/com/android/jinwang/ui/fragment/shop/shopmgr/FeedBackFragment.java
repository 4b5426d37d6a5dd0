/*
 * Collects free-form feedback as HTML in an embedded rich editor and posts it. initUI mounts the
 * editor under a fixed title and handles its buttons: the complete button sends the HTML and
 * closes the screen on success, and the picture button opens a one-image picker. The picked image
 * comes back through onActivityResult, is uploaded, and its returned URL is inserted into the
 * editor. Nothing is preloaded, so initData is empty.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.ui.RichEditorFragment;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.databinding.FragmentFeedBackBinding;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.util.List;

public class FeedBackFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {

    private RichEditorFragment mEditorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(R.string.to_feedback);

        mEditorFragment = RichEditorFragment.newInstance("", false);
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                String content = mEditorFragment.getHtml();
                // Empty content shows a toast and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.please_input);
                } else {
                    // The HTML goes out as the single feedback_content field; the screen is popped
                    // only on success.
                    ApiClient.getShopCommonApi().feedback(ApiClient.toMap(
                            new Object[][]{
                                    {"feedback_content", content}
                            }))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<Void>(this) {
                                @Override
                                protected void onApiSuccess(Void data, String s) {
                                    showToast(s);
                                    pop();
                                }
                            });
                }
            } else if (v.getId() == R.id.add_pic_btn) {
                // Requests at most one picture; its path arrives in onActivityResult.
                BaseUtils.selectPicture(this, 1, false, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096 / 4097: picture picked from gallery or taken with the camera
        if (resultCode == Activity.RESULT_OK && (requestCode == 4096 ||
                requestCode == 4097)) {
            List<String> result = BaseUtils.getImgPath(data);
            // Only the first returned path is uploaded; an empty list is ignored.
            if (result.size() > 0) {
                uploadImg(result.get(0));
            }
        }
    }

    /**
     * 上传本地图片到七牛服务器
     */
    private void uploadImg(String imgurl) {
        // Both callbacks call showContent, so the loading state ends on success and on failure.
        showLoading();
        QiniuUploadUtils.getInstance()
                .uplaodQiniu(imgurl, new QiniuUploadUtils.SingleUploadCallback() {
                    @Override
                    public void success(String imgUrl) {
                        // The remote URL from the upload is inserted, so the sent HTML refers to
                        // the hosted image rather than the local file.
                        mEditorFragment.insertImage(imgUrl);
                        showContent();
                    }

                    @Override
                    public void failed() {
                        showContent();
                        showToast(R.string.upload_failed);


                    }
                });
    }

    @Override
    protected void initData() {
    }
}
