/*
 * A serializable data holder for one user's account, profile, location, order counters and privacy
 * switches, with no logic beyond field access. Each private field has a plain getter and setter
 * that store and return the value unchanged, with no checks, conversion or shared state between
 * fields. Unset object fields read as null, and unset numeric fields read as 0 or 0.0. No
 * serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding, removing or retyping a field changes it and stops older serialized copies from reading
 * back.
 */
package com.android.jinwang.bean;

import java.io.Serializable;

/**
 * +----------------------------------------------------------------------
 * | 创建用户bean
 * +----------------------------------------------------------------------
 */
public class UserInfo implements Serializable{

    /**
     * Plain int with default 0, so an instance whose id was never set reads as user 0 rather than
     * failing.
     */
    private int user_id; // 用户ID
    private String user_sn; // 学号
    private String user_phone; // 用户手机号
    private String user_password; // 用户登录密码
    /**
     * Not transient, so the token is written out with the rest of the object whenever an instance
     * is serialized.
     */
    private String user_token; // 用户认证token
    private String user_nickname; // 用户昵称
    private String user_truename; // 用户真实姓名
    /**
     * The setter accepts any int, so codes outside 0, 1 and 2 are stored as given and readers must
     * handle them.
     */
    private int user_sex; // 性别(0:未设置,1:男,2:女)
    private String user_birthday; // 生日
    private int user_status; // 账号状态(1:正常使用,2:冻结账号)
    /**
     * The documented ranks run from 1 to 5, but nothing here enforces that range, and 0 is what an
     * unset rank reads as.
     */
    private int user_rank; // 用户等级(1:游客,2:普通会员,3:一级社区维护人,4:二级城区代理,5:三级社区代理)
    /**
     * Kept as an int and not compared or converted anywhere in this class, so its unit is whatever
     * the setter's caller supplies.
     */
    private int rank_time; // 代理等级过期时间
    private String user_portrait; // 用户头像
    /**
     * The balance is held as text, so callers must parse it before any arithmetic or comparison,
     * and parsing can fail on a null or malformed value.
     */
    private String user_money; // 账号余额
    private String user_sign; // 用户签名
    private int home_region_id; // 所在地区ID
    /**
     * Stored separately from home_region_id, with independent setters, so setting one never
     * updates the other.
     */
    private int region_id;
    /**
     * Paired with region_id only by convention; nothing keeps the name and the id consistent.
     */
    private String region_name;
    private String home_address; // 详细地址
    private String create_time; // 创建时间
    private String update_time; // 修改时间
    /**
     * Buyer and seller numbers sit side by side on one user, and each defaults to 0 when absent.
     */
    private int media_id; // 买家用户的编号
    private int shop_id; // 卖家会员编号
    private String user_qrcode;//二维码

    private String user_occupation; //'职业',
    private String user_duties; //'职务',
    private String user_business; //'主营业务',
    private String user_hobby; //'兴趣爱好',

    /**
     * These accessors appear above the fields they use, which Java permits because field
     * declaration order within a class does not affect access from methods.
     */
    public int getPending_payment_count() {
        return pending_payment_count;
    }

    public void setPending_payment_count(int pending_payment_count) {
        this.pending_payment_count = pending_payment_count;
    }

    public int getPending_delivery_count() {
        return pending_delivery_count;
    }

    public void setPending_delivery_count(int pending_delivery_count) {
        this.pending_delivery_count = pending_delivery_count;
    }

    public int getPending_received_count() {
        return pending_received_count;
    }

    public void setPending_received_count(int pending_received_count) {
        this.pending_received_count = pending_received_count;
    }

    public int getPending_evaluate_count() {
        return pending_evaluate_count;
    }

    public void setPending_evaluate_count(int pending_evaluate_count) {
        this.pending_evaluate_count = pending_evaluate_count;
    }

    public int getReturn_goods_count() {
        return return_goods_count;
    }

    public void setReturn_goods_count(int return_goods_count) {
        this.return_goods_count = return_goods_count;
    }

