/*
 * Declares mall endpoints used across screens: collection lists, product categories, news articles
 * and feedback. Most of them take a caller-built map that Retrofit sends as url-encoded form
 * fields, and each call yields an Observable emitting the parsed Result.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.Collect;
import com.android.jinwang.bean.GoodsClassify;
import com.android.jinwang.bean.ShopNewsData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * collectionList and collectionShopList post to the same path and differ only in the element type
 * the response is parsed into. A caller must pick the method whose bean matches what that request
 * returns.
 */
public interface ShopCommonApi {

    /**
     * 商城 收藏列表
     */
    @FormUrlEncoded
    @POST("/api/mall/collectionList")
    Observable<Result<List<Collect.CollectGoods>>> collectionList(@FieldMap Map<String, Object> map);

    /**
     * 商城 收藏店铺列表
     */
    @FormUrlEncoded
    @POST("/api/mall/collectionList")
    Observable<Result<List<Collect.CollectShop>>> collectionShopList(@FieldMap Map<String, Object> map);

    /**
     * 商城 商品分类
     */
    @POST("/api/shop/classifyList")
    Observable<Result<List<GoodsClassify>>> classifyList();

    /**
     * 商城 新闻列表
     */
    @FormUrlEncoded
    @POST("/api/mall/articleList")
    Observable<Result<List<ShopNewsData>>> newsList(@FieldMap Map<String, Object> map);

    /**
     * 商城 新闻详情
     */
    @FormUrlEncoded
    @POST("/api/mall/articleInfo")
    Observable<Result<ShopNewsData>> articleInfo(@FieldMap Map<String, Object> map);

    /**
     * 商城意见反馈
     */
    @FormUrlEncoded
    @POST("/api/shop/feedback")
    Observable<Result<Void>> feedback(@FieldMap Map<String, Object> map);
}
