package com.android.jinwang.api;

import com.android.commonlibs.net.Result;
import com.android.jinwang.bean.ChatUserInfo;
import com.android.jinwang.bean.ContactsUser;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.bean.Gift;
import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 通讯录接口
 */
public interface ContactApi {


    /**
     * 推荐好友查询列表
     *
     * @return
     */
    @POST("/api/Friends/index")
    Observable<Result<List<EaseUser>>> index();


    /**
     * 添加好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/addFriends")
    Observable<Result<Void>> addFriends(@FieldMap Map<String, Object> field);


    /**
     * 查询列表
     *
     * @return
     */
    @POST("/api/Friends/myFriends")
    Observable<Result<List<EaseUser>>> myFriends();

    /**
     * 联系人分组
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/contacts")
    Observable<Result<List<ContactsUser>>> contacts(@FieldMap Map<String, Object> field);


    /**
     * 个人名片
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/card")
    Observable<Result<ChatUserInfo>> card(@FieldMap Map<String, Object> field);


    /**
     * 查询新朋友
     *
     * @return
     */
    @POST("/api/Friends/newFriends")
    Observable<Result<List<EaseUser>>> newFriends();


    /**
     * 搜索查询好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/searchUser")
    Observable<Result<List<EaseUser>>> searchUser(@FieldMap Map<String, Object> field);


    /**
     * 查找好友详细信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/information")
    Observable<Result<ChatUserInfo>> information(@FieldMap Map<String, Object> field);


    /**
     * 同意好友
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/acceptFriends")
    Observable<Result<Void>> acceptFriends(@FieldMap Map<String, Object> field);


    /**
     * 我的群组
     *
     * @return
     */
    @POST("/api/Friends/myGroup")
    Observable<Result<List<EaseGroup>>> myGroup();


    /**
     * 群消息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/groupInfo")
    Observable<Result<EaseGroup>> groupInfo(@FieldMap Map<String, Object> field);


    /**
     * 创建群聊
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/createGroup")
    Observable<Result<String>> createGroup(@FieldMap Map<String, Object> field);


    /**
     * 加入群聊
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/enterGroup")
    Observable<Result<Void>> enterGroup(@FieldMap Map<String, Object> field);

    /**
     * 群组用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/groupUser")
    Observable<Result<List<EaseUser>>> groupUser(@FieldMap Map<String, Object> field);


    /**
     * 拉人入群
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Friends/batchEnterGroup")
    Observable<Result<Void>> batchEnterGroup(@FieldMap Map<String, Object> field);


    /**
     * 打赏礼品列表
     *
     * @return
     */
    @POST("/api/Friends/giftList")
    Observable<Result<List<Gift>>> giftList();


}
