/*
 * Lists a shop's orders in a ListView, each row showing shop name, order number, status text,
 * total amount, a nested list of the order's goods and action buttons chosen by status. getView
 * fills the row, generateOrderGoods rebuilds the goods rows, and showOrderAction sets button
 * visibility and listeners. All three look up children through findViewById, which caches them in
 * a SparseArray kept as the row's tag. Clicks go to the CallBackInterface given to setCallBack,
 * and most first record the row through setSelectPosition, which redraws the list.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.util.CommonUtil;
import com.android.commonlibs.util.StringUtil;
import com.android.jinwang.R;
import com.android.jinwang.bean.Order;
import com.android.jinwang.enumerate.OrderStatus;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter {

    protected LayoutInflater layoutInflater = null;
    protected List<?> mList = null;
    /**
     * Stays -1 until setSelectPosition is called; the adapter only stores it and exposes it
     * through getSelectPosition.
     */
    protected int miSelectPosition = -1;
    protected Context mContext;

    public ShopOrderAdapter(Context context, List<?> list) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        mList = list;
        mContext = context;
    }

    public void setSelectPosition(int position) {
        miSelectPosition = position;
        // notifyDataSetChanged makes the list call getView again for its visible rows, so every
        // selection change rebinds them.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return miSelectPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent; a recycled row keeps its cached-children tag
            // and is refilled below.
            convertView = layoutInflater.inflate(R.layout.shop_order_item, null);

        }
        // Items are cast to Order, so the list given to the constructor must hold only Order
        // objects.
        final Order order = (Order) mList.get(position);
        LinearLayout ll_shop = (LinearLayout) findViewById(convertView, R.id.ll_shop);
        TextView tv_shop_name = (TextView) findViewById(convertView, R.id.tv_shop_name);
        TextView tv_order_num = (TextView) findViewById(convertView, R.id.tv_order_num);
        TextView tv_order_state = (TextView) findViewById(convertView, R.id.tv_shop_state);
        TextView view = (TextView) findViewById(convertView, R.id.create_order_time);
        TextView tv_order_price = (TextView) findViewById(convertView, R.id.tv_order_price);

        //订单列表
        generateOrderGoods(convertView, order);
        showOrderAction(convertView, order, position);

        tv_shop_name.setText(order.getShop_name());
        // Concatenating with an empty string turns the id, whatever its type, into text before
        // setText.
        tv_order_num.setText("" + order.getOrder_id());
        // The status is looked up by its string form, the same form showOrderAction compares
        // against.
        tv_order_state.setText(OrderStatus.getNameById("" + order.getOrder_status()));
        tv_order_price.setText(order.getOrder_amount());
        ll_shop.setOnClickListener(v -> {
        });
        // The shop header is hidden on every row.
        ll_shop.setVisibility(View.GONE);
        convertView.setOnClickListener(v -> {
            // Selection and the item callback run only when CommonUtil.isLeastSingleClick()
            // returns true; with no callback set, a click only changes the selection.
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onItemClick(order, position);
            }
        });

        return convertView;
    }

    private void showOrderAction(View convertView, final Order order, final int position) {
        // The numeric status is turned into a string so it can be compared with OrderStatus values
        // through equals.
        String status = "" + order.getOrder_status();
        View actionView = findViewById(convertView, R.id.action_layout);
        TextView rewrite_money = (TextView) findViewById(convertView, R.id.rewrite_money);
        TextView view_deliver = (TextView) findViewById(convertView, R.id.view_deliver);
        TextView chat_buyer = (TextView) findViewById(convertView, R.id.chat_buyer);
        TextView delivery_order = (TextView) findViewById(convertView, R.id.delivery_order);
        TextView redund_detail = (TextView) findViewById(convertView, R.id.redund_detail);
        TextView view_review = (TextView) findViewById(convertView, R.id.view_review);
        TextView delete_order = (TextView) findViewById(convertView, R.id.delete_order);
        // Every button is hidden first because a recycled row may still show the buttons of the
        // order it last held; the branches below then reveal only the ones for this status.
        actionView.setVisibility(View.VISIBLE);
        rewrite_money.setVisibility(View.GONE);
        chat_buyer.setVisibility(View.GONE);
        view_deliver.setVisibility(View.GONE);
        delivery_order.setVisibility(View.GONE);
        redund_detail.setVisibility(View.GONE);
        view_review.setVisibility(View.GONE);
        delete_order.setVisibility(View.GONE);

        // For example, an order waiting for payment shows the rewrite-money and chat buttons, and
        // a refunding or refunded order shows only refund detail. A status matching no branch
        // keeps action_layout visible with all buttons hidden. delete_order stays hidden for every
        // status handled here.
        if (status.equals(OrderStatus.WAIT_PAY.getValue())) {        //待付款
            rewrite_money.setVisibility(View.VISIBLE);
            chat_buyer.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.WAIT_DELIVER.getValue())) {        //等待商家确认
            delivery_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.WAIT_DELIVERY.getValue())) {        //待收货
            view_deliver.setVisibility(View.VISIBLE);
            chat_buyer.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.FINISH.getValue())) {        //已完成
            chat_buyer.setVisibility(View.VISIBLE);
            view_deliver.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.EVALUATED.getValue())) {        //已经评价
            view_review.setVisibility(View.VISIBLE);
            view_deliver.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.REFUNDING.getValue())) {        //退款中
            redund_detail.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.REFUND.getValue())) {        //已退款
            redund_detail.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every button whatever its visibility, each capturing this row's
        // order and position. Each one runs the single-click check, then the selection update,
        // then the callback.
        rewrite_money.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickRewriteMoney(order, position);
            }
        });

        chat_buyer.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickChatBuyer(order, position);
            }
        });

        delivery_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickDeliveryOrder(order, position);
            }
        });
        view_deliver.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickViewDeliver(order, position);
            }
        });
        redund_detail.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickRefundDetail(order, position);
            }
        });
        view_review.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickViewReview(order, position);
            }
        });
        delete_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null)
                    mBackInterface.onClickDelete(order, position);
            }
        });

    }

    private void generateOrderGoods(View convertView, final Order order) {
        LinearLayout goods_list_view = (LinearLayout) findViewById(convertView, R.id.order_goods_list);
        // Clearing first matters because the row may be recycled, and its container would
        // otherwise keep the previous order's goods along with the new ones.
        goods_list_view.removeAllViews();
        for (int i = 0; i < order.getGoods_list().size(); i++) {
            // Goods rows are inflated fresh on every bind and looked up with the plain
            // View.findViewById, not the cached helper.
            View goodsItem = layoutInflater.inflate(R.layout.orders_goods_item, null);
            final Order.OrderGoods order_goods = order.getGoods_list().get(i);
            ImageView goods_img = (ImageView) goodsItem.findViewById(R.id.goods_img);
            TextView tv_goods_name = (TextView) goodsItem.findViewById(R.id.tv_goods_name);
            TextView tv_goods_style = (TextView) goodsItem.findViewById(R.id.tv_goods_style);
            TextView tv_goods_price = (TextView) goodsItem.findViewById(R.id.tv_goods_price);
            TextView tv_original_price = (TextView) goodsItem.findViewById(R.id.tv_original_price);
            TextView tv_goods_num = (TextView) goodsItem.findViewById(R.id.tv_goods_num);

            MineBindingAdapter.loadImage(goods_img, order_goods.getGoods_img1());

            tv_goods_name.setText(order_goods.getGoods_name());
            tv_goods_style.setText(order_goods.getSpec_name());
            // Prices get a "￥" prefix and the quantity is shown as "x" followed by the count; for
            // example, num 2 shows "x2".
            tv_goods_price.setText("￥" + order_goods.getCurrent_price());
            tv_goods_num.setText("x" + order_goods.getNum());
            tv_original_price.setText("￥" + order_goods.getOriginal_price());
            StringUtil.setTextViewFlag(tv_original_price);
            // Goods clicks pass only the goods id and skip both the single-click check and the
            // selection update.
            goodsItem.setOnClickListener(v -> {
                if (mBackInterface != null)
                    mBackInterface.onClickGoodsItem(order_goods.getGoods_id());

            });
            goods_list_view.addView(goodsItem);
        }
    }

    /**
     * Set through setCallBack; every listener checks it for null before calling it.
     */
    CallBackInterface mBackInterface;

    public interface CallBackInterface {
        void onItemClick(Order order, int position);

        void onClickRewriteMoney(Order order, int position);

        void onClickChatBuyer(Order order, int position);

        void onClickDeliveryOrder(Order order, int position);

        void onClickViewDeliver(Order order, int position);

        void onClickRefundDetail(Order order, int position);

        void onClickViewReview(Order order, int position);

        void onClickGoodsItem(int goods_id);

        void onClickDelete(Order order, int position);
    }

    public void setCallBack(CallBackInterface callBack) {
        mBackInterface = callBack;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
