/**
 * Stand-in for treerecyclerview's TreeRecyclerType (baozi treerecyclerview, not served for the
 * support library): SHOW_DEFAULT shows a group's children only while it is expanded (a click on
 * the group toggles it); SHOW_ALL shows every item.
 */
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    SHOW_DEFAULT, SHOW_ALL
}
