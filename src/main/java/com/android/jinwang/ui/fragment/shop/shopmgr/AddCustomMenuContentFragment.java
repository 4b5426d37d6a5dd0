/*
 * Lets the user write rich HTML content for an existing custom menu and save it to the server. The
 * menu id comes from the arguments, and a RichEditorFragment is loaded into the container. The
 * editor's click listener either submits its HTML through editMenu or opens a single-picture
 * picker. A picked picture comes back through onActivityResult and is uploaded, and the returned
 * URL is inserted into the editor, so pictures are uploaded before the HTML that references them
 * is saved.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.content.Intent;
import android.os.Bundle;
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

public class AddCustomMenuContentFragment extends BaseTopbarFragment<FragmentFeedBackBinding> {

    private RichEditorFragment mEditorFragment;
    /**
     * Menu id read from the "menu_id" argument in initUI and sent with every save.
     */
    private String mentId;

    public static AddCustomMenuContentFragment newInstance(String mentId) {
        Bundle args = new Bundle();
        args.putString( "menu_id", mentId);
        AddCustomMenuContentFragment fragment = new AddCustomMenuContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle("自定义菜单内容");
        mentId = getArguments().getString("menu_id");
        // The editor starts empty, and the listener attached below receives its button clicks, so
        // the editor's own buttons drive saving and picture insertion.
        mEditorFragment = RichEditorFragment.newInstance("", false);
        loadRootFragment(R.id.container, mEditorFragment);
        mEditorFragment.setOnClickListener(v -> {
            if (v.getId() == R.id.complete_btn) {
                String html = mEditorFragment.getHtml();
                // An empty editor is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(html)) {
                    showToast(R.string.please_input);
                } else {
                    ApiClient.getShopMgrApi().editMenu(ApiClient.toMap(new Object[][]{{"menu_id", mentId}, {"menu_content", html}}))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new DialogObserver<Void>(this) {
                                @Override
                                protected void onApiSuccess(Void data, String msg) {
                                    // On success the server message is shown and this fragment is
                                    // popped, returning to the previous screen.
                                    AddCustomMenuContentFragment.this.showToast(msg);
                                    AddCustomMenuContentFragment.this.pop();
                                }
                            });
                }
            } else if (v.getId() == R.id.add_pic_btn) {
                // Picks at most one picture; the result arrives in onActivityResult.
                BaseUtils.selectPicture(this, 1, false, null);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only the two picker request codes are handled, and only the
        // first returned path is uploaded.
        if (resultCode == -1 && (requestCode == 4096 || requestCode == 4097)) {
            List<String> imagePath = BaseUtils.getImgPath(data);
            if (imagePath.size() > 0) {
                uploadImg(imagePath.get(0));
            }
        }
    }

    private void uploadImg(String imagePath) {
        showLoading();
        // The loading state is cleared on both outcomes; on failure the editor is left unchanged
        // and a toast is shown.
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
}
