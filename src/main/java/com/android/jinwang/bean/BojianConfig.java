/*
 * Read-only set of twelve int values: snap, shot, gavin_word and gavin_pic, each in a plain, vip_
 * and svip_ form. The fields are private and have only getters, so they are set only from inside
 * the class or by reflection.
 */
package com.android.jinwang.bean;

public class BojianConfig {
    private int snap;
    private int vip_snap;
    private int svip_snap;
    private int shot;
    private int vip_shot;
    private int svip_shot;

    private int gavin_word;
    private int vip_gavin_word;
    private int svip_gavin_word;
    private int gavin_pic;
    private int vip_gavin_pic;
    private int svip_gavin_pic;

    /**
     * Each getter returns its own field with no fallback between the plain, vip_ and svip_ values,
     * so an unset field reads 0.
     */
    public int getSnap() {
        return snap;
    }

    public int getVip_snap() {
        return vip_snap;
    }

    public int getSvip_snap() {
        return svip_snap;
    }

    public int getShot() {
        return shot;
    }

    public int getVip_shot() {
        return vip_shot;
    }

    public int getSvip_shot() {
        return svip_shot;
    }

    public int getGavin_word() {
        return gavin_word;
    }

    public int getVip_gavin_word() {
        return vip_gavin_word;
    }

    public int getSvip_gavin_word() {
        return svip_gavin_word;
    }

    public int getGavin_pic() {
        return gavin_pic;
    }

    public int getVip_gavin_pic() {
        return vip_gavin_pic;
    }

    public int getSvip_gavin_pic() {
        return svip_gavin_pic;
    }
}
