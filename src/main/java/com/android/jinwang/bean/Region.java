/*
 * Models a region tree in which each region can list its child regions; it has a settable full
 * address and selection flag, and shows its short name in the picker through IPickerViewData.
 */
package com.android.jinwang.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * A region.
 */
public class Region implements Serializable, IPickerViewData {
    private int region_id;
    private String short_name;
    /**
     * Null unless filled from outside or set through setFull_address.
     */
    private String full_address;
    /**
     * Null unless filled from outside; the two-argument constructor sets only id and name.
     */
    private List<Region> children;
    /**
     * An on-screen selection flag; setting it does not change any child's flag.
     */
    private boolean select;

    public Region() {
    }

    public Region(int region_id, String short_name) {
        this.region_id = region_id;
        this.short_name = short_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public List<Region> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The picker shows short_name, so rows show the short form and not full_address.
     */
    @Override
    public String getPickerViewText() {
        return short_name;
    }
}
