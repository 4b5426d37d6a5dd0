/*
 * Edits the shop notice as HTML in an embedded RichEditorFragment and saves it to the server.
 * initData fetches the shop info and puts its current shop_ad into the editor. The editor's
 * add-picture button opens an image picker; onActivityResult uploads the first chosen image
 * through QiniuUploadUtils, and the returned URL is inserted into the editor. The complete button
 * posts the editor HTML as "shop_ad" and closes the screen on success.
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
 * 店铺公告
 */
public class ShopAdFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {
    private RichEditorFragment mEditorFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The caller must provide arguments with a "title" string.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        // The editor starts empty; the saved notice is filled in later when the shop info response
        // arrives.
        mEditorFragment = RichEditorFragment.newInstance("", false);
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                String html = mEditorFragment.getHtml();
                // An empty editor sends no request; the user gets the please_input toast instead.
                if (TextUtils.isEmpty(html)) {
                    showToast(R.string.please_input);
                    return;
                }
                ApiClient.getShopMgrApi().setShopAd(ApiClient.toMap(new Object[][]{
                        {"shop_ad", html}
                })).compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                pop();
                            }
                        });
            } else if (v.getId() == R.id.add_pic_btn) {
                BaseUtils.selectPicture(this, 1, false, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results with request code 4096 or 4097 are treated as picked images; any others
            // get only the super call.
            if (requestCode == 4096 || requestCode == 4097) {
                List<String> imagePath = BaseUtils.getImgPath(data);
                // Only the first path is uploaded, matching the single-image pick requested above.
                if (imagePath.size() > 0) {
                    uploadImg(imagePath.get(0));
                }
            }

        }
    }

    private void uploadImg(String imagePath) {
        // The loading state is ended in both callbacks, so a failed upload does not leave the
        // screen blocked.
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
        ApiClient.getShopMgrApi()
                .myShopInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopInfo>() {
                    @Override
                    protected void onApiSuccess(ShopInfo data, String msg) {
                        RichEditor editor = mEditorFragment.getEditor();
                        // The null check skips filling when the child fragment has no editor yet,
                        // so the notice is not written in that case.
                        if (editor != null) {
                            editor.setHtml(data.getShop_ad());
                        }
                    }
                });
    }
}
