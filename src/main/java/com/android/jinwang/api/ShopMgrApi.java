/*
 * Declares the endpoints for the merchant back office: the admin home, membership services, shop
 * profile settings, menus and categories, brands, statistics, coupons, staff, customers, chat
 * groups and shop entry. Most calls send a caller-built map as form fields. setHours and
 * statistics instead bind one string each, to shop_hours or date. Each call returns an Observable
 * emitting a Result, with Void where only the wrapper is parsed.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.bean.PayOrder;
import com.android.jinwang.bean.ShopAllType;
import com.android.jinwang.bean.ShopCustomerData;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.bean.ShopManagerData;
import com.android.jinwang.bean.ShopMgrId;
import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.bean.ShopSchool;
import com.android.jinwang.bean.ShopSendTag;
import com.android.jinwang.bean.ShopStatistics;
import com.android.jinwang.bean.ShopUser;
import com.android.jinwang.bean.StaffData;
import com.android.jinwang.bean.VipService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * service decodes a nested list, a list of VipService lists, and buyService returns a PayOrder.
 * createGroup and addMenu return a String payload rather than Void. bizScope, bizType, shopType
 * and shopEnter post under /api/mall, while the rest use /api/shop. shopType duplicates the same
 * declaration in ShopHomeApi. menuList and columnList both parse into ShopMgrMenu from separate
 * paths. Because the paths begin with a slash, Retrofit resolves them from the root of the base
 * URL's host.
 */
public interface ShopMgrApi {

    /**
     * 管理员首页
     */
    @POST("/api/shop/index")
    Observable<Result<ShopManagerData>> index();

    /**
     * 会员卡列表
     */
    @POST("/api/shop/service")
    Observable<Result<List<List<VipService>>>> service();

    /**
     * 购买
     */
    @FormUrlEncoded
    @POST("/api/shop/buyService")
    Observable<Result<PayOrder>> buyService(@FieldMap Map<String, Object> map);

    /**
     * 营业时间
     */
    @FormUrlEncoded
    @POST("/api/shop/setHours")
    Observable<Result<Void>> setHours(@Field("shop_hours") String shopHours);

    /**
     * 购买须知
     */
    @FormUrlEncoded
    @POST("/api/shop/setPurchaseNotice")
    Observable<Result<Void>> setPurchaseNotice(@FieldMap Map<String, Object> map);

    /**
     * 商家合作
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopCooperation")
    Observable<Result<Void>> setShopCooperation(@FieldMap Map<String, Object> map);

    /**
     * 资质荣誉
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopHonor")
    Observable<Result<Void>> setShopHonor(@FieldMap Map<String, Object> map);

    /**
     * 营业执照 管理员
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopLicence")
    Observable<Result<Void>> setShopLicence(@FieldMap Map<String, Object> map);

    /**
     * 店铺公告
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopNotice")
    Observable<Result<Void>> setShopNotice(@FieldMap Map<String, Object> map);

    /**
     * 广告
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopAd")
    Observable<Result<Void>> setShopAd(@FieldMap Map<String, Object> map);

    /**
     * banner
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopBanner")
    Observable<Result<Void>> setShopBanner(@FieldMap Map<String, Object> map);

    /**
     * 菜单  分类
     */
    @POST("/api/shop/menuList")
    Observable<Result<List<ShopMgrMenu>>> menuList();

    /**
     * 分类管理  列表
     */
    @POST("/api/shop/columnList")
    Observable<Result<List<ShopMgrMenu>>> columnList();

    /**
     * 分类管理  删除
     */
    @FormUrlEncoded
    @POST("/api/shop/delColumn")
    Observable<Result<Void>> delColumn(@FieldMap Map<String, Object> map);

    /**
     * 分类管理  新增
     */
    @FormUrlEncoded
    @POST("/api/shop/addColumn")
    Observable<Result<Void>> addColumn(@FieldMap Map<String, Object> map);

    /**
     * 经营品牌-分类  列表
     */
    @FormUrlEncoded
    @POST("/api/shop/idList")
    Observable<Result<List<ShopMgrId>>> idList(@FieldMap Map<String, Object> map);

    /**
     * 经营品牌-分类  新增
     */
    @FormUrlEncoded
    @POST("/api/shop/addId")
    Observable<Result<Void>> addId(@FieldMap Map<String, Object> map);

    /**
     * 经营品牌-分类  删除
     */
    @FormUrlEncoded
    @POST("/api/shop/delId")
    Observable<Result<Void>> delId(@FieldMap Map<String, Object> map);

