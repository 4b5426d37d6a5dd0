/**
 * Stand-in for treerecyclerview's TreeItemGroup (baozi treerecyclerview, not served for the
 * support library): a row with child rows, which it builds from its data in initChildsList when
 * the data is set. Its children are shown below it when it is expanded (or always, in SHOW_ALL).
 */
package com.baozi.treerecyclerview.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> childs;
    private boolean expand;

    protected abstract List<TreeItem> initChildsList(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        childs = initChildsList(data);
    }

    /** The direct children. */
    public List<TreeItem> getChilds() {
        return childs != null ? childs : Collections.<TreeItem>emptyList();
    }

    /** Every descendant, each group followed by its own children. */
    public List<TreeItem> getAllChilds() {
        List<TreeItem> all = new ArrayList<>();
        for (TreeItem child : getChilds()) {
            all.add(child);
            if (child instanceof TreeItemGroup) {
                all.addAll(((TreeItemGroup<?>) child).getAllChilds());
            }
        }
        return all;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
