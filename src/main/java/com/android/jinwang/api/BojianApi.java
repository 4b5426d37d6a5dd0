package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.AllComment;
import com.android.jinwang.bean.BojianConfig;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.Gift;
import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 报屏
 */
public interface BojianApi {


    /**
     * 报屏首页
     *
     * @return
     */
    @POST("/api/post/index")
    Observable<Result<BojianConfig>> config();


    /**
     * 发布报屏
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/release")
    Observable<Result<Void>> release(@FieldMap Map<String, Object> field);

    /**
     * 报屏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/postList")
    Observable<Result<List<BojianData>>> postList(@FieldMap Map<String, Object> field);


    /**
     * 好友报屏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/friendsPost")
    Observable<Result<List<BojianData>>> friendsPost(@FieldMap Map<String, Object> field);

    /**
     * 自己报屏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/minePost")
    Observable<Result<List<BojianData>>> minePost(@FieldMap Map<String, Object> field);


    /**
     * 发布评论
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/postComment")
    Observable<Result<AllComment>> postComment(@FieldMap Map<String, Object> field);

    /**
     * 报屏点赞
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/postPraise")
    Observable<Result<Void>> postPraise(@FieldMap Map<String, Object> field);

    /**
     * 添加好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/addFollow")
    Observable<Result<Void>> addFollow(@FieldMap Map<String, Object> field);

    /**
     * 添加黑名单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/addBlack")
    Observable<Result<Void>> addBlack(@FieldMap Map<String, Object> field);

    /**
     * 举报
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/addReport")
    Observable<Result<Void>> addReport(@FieldMap Map<String, Object> field);

    /**
     * 收藏报屏
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/postCollection")
    Observable<Result<Void>> postCollection(@FieldMap Map<String, Object> field);


    /**
     * 报屏点赞列表
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/praiseList")
    Observable<Result<List<EaseUser>>> praiseList(@FieldMap Map<String, Object> field);

    /**
     * 报屏评论列表
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/commentList")
    Observable<Result<List<AllComment>>> commentList(@FieldMap Map<String, Object> field);

    /**
     * 报屏内容
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/postInfo")
    Observable<Result<BojianData>> postInfo(@FieldMap Map<String, Object> field);

    /**
     * 编辑报屏
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/editPost")
    Observable<Result<Void>> editPost(@FieldMap Map<String, Object> field);

    /**
     * 删除报屏
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/delPost")
    Observable<Result<Void>> delPost(@FieldMap Map<String, Object> field);



    /**
     * 打赏礼品列表
     *
     * @return
     */
    @POST("/api/post/giftList")
    Observable<Result<List<Gift>>> giftList();

    /**
     * 打赏
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/toGift")
    Observable<Result<Void>> toGift(@FieldMap Map<String, Object> field);

    /**
     * 一起玩
     *
     * @param field
     * @return
     */
    @FormUrlEncoded
    @POST("/api/post/addOne")
    Observable<Result<Void>> addOne(@FieldMap Map<String, Object> field);


}