    /**
     * 经营品牌-商品  校园
     */
    @FormUrlEncoded
    @POST("/api/shop/mallSchool")
    Observable<Result<List<ShopSchool>>> mallSchool(@FieldMap Map<String, Object> map);

    /**
     * 数据统计  按日期、月
     */
    @FormUrlEncoded
    @POST("/api/shop/statistics")
    Observable<Result<ShopStatistics>> statistics(@Field("date") String date);

    /**
     * 优惠券
     */
    @FormUrlEncoded
    @POST("/api/shop/couponList")
    Observable<Result<List<CouponData>>> couponList(@FieldMap Map<String, Object> map);

    /**
     * 新增优惠券
     */
    @FormUrlEncoded
    @POST("/api/shop/addCoupon")
    Observable<Result<Void>> addCoupon(@FieldMap Map<String, Object> map);
    /**
     * 优惠券   编辑
     */
    @FormUrlEncoded
    @POST("/api/shop/editCouponStatus")
    Observable<Result<Void>> editCouponStatus(@FieldMap Map<String, Object> map);

    /**
     * 员工管理   列表
     */
    @POST("/api/shop/staffList")
    Observable<Result<List<StaffData>>> staffList();

    /**
     * 员工管理   新增
     */
    @FormUrlEncoded
    @POST("/api/shop/addStaff")
    Observable<Result<Void>> addStaff(@FieldMap Map<String, Object> map);

    /**
     * 员工管理   编辑
     */
    @FormUrlEncoded
    @POST("/api/shop/editStaff")
    Observable<Result<Void>> editStaff(@FieldMap Map<String, Object> map);

    /**
     * 员工管理   删除
     */
    @FormUrlEncoded
    @POST("/api/shop/delStaff")
    Observable<Result<Void>> delStaff(@FieldMap Map<String, Object> map);

    /**
     * 我的店铺
     */
    @POST("/api/shop/shopInfo")
    Observable<Result<ShopInfo>> myShopInfo();

    /**
     * 客户列表
     */
    @FormUrlEncoded
    @POST("/api/shop/customerList")
    Observable<Result<List<ShopCustomerData>>> customerList(@FieldMap Map<String, Object> map);

    /**
     * 创建群
     */
    @FormUrlEncoded
    @POST("/api/shop/createGroup")
    Observable<Result<String>> createGroup(@FieldMap Map<String, Object> map);

    /**
     * 群列表
     */
    @POST("/api/shop/groupList")
    Observable<Result<List<EaseGroup>>> groupList();

    /**
     * 用户列表
     */
    @FormUrlEncoded
    @POST("/api/shop/memberList")
    Observable<Result<List<ShopUser>>> memberList(@FieldMap Map<String, Object> map);

    /**
     * 不在群列表
     */
    @FormUrlEncoded
    @POST("/api/shop/notInGroupList")
    Observable<Result<List<ShopUser>>> notInGroupList(@FieldMap Map<String, Object> map);


    // 布雷管理
    /**
     * 开启布雷
     */
    @POST("/api/shop/sendTag")
    Observable<Result<ShopSendTag>> sendTag();

    /**
     * 使用状态
     */
    @FormUrlEncoded
    @POST("/api/shop/postSendTag")
    Observable<Result<Void>> postSendTag(@FieldMap Map<String, Object> map);

    /**
     * 菜单  新增
     */
    @FormUrlEncoded
    @POST("/api/shop/addMenu")
    Observable<Result<String>> addMenu(@FieldMap Map<String, Object> map);

    /**
     * 菜单  编辑
     */
    @FormUrlEncoded
    @POST("/api/shop/editMenu")
    Observable<Result<Void>> editMenu(@FieldMap Map<String, Object> map);

    // 多店合一
    /**
     * 经营范围
     */
    @POST("/api/mall/shopOperate")
    Observable<Result<List<ShopAllType.BizScope>>> bizScope();

    /**
     * 经营模式
     */
    @POST("/api/mall/shopBusiness")
    Observable<Result<List<ShopAllType.BizType>>> bizType();

    /**
     * 店铺模式
     */
    @POST("/api/mall/shopType")
    Observable<Result<List<ShopAllType.ShopType>>> shopType();

    /**
     * 入驻
     */
    @FormUrlEncoded
    @POST("/api/mall/shopEnter")
    Observable<Result<Void>> shopEnter(@FieldMap Map<String, Object> map);

    /**
     * 编辑店铺
     */
    @FormUrlEncoded
    @POST("/api/shop/editShop")
    Observable<Result<Void>> editShop(@FieldMap Map<String, Object> map);
}
