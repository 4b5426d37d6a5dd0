/*
 * Describes one entry that appears either in the shop manager menu or as a column of a shop page:
 * two ids, a tag string that selects the entry's action, and the name, image and content to
 * display.
 */
package com.android.jinwang.bean;

/**
 * A shop manager menu entry or shop page column.
 */
public class ShopMgrMenu {
    private int menu_id;
    private int column_id;
    private String menu_tag; // ShopMgrPage/ShopDetailPage action
    private String menu_name;
    private String menu_img;
    private String menu_content;

    public int getMenu_id() {
        return menu_id;
    }

    public int getColumn_id() {
        return column_id;
    }

    public String getMenu_tag() {
        return menu_tag;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getMenu_img() {
        return menu_img;
    }

    public String getMenu_content() {
        return menu_content;
    }
}
