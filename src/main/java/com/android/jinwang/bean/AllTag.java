/*
 * Models a two-level tag tree in which each tag can list its child tags, and exposes the tag name
 * to the picker library through IPickerViewData.
 */
package com.android.jinwang.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * A category tag; a first-level tag carries its second-level tags in child.
 */
public class AllTag implements IPickerViewData {
    private int tag_id;
    private String tag_name;
    private String tag_price; // service fee
    /**
     * Null unless filled from outside; the two-argument constructor sets only id and name, so tags
     * built that way have no children.
     */
    private List<AllTag> child;

    public AllTag() {
    }

    public AllTag(int tag_id, String tag_name) {
        this.tag_id = tag_id;
        this.tag_name = tag_name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_price() {
        return tag_price;
    }

    public List<AllTag> getChild() {
        return child;
    }

    /**
     * The picker shows this text, so each row reads as the tag's name.
     */
    @Override
    public String getPickerViewText() {
        return tag_name;
    }
}
