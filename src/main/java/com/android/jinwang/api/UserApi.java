/*
 * Declares the user-account endpoints: login and registration, SMS codes, profile and password
 * edits, collections, addresses, wallet recharge, withdrawal and bills, coupons, the blacklist,
 * the conversation list and service purchases. Nearly every call returns an Observable emitting a
 * Result. billList instead returns a raw Call.
 */
package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.Address;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.bean.Login;
import com.android.jinwang.bean.PayOrder;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.bean.VipService;
import com.android.jinwang.bean.WalletBillDetail;
import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * oneList and blackList parse directly into the chat library's EaseUser type. login and
 * verifyLogin use separate paths but both yield a Login. sendSms alone takes a Map<String,
 * String>, and service binds a single user_token string instead of a map.
 */
public interface UserApi {

    /**
     * 消息列表
     */
    @POST("/api/user/oneList")
    Observable<Result<List<EaseUser>>> oneList();

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/login/index")
    Observable<Result<Login>> login(@FieldMap Map<String, Object> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/login/verifyLogin")
    Observable<Result<Login>> verifyLogin(@FieldMap Map<String, Object> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/login/register")
    Observable<Result<Void>> register(@FieldMap Map<String, Object> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/api/login/forgetPassword")
    Observable<Result<Login>> forgetPassword(@FieldMap Map<String, Object> map);

    /**
     * 用户信息 完善资料
     */
    @FormUrlEncoded
    @POST("/api/user/userInfo")
    Observable<Result<UserInfo>> userInfo(@FieldMap Map<String, Object> map);

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("/api/base/sendSms")
    Observable<Result<Void>> sendSms(@FieldMap Map<String, String> map);

    /**
     * Posts the map as form fields; Result<Void> means nothing beyond the wrapper is parsed.
     */
    @FormUrlEncoded
    @POST("/api/user/editUser")
    Observable<Result<Void>> editUser(@FieldMap Map<String, Object> map);

    /**
     * Same shape as editUser, with a form-encoded map in and Result<Void> out, posted to the
     * password path.
     */
    @FormUrlEncoded
    @POST("/api/user/editPassword")
    Observable<Result<Void>> editPassword(@FieldMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/api/user/collectionList")
    Observable<Result<List<BojianData>>> collectionList(@FieldMap Map<String, Object> map);


    /**
     * Form-encodes the map to the delete path under /api/user, next to collectionList above rather
     * than the mall collection endpoints.
     */
    @FormUrlEncoded
    @POST("/api/user/delCollection")
    Observable<Result<Void>> delCollection(@FieldMap Map<String, Object> map);

    /**
     * 购买的服务管理
     */
    @FormUrlEncoded
    @POST("/api/user/service")
    Observable<Result<List<List<VipService>>>> service(@Field("user_token") String userToken);

    /**
     * 地址
     */
    @FormUrlEncoded
    @POST("/api/user/addressList")
    Observable<Result<List<Address>>> addressList(@FieldMap Map<String, Object> map);

    /**
     * Form-encoded delete with a Result<Void> reply; addressList above reads the list back.
     */
    @FormUrlEncoded
    @POST("/api/user/delAddress")
    Observable<Result<Void>> delAddress(@FieldMap Map<String, Object> map);

    /**
     * Follows the same form-encoded map pattern as delAddress and posts to the edit path.
     */
    @FormUrlEncoded
    @POST("/api/user/editAddress")
    Observable<Result<Void>> editAddress(@FieldMap Map<String, Object> map);

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("/api/user/recharge")
    Observable<Result<PayOrder>> recharge(@FieldMap Map<String, Object> map);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/api/user/withdrawals")
    Observable<Result<Void>> withdrawals(@FieldMap Map<String, Object> map);

    /**
     * 钱包账单详情
     */
    @FormUrlEncoded
    @POST("/api/user/billInfo")
    Observable<Result<WalletBillDetail>> billInfo(@FieldMap Map<String, Object> map);

    /**
     * Returns a Retrofit Call of the raw ResponseBody instead of an Observable. The caller must
     * execute or enqueue it, parse the body itself, and close the body to release the connection.
     */
    @POST("/api/user/billList")
    Call<ResponseBody> billList();


    /**
     * 可领优惠券列表
     */
    @FormUrlEncoded
    @POST("/api/mall/couponList")
    Observable<Result<List<CouponData>>> couponList(@FieldMap Map<String, Object> map);

    /**
     * 领券
     */
    @FormUrlEncoded
    @POST("/api/mall/receiveCoupon")
    Observable<Result<Void>> receiveCoupon(@FieldMap Map<String, Object> map);

    /**
     * 黑名单列表
     */
    @POST("/api/user/blackList")
    Observable<Result<List<EaseUser>>> blackList();

    /**
     * 移除黑名单
     */
    @FormUrlEncoded
    @POST("/api/user/delBlack")
    Observable<Result<Void>>  delBlack(@FieldMap Map<String, Object> map);

    /**
     * 删除消息列表
     */
    @FormUrlEncoded
    @POST("/api/user/delOne")
    Observable<Result<Void>>  delOne(@FieldMap Map<String, Object> map);

    /**
     * 购买服务费
     */
    @FormUrlEncoded
    @POST("/api/user/buyService")
    Observable<Result<PayOrder>> buyService(@FieldMap Map<String, Object> map);
}
