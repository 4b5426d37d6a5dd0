/*
 * Static helpers that put server values into views: like and VIP icons, the first shop picture,
 * masked nicknames, money text and filtered image lists. showWebViewData, MyWebViewClient,
 * addImageClickListner and JsImgInterface form one chain. HTML is loaded with JavaScript on, and
 * once the page finishes, the injected script makes every img call openImage through the interface
 * registered as imagelistner. Other helpers start the image preview screen and build a gift bottom
 * sheet.
 */
package com.android.jinwang.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlibs.util.CommonUtil;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.Gift;
import com.android.jinwang.enumerate.UserVipType;
import com.android.jinwang.ui.activity.ImagePreviewActivity;
import com.android.jinwang.widget.ChatGiftMenu;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class JinwangUIHelper {

    public static void setIsLikeStatus(TextView tvLike, int is_praise) {
        // Only 1 counts as liked; any other value shows the unliked icon.
        if (is_praise == 1) {
            CommonUtil.setDrawableLeft(tvLike.getContext(), tvLike, R.mipmap.icon_liked);
        } else {
            CommonUtil.setDrawableLeft(tvLike.getContext(), tvLike, R.mipmap.icon_like);
        }
    }

    public static void setUserVipStatus(ImageView iv, int user_rank) {
        if (user_rank == UserVipType.VIP.getValue()) {
            iv.setImageResource(R.mipmap.icon_vip_yellow);
        } else if (user_rank == UserVipType.SVIP.getValue()) {
            iv.setImageResource(R.mipmap.icon_svip_yellow);
        } else {
            // Ranks other than VIP and SVIP clear the icon.
            iv.setImageDrawable(null);
        }
    }

    public static void showWebViewData(WebView wvContent, String content) {
        wvContent.getSettings().setDefaultTextEncodingName("utf-8");
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.loadDataWithBaseURL(null, BaseUtils.getHtmlData(content), "text/html; charset=utf-8", "utf-8", null);
        // The name imagelistner must match window.imagelistner in the script injected by
        // addImageClickListner.
        wvContent.addJavascriptInterface(new JsImgInterface(wvContent.getContext()), "imagelistner");
        wvContent.setWebViewClient(new MyWebViewClient());
    }

    public static String getShopPic(String ava) {
        // A null value gives an empty string. "a.jpg,b.jpg" gives "a.jpg", and a string without a
        // comma is returned whole.
        return ava == null ? "" : ava.split(",")[0];
    }

    public static class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) { //页面加载完成
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs after each page load, since the script only binds img elements already in the
            // document.
            addImageClickListner(view);
        }
    }

    public static void addImageClickListner(WebView wvContent) {
        wvContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);  " +
                "    }  }" +
                "})()");
    }

    public static void startImagePreview(Fragment context, ArrayList<String> imgPath, int i, View imgSharePic, boolean isEdit) {
        Intent intent = new Intent(context.getContext(), ImagePreviewActivity.class);
        intent.putExtra("image_index", i);
        intent.putExtra("is_edit", isEdit);
        intent.putStringArrayListExtra("image_urls", imgPath);
        // Request code 6 lets the fragment's onActivityResult tell this preview's result apart.
        // The extras carry the start index, the edit flag and the URL list.
        context.startActivityForResult(intent, 6);
    }

    public static List<String> formatGoodsImg(String...products) {
        List<String> result = new ArrayList<>();
        for(String product : products){
            // Drops null and empty strings and keeps the order of the rest.
            if(!TextUtils.isEmpty(product)){
                result.add(product);
            }
        }
        return result;
    }

    public static String formatAnonymousNick(int isAnonymous, String nick){
        // A null or empty nickname becomes "" whether or not it is anonymous. Otherwise masking
        // happens only when isAnonymous is 1.
        if(TextUtils.isEmpty(nick)){
            nick = "";

        }else if( isAnonymous == 1) {
            // "Alice" becomes "A***e", "Al" becomes "A*", and a single character becomes "*".
            if(nick.length() >= 3) {
                // keep the first and last character, mask the rest
                nick = nick.substring(0, 1) + "***" + nick.substring(nick.length() - 1);
            }else if(nick.length() >= 2){
                nick = nick.substring(0, 1) + "*";
            }else{
                nick = "*";
            }
        }

        return nick;
    }

    public static String formatMoney(double money){
        // Always two decimals, rounded half up, using the default locale: 3.456 gives "3.46".
        return String.format("%.2f", money);
    }

    /**
     * Returns the sheet without showing it, so the caller decides when to call show.
     */
    public static QMUIBottomSheet showSendGiftDialog(Context context, List<Gift> giftList) {
        QMUIBottomSheet dialog = new QMUIBottomSheet(context);
        ChatGiftMenu giftMenu = (ChatGiftMenu) LayoutInflater
                .from(context)
                .inflate(R.layout.layout_chat_gift_menu, null, false);
        giftMenu.init(giftList);
        dialog.setContentView(giftMenu);

        WindowManager.LayoutParams ab = dialog.getWindow().getAttributes();
        if (ab != null) {
            ab.dimAmount = 0.3f;//设置背景灰度
        }
        return dialog;
    }
}
