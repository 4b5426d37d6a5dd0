/**
 * Stand-in for treerecyclerview's TreeRecyclerAdapter (baozi treerecyclerview, not served for the
 * support library): a RecyclerView adapter over a tree of TreeItems. The tree is flattened into
 * rows (each group followed by its children when expanded, or always with SHOW_ALL); each row is
 * inflated from its item's layout and bound by the item.
 */
package com.baozi.treerecyclerview.adpater;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<TreeItem> datas = new ArrayList<>();
    private final List<TreeItem> shown = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager(this);
    private TreeRecyclerType type = TreeRecyclerType.SHOW_DEFAULT;

    public void setType(TreeRecyclerType type) {
        this.type = type;
        notifyTreeChanged();
    }

    public void setDatas(List<TreeItem> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyTreeChanged();
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    /** Flattens the tree again and redraws. */
    public void notifyTreeChanged() {
        shown.clear();
        for (TreeItem item : datas) {
            flatten(item, true);
        }
        notifyDataSetChanged();
    }

    private void flatten(TreeItem item, boolean visible) {
        item.setItemManager(itemManager);
        if (visible) {
            shown.add(item);
        }
        if (item instanceof TreeItemGroup) {
            TreeItemGroup<?> group = (TreeItemGroup<?>) item;
            boolean childrenVisible = visible && (type == TreeRecyclerType.SHOW_ALL || group.isExpand());
            for (TreeItem child : group.getChilds()) {
                flatten(child, childrenVisible);
            }
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeItem item = shown.get(position);
        if (type != TreeRecyclerType.SHOW_ALL && item instanceof TreeItemGroup) {
            TreeItemGroup<?> group = (TreeItemGroup<?>) item;
            holder.itemView.setOnClickListener(v -> {
                group.setExpand(!group.isExpand());
                notifyTreeChanged();
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        item.onBindViewHolder(holder);
    }
}