    /**
     * Five order counters that start at 0 and change only through their setters; nothing here
     * totals, increments or bounds them.
     */
    private int pending_payment_count;
    private int pending_delivery_count;
    private int pending_received_count;
    private int pending_evaluate_count;
    private int return_goods_count;

    //地址
    private double lat;//纬度
    /**
     * Both coordinates default to 0.0, which is itself a valid position, so an unset location
     * cannot be told apart from a real point at 0,0.
     */
    private double lng;//经度


    /**
     * These switch fields are ints with no value range defined in this class; an unset switch
     * reads as 0.
     */
    private int display_distance;
    private int receive_voice_information;
    private int dialing_through_personal_information_pages;
    private int allow_others_to_see_my_state;
    /**
     * The comment marks real-name verification, but like the other status fields its allowed
     * values are not checked.
     */
    private int shop_verify;// 实名认证




    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    /**
     * Returns the stored password exactly as set; this class does no hashing or masking.
     */
    public String getUser_password() {
        return user_password;
    }

    /**
     * The field is not transient, so the value set here goes out with the object on Java
     * serialization.
     */
    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_occupation() {
        return user_occupation;
    }

    public void setUser_occupation(String user_occupation) {
        this.user_occupation = user_occupation;
    }

    public String getUser_duties() {
        return user_duties;
    }

    public void setUser_duties(String user_duties) {
        this.user_duties = user_duties;
    }

    public String getUser_business() {
        return user_business;
    }

    public void setUser_business(String user_business) {
        this.user_business = user_business;
    }

    public String getUser_hobby() {
        return user_hobby;
    }

    public void setUser_hobby(String user_hobby) {
        this.user_hobby = user_hobby;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public int getHome_region_id() {
        return home_region_id;
    }

    public void setHome_region_id(int home_region_id) {
        this.home_region_id = home_region_id;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getUser_sn() {
        return user_sn;
    }

    public void setUser_sn(String user_sn) {
        this.user_sn = user_sn;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public int getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(int user_rank) {
        this.user_rank = user_rank;
    }

    public int getRank_time() {
        return rank_time;
    }

    public void setRank_time(int rank_time) {
        this.rank_time = rank_time;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    /**
     * Returns null until a token has been set.
     */
    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getMedia_id() {
        return media_id;
    }

    public void setMedia_id(int media_id) {
        this.media_id = media_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Holds the portrait as a String reference; this class does no loading or validation of it.
     */
    public String getUser_portrait() {
        return user_portrait;
    }

    public void setUser_portrait(String user_portrait) {
        this.user_portrait = user_portrait;
    }

    public String getUser_qrcode() {
        return user_qrcode;
    }

    public void setUser_qrcode(String user_qrcode) {
        this.user_qrcode = user_qrcode;
    }

    /**
     * Returns 0.0 when no latitude has been set; see the note on the coordinate fields.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getDisplay_distance() {
        return display_distance;
    }

    public void setDisplay_distance(int display_distance) {
        this.display_distance = display_distance;
    }

    public int getReceive_voice_information() {
        return receive_voice_information;
    }

    public void setReceive_voice_information(int receive_voice_information) {
        this.receive_voice_information = receive_voice_information;
    }

    public int getDialing_through_personal_information_pages() {
        return dialing_through_personal_information_pages;
    }

    public void setDialing_through_personal_information_pages(int dialing_through_personal_information_pages) {
        this.dialing_through_personal_information_pages = dialing_through_personal_information_pages;
    }

    public int getAllow_others_to_see_my_state() {
        return allow_others_to_see_my_state;
    }

    public void setAllow_others_to_see_my_state(int allow_others_to_see_my_state) {
        this.allow_others_to_see_my_state = allow_others_to_see_my_state;
    }

    /**
     * Any int is accepted and returned unchanged; meaning is left to callers.
     */
    public int getShop_verify() {
        return shop_verify;
    }

    public void setShop_verify(int shop_verify) {
        this.shop_verify = shop_verify;
    }
}
