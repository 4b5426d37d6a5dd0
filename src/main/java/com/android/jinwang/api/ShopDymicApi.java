/*
 * Declares the endpoints for the dynamic feed: posting, editing, deleting and reading posts, their
 * comments and tags, plus reporting and blocking. Every method takes a map that Retrofit
 * form-encodes entry by entry. Each returns a cold Observable, so the POST is made only when
 * something subscribes.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.ShopDymic;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopDymicApi {

    /**
     * 思秀-举报
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/addReport")
    Observable<Result<Void>> addReport(@FieldMap Map<String, Object> map);

    /**
     * 思秀-拉黑
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/addBlack")
    Observable<Result<Void>> addBlack(@FieldMap Map<String, Object> map);

    /**
     * 思秀-评论 新增修改
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/dynamicComment")
    Observable<Result<AllComment>> addComment(@FieldMap Map<String, Object> map);

    /**
     * 思秀-评论
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/commentList")
    Observable<Result<List<AllComment>>> commentList(@FieldMap Map<String, Object> map);

    /**
     * 标签列表-默认
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/defaultTag")
    Observable<Result<List<AllTag>>> defaultTag(@FieldMap Map<String, Object> map);

    /**
     * 标签列表-更多
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/moreTag")
    Observable<Result<List<AllTag>>> allTag(@FieldMap Map<String, Object> map);

    /**
     * 标签列表
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/tagList")
    Observable<Result<List<AllTag>>> tagList(@FieldMap Map<String, Object> map);


    /**
     * 思秀-列表全部
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/dynamicList")
    Observable<Result<List<ShopDymic>>> dynamicList(@FieldMap Map<String, Object> map);


    /**
     * 思秀-列表我的
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/myDynamic")
    Observable<Result<List<ShopDymic>>> myDynamic(@FieldMap Map<String, Object> map);

    /**
     * 思秀-新增
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/addDynamic")
    Observable<Result<Void>> addDynamic(@FieldMap Map<String, Object> map);

    /**
     * 思秀-编辑
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/editDynamic")
    Observable<Result<Void>> editDynamic(@FieldMap Map<String, Object> map);

    /**
     * 思秀-删除
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/delDynamic")
    Observable<Result<Void>> delDynamic(@FieldMap Map<String, Object> map);

    /**
     * 思秀-详情
     */
    @FormUrlEncoded
    @POST("/api/Dynamic/dynamicInfo")
    Observable<Result<ShopDymic>> dynamicInfo(@FieldMap Map<String, Object> map);
}
