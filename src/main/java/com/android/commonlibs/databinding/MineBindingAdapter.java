/*
 * Static data binding adapters: the "url" and "avatar" attributes load an image into an ImageView
 * with Glide, and an int color converts to a ColorDrawable wherever a Drawable is expected. Both
 * loaders resolve relative paths through getImageUrl against the application's base URL, and they
 * differ only in placeholder and caching.
 */
package com.android.commonlibs.databinding;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.commonlibs.R;
import com.android.commonlibs.common.LogKw;
import com.android.commonlibs.core.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 正在使用的BindingAdapter
 */
public class MineBindingAdapter {

    /**
     * 加载网络图片
     *
     * @param imageView 需加载网络图片的ImageView
     * @param url       网络图片的地址
     */
    @BindingAdapter(value = {"url"}, requireAll = true)
    public static void loadImage(ImageView imageView, String url) {
        // Nothing is loaded when the view has no Context, since Glide.with needs one.
        if (imageView.getContext() == null) {
            return;
        }
        // An empty or null url only logs, so the view keeps whatever image it already shows and no
        // placeholder is applied.
        if (TextUtils.isEmpty(url)) {
            LogKw.e("binging img the url is null");
        } else {
            // The same color resource serves as the placeholder while loading and as the error
            // image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.text_black_7)
                    .error(R.color.text_black_7)
                    .priority(Priority.HIGH);
            Glide.with(imageView.getContext())
                    .load(getImageUrl(url))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载网络图片（默认头像）
     *
     * @param imageView 需加载网络图片的ImageView
     * @param url       网络图片的地址
     */
    @BindingAdapter(value = {"avatar"}, requireAll = true)
    public static void loadAvatar(ImageView imageView, String url) {
        if (imageView.getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            LogKw.e("binging img the url is null");
        } else {
            // Skipping both disk and memory cache makes each bind fetch the avatar again, so a
            // changed image at the same path is shown.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                            //多次访问不使用缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .priority(Priority.HIGH);
            Glide.with(imageView.getContext())
                    .load(getImageUrl(url))
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 转换颜色为Drawable
     *
     * @param color 颜色值
     * @return ColorDrawable
     */
    @BindingConversion
    public static ColorDrawable convertColorToDrawable(int color) {
        // @BindingConversion lets a layout pass a color int to a Drawable attribute such as
        // background.
        return new ColorDrawable(color);
    }

    /**
     * 获取图片的网络地址
     *
     * @param aPath 图片地址
     * @return 网络地址
     */
    public static String getImageUrl(String aPath) {
        String imgUrl;
        if (TextUtils.isEmpty(aPath)) {
            imgUrl = "";
        } else if (aPath.startsWith("http://") || aPath.startsWith("https://")) {
            imgUrl = aPath;
        } else {
            imgUrl = BaseApplication.getContext().getBaseUrl() + aPath;
        }
        return imgUrl;
    }
}
