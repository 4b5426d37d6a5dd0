/*
 * Edits the shop cooperation text as HTML in an embedded rich editor. initData fetches the shop
 * info and fills the editor. The complete button posts the editor HTML and closes the screen, and
 * the picture button opens a picker whose result returns through onActivityResult. The first
 * picked image is uploaded and its returned URL is inserted into the editor, with a loading view
 * shown until the upload ends.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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

/**
 * 店铺合作
 */
public class ShopCooperationFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {

    private RichEditorFragment mEditorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(getArguments().getString("title"));

        // 图文编辑器
        mEditorFragment = RichEditorFragment.newInstance("", false);
        // The editor is attached to R.id.container before its listener is set. One listener
        // handles both the save and the picture buttons by view id.
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {//保存
                // An empty HTML string blocks the save. The server message is shown and the screen
                // popped only after a successful post.
                String content = mEditorFragment.getHtml();
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.please_input);
                    return;
                }

                ApiClient.getShopMgrApi().setShopCooperation(ApiClient.toMap(new Object[][]{{"shop_cooperation", content}}))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                pop();
                            }
                        });
            } else if (v.getId() == R.id.add_pic_btn) {
                BaseUtils.selectPicture(ShopCooperationFragment.this,
                        1, false, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // request codes of the picture picker
            if (requestCode == 4096 || requestCode == 4097) {
                // Only the first returned path is uploaded, and an empty list does nothing.
                List<String> imagePath = BaseUtils.getImgPath(data);

                if (imagePath.size() > 0) {
                    uploadImg(imagePath.get(0));
                }
            }
        }
    }

    /**
     * Shows the loading view before uploading. Both the success and failure callbacks switch back
     * to content, so the screen never stays in loading after either outcome.
     */
    private void uploadImg(String imagePath) {
        showLoading();
        QiniuUploadUtils.getInstance().uplaodQiniu(imagePath,
                new QiniuUploadUtils.SingleUploadCallback() {
                    @Override
                    public void success(String imgUrl) {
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
                    protected void onApiSuccess(ShopInfo data, String msg) {
                        // When getEditor returns null the saved HTML is not applied, and the
                        // editor keeps the empty text it was created with.
                        RichEditor editor = mEditorFragment.getEditor();
                        if (editor != null) {
                            editor.setHtml(data.getShop_cooperation());
                        }
                    }
                });
    }
}
