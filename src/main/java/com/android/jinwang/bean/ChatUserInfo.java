/*
 * Holds one user's profile: ids, names, portrait, sex and rank codes, region and address data,
 * location strings, tags, work fields, four int settings and the is_friends and is_follow flags.
 * Each field has a plain getter and setter, except register_address, user_address and
 * register_region_id, which have only getters. No method checks or converts a value, so unset ints
 * read 0 and unset objects read null.
 */
package com.android.jinwang.bean;

import java.util.List;

public class ChatUserInfo {

    /**
     * status : 0
     * user_id : 1
     * user_nickname :
     * user_truename:
     * user_sex : -1
     * user_rank : 5
     * region_id: 100001
     * user_portrait :
     * register_region_id : 0
     * register_address :
     * user_address :
     * user_business : 保健品
     * user_occupation: 销售
     * user_duties: 经理
     * display_distance: 是否显示距离
     * receive_voice_information: 是否接收发音信息
     * dialing_through_personal_information_pages: 拨打信息是否显示页面
     * allow_others_to_see_my_state: 是否允许他人查看状态
     * is_friends : 0
     */

    private String status;
    /**
     * Kept apart from register_region_id, and neither is derived from the other here.
     */
    private int region_id;
    private String register_address;
    private String user_address;
    /**
     * With no setter, this reads 0 unless it is set from inside this class or by reflection.
     */
    private int register_region_id;
    /**
     * user_id is an int, so an id above Integer.MAX_VALUE cannot be held.
     */
    private int    user_id;
    private int    is_friends;
    private int    is_follow;
    private String user_phone;
    private String user_nickname;
    private String user_truename;
    private String user_portrait;
    /**
     * Kept as a raw int code, and the sample above shows -1; nothing here maps it to a Sex value.
     */
    private int    user_sex;
    private int    user_rank;
    /**
     * lat and lng are Strings, so any numeric use needs parsing first.
     */
    private String lat;
    private String lng;
    /**
     * distance is text and independent of lat and lng; nothing here computes it from them.
     */
    private String distance;
    /**
     * Null until setTag runs, and setTag stores the given list reference, not a copy.
     */
    private List<String> tag;
    private String user_business;
    private String user_occupation;
    private String user_duties;
    //是否显示距离
    private int display_distance;
    //是否接收发音信息
    private int receive_voice_information;
    //拨打信息是否显示页面
    private int dialing_through_personal_information_pages;
    //是否允许他人查看状态
    private int allow_others_to_see_my_state;

    public String getRegister_address() {
        return register_address;
    }

    public String getUser_address() {
        return user_address;
    }

    public int getRegister_region_id() {
        return register_region_id;
    }

    /**
     * status is a String although the sample shows a number, so compare it as text, for example
     * "0".equals(getStatus()).
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * is_friends is an int with no range check; the sample shows 0.
     */
    public int getIs_friends() {
        return is_friends;
    }

    public void setIs_friends(int is_friends) {
        this.is_friends = is_friends;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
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

    public int getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(int user_rank) {
        this.user_rank = user_rank;
    }

    /**
     * An int, and the six-digit sample value 100001 fits well within int range.
     */
    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public void setUser_portrait(String user_portrait) {
        this.user_portrait = user_portrait;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * is_follow is a separate field from is_friends, so setting one leaves the other unchanged.
     */
    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Returns the stored reference, so changes made to the list show through this object.
     */
    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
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

    /**
     * These four settings are plain ints with no range check, and this class treats no value as on
     * or off.
     */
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
}
