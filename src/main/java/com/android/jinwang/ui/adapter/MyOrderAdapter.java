/*
 * Shows a list of orders, each row with a shop header, a goods section that is rebuilt on every
 * bind, and a bar of action buttons whose visibility depends on the order status. getView reuses
 * the recycled row, fills the header fields, then calls generateOrderGoods and showOrderAction on
 * the same row view. Child views are looked up through the adapter's own findViewById, which
 * caches them in a SparseArray kept in the row's tag. Taps are passed to the CallBackInterface set
 * through setCallBack. Apart from the shop header and goods rows, each tap first passes
 * CommonUtil.isLeastSingleClick, then records its row with setSelectPosition (which refreshes the
 * list) and only then calls the callback.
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

public class MyOrderAdapter extends BaseAdapter {

    /**
     * Stays null when the adapter is built with a null context; getView and generateOrderGoods
     * both inflate through it.
     */
    protected LayoutInflater layoutInflater = null;
    protected Context mContext;
    protected List<?> mList = null;
    /**
     * Starts at -1, meaning no row has been tapped; it is updated only by setSelectPosition.
     */
    protected int miSelectPosition = -1;
    /**
     * Read when a tap happens, not when the row is bound, so a callback set after the list is
     * shown still receives taps from rows that are already bound.
     */
    CallBackInterface mBackInterface;

    public MyOrderAdapter(Context context, List<?> list) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        mList = list;
        mContext = context;
    }

    public void setSelectPosition(int position) {
        miSelectPosition = position;
        // Every call redraws the whole list, including every guarded tap handler before its
        // callback runs.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return miSelectPosition;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only valid for positions below getCount; the list is read as is.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move when items are inserted or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row view is created once and then reused by the
            // list for later positions.
            convertView = layoutInflater.inflate(R.layout.my_order_item, null);
        }
        // The list is typed List<?>, so every element shown here must be an Order or this cast
        // throws.
        final Order order = (Order) mList.get(position);
        LinearLayout ll_shop = (LinearLayout) findViewById(convertView, R.id.ll_shop);
        TextView tv_shop_name = (TextView) findViewById(convertView, R.id.tv_shop_name);
        TextView tv_order_num = (TextView) findViewById(convertView, R.id.tv_order_num);
        TextView tv_order_state = (TextView) findViewById(convertView, R.id.tv_shop_state);
        TextView view = (TextView) findViewById(convertView, R.id.create_order_time);
        TextView tv_order_price = (TextView) findViewById(convertView, R.id.tv_order_price);

        generateOrderGoods(convertView, order);

        showOrderAction(convertView, order, position);

        tv_shop_name.setText(order.getShop_name());
        // Appending "" turns the id into a String, so setText takes the text overload.
        tv_order_num.setText(order.getOrder_id() + "");
        // The status is also turned into a String, because OrderStatus.getNameById looks names up
        // by string id.
        tv_order_state.setText(OrderStatus.getNameById(order.getOrder_status() + ""));
        tv_order_price.setText(order.getOrder_amount());


        // The shop header calls onClickShop directly, without the double-tap guard or the
        // selection update used by the other taps.
        ll_shop.setOnClickListener(v -> {
            if (mBackInterface != null) {
                mBackInterface.onClickShop(order);
            }
        });


        // Row listeners are set again on every bind, so the lambda captures the order and position
        // now shown and not those of an earlier use of this view.
        convertView.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                // The selection is stored, and the list refreshed, before the callback runs, so
                // the callback can read getSelectPosition.
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onItemClick(order, position);
                }
            }
        });

        return convertView;
    }


    /**
     * Rebuilds the goods section of one row from the order's goods list, inflating one child view
     * per goods entry and adding them in list order.
     */
    public void generateOrderGoods(View convertView, Order order) {

        LinearLayout goods_list_view = (LinearLayout) findViewById(convertView, R.id.order_goods_list);
        // The row may be reused from another order, so its old goods views are cleared first;
        // without this, goods from earlier orders would pile up below the new ones.
        goods_list_view.removeAllViews();

        // Expects a non-null goods list; an empty list leaves the section empty.
        for (int i = 0; i < order.getGoods_list().size(); i++) {
            // Inflated with a null parent, so the layout params on the item's root are not applied
            // and addView gives it the container's defaults.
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
            // Current and original prices are shown with a leading ￥ sign and the count with a
            // leading x, e.g. a quantity of 2 shows as x2.
            tv_goods_price.setText("￥" + order_goods.getCurrent_price());
            tv_goods_num.setText("x" + order_goods.getNum());
            tv_original_price.setText("￥" + order_goods.getOriginal_price());
            StringUtil.setTextViewFlag(tv_original_price);

            // A goods tap passes only the goods id, with no double-tap guard and no change of
            // selection.
            goodsItem.setOnClickListener(v -> {
                if (mBackInterface != null) {
                    mBackInterface.onClickGoodsItem(order_goods.getGoods_id());
                }
            });
            goods_list_view.addView(goodsItem);
        }

    }

    /**
     * Picks which action buttons a row shows from the order status and binds the tap handler for
     * each button.
     */
    public void showOrderAction(View convertView, Order order, int position) {
        // The status is turned into a String so it can be compared with the OrderStatus values by
        // equals.
        String status = order.getOrder_status() + "";
        View actionView = findViewById(convertView, R.id.action_layout);
        TextView cancel_order = (TextView) findViewById(convertView, R.id.cancel_order);
        TextView delete_order = (TextView) findViewById(convertView, R.id.delete_order);
        TextView refund_order = (TextView) findViewById(convertView, R.id.refund_order);
        TextView order_sale_question = (TextView) findViewById(convertView, R.id.order_sale_question);
        TextView view_deliver = (TextView) findViewById(convertView, R.id.view_deliver);
        TextView pay_order = (TextView) findViewById(convertView, R.id.pay_order);
        TextView reject_receiver = (TextView) findViewById(convertView, R.id.reject_receiver_order);
        TextView receive_order = (TextView) findViewById(convertView, R.id.receive_order);
        TextView review_order = (TextView) findViewById(convertView, R.id.review_order);
        TextView view_review = (TextView) findViewById(convertView, R.id.view_review);
        TextView more_review = (TextView) findViewById(convertView, R.id.more_review);
        TextView redund_detail = (TextView) findViewById(convertView, R.id.redund_detail);

        // Every button is hidden before the status is checked, because a reused row would
        // otherwise keep the buttons of the order it showed before. For example, a row that last
        // showed a WAIT_PAY order (cancel and pay shown), now bound to a FINISH order, ends with
        // only review and view-logistics visible.
        actionView.setVisibility(View.VISIBLE);
        cancel_order.setVisibility(View.GONE);
        delete_order.setVisibility(View.GONE);
        refund_order.setVisibility(View.GONE);
        view_deliver.setVisibility(View.GONE);
        pay_order.setVisibility(View.GONE);
        reject_receiver.setVisibility(View.GONE);
        receive_order.setVisibility(View.GONE);
        review_order.setVisibility(View.GONE);
        view_review.setVisibility(View.GONE);
        order_sale_question.setVisibility(View.GONE);
        more_review.setVisibility(View.GONE);
        redund_detail.setVisibility(View.GONE);

        // The branches are exclusive, and a status matching none of them leaves the action bar
        // visible with every button hidden.
        if (status.equals(OrderStatus.WAIT_PAY.getValue())) {
            cancel_order.setVisibility(View.VISIBLE);
            pay_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.WAIT_DELIVER.getValue())) {
            refund_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.WAIT_DELIVERY.getValue())) {
            view_deliver.setVisibility(View.VISIBLE);
            reject_receiver.setVisibility(View.VISIBLE);
            receive_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.FINISH.getValue())) {
            review_order.setVisibility(View.VISIBLE);
            view_deliver.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.EVALUATED.getValue())) {
            view_review.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.REFUND.getValue())) {
            redund_detail.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.REFUNDING.getValue())) {
            redund_detail.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.REFUNDED.getValue())) {
            redund_detail.setVisibility(View.VISIBLE);
        }


        // Handlers are bound on every button, shown or hidden, each capturing this row's order and
        // position.
        cancel_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickCancel(order, position);
                }
            }
        });

        delete_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickDelete(order, position);
                }
            }
        });

        refund_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickRefund(order, position);
                }
            }
        });

        view_deliver.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickViewDeliver(order, position);
                }
            }
        });

        pay_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickPay(order, position);
                }
            }
        });

        reject_receiver.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickRejectReceive(order, position);
                }
            }
        });

        receive_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickReceive(order, position);
                }
            }
        });

        review_order.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickReview(order, position);
                }
            }
        });

        view_review.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickViewReview(order, position);
                }
            }
        });

        order_sale_question.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickSaleQuestion(order, position);
                }
            }
        });

        more_review.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickMoreReview(order, position);
                }
            }
        });

        redund_detail.setOnClickListener(v -> {
            if (CommonUtil.isLeastSingleClick()) {
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickRefundDetail(order, position);
                }
            }
        });


    }

    /**
     * Callbacks for the taps in one order row; most receive the order and its list position, so
     * the receiver can act on the item and then update that row.
     */
    public interface CallBackInterface {

        void onClickSaleQuestion(Order order, int position);//售后问题

        void onItemClick(Order order, int position);

        void onClickCancel(Order order, int position);//取消订单

        void onClickDelete(Order order, int position);//删除订单

        void onClickPay(Order order, int position);//支付订单

        void onClickRefund(Order order, int position);//申请退货

        void onClickReceive(Order order, int position);//确认收货

        void onClickRejectReceive(Order order, int position);//拒绝收货

        void onClickReview(Order order, int position); //评价

        void onClickViewDeliver(Order order, int position);//查看物流

        void onClickViewReview(Order order, int position); //查看评价

        void onClickMoreReview(Order order, int position);//更多评价

        void onClickRefundDetail(Order order, int position);//退货详情

        void onClickGoodsItem(int goods_id);//点击商品

        void onClickShop(Order order);//点击店铺



    }

    /**
     * Passing null stops the callbacks; taps still run their guard and selection update.
     */
    public void setCallBack(CallBackInterface callBack) {
        mBackInterface = callBack;
    }


    /**
     * Looks up a child view by id and caches it in a SparseArray kept as the view's tag, so later
     * binds of the same row skip the view-tree search. Any tag already set on the view must be
     * this SparseArray. A stored null reads back as missing, so an id absent from the layout is
     * searched again on every call.
     */
    public <T extends View> T findViewById(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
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
