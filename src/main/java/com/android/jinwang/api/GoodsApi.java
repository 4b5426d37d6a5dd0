package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.GoodsInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品管理
 */
public interface GoodsApi {
    /**
     * 店铺商品列表
     */
    @FormUrlEncoded
    @POST("/api/shop/goodsList")
    Observable<Result<List<GoodsInfo>>> shopGoodsList(@FieldMap Map<String, Object> field);


    /**
     * 商品详情查询
     */
    @FormUrlEncoded
    @POST("/api/mall/goodsInfo")
    Observable<Result<GoodsInfo>> goodsInfo(@FieldMap Map<String, Object> field);

    /**
     * 商品添加
     */
    @FormUrlEncoded
    @POST("/api/shop/addGoods")
    Observable<Result<Void>> addGoods(@FieldMap Map<String, Object> field, @Field("goods_spec") String goods_spec);

    /**
     * 商品编辑
     */
    @FormUrlEncoded
    @POST("/api/shop/editGoods")
    Observable<Result<Void>> editGoods(@FieldMap Map<String, Object> field, @Field("goods_spec") String goods_spec);

    /**
     * 商品删除
     */
    @FormUrlEncoded
    @POST("/api/shop/delGoods")
    Observable<Result<Void>> delGoods(@FieldMap Map<String, Object> field);

    /**
     * 商品推荐
     */
    @FormUrlEncoded
    @POST("/api/shop/goodsHot")
    Observable<Result<Void>> goodsHot(@FieldMap Map<String, Object> field);

    /**
     * 商品上下架
     */
    @FormUrlEncoded
    @POST("/api/shop/goodsSale")
    Observable<Result<Void>> goodsSale(@FieldMap Map<String, Object> field);



}
