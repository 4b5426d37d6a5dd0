/*
 * Represents one shop's group in the cart tree. It builds one CartGoodsItem child per goods entry,
 * followed by a CartBottomItem footer, and shows the shop name and a shop-wide checkbox. The shop
 * checkbox is derived from the children on every bind. Toggling it writes the state into every
 * goods child, redraws the tree and posts a CartEditEvent. Callers read the shop's selected
 * subtotal through the footer and its selected cart ids from the children.
 */
package com.android.jinwang.ui.adapter;

import android.widget.CheckBox;

import com.android.jinwang.R;
import com.android.jinwang.bean.CartData;
import com.android.jinwang.event.CartEditEvent;
import com.android.jinwang.event.UIEvent;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeSelectItemGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartGroupItem extends TreeSelectItemGroup<CartData> {

    @Override
    protected List<TreeItem> initChildsList(CartData data) {

        // Each goods child gets this group as its parent, which is what lets CartGoodsItem reach
        // the shared item manager.
        List<TreeItem> treeItemList = ItemHelperFactory.createTreeItemList(data.getList(), CartGoodsItem.class, this);

        mFooterItem = new CartBottomItem();
        // The footer receives the same child list it is inserted into, so it can compute the
        // subtotal from the goods items.
        mFooterItem.setData(treeItemList);
        // Inserting at the goods count places the footer last: with 3 goods it lands at index 3,
        // after indexes 0 to 2.
        treeItemList.add(data.getList().size(), mFooterItem);

        return treeItemList;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shopping_cart_shop_item;
    }

    /**
     * Set only in initChildsList; it stays null until the children have been built.
     */
    CartBottomItem mFooterItem;

    @Override
    public void onBindViewHolder(ViewHolder holder) {

        holder.setText(R.id.order_store_name, getData().getShop_name());

        holder.setOnClickListener(R.id.store_name_layout, v -> {
            holder.itemView.getContext();
            // Tapping the shop header only posts an event carrying the shop id; the navigation is
            // left to the event's subscriber.
            EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(getData().getShop_id()));
        });


        CheckBox cb = holder.getView(R.id.cb_ischeck);
        // The listener is cleared first so that restoring the derived state on a recycled view
        // does not run the toggle logic.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(isAllChildsChecked());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAllChildsCheckState(isChecked);
            getItemManager().notifyDataChanged();
            EventBus.getDefault().post(new CartEditEvent(0));
        });
    }

    public void setAllChildsCheckState(boolean isChecked) {
        for (int i = 0; i < getChilds().size(); i++) {
            TreeItem treeItem = getChilds().get(i);
            // The instanceof check skips the footer, which is also a child.
            if (treeItem instanceof CartGoodsItem) {
                CartGoodsItem cartGoodsItem = (CartGoodsItem) treeItem;
                cartGoodsItem.getData().setIs_select(isChecked);
            }
        }
    }

    public boolean isAllChildsChecked() {
        // Starts true, so a shop with no goods children counts as all checked; the loop keeps
        // going after the first unselected item.
        boolean isCheck = true;
        List<TreeItem> childs = getChilds();
        for (int i = 0; i < childs.size(); i++) {
            TreeItem treeItem = childs.get(i);
            if (treeItem instanceof CartGoodsItem) {
                CartGoodsItem cartGoodsItem = (CartGoodsItem) treeItem;
                boolean select = cartGoodsItem.getData().is_select();
                if (!select) {
                    isCheck = false;
                }
            }

        }
        return isCheck;
    }

    @Override
    public SelectFlag selectFlag() {
        return SelectFlag.MULTIPLE_CHOICE;
    }


    /**
     * Describe: 获取商家商品选中价格
     */
    public Double getSelectPrice() {
        // Delegates to the footer built in initChildsList.
        return Double.valueOf(mFooterItem.getShopSelectGoodsPrice());
    }


    /**
     * Describe: 获取treeItem组中选中商品的cart_id
     */
    public List<String> getSelectTreeItemId() {
        List<String> cartIds = new ArrayList<>();
        for (int i = 0; i < getAllChilds().size(); i++) {
            if (getAllChilds().get(i) instanceof CartGoodsItem) {
                CartGoodsItem item = (CartGoodsItem) getAllChilds().get(i);
                if (item.getData().is_select()) {
                    // Cart ids are returned as strings, one per selected goods item, in child
                    // order.
                    cartIds.add(item.getData().getCart_id() + "");
                }
            }
        }
        return cartIds;
    }
}
