/*
 * Holds one tag's id and name plus an is_selected int. That int is the only field with a setter,
 * so selection can be changed on a tag that is already loaded.
 */
package com.android.jinwang.bean;

public class TagListData {
    private int tag_id;
    private String tag_name;
    private int is_selected;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }
}
