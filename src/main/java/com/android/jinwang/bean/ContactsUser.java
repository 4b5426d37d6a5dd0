/*
 * Describes a phone-book contact matched to a user account, with an int flag that says whether
 * that user is already a friend.
 */
package com.android.jinwang.bean;

/**
 * A phone-book contact found on the server.
 */
public class ContactsUser {
    private int user_id;
    private String user_name;
    private String user_phone;
    private String user_portrait;
    /**
     * An int flag; the class does not define which values mean friends.
     */
    private int is_friends;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public int getIs_friends() {
        return is_friends;
    }
}
