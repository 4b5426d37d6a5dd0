/*
 * A gift-picking panel that must be inflated from a layout holding the grid, send and recharge
 * ids, since onFinishInflate looks them up there. init replaces the gift list and clears the
 * selection; mSelected indexes into mGifts. Tapping a grid cell selects it, enables send and
 * redraws the grid so the adapter can highlight it. Send hands the selected Gift to the listener,
 * while recharge only notifies it.
 */
package com.android.jinwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.Gift;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物菜单：礼物网格（点选一个）、充值和赠送按钮（布局 layout_chat_gift_menu）
 */
public class ChatGiftMenu extends LinearLayout {

    public interface GiftMenuListener {
        void onRechargeClick();

        void onSendGiftClick(Gift gift);
    }

    /**
     * The adapter's backing list. init copies the given gifts into it, so later changes to the
     * caller's list do not show here.
     */
    private final List<Gift> mGifts = new ArrayList<>();
    /**
     * -1 means nothing is picked; send stays disabled while it is -1.
     */
    private int mSelected = -1;
    private GiftMenuListener mGiftMenuListener;
    private GiftAdapter mAdapter;
    private View mSend;

    public ChatGiftMenu(Context context) {
        super(context);
    }

    public ChatGiftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        GridView grid = findViewById(R.id.gift_grid);
        mAdapter = new GiftAdapter();
        grid.setAdapter(mAdapter);
        // mSend is read only when a cell is tapped, and by then it has been assigned below.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            mSend.setEnabled(true);
            mAdapter.notifyDataSetChanged();
        });
        mSend = findViewById(R.id.gift_send);
        mSend.setEnabled(false);
        mSend.setOnClickListener(v -> {
            // The mSelected check also stops send when nothing is picked, even if the button were
            // enabled.
            if (mGiftMenuListener != null && mSelected >= 0) {
                mGiftMenuListener.onSendGiftClick(mGifts.get(mSelected));
            }
        });
        findViewById(R.id.gift_recharge).setOnClickListener(v -> {
            if (mGiftMenuListener != null) {
                mGiftMenuListener.onRechargeClick();
            }
        });
    }

    /**
     * Must run after inflation, because mSend and mAdapter are null before onFinishInflate. The
     * selection is reset because an old index could point past the end of the new list.
     */
    public void init(List<Gift> giftList) {
        mGifts.clear();
        mGifts.addAll(giftList);
        mSelected = -1;
        mSend.setEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    public void setGiftMenuListener(GiftMenuListener giftMenuListener) {
        mGiftMenuListener = giftMenuListener;
    }

    private class GiftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mGifts.size();
        }

        @Override
        public Gift getItem(int position) {
            return mGifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when init replaces the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // A non-null convertView is a cell built earlier by this method, with the same three
            // children.
            LinearLayout item = (LinearLayout) convertView;
            if (item == null) {
                // A new cell is built only when there is nothing to recycle. Its children are
                // added in a fixed order, image at 0, name at 1 and price at 2, and the binding
                // code below reads them by those indexes.
                int padding = QMUIDisplayHelper.dp2px(context, 6);
                item = new LinearLayout(context);
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setPadding(padding, padding, padding, padding);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = QMUIDisplayHelper.dp2px(context, 48);
                item.addView(image, new LayoutParams(size, size));
                TextView name = new TextView(context);
                name.setTextColor(Color.parseColor("#333333"));
                name.setTextSize(13);
                item.addView(name);
                TextView price = new TextView(context);
                price.setTextColor(Color.parseColor("#E64340"));
                price.setTextSize(12);
                item.addView(price);
            }
            Gift gift = getItem(position);
            // Children are found by index, so changing the build order above breaks this binding.
            MineBindingAdapter.loadImage((ImageView) item.getChildAt(0), gift.getGift_img());
            ((TextView) item.getChildAt(1)).setText(gift.getGift_name());
            ((TextView) item.getChildAt(2)).setText(gift.getGift_price());
            // The background is set on every bind, so a recycled cell never keeps an earlier
            // highlight.
            item.setBackgroundColor(position == mSelected ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
            return item;
        }
    }
}
