/*
 * Holds one goods spec with prices and stock as Strings, plus the buyer's chosen quantity and
 * selection; it can be passed as Parcelable or Serializable, and its parcel code writes and reads
 * the six fields in one fixed order.
 */
package com.android.jinwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A goods spec. The specs are sent to the server as the goods_spec JSON and come back in
 * GoodsInfo; buyNum and is_select hold the buyer's choice in the spec pop-up.
 */
public class EditGoodsSpec implements Parcelable, Serializable {
    private String name;
    private String original; // original price
    private String current; // current price
    /**
     * A String, while GoodsInfo's stock_num is an int, so comparing with buyNum needs parsing.
     */
    private String stock;
    private int buyNum;
    private boolean is_select;

    /**
     * Leaves every field at its default (null Strings, 0, false) for callers that fill it through
     * the setters.
     */
    public EditGoodsSpec() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (name, original, current, stock, buyNum, is_select) must match the reading
     * constructor exactly; adding a field means adding it at the same place in both, or later
     * fields are read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.original);
        dest.writeString(this.current);
        dest.writeString(this.stock);
        dest.writeInt(this.buyNum);
        // Parcel has no boolean write here, so true is stored as byte 1 and false as 0.
        dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; CREATOR is its caller.
     */
    protected EditGoodsSpec(Parcel in) {
        this.name = in.readString();
        this.original = in.readString();
        this.current = in.readString();
        this.stock = in.readString();
        this.buyNum = in.readInt();
        // Any non-zero byte reads as true, so a written 1 becomes true again.
        this.is_select = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Creator<EditGoodsSpec> CREATOR = new Creator<EditGoodsSpec>() {
        @Override
        public EditGoodsSpec createFromParcel(Parcel source) {
            return new EditGoodsSpec(source);
        }

        @Override
        public EditGoodsSpec[] newArray(int size) {
            return new EditGoodsSpec[size];
        }
    };
}
