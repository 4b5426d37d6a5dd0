/*
 * Edits the shop's banner photos, shown as a row of image tiles followed by one add tile. The
 * comma-separated banner string from the arguments is split into tiles and into mPicPaths. New
 * images come from the camera or gallery, are uploaded through QiniuUploadUtils, and are inserted
 * before the add tile. Delete icons remove both the tile and its path. On save, mPicPaths is
 * joined with commas and sent as shop_banner, and success shows the server message and pops.
 * mPicPaths and the tile views are kept in step by hand, so any new add or remove path must update
 * both.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.databinding.FragmentModifyShopPhotoBinding;
import com.android.jinwang.utils.QiniuUploadUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyShopPhotoFragment extends BaseTopbarFragment<FragmentModifyShopPhotoBinding> {

    /**
     * Raw comma-separated banner value from the arguments. It may be null or empty.
     */
    private String mPics;
    /**
     * Image URLs in display order. This list, not the views, is what gets saved.
     */
    private List<String> mPicPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_shop_photo;
    }

    public static ModifyShopPhotoFragment newInstance(String pic) {
        Bundle args = new Bundle();
        args.putString("pic", pic);
        ModifyShopPhotoFragment fragment = new ModifyShopPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPics = getArguments().getString("pic");
        mBaseBinding.topbar.setTitle(getString(R.string.modify_store_photo));
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button).setOnClickListener(v -> {
            // Joins without a trailing comma. ["a","b","c"] gives "a,b,c", one entry gives just
            // that entry, and an empty list sends an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mPicPaths.size(); i++) {
                stringBuilder.append(mPicPaths.get(i));
                if (i != mPicPaths.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            ApiClient.getShopMgrApi().setShopBanner(ApiClient.toMap(new Object[][]{
                    {"shop_banner", stringBuilder.toString()}
            }))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(ModifyShopPhotoFragment.this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            pop();
                        }
                    });
        });
        // Builds the tiles only after the arguments are read, because showShopPic depends on
        // mPics.
        showShopPic();
    }

    @Override
    protected void initData() {

    }

    /**
     * In both branches the add tile is appended last, which onActivityResult relies on when it
     * inserts at childCount - 1. Example: "x,y" yields tiles x, y, then add.
     */
    private void showShopPic() {
        if (!TextUtils.isEmpty(mPics)) {
            String[] split = mPics.split(",");
            for (String pic : split) {
                mDataBinding.uploadImgLayout.addView(inflateView(pic));
                mPicPaths.add(pic);
            }
            addPicView();

        } else {
            addPicView();
        }
    }

    private void addPicView() {
        mDataBinding.uploadImgLayout.addView(inflateView());
    }

    /**
     * Builds the add tile, where only the add button is made visible. Option 0 of the action sheet
     * opens the camera and option 1 picks one picture from the gallery.
     */
    private  View inflateView() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_modify_store_photo_item, null, false);
        TextView tv = (TextView) view.findViewById(R.id.add_photo_btn);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(v -> {
            QmuiHelper.showQmuiAction(_mActivity, (dialog, which) -> {
                dialog.dismiss();
                if (which == 0) {
                    BaseUtils.launchCamera(this, true);
                } else if (which == 1) {
                    BaseUtils.selectPicture(this, 1, true, null);
                }
            });

        });
        return view;
    }

    /**
     * Builds an image tile for an already uploaded URL. Its delete icon removes the first equal
     * string from mPicPaths, so with two identical URLs each delete drops one matching path.
     */
    private View inflateView(String pic) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_modify_store_photo_item, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.item_img);
        ImageView del_iv = (ImageView) view.findViewById(R.id.del_iv);
        del_iv.setVisibility(View.VISIBLE);
        del_iv.setOnClickListener(v -> {
            mPicPaths.remove(pic);
            // removeViewInLayout does not itself trigger a relayout, hence the explicit
            // requestLayout.
            mDataBinding.uploadImgLayout.removeViewInLayout(view);
            mDataBinding.uploadImgLayout.requestLayout();
        });
        MineBindingAdapter.loadImage(iv, pic);
        // Sizes the tile container by the shop picture ratio from BaseUtils, so image tiles share
        // the same proportions.
        BaseUtils.setViewHeightRadio(_mActivity, view.findViewById(R.id.item_container), BaseUtils.getShopPicRadio());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Either of the two request codes is accepted, and only the
        // first returned path is uploaded.
        if (resultCode == -1 && (requestCode == 4096 || requestCode == 4097)) {
            List<String> imgPath = BaseUtils.getImgPath(data);
            if (imgPath.size() > 0) {
                showProgressDialog();
                QiniuUploadUtils.getInstance().uplaodQiniu(imgPath.get(0), new QiniuUploadUtils.SingleUploadCallback() {
                    @Override
                    public void success(String imgUrl) {
                        dismissProgressDialog();
                        // Index childCount - 1 puts the new tile just before the add tile. With
                        // tiles x, y, add (count 3) it lands at index 2, after y.
                        mDataBinding.uploadImgLayout.addView(inflateView(imgUrl), mDataBinding.uploadImgLayout.getChildCount() - 1);
                        mPicPaths.add(imgUrl);
                    }

                    @Override
                    public void failed() {
                        // On failure nothing is added to the layout or to mPicPaths.
                        showToast("上传失败");
                        dismissProgressDialog();

                    }
                });
            }
        }
    }
}
