package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.CartData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务
 */
public interface CartApi {

    /**
     * 购物车列表
     *
     * @return
     */
    @POST("/api/mall/cartList")
    Observable<Result<List<CartData>>> cartList();


    /**
     * 购物车编辑
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/editCart")
    Observable<Result<Object>> editCart(@FieldMap Map<String, Object> field);


    /**
     * 购物车删除
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/delCart")
    Observable<Result<Void>> delCart(@FieldMap Map<String, Object> field);


}
