/*
 * Holds one goods category with image, sort value, creation time, id and name, and exposes the
 * name through the pickerview library's IPickerViewData so a picker can show categories by name.
 */
package com.android.jinwang.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class GoodsClassify implements IPickerViewData {
    /**
     * classify_img : null
     * classify_sort : 0
     * create_time :
     * classify_id : 1
     * classify_name : 首页
     */

    private String classify_img;
    /**
     * Only stored here; this class never sorts by it.
     */
    private int    classify_sort;
    private String create_time;
    private int classify_id;
    private String classify_name;

    /**
     * classify_img may be null, as the sample above shows.
     */
    public String getClassify_img() {
        return classify_img;
    }

    public void setClassify_img(String classify_img) {
        this.classify_img = classify_img;
    }

    public int getClassify_sort() {
        return classify_sort;
    }

    public void setClassify_sort(int classify_sort) {
        this.classify_sort = classify_sort;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    /**
     * Returns classify_name unchanged, so a null name comes back as null picker text.
     */
    @Override
    public String getPickerViewText() {
        return classify_name;
    }

}
