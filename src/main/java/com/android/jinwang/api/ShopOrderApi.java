/*
 * Declares a shop's order-handling endpoints: listing orders, order and refund details, refund
 * review and receipt, courier lookup and shipping, shipment details, billing reconciliation and
 * price changes. Every call except expressList form-encodes a caller-built map. Each returns an
 * Observable emitting a Result, which Retrofit's converter parses into the named bean.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.ExpressData;
import com.android.jinwang.bean.ExpressDetailData;
import com.android.jinwang.bean.Order;
import com.android.jinwang.bean.OrderBillData;
import com.android.jinwang.bean.OrderDetail;
import com.android.jinwang.bean.RefundInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopOrderApi {

    /**
     * 商城 订单列表
     */
    @FormUrlEncoded
    @POST("/api/shop/orderList")
    Observable<Result<List<Order>>> orderList(@FieldMap Map<String, Object> map);

    /**
     * 订单支付详情
     */
    @FormUrlEncoded
    @POST("/api/shop/orderInfo")
    Observable<Result<OrderDetail>> orderInfo(@FieldMap Map<String, Object> map);

    /**
     * 退货单详情
     */
    @FormUrlEncoded
    @POST("/api/shop/refundInfo")
    Observable<Result<RefundInfo>> refundInfo(@FieldMap Map<String, Object> map);

    /**
     * 退款审核
     */
    @FormUrlEncoded
    @POST("/api/shop/refundVerify")
    Observable<Result<Void>> refundVerify(@FieldMap Map<String, Object> map);

    /**
     * 快递公司
     */
    @POST("/api/shop/expressList")
    Observable<Result<List<ExpressData>>> expressList();

    /**
     * 发货
     */
    @FormUrlEncoded
    @POST("/api/shop/toExpress")
    Observable<Result<Void>> toExpress(@FieldMap Map<String, Object> map);

    /**
     * 查看发货详情
     */
    @FormUrlEncoded
    @POST("/api/shop/expressInfo")
    Observable<Result<ExpressDetailData>> expressInfo(@FieldMap Map<String, Object> map);

    /**
     * 收货
     */
    @FormUrlEncoded
    @POST("/api/shop/refundReceipt")
    Observable<Result<Void>> refundReceipt(@FieldMap Map<String, Object> map);

    /**
     * 对账列表
     */
    @FormUrlEncoded
    @POST("/api/shop/orderBillList")
    Observable<Result<List<OrderBillData>>> orderBillList(@FieldMap Map<String, Object> map);

    /**
     * 改变价格
     */
    @FormUrlEncoded
    @POST("/api/shop/changePrice")
    Observable<Result<Void>> changePrice(@FieldMap Map<String, Object> map);
}
