/*
 * Edits the shop notice as HTML in an embedded rich editor. initData fills the editor with the
 * current notice from myShopInfo. The add-picture button picks an image, which is uploaded and
 * inserted at the cursor. The complete button sends the editor's HTML with setShopNotice and
 * closes the page on success.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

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

/**
 * 维护店铺公告
 */
public class ShopNoticeFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {
    private RichEditorFragment mEditorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The title comes from the "title" argument, so the caller must supply it in the arguments
        // Bundle.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        // The editor is a child fragment loaded into R.id.container; its complete and add-picture
        // buttons report back through the listener set below.
        mEditorFragment = RichEditorFragment.newInstance("", false);
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                String desc = mEditorFragment.getHtml();
                // An empty HTML string is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(desc)) {
                    showToast(R.string.please_input);
                    return;
                } else {
                    ApiClient.getShopMgrApi().setShopNotice(ApiClient.toMap(new Object[][]{{"shop_notice", desc}}))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<Void>(this) {
                                @Override
                                protected void onApiSuccess(Void data, String msg) {
                                    showToast(msg);
                                    pop();
                                }
                            });
                }
            } else if (v.getId() == R.id.add_pic_btn) {
                // Opens the picture picker for a single image; the result comes back through
                // onActivityResult.
                BaseUtils.selectPicture(this, 1, false, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored; both accepted request codes
        // are handled the same way, and only the first returned path is uploaded.
        if (resultCode != -1) return;
        switch (requestCode) {
            case 4096:
            case 4097:
                List<String> path = BaseUtils.getImgPath(data);
                if (path.size() > 0) {
                    uploadImg(path.get(0));
                }
                break;
        }
    }

    private void uploadImg(String path) {
        // The loading state stays up until the upload callback reports success or failure; both
        // paths call showContent.
        showLoading();
        QiniuUploadUtils.getInstance().uplaodQiniu(path, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(String url) {
                //在光标所在位置插入图片
                mEditorFragment.insertImage(url);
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
                        RichEditor richEditor = mEditorFragment.getEditor();
                        // If the editor is not yet available, the existing notice is simply not
                        // shown.
                        if(richEditor != null) {
                            richEditor.setHtml(data.getShop_notice());
                        }
                    }
                });
    }
}
