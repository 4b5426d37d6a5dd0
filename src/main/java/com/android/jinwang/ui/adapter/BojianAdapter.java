/*
 * Shows a mixed feed of BojianData posts in three row layouts, chosen by matching each post's
 * post_type against the KUAIZHAO, AIPAI and JIAWEN values of BojianType. Each new row stores its
 * data binding as its view tag, and later binds read the binding back from that tag. ListView
 * hands getView only recycled views of the same type, so the cast always matches the layout. Every
 * layout fills the same header and footer parts (VIP badge, like state). Each layout reports its
 * arrow tap through CallbackInterface after recording the row in selPostion, which the owner reads
 * back with getSelPostion.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.databinding.adapter.listview.DynamicListAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.AdapterAipaiBinding;
import com.android.jinwang.databinding.AdapterJiawenBinding;
import com.android.jinwang.databinding.AdapterKuaizhaoBinding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

public class BojianAdapter extends DynamicListAdapter<BojianData> {
    /**
     * Index of the row whose header arrow was tapped last; it starts at 0 and is never reset.
     */
    private int selPostion;

    protected Context mContext;
    private LayoutInflater mInflater;
    /**
     * These three fields only hold the binding of the row being bound at the moment; each bind
     * reloads the right one from the row's tag.
     */
    protected AdapterKuaizhaoBinding mKuaizhaoBinding;
    protected AdapterAipaiBinding mAipaiBinding;
    protected AdapterJiawenBinding mJiawenBinding;
    private CallbackInterface mCallbackInterface;

    public BojianAdapter(Context context, List<BojianData> datas) {
        super(datas);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // The number of view types equals the number of BojianType constants, so getItemViewType
        // must return values from 0 up to that count minus one for row recycling to work.
        return BojianType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The post_type value is used directly as the view type.
        return getItem(position).getPost_type();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row gets the layout for its type and keeps its binding as the tag, so later
            // binds skip the view lookups.
            if (getItemViewType(position) == BojianType.KUAIZHAO.getValue()) {
                mKuaizhaoBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_kuaizhao, parent, false);
                convertView = mKuaizhaoBinding.getRoot();
                convertView.setTag(mKuaizhaoBinding);
            } else if (getItemViewType(position) == BojianType.AIPAI.getValue()) {
                mAipaiBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_aipai, parent, false);
                convertView = mAipaiBinding.getRoot();
                convertView.setTag(mAipaiBinding);
            } else if (getItemViewType(position) == BojianType.JIAWEN.getValue()) {
                mJiawenBinding = DataBindingUtil.inflate(mInflater, R.layout.adapter_jiawen, parent, false);
                convertView = mJiawenBinding.getRoot();
                convertView.setTag(mJiawenBinding);
            }
        }

        BojianData data = mDatas.get(position);
        if (getItemViewType(position) == BojianType.KUAIZHAO.getValue()) {
            mKuaizhaoBinding = (AdapterKuaizhaoBinding) convertView.getTag();
            mKuaizhaoBinding.setData(data);

            JinwangUIHelper.setUserVipStatus(mKuaizhaoBinding.header.vipStatus, data.getUser_rank());
            JinwangUIHelper.setIsLikeStatus(mKuaizhaoBinding.footer.likeClick, data.getIs_praise());

            String post_content = data.getPost_content();
            if (post_content != null) {
                // post_content holds comma-separated picture addresses; the first is shown and the
                // number of pieces goes in the label, so for example "a.jpg,b.jpg,c.jpg" shows
                // a.jpg with "+3".
                String[] split = post_content.split(",");
                MineBindingAdapter.loadImage(mKuaizhaoBinding.pic, split[0]);
                mKuaizhaoBinding.picNum.setText("+" + split.length);
                mKuaizhaoBinding.picNum.setVisibility(View.VISIBLE);
            } else {
                // With no content the picture is cleared, or a reused row would still show the
                // previous post's picture.
                mKuaizhaoBinding.pic.setImageDrawable(null);
                mKuaizhaoBinding.picNum.setVisibility(View.GONE);
            }
            // The position is stored before the callback runs, so the callback can read which
            // post's arrow was tapped.
            mKuaizhaoBinding.header.arrowDown.setOnClickListener(v -> {
                setSelPostion(position);
                if (mCallbackInterface != null) {
                    mCallbackInterface.onClickArrowDown(v);
                }
            });
        } else if (getItemViewType(position) == BojianType.AIPAI.getValue()) {
            mAipaiBinding = (AdapterAipaiBinding) convertView.getTag();
            mAipaiBinding.setData(data);

            JinwangUIHelper.setUserVipStatus(mAipaiBinding.header.vipStatus, data.getUser_rank());
            JinwangUIHelper.setIsLikeStatus(mAipaiBinding.footer.likeClick, data.getIs_praise());

            String post_content = data.getPost_content();
            if (post_content != null) {
                String[] split = post_content.split(",");
                // Only the first piece is loaded as the cover, and the player mark shows whenever
                // content exists.
                MineBindingAdapter.loadImage(mAipaiBinding.pic, split[0]);
                mAipaiBinding.picPlayer.setVisibility(View.VISIBLE);
            } else {
                mAipaiBinding.pic.setImageDrawable(null);
                mAipaiBinding.picPlayer.setVisibility(View.GONE);
            }
            mAipaiBinding.header.arrowDown.setOnClickListener(v -> {
                setSelPostion(position);
                if (mCallbackInterface != null) {
                    mCallbackInterface.onClickArrowDown(v);
                }
            });
        } else if (getItemViewType(position) == BojianType.JIAWEN.getValue()) {
            mJiawenBinding = (AdapterJiawenBinding) convertView.getTag();
            mJiawenBinding.setData(data);

            // A new ImageGridAdapter is made on each bind over the post's own image list.
            mJiawenBinding.imgGrid.setAdapter(new ImageGridAdapter(mContext, data.getImgs()));

            JinwangUIHelper.setUserVipStatus(mJiawenBinding.header.vipStatus, data.getUser_rank());
            JinwangUIHelper.setIsLikeStatus(mJiawenBinding.footer.likeClick, data.getIs_praise());
            mJiawenBinding.header.arrowDown.setOnClickListener(v -> {
                setSelPostion(position);
                if (mCallbackInterface != null) {
                    mCallbackInterface.onClickArrowDown(v);
                }
            });

            // The picture grid would keep the list from taking the row's tap, so the row hands it
            // to the list's own item click.
            mJiawenBinding.getRoot().setOnClickListener(v -> ((AdapterView<?>) parent).performItemClick(v, position, 0));
        }
        return convertView;
    }

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    /**
     * Receives the tapped arrow view; the owner finds the post through getSelPostion.
     */
    public interface CallbackInterface {
        void onClickArrowDown(View v);
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        this.mCallbackInterface = callbackInterface;
    }
}
