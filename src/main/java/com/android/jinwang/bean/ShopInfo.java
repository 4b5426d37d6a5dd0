/*
 * Holds a shop's full record: owner and shop ids, contact and name data, region and address, type
 * and business codes, status, verification and rank codes, many free-text fields, location
 * strings, nonlocal_region_id and tag_id, and view, sale and score figures. Each of its 36 private
 * fields has one plain getter and setter with no checks or conversion. Implementing Serializable
 * lets the whole record be written as one object.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the default is computed from the class shape; adding,
 * removing or retyping a field changes it and stops older serialized copies from being read back.
 */
public class ShopInfo implements Serializable {
    /**
     * user_id : 101
     * shop_phone :
     * shop_contacts :
     * shop_name :
     * shop_region_id : 310104
     * shop_address :
     * shop_type : 1
     * shop_business : 11
     * shop_operate : [1,2,5]
     * true_name :
     * bank_card :
     * shop_status : 2
     * shop_verify : 3
     * shop_rank : 1
     * create_time :
     * custom_service : 自营
     */

    private int shop_id;
    /**
     * user_id is separate from shop_id, which the sample above leaves out; the setters never link
     * the two.
     */
    private int user_id;
    private String shop_phone;
    private String shop_contacts;
    private String shop_name;
    /**
     * shop_region_id is an int while nonlocal_region_id is a String, so comparing them needs
     * parsing first.
     */
    private int shop_region_id;
    private String shop_address;
    /**
     * shop_type is a String even though the sample shows 1, so compare it as text, for example
     * "1".equals(getShop_type()).
     */
    private String shop_type;
    private int shop_business;
    /**
     * shop_operate keeps a whole list such as the sample [1,2,5] as one String; splitting it into
     * ids is left to callers.
     */
    private String shop_operate;
    private String true_name;
    /**
     * bank_card is not transient, so it is part of the serialized form along with every other
     * field.
     */
    private String bank_card;
    /**
     * shop_status, shop_verify and shop_rank are raw int codes; nothing here maps them to meanings
     * or checks their range.
     */
    private int shop_status;
    private int shop_verify;
    private int shop_rank;
    /**
     * rank_time is not in the sample and reads 0 until set.
     */
    private int rank_time;
    /**
     * create_time stays a String, and no date parsing is done.
     */
    private String create_time;
    private String custom_service;
    private String shop_staff;
    private String shop_salesman;
    private String shop_hours;
    private String purchase_notice;
    private String shop_honor;
    private String shop_banner;
    private String shop_licence;
    private String shop_notice;
    private String shop_cooperation;
    private String shop_ad;
    /**
     * lat and lng are Strings, so numeric use needs parsing.
     */
    private String lat;
    private String lng;
    /**
     * buy_date is text, and no format is enforced.
     */
    private String buy_date;
    private String nonlocal_region_id;
    /**
     * tag_id is a single String with no parsing here.
     */
    private String tag_id;
    /**
     * shop_score is a String while see_num and sales_num are ints, so sorting by score needs
     * parsing first.
     */
    private String shop_score;
    /**
     * These counters change only through their setters; nothing here increments them.
     */
    private int see_num;
    private int sales_num;

    /**
     * An unset shop_id reads 0, so 0 cannot be told apart from a missing id.
     */
    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_contacts() {
        return shop_contacts;
    }

    public void setShop_contacts(String shop_contacts) {
        this.shop_contacts = shop_contacts;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getShop_region_id() {
        return shop_region_id;
    }

    public void setShop_region_id(int shop_region_id) {
        this.shop_region_id = shop_region_id;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    /**
     * Returns the raw String, and a null or empty value passes through unchanged.
     */
    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public int getShop_business() {
        return shop_business;
    }

    public void setShop_business(int shop_business) {
        this.shop_business = shop_business;
    }

    public String getShop_operate() {
        return shop_operate;
    }

    public void setShop_operate(String shop_operate) {
        this.shop_operate = shop_operate;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public int getShop_status() {
        return shop_status;
    }

    public void setShop_status(int shop_status) {
        this.shop_status = shop_status;
    }

    public int getShop_verify() {
        return shop_verify;
    }

    public void setShop_verify(int shop_verify) {
        this.shop_verify = shop_verify;
    }

    public int getShop_rank() {
        return shop_rank;
    }

    public void setShop_rank(int shop_rank) {
        this.shop_rank = shop_rank;
    }

    public int getRank_time() {
        return rank_time;
    }

    public void setRank_time(int rank_time) {
        this.rank_time = rank_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCustom_service() {
        return custom_service;
    }

    public void setCustom_service(String custom_service) {
        this.custom_service = custom_service;
    }

    public String getShop_staff() {
        return shop_staff;
    }

    public void setShop_staff(String shop_staff) {
        this.shop_staff = shop_staff;
    }

    public String getShop_salesman() {
        return shop_salesman;
    }

    public void setShop_salesman(String shop_salesman) {
        this.shop_salesman = shop_salesman;
    }

    public String getShop_hours() {
        return shop_hours;
    }

    public void setShop_hours(String shop_hours) {
        this.shop_hours = shop_hours;
    }

    public String getPurchase_notice() {
        return purchase_notice;
    }

    public void setPurchase_notice(String purchase_notice) {
        this.purchase_notice = purchase_notice;
    }

    public String getShop_honor() {
        return shop_honor;
    }

    public void setShop_honor(String shop_honor) {
        this.shop_honor = shop_honor;
    }

    public String getShop_banner() {
        return shop_banner;
    }

    public void setShop_banner(String shop_banner) {
        this.shop_banner = shop_banner;
    }

    public String getShop_licence() {
        return shop_licence;
    }

    public void setShop_licence(String shop_licence) {
        this.shop_licence = shop_licence;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public String getShop_cooperation() {
        return shop_cooperation;
    }

    public void setShop_cooperation(String shop_cooperation) {
        this.shop_cooperation = shop_cooperation;
    }

    public String getShop_ad() {
        return shop_ad;
    }

    public void setShop_ad(String shop_ad) {
        this.shop_ad = shop_ad;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getNonlocal_region_id() {
        return nonlocal_region_id;
    }

    public void setNonlocal_region_id(String nonlocal_region_id) {
        this.nonlocal_region_id = nonlocal_region_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getBuy_date() {
        return buy_date;
    }

    public void setBuy_date(String buy_date) {
        this.buy_date = buy_date;
    }

    public int getSee_num() {
        return see_num;
    }

    public void setSee_num(int see_num) {
        this.see_num = see_num;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    /**
     * Returns the stored text, so a caller ranking shops must parse it, for example "4.5" into
     * 4.5.
     */
    public String getShop_score() {
        return shop_score;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
    }
}
