/*
 * Declares the shared base-data endpoints: the region lists, the Qiniu upload configuration and
 * system articles, each returned as an RxJava Observable of a Result.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.QiniuToken;
import com.android.jinwang.bean.Region;
import com.android.jinwang.bean.SysArticle;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PublicApi {

    @POST("/api/base/allRegion")
    Observable<Result<List<Region>>> allRegion();

    /**
     * 七牛配置
     */
    @POST("/api/base/qiniu")
    Observable<Result<QiniuToken>> qiniuConfig();

    /**
     * 帮助  其它
     */
    @FormUrlEncoded
    @POST("/api/base/sysArticle")
    Observable<Result<SysArticle>> sysArticle(@Field("article_id") int id);

    /**
     * 地区
     */
    @FormUrlEncoded
    @POST("/api/base/getRegion")
    Observable<Result<List<Region>>> getRegion(@Field("parent_id") int parentId);

}
