/*
 * Lets the shop owner edit the shop's licence content as HTML in a RichEditorFragment placed in
 * the container view. initData fills the editor with the stored shop_licence HTML. The add-picture
 * button starts a pick, and onActivityResult uploads the chosen file through QiniuUploadUtils and
 * inserts the returned URL as an image. The complete button sends the HTML under shop_licence and
 * pops the screen when the server accepts it. mEditorFragment, set in initUI, is shared by all
 * these paths.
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

public class ShopLicenceFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    private RichEditorFragment mEditorFragment;

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        // The editor is created empty, and the stored licence HTML is written into it once
        // initData's request succeeds.
        mEditorFragment = RichEditorFragment.newInstance("", false);
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                String html = mEditorFragment.getHtml();
                // A null or empty HTML string sends no request and only shows the input prompt.
                if (TextUtils.isEmpty(html)) {
                    showToast(R.string.please_input);
                } else {
                    ApiClient.getShopMgrApi().setShopLicence(ApiClient.toMap(new Object[][]{
                            {
                                    "shop_licence", html
                            }
                    }))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<Void>(this) {
                                @Override
                                protected void onApiSuccess(Void data, String msg) {
                                    showToast(msg);
                                    // pop runs only in this success callback, after the server's
                                    // message is shown.
                                    pop();
                                }
                            });
                }
            } else if (v.getId() == R.id.add_pic_btn) {
                BaseUtils.selectPicture(this, 1, false,null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 4096 or 4097 is handled, and every other result is
        // left to the base class.
        if (resultCode == Activity.RESULT_OK && (requestCode == 4096 || requestCode == 4097)) {
            List<String> imagePath = BaseUtils.getImgPath(data);
            // When several paths come back, only the first is uploaded. With none, nothing
            // happens.
            if (imagePath.size() > 0) {
                uploadImg(imagePath.get(0));
            }
        }
    }

    private void uploadImg(String imagePath) {
        // The loading view covers the screen until the upload reports back. Both outcomes restore
        // the content view, and only success adds the image to the editor.
        showLoading();
        QiniuUploadUtils.getInstance().uplaodQiniu(imagePath, new QiniuUploadUtils.SingleUploadCallback() {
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
                        RichEditor editor = mEditorFragment.getEditor();
                        // If getEditor() returns null, the fetched licence HTML is not applied.
                        if (editor != null)
                            editor.setHtml(data.getShop_licence());
                    }
                });
    }
}
