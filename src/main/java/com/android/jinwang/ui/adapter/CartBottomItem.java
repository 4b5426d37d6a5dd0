/*
 * Footer row of a shopping cart tree list that shows the total price of the selected goods among
 * its child items, recomputed from data each time the row is bound.
 */
package com.android.jinwang.ui.adapter;

import com.android.jinwang.R;
import com.baozi.treerecyclerview.item.TreeItem;

import java.text.DecimalFormat;
import java.util.List;

public class CartBottomItem extends TreeItem<List<TreeItem>> {

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_item_bottom_layout;
    }

    @Override
    public void onBindViewHolder(com.baozi.treerecyclerview.base.ViewHolder viewHolder) {
        viewHolder.setText(R.id.total, getShopSelectGoodsPrice());
    }

    /**
     * Sums current_price times num over each selected CartGoodsItem, skipping other item kinds,
     * and formats the sum with two decimals; for example selected goods at 12.5 × 2 and 3 × 1 give
     * "28.00".
     */
    public String getShopSelectGoodsPrice() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Starts at zero, so a cart with nothing selected shows "0.00".
        Double price = 0.0;
        for (int i = 0; i < data.size(); i++) {
            TreeItem treeItem = data.get(i);
            if (treeItem instanceof CartGoodsItem) {
                CartGoodsItem goodsGroupItem = (CartGoodsItem) treeItem;
                if (goodsGroupItem.getData().is_select()) {
                    price += Double.valueOf(goodsGroupItem.getData().getCurrent_price()) * goodsGroupItem.getData().getNum();
                }
            }
        }

        return decimalFormat.format(price);
    }
}
