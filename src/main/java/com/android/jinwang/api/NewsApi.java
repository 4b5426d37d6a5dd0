package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.bean.NewsData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消息
 */
public interface NewsApi {


    /**
     * 发布新闻
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/addNews")
    Observable<Result<Void>> addNews(@FieldMap Map<String, Object> field);


    /**
     * 编辑新闻
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/editNews")
    Observable<Result<Void>> editNews(@FieldMap Map<String, Object> field);


    /**
     * 新闻列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/newsList")
    Observable<Result<List<NewsData>>> newsList(@FieldMap Map<String, Object> field);


    /**
     * 查询新闻详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/newsInfo")
    Observable<Result<NewsData>> newsInfo(@FieldMap Map<String, Object> field);


    /**
     * 收藏新闻
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/newsCollection")
    Observable<Result<Void>> newsCollection(@FieldMap Map<String, Object> field);


    /**
     * 全部标签
     *
     * @return
     */
    @POST("/api/news/allTag")
    Observable<Result<List<AllTag>>> allTag();

    /**
     * 默认标签
     *
     * @return
     */
    @POST("/api/news/defaultTag")
    Observable<Result<List<AllTag>>> defaultTag();


    /**
     * 新闻评论列表
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/commentList")
    Observable<Result<List<AllComment>>> commentList(@FieldMap Map<String, Object> field);


    /**
     * 发布评论
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/news/newsComment")
    Observable<Result<AllComment>> newsComment(@FieldMap Map<String, Object> field);


}
