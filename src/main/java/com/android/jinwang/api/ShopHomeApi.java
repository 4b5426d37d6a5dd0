/*
 * Declares the endpoints behind the mall home and shop pages: banners, recommendations, tags,
 * coupons, shop details, comments, search, messages, collecting and adding to the cart. Paths
 * start with a slash, which Retrofit resolves against the base URL's host and so replaces any path
 * the base URL carries.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.BuyGoods;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.bean.GoodsClassify;
import com.android.jinwang.bean.GoodsComment;
import com.android.jinwang.bean.Message;
import com.android.jinwang.bean.ShopAllType;
import com.android.jinwang.bean.ShopDetail;
import com.android.jinwang.bean.ShopHomeAdData;
import com.android.jinwang.bean.SimpleGoodsInfo;
import com.android.jinwang.bean.SimpleShopInfo;
import com.android.jinwang.bean.TagListData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopHomeApi {

    /**
     * 首页banner 和公告
     */
    @POST("/api/mall/adList")
    Observable<Result<List<ShopHomeAdData>>> adList();

    /**
     * 首页推荐商品
     */
    @FormUrlEncoded
    @POST("/api/mall/indexList")
    Observable<Result<List<SimpleGoodsInfo>>> indexGoodsList(@FieldMap Map<String, Object> map);

    /**
     * 首页推荐店铺
     */
    @FormUrlEncoded
    @POST("/api/mall/indexList")
    Observable<Result<List<SimpleShopInfo>>> indexShopList(@FieldMap Map<String, Object> map);

    /**
     * 首页 标签
     */
    @POST("/api/mall/shopTag")
    Observable<Result<List<TagListData>>> shopTag();

    /**
     * 首页 积分商城
     */
    @FormUrlEncoded
    @POST("/api/mall/shopCouponList")
    Observable<Result<List<CouponData>>> shopCouponList(@FieldMap Map<String, Object> map);

    /**
     * 店铺主页
     */
    @FormUrlEncoded
    @POST("/api/mall/shopInfo")
    Observable<Result<ShopDetail>> shopInfo(@FieldMap Map<String, Object>  map);

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("/api/mall/allComment")
    Observable<Result<List<GoodsComment>>> allComment(@FieldMap Map<String, Object>  map);

    /**
     * 搜索结果
     */
    @FormUrlEncoded
    @POST("/api/mall/searchList")
    Observable<Result<List<SimpleGoodsInfo>>> searchList(@FieldMap Map<String, Object> map);

    /**
     * 热门搜索
     */
    @POST("/api/mall/hotSearch")
    Observable<Result<List<String>>> hotSearch();

    /**
     *店铺主页消息列表
     */
    @FormUrlEncoded
    @POST("/api/mall/messageList")
    Observable<Result<List<Message>>> messageList(@FieldMap Map<String, Object> map);

    /**
     * 用户 添加收藏
     */
    @FormUrlEncoded
    @POST("/api/mall/addCollection")
    Observable<Result<Void>> addCollection(@FieldMap Map<String, Object> map);

    /**
     * 用户 加购物车
     */
    @FormUrlEncoded
    @POST("/api/mall/addCart")
    Observable<Result<BuyGoods>> addCart(@FieldMap Map<String, Object> map);

    /**
     * 商铺 商品分类列表
     */
    @POST("/api/mall/classifyList")
    Observable<Result<List<GoodsClassify>>> classifyList();

    /**
     * 我的评论列表
     */
    @FormUrlEncoded
    @POST("/api/mall/commentList")
    Observable<Result<List<GoodsComment>>> myCommentList(@FieldMap Map<String, Object> map);

    /**
     * 店铺模式
     */
    @POST("/api/mall/shopType")
    Observable<Result<List<ShopAllType.ShopType>>> shopType();
}
