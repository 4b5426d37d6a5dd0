/*
 * Describes a shipment's tracking: courier name, waybill number, an image of the goods and the
 * tracking entries.
 */
package com.android.jinwang.bean;

import java.util.List;

/**
 * Tracking of a shipment.
 */
public class ExpressDetailData {
    private String express_name;
    private String express_sn;
    private String goods_img1;
    /**
     * Each entry is a plain String; the class keeps no time or status apart from the text.
     */
    private List<String> express_info;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public String getGoods_img1() {
        return goods_img1;
    }

    public List<String> getExpress_info() {
        return express_info;
    }
}
