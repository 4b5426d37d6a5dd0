/*
 * Lets the shop owner edit the shop's purchase notice as HTML in an embedded rich editor. initData
 * fetches the shop info and pushes its current notice into the editor. initUI mounts the editor
 * and handles its two buttons: the complete button posts the HTML and closes the screen on
 * success, and the picture button opens a one-image picker. The picked image comes back through
 * onActivityResult, is uploaded, and its returned URL is inserted into the editor.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.ui.RichEditorFragment;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.databinding.FragmentFeedBackBinding;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class BuyNoticeFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {

    /**
     * Created in initUI and used later by the upload callbacks and the shop-info load, so those
     * paths assume initUI has already run.
     */
    private RichEditorFragment mEditorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // The title comes from the "title" argument, so callers must set arguments with that key;
        // a null getArguments() would throw here.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));

        mEditorFragment = RichEditorFragment.newInstance("", false);
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                String content = mEditorFragment.getHtml();
                // Blank editor content is rejected with a toast and no request is sent.
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.please_input);
                } else {
                    // The HTML is sent as the single purchase_notice field, and the server message
                    // is shown and the screen popped only on success.
                    ApiClient.getShopMgrApi().setPurchaseNotice(ApiClient.toMap(
                            new Object[][]{
                                    {"purchase_notice", content}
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
                // Requests at most one picture; the chosen path arrives later in onActivityResult.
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
            // Only the first returned path is uploaded; an empty list does nothing.
            if (result.size() > 0) {
                uploadImg(result.get(0));
            }
        }
    }

    /**
     * 上传本地图片到七牛服务器
     */
    private void uploadImg(String imgurl) {
        // Both upload callbacks call showContent, so the loading state ends on success and on
        // failure alike.
        showLoading();
        QiniuUploadUtils.getInstance()
                .uplaodQiniu(imgurl, new QiniuUploadUtils.SingleUploadCallback() {
                    @Override
                    public void success(String imgUrl) {
                        // The uploaded image's remote URL, not the local path, is what goes into
                        // the HTML.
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

        ApiClient.getShopMgrApi().myShopInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopInfo>() {
                    @Override
                    protected void onApiSuccess(ShopInfo data, String s) {

                        // The editor may not exist yet when the response arrives; if getEditor
                        // returns null, the notice is dropped and the editor keeps its initial
                        // content.
                        RichEditor richEditor = mEditorFragment.getEditor();
                        if (richEditor != null) {
                            richEditor.setHtml(data.getPurchase_notice());
                        }
                    }
                });
    }
}
