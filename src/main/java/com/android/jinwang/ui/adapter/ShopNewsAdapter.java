/*
 * Feeds a ListView of shop news posts using one of three data-bound row layouts. A post with at
 * least three images gets a three-image strip along the bottom; any other post gets a single image
 * whose side alternates by row position. getItemViewType picks the type, and getView uses it both
 * to inflate a new row, storing its binding as the view's tag, and to fetch that binding back from
 * a recycled row before loading images and setting the data.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.listview.DynamicListAdapter;
import com.android.commonlibs.util.CommonUtil;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopNewsData;
import com.android.jinwang.databinding.AdapterShopNewBottomImgBinding;
import com.android.jinwang.databinding.AdapterShopNewLeftImgBinding;
import com.android.jinwang.databinding.AdapterShopNewRightImgBinding;

import java.util.List;

public class ShopNewsAdapter extends DynamicListAdapter<ShopNewsData> {
    /**
     * Each binding field holds the binding of the row last inflated or bound for that type.
     * getView reassigns it from the row's tag before each use, so no state carries between rows.
     */
    private AdapterShopNewBottomImgBinding mBottomImgBinding;
    private AdapterShopNewLeftImgBinding mLeftImgBinding;
    private AdapterShopNewRightImgBinding mRightImgBinding;

    protected Context mContext;
    private LayoutInflater mInflater;

    private CallbackInterface mCallbackInterface;
    /**
     * 记录当前点击的动态
     */
    private int selPostion;

    /**
     * 回调接口
     */
    public interface CallbackInterface {
        void onClickArrowDown(View view);
    }

    public ShopNewsAdapter(Context context, List<ShopNewsData> datas) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns (0, 1 and 2), so the ListView
        // recycles a row only into a position of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // 至少三张图片时使用底部三图布局，否则左右图交替
        if (((ShopNewsData) getItem(position)).getImgs() != null
                && ((ShopNewsData) getItem(position)).getImgs().size() >= 3) {
            return 2;
        }

        // With fewer than three images, even positions get 0 (right-image layout) and odd
        // positions get 1 (left-image layout). For example, position 5 with one image returns 1,
        // while position 5 with four images returns 2 above.
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView comes from a row of the same view type, so only a null one needs
        // inflating, and its tag already holds the matching binding class.
        if (convertView == null) {
            if (getItemViewType(position) == 2) {
                mBottomImgBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_shop_new_bottom_img, parent, false);
                convertView = mBottomImgBinding.getRoot();
                convertView.setTag(mBottomImgBinding);
            } else if (getItemViewType(position) == 1) {
                mLeftImgBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_shop_new_left_img, parent, false);
                convertView = mLeftImgBinding.getRoot();
                convertView.setTag(mLeftImgBinding);
            } else if (getItemViewType(position) == 0) {
                mRightImgBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_shop_new_right_img, parent, false);
                convertView = mRightImgBinding.getRoot();
                convertView.setTag(mRightImgBinding);
            }
        }
        ShopNewsData data = mDatas.get(position);
        List<String> imgs = data.getImgs();
        if (getItemViewType(position) == 2) {
            mBottomImgBinding = (AdapterShopNewBottomImgBinding) convertView.getTag();
            // Indexes 0 to 2 are present because type 2 requires at least three images; any images
            // beyond the third are not shown.
            MineBindingAdapter.loadImage(mBottomImgBinding.img1, imgs.get(0));
            MineBindingAdapter.loadImage(mBottomImgBinding.img2, imgs.get(1));
            MineBindingAdapter.loadImage(mBottomImgBinding.img3, imgs.get(2));

            mBottomImgBinding.setData(data);

        } else if (getItemViewType(position) == 1) {
            mLeftImgBinding = (AdapterShopNewLeftImgBinding) convertView.getTag();

            //判断图片是否为空
            if (imgs != null && imgs.size() > 0) {
                MineBindingAdapter.loadImage(mLeftImgBinding.img, imgs.get(0));
                mLeftImgBinding.img.setVisibility(View.VISIBLE);
            } else {
                // With a null or empty image list, the view is hidden rather than left showing a
                // recycled row's old picture.
                mLeftImgBinding.img.setVisibility(View.GONE);
            }

            mLeftImgBinding.setData(data);

        } else if (getItemViewType(position) == 0) {
            mRightImgBinding = (AdapterShopNewRightImgBinding) convertView.getTag();

            //判断图片是否为空
            if (imgs != null && imgs.size() > 0) {
                mRightImgBinding.img.setVisibility(View.VISIBLE);
                MineBindingAdapter.loadImage(mRightImgBinding.img, imgs.get(0));
            } else {
                mRightImgBinding.img.setVisibility(View.GONE);
            }

            mRightImgBinding.setData(data);
        }

        return convertView;
    }

    /**
     * 设置喜欢状态
     *
     * @param tv
     * @param is_col
     */
    void setCollectStatus(TextView tv, boolean is_col) {
        // Sets the collected icon when is_col is true and the uncollected icon otherwise, as the
        // left drawable of tv.
        CommonUtil.setDrawableLeft(mContext, tv, is_col ? R.mipmap.icon_collected : R.mipmap.icon_collect);
    }

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        mCallbackInterface = callbackInterface;
    }
}
