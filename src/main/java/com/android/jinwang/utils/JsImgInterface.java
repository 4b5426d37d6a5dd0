/*
 * Bridge object exposed to page JavaScript. openImage wraps the clicked image's URL in a one-item
 * list and opens ImagePreviewActivity at index 0, not in edit mode.
 */
package com.android.jinwang.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.android.jinwang.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;

public class JsImgInterface {

    private Context context;

    /** 定义JS需要调用的方法
     * 被JS调用的方法必须加入@JavascriptInterface注解
     */
    @JavascriptInterface
    public void openImage(String img) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(img);
        ImagePreviewActivity.start(context, imgs, 0, false);
    }

    public JsImgInterface(Context context) {
        super();
        this.context = context;
    }
}
