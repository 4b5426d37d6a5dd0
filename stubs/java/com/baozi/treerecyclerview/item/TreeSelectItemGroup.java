/**
 * Stand-in for treerecyclerview's TreeSelectItemGroup (baozi treerecyclerview, not served for the
 * support library): a group whose children can be selected, once or many at a time as its
 * selectFlag says.
 */
package com.baozi.treerecyclerview.item;

public abstract class TreeSelectItemGroup<D> extends TreeItemGroup<D> {

    public enum SelectFlag {
        SINGLE_CHOICE, MULTIPLE_CHOICE
    }

    public abstract SelectFlag selectFlag();
}
