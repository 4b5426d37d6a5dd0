/*
 * Describes a chat group: its chat-server id, display details, type, size, distance and whether
 * the user is a member.
 */
package com.android.jinwang.bean;

/**
 * A chat group.
 */
public class EaseGroup {
    /**
     * A String id, unlike the int ids of the other beans.
     */
    private String group_id; // chat-server group id
    private String group_name;
    private String group_bg;
    private String group_introduce;
    private String group_notice;
    private int group_type; // 0 inner, 1 work, 2 open
    /**
     * An int count; distance below is kept as text.
     */
    private int number;
    private String distance;
    /**
     * An int membership flag; the class does not say which values mean member.
     */
    private int in_group;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_bg() {
        return group_bg;
    }

    public String getGroup_introduce() {
        return group_introduce;
    }

    public String getGroup_notice() {
        return group_notice;
    }

    public int getGroup_type() {
        return group_type;
    }

    public int getNumber() {
        return number;
    }

    public String getDistance() {
        return distance;
    }

    public int getIn_group() {
        return in_group;
    }
}
