package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.AddReviewData;
import com.android.jinwang.bean.ConfirmOrder;
import com.android.jinwang.bean.ExpressData;
import com.android.jinwang.bean.ExpressDetailData;
import com.android.jinwang.bean.Order;
import com.android.jinwang.bean.OrderDetail;
import com.android.jinwang.bean.RefundInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务
 */
public interface OrderApi {


    /**
     * 结算中心-生成订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/toConfirmOrder")
    Observable<Result<Object>> toConfirmOrder(@FieldMap Map<String, Object> field);


    /**
     * 结算中心-显示订单具体信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/confirmOrder")
    Observable<Result<ConfirmOrder>> confirmOrder(@FieldMap Map<String, Object> field);


    /**
     * 快递选择
     *
     * @return
     */
    @POST("/api/mall/expressList")
    Observable<Result<List<ExpressData>>> expressList();


    /**
     * 结算中心-计算订单运费
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/settlement")
    Observable<Result<Double>> settlement(@FieldMap Map<String, Object> field);


    /**
     * 结算中心-生成订单数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/toSettlement")
    Observable<Result<String>> toSettlement(@FieldMap Map<String, Object> field);


    /**
     * 根据订单ID获取正在待付款的订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/orderInfo")
    Observable<Result<OrderDetail>> orderInfo(@FieldMap Map<String, Object> field);

    /**
     * 订单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/orderList")
    Observable<Result<List<Order>>> orderList(@FieldMap Map<String, Object> field);


    /**
     * 我的-个人中心取消订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/orderCancel")
    Observable<Result<Void>> orderCancel(@FieldMap Map<String, Object> field);


    /**
     * 我的订单-确认收货
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/orderReceipt")
    Observable<Result<Void>> orderReceipt(@FieldMap Map<String, Object> field);


    /**
     * 订单跟踪
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/expressInfo")
    Observable<Result<ExpressDetailData>> expressInfo(@FieldMap Map<String, Object> field);

    /**
     * 友好退款 申请退款
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/applicationRefund")
    Observable<Result<Void>> applicationRefund(@FieldMap Map<String, Object> field);


    /**
     * 友好退款 退款信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/refundInfo")
    Observable<Result<RefundInfo>> refundInfo(@FieldMap Map<String, Object> field);


    /**
     * 友好退款 退货快递
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/refundToExpress")
    Observable<Result<Void>> refundToExpress(@FieldMap Map<String, Object> field);


    /**
     * 订单评论
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/toComment")
    Observable<Result<List<AddReviewData>>> toComment(@FieldMap Map<String, Object> field);

    /**
     * 订单评论添加
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mall/addComment")
    Observable<Result<Void>> addComment(@FieldMap Map<String, Object> field);


}
