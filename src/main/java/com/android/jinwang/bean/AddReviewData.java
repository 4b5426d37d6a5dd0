/*
 * Holds the input for one goods review: goods id, image and score, the comment text, the picked
 * LocalMedia items and a list of image URL strings. Both lists start empty, so their getters
 * return a non-null list unless setImageUrl puts null in place.
 */
package com.android.jinwang.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AddReviewData {
    private int          goods_id;
    private String       goods_img1;
    private int          goods_score;
    private String       mComment;
    private List<LocalMedia> mImagePath = new ArrayList<>();
    private List<String> mImageUrl = new ArrayList<>();

    public void setGoods_score(int goods_score) {
        this.goods_score = goods_score;
    }

    public int getGoods_score() {
        return goods_score;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_img1() {
        return goods_img1;
    }

    public void setGoods_img1(String goods_img1) {
        this.goods_img1 = goods_img1;
    }

    public void setComment(String comment){
        this.mComment = comment;
    }

    public String getComment(){
        return mComment;
    }


    /**
     * There is no setter, so callers add to or clear this same returned list, and those changes
     * show through this object.
     */
    public List<LocalMedia> getImagePath() {
        return mImagePath;
    }

    /**
     * Stores the given list reference instead of copying it, replacing the initial empty list.
     */
    public void setImageUrl(List<String> imageUrl){
        this.mImageUrl = imageUrl;
    }

    public List<String> getImageUrl(){
        return mImageUrl;
    }

}
