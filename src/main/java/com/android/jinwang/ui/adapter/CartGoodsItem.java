/*
 * Renders one cart goods row in the tree-based cart list and turns its checkbox and plus/minus
 * buttons into changes on the bound CartData.CartGoods. A selection change is written to the model
 * straight away. The tree is then redrawn and a CartEditEvent posted. A quantity change goes
 * through the cart API first. Only in the success callback does the item update the model count,
 * change the row text, redraw the tree and post the same event.
 */
package com.android.jinwang.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CartData;
import com.android.jinwang.event.CartEditEvent;
import com.android.jinwang.utils.JinwangUIHelper;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsItem extends TreeItem<CartData.CartGoods> {

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_goods_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {

        MineBindingAdapter.loadImage((ImageView) viewHolder.getView(R.id.goods_img), getData().getGoods_img1());
        // Goods name is "name-spec"; a name without a spec shows an empty spec value
        String[] nameParts = getData().getGoods_name().split("-");
        viewHolder.setText(R.id.goods_name, nameParts[0]);
        // Only the first two dash-separated parts are used: a name like "A-B-C" shows "A" as the
        // name and "B" as the spec.
        viewHolder.setText(R.id.goods_spec_value, nameParts.length > 1 ? nameParts[1] : "");
        viewHolder.setText(R.id.spec_price, JinwangUIHelper.formatMoney(getData().getCurrent_price()));
        viewHolder.setText(R.id.spec_num, getData().getNum() + "");

        viewHolder.setOnClickListener(R.id.goods_layout, v -> {
        });

        CheckBox cb = viewHolder.getView(R.id.cb_style);
        // The listener is removed before setChecked on the recycled checkbox, so restoring the
        // state does not fire the previous binding's listener and change another item or post a
        // stray event.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(getData().is_select());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getData().setIs_select(isChecked);
            // Redrawing re-binds the shop header, whose checkbox recomputes whether all goods in
            // the shop are selected.
            getItemManager().notifyDataChanged();
            EventBus.getDefault().post(new CartEditEvent(0));
        });

        viewHolder.setOnClickListener(R.id.btn_minus, v -> {
            int num = getData().getNum();
            // At a count of 1 the request is still sent with 1, so minus never asks for less than
            // one.
            if (num > 1) {
                num--;
            }
            updateNum(getData(), num, viewHolder);
        }).setOnClickListener(R.id.btn_plus, v -> {
            int num = getData().getNum();
            // Plus has no upper limit in this code; any cap would come from the server.
            num++;
            updateNum(getData(), num, viewHolder);
        })
                .setOnClickListener(R.id.spec_num, v -> viewHolder.itemView.getContext());
    }

    /**
     * Sends an edit with type 2 and the target count. The model and row change only in
     * onApiSuccess, so a request that does not succeed leaves the displayed count as it was.
     */
    private void updateNum(CartData.CartGoods cartSpec, int num, ViewHolder viewHolder) {
        ApiClient.getCartApi()
                .editCart(ApiClient.toMap(new Object[][]{
                        {"cart_id", cartSpec.getCart_id()},
                        {"type", 2},
                        {"num", num}
                }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onApiSuccess(Object data, String msg) {
                        cartSpec.setNum(num);
                        viewHolder.setText(R.id.spec_num, num + "");
                        // Redraws the tree so the shop's subtotal footer re-reads the new count.
                        getItemManager().notifyDataChanged();
                        EventBus.getDefault().post(new CartEditEvent(0));
                    }
                });
    }
}
