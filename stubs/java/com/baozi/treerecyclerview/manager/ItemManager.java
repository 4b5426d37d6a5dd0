/**
 * Stand-in for treerecyclerview's item manager (baozi treerecyclerview, not served for the support
 * library): lets an item ask the adapter showing it to redraw the tree.
 */
package com.baozi.treerecyclerview.manager;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;

public class ItemManager {
    private final TreeRecyclerAdapter adapter;

    public ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /** Rebuilds the shown rows from the tree (children may have changed) and redraws them. */
    public void notifyDataChanged() {
        adapter.notifyTreeChanged();
    }
}
