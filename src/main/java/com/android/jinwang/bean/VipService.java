/*
 * A membership service option that an Android Parcel can carry between components, together with a
 * client-side selection flag. writeToParcel writes the seven server fields and then the flag, and
 * the protected Parcel constructor reads them back in the same order. CREATOR is the static
 * factory Android uses to rebuild instances from a Parcel through that constructor. Any field
 * added to one side must be added at the same position on the other, or every later value is read
 * from the wrong slot.
 */
package com.android.jinwang.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * vip服务
 */

public class VipService implements Parcelable {

    private String create_time;
    /**
     * The cycle is in months per the field comment and is carried as a whole number.
     */
    private int service_cycle; // 服务周期(单位:月)
    private int service_id; // 会员服务类型ID
    /**
     * Both prices are held as text, so they must be parsed before comparing the original and
     * current price.
     */
    private String service_original_price; // 服务原价
    private String service_price; // 服务当前价格
    private int service_sort; // 服务类型排序
    private int service_type; // 会员服务类型

    /**
     * The flag is kept on the object for display selection and is written into the Parcel, so it
     * survives being passed between components.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    //自定义选中
    private boolean isSelect;
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getService_cycle() {
        return service_cycle;
    }

    public void setService_cycle(int service_cycle) {
        this.service_cycle = service_cycle;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getService_original_price() {
        return service_original_price;
    }

    public void setService_original_price(String service_original_price) {
        this.service_original_price = service_original_price;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public int getService_sort() {
        return service_sort;
    }

    public void setService_sort(int service_sort) {
        this.service_sort = service_sort;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }


    /**
     * The public no-argument constructor leaves Strings null, ints 0 and the flag false.
     */
    public VipService() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor: three ints and three
        // strings interleave exactly as listed.
        dest.writeString(this.create_time);
        dest.writeInt(this.service_cycle);
        dest.writeInt(this.service_id);
        dest.writeString(this.service_original_price);
        dest.writeString(this.service_price);
        dest.writeInt(this.service_sort);
        dest.writeInt(this.service_type);
        // Parcel writing here has no boolean call, so the flag is encoded as one byte, 1 for true
        // and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads each value in the same sequence writeToParcel wrote it; swapping two reads of the same
     * type would silently exchange values.
     */
    protected VipService(Parcel in) {
        this.create_time = in.readString();
        this.service_cycle = in.readInt();
        this.service_id = in.readInt();
        this.service_original_price = in.readString();
        this.service_price = in.readString();
        this.service_sort = in.readInt();
        this.service_type = in.readInt();
        // Any nonzero byte decodes as true, so the byte 1 written for a selected item restores
        // true.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep this
     * name and type.
     */
    public static final Creator<VipService> CREATOR = new Creator<VipService>() {
        @Override
        public VipService createFromParcel(Parcel source) {
            return new VipService(source);
        }

        @Override
        public VipService[] newArray(int size) {
            // Supplies a correctly typed, empty array when Android unparcels a list of these
            // objects.
            return new VipService[size];
        }
    };
}
