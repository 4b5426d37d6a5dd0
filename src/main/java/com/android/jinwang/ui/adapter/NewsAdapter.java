/*
 * Shows news items in three row layouts: a layout with three images along the bottom for items
 * with at least three images, and otherwise a right-image layout or a left-image layout, picked by
 * whether the position is even or odd. getView inflates the layout for the row's type the first
 * time, stores its data binding in the row's tag, and on each bind reads the binding back from the
 * tag. It then sets the item, loads images through MineBindingAdapter and sets the collect icon.
 * selPostion and the callback are only stored and returned by their setters and getters.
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
import com.android.jinwang.bean.NewsData;
import com.android.jinwang.databinding.AdapterNewBottomImgBinding;
import com.android.jinwang.databinding.AdapterNewLeftImgBinding;
import com.android.jinwang.databinding.AdapterNewRightImgBinding;

import java.util.List;

public class NewsAdapter extends DynamicListAdapter<NewsData> {
    protected Context mContext;
    private CallbackInterface mCallbackInterface;
    private LayoutInflater mInflater;

    public NewsAdapter(Context context, List<NewsData> datas) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns (0, 1 and 2), so the list only hands
        // back a recycled view of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item with 4 images at position 4 gives type 2; an item with 2 images at
        // position 5 gives 5 % 2 = 1 (left image); at position 6 it gives 0 (right image).
        if (((NewsData) getItem(position)).getImgs() != null && ((NewsData) getItem(position)).getImgs().size() >= 3) {
            return 2;
        } else {
            return position % 2;
        }
    }

    /**
     * These hold whichever binding was inflated or bound last for each type and are overwritten on
     * every getView; each row's own binding is the one in its tag.
     */
    private AdapterNewBottomImgBinding mBottomImgBinding;
    private AdapterNewLeftImgBinding mLeftImgBinding;
    private AdapterNewRightImgBinding mRightImgBinding;

    private int selPostion;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Because of the view types, a reused view already holds a binding of this position's
        // type, so the casts from the tag below match.
        if (convertView == null) {
            if (getItemViewType(position) == 2) {
                // 底部图片布局
                mBottomImgBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_new_bottom_img, parent, false);
                convertView = mBottomImgBinding.getRoot();
                convertView.setTag(mBottomImgBinding);
            } else if (getItemViewType(position) == 1) {
                // 左图布局
                mLeftImgBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_new_left_img, parent, false);
                convertView = mLeftImgBinding.getRoot();
                convertView.setTag(mLeftImgBinding);
            } else if (getItemViewType(position) == 0) {
                // 右图布局
                mRightImgBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_new_right_img, parent, false);
                convertView = mRightImgBinding.getRoot();
                convertView.setTag(mRightImgBinding);
            }

        }

        NewsData data = (NewsData) mDatas.get(position);
        List<String> imgs = data.getImgs();
        if (getItemViewType(position) == 2) {
            mBottomImgBinding = (AdapterNewBottomImgBinding) convertView.getTag();
            mBottomImgBinding.setData(data);
            // Type 2 is chosen only when there are at least three images, so indexes 0 to 2 exist;
            // any images after the third are not shown.
            MineBindingAdapter.loadImage(mBottomImgBinding.img1, imgs.get(0));
            MineBindingAdapter.loadImage(mBottomImgBinding.img2, imgs.get(1));
            MineBindingAdapter.loadImage(mBottomImgBinding.img3, imgs.get(2));
            setCollectStatus(mBottomImgBinding.tvCollect, data.getIs_collect() == 1);
        } else if (getItemViewType(position) == 1) {
            mLeftImgBinding = (AdapterNewLeftImgBinding) convertView.getTag();
            mLeftImgBinding.setData(data);
            // The single-image layouts hide the image when the item has no images or a null list.
            if (imgs != null && imgs.size() > 0) {
                MineBindingAdapter.loadImage(mLeftImgBinding.img, imgs.get(0));
                mLeftImgBinding.img.setVisibility(View.VISIBLE);
            } else {
                mLeftImgBinding.img.setVisibility(View.GONE);
            }

            setCollectStatus(mLeftImgBinding.tvCollect, data.getIs_collect() == 1);
        } else if (getItemViewType(position) == 0) {
            mRightImgBinding = (AdapterNewRightImgBinding) convertView.getTag();
            mRightImgBinding.setData(data);
            if (imgs != null && imgs.size() > 0) {
                mRightImgBinding.img.setVisibility(View.VISIBLE);
                MineBindingAdapter.loadImage(mRightImgBinding.img, imgs.get(0));
            } else {
                mRightImgBinding.img.setVisibility(View.GONE);
            }
            setCollectStatus(mRightImgBinding.tvCollect, data.getIs_collect() == 1);
        }

        return convertView;
    }

    /**
     * 显示是否收藏的图标
     *
     * @param tv
     * @param is_col 是不是收藏
     */
    void setCollectStatus(TextView tv, boolean is_col) {
        // Sets the icon on the text view's left side: the collected icon when is_col is true,
        // otherwise the plain collect icon.
        CommonUtil.setDrawableLeft(mContext, tv, is_col ? R.mipmap.icon_collected : R.mipmap.icon_collect);
    }


    /**
     * Holds whatever position the caller last set; it starts at 0.
     */
    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        mCallbackInterface = callbackInterface;
    }

    public interface CallbackInterface {
        void onClickArrowDown(View view);
    }
}
