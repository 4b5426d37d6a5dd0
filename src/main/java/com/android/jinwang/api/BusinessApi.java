package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.BusinessData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 黄页
 */
public interface BusinessApi {


    /**
     * 发布商家
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/addBusiness")
    Observable<Result<Void>> addBusiness(@FieldMap Map<String, Object> field);


    /**
     * 编辑商家
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/editBusiness")
    Observable<Result<Void>> editBusiness(@FieldMap Map<String, Object> field);


    /**
     * 删除商家
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/delBusiness")
    Observable<Result<Void>> delBusiness(@FieldMap Map<String, Object> field);


    /**
     * 我的商家
     *
     * @return
     */
    @POST("/api/Business/myBusiness")
    Observable<Result<List<BusinessData>>> myBusiness();


    /**
     * 商家列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/businessList")
    Observable<Result<List<BusinessData>>> businessList(@FieldMap Map<String, Object> field);


    /**
     * 获取商家详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/businessInfo")
    Observable<Result<BusinessData>> businessInfo(@FieldMap Map<String, Object> field);


    /**
     * 全部标签
     *
     * @return
     */
    @POST("/api/Business/allTag")
    Observable<Result<List<AllTag>>> allTag();


    /**
     * 默认标签
     *
     * @return
     */
    @POST("/api/Business/defaultTag")
    Observable<Result<List<AllTag>>> defaultTag();


    /**
     * 标签列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/tagList")
    Observable<Result<List<AllTag>>> tagList(@FieldMap Map<String, Object> field);



      /**
     * 商家评论列表
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/commentList")
    Observable<Result<List<AllComment>>> commentList(@FieldMap Map<String, Object> field);




    /**
     * 发布评论
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/businessComment")
    Observable<Result<AllComment>> businessComment(@FieldMap Map<String, Object> field);



    /**
     * 添加黑名单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Business/addBlack")
    Observable<Result<Void>> addBlack(@FieldMap Map<String, Object> field);
    /**
       * 举报
       *
       * @param field
       * @return
       */
      @FormUrlEncoded
      @POST("/api/Business/addReport")
      Observable<Result<Void>> addReport(@FieldMap Map<String, Object> field);


}
