package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.CarData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 拼车
 */
public interface CarApi {

    /**
     * 发布拼车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/addFreight")
    Observable<Result<Void>> addFreight(@FieldMap Map<String, Object> field);

    /**
     * 编辑拼车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/editFreight")
    Observable<Result<Void>> editFreight(@FieldMap Map<String, Object> field);

    /**
     * 删除拼车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/delFreight")
    Observable<Result<Void>> delFreight(@FieldMap Map<String, Object> field);

    /**
     * 我的拼车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/myFreight")
    Observable<Result<List<CarData>>> myFreight(@FieldMap Map<String, Object> field);


    /**
     * 拼车列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/freightList")
    Observable<Result<List<CarData>>> freightList(@FieldMap Map<String, Object> field);

    /**
     * 查询拼车详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/freightInfo")
    Observable<Result<CarData>> freightInfo(@FieldMap Map<String, Object> field);

    /**
     * 申请接单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/acceptOrders")
    Observable<Result<Void>> acceptOrders(@FieldMap Map<String, Object> field);

    /**
     * 入单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/enter")
    Observable<Result<Void>> enter(@FieldMap Map<String, Object> field);

    /**
     * 完成
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/complete")
    Observable<Result<Void>> complete(@FieldMap Map<String, Object> field);

    /**
     * 改变货源状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/freightStatus")
    Observable<Result<Void>> freightStatus(@FieldMap Map<String, Object> field);


    /**
     * 举报
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/addReport")
    Observable<Result<Void>> addReport(@FieldMap Map<String, Object> field);


    /**
     * 全部标签
     *
     * @return
     */
    @POST("/api/Freight/allTag")
    Observable<Result<List<AllTag>>> allTag();


    /**
     * 默认标签
     *
     * @return
     */
    @POST("/api/Freight/defaultTag")
    Observable<Result<List<AllTag>>> defaultTag();


    /**
     * 标签列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/tagList")
    Observable<Result<List<AllTag>>> tagList(@FieldMap Map<String, Object> field);


    /**
     * 拼车评论列表
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/commentList")
    Observable<Result<List<AllComment>>> commentList(@FieldMap Map<String, Object> field);



    /**
     * 发布评论
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Freight/freightComment")
    Observable<Result<AllComment>> freightComment(@FieldMap Map<String, Object> field);

    /**
     * 交易详情
     */
    @POST("/api/Freight/transactionDetail")
    Call<ResponseBody> transactionDetail();


}
