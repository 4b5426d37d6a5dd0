/*
 * Describes one goods item: identity, four image slots and a video, prices, stock, parameters and
 * detail, the spec list, sale flags, counts and scores, and review tags. It is Serializable, and
 * its nested types (EditGoodsSpec and CommentTag) are both Serializable so the whole item can be
 * passed in one piece. Only is_sale has a setter.
 */
package com.android.jinwang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods.
 */
public class GoodsInfo implements Serializable {
    private int goods_id;
    private int shop_id;
    private String goods_name;
    private String goods_sn;
    private String goods_brand;
    private int classify_id;
    private String classify_name;
    /**
     * Four fixed image slots rather than a list; any of them may be null.
     */
    private String goods_img1;
    private String goods_img2;
    private String goods_img3;
    private String goods_img4;
    private String goods_video;
    /**
     * Prices are Strings at goods level, and each EditGoodsSpec keeps its own original and current
     * price as Strings.
     */
    private String original_price;
    private String current_price;
    private String goods_freight;
    /**
     * An int, while each spec keeps its stock as a String.
     */
    private int stock_num;
    private String goods_param;
    private String goods_detail;
    /**
     * Null unless filled from outside; each spec carries its own buyNum and is_select for the
     * buyer's choice.
     */
    private List<EditGoodsSpec> goods_spec;
    private int is_hot;
    /**
     * The only field callers can change; no other field is updated with it.
     */
    private int is_sale;
    private int sales_num;
    private int see_num;
    /**
     * Scores and comment_count are Strings.
     */
    private String goods_score;
    private String shop_score;
    private String comment_count;
    /**
     * Null unless filled from outside.
     */
    private List<CommentTag> comment_tag;
    private String custom_service;

    public int getGoods_id() {
        return goods_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public String getGoods_img1() {
        return goods_img1;
    }

    public String getGoods_img2() {
        return goods_img2;
    }

    public String getGoods_img3() {
        return goods_img3;
    }

    public String getGoods_img4() {
        return goods_img4;
    }

    public String getGoods_video() {
        return goods_video;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public int getStock_num() {
        return stock_num;
    }

    public String getGoods_param() {
        return goods_param;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public List<EditGoodsSpec> getGoods_spec() {
        return goods_spec;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }

    public int getSales_num() {
        return sales_num;
    }

    public int getSee_num() {
        return see_num;
    }

    public String getGoods_score() {
        return goods_score;
    }

    public String getShop_score() {
        return shop_score;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<CommentTag> getComment_tag() {
        return comment_tag;
    }

    public String getCustom_service() {
        return custom_service;
    }

    /**
     * Serializable so the comment_tag list can be serialized along with GoodsInfo; each tag has a
     * name, a count and an int type code.
     */
    public static class CommentTag implements Serializable {
        private String name;
        private int count;
        private int type; // EvaluateType

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getType() {
            return type;
        }
    }
}
