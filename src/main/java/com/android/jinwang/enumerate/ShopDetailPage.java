/*
 * Resolves a shop detail menu entry to the page that shows it. Each constant ties an action tag to
 * a default title and a fragment class, and getFragmentByMenu finds the constant whose tag equals
 * the menu's tag, instantiates its class by reflection and passes the title in the fragment's
 * arguments. Half the entries (11 of 22) open WebPageNoTitleFragment, and only the title argument
 * is set for them here.
 */
package com.android.jinwang.enumerate;

import android.os.Bundle;

import com.android.jinwang.bean.ShopMgrMenu;
import com.android.jinwang.ui.fragment.shop.shopmgr.CommuterTimeFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.CustomerListFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.FeedBackFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.GoodsManagerFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ModifyShopInfoFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ServerMangerFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopCouponManagerFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopIdMgrFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopSchoolFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.StaffListFragment;
import com.android.jinwang.ui.fragment.user.WebPageNoTitleFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 详情页面枚举
 */

public enum ShopDetailPage {

    HOURS("hours","上下班时间", WebPageNoTitleFragment.class),
    SEND("send","发送到标签", WebPageNoTitleFragment.class),
    DYNAMIC("dynamic","商家动态", WebPageNoTitleFragment.class),
    COOPERATION("cooperation","招商合作", WebPageNoTitleFragment.class),
    DATA("data","商务数据", WebPageNoTitleFragment.class),
    SCHOOL("school","商学院", ShopSchoolFragment.class),
    STAFF("staff","员工风采", StaffListFragment.class),
    NOTICE("notice","通知公告", WebPageNoTitleFragment.class),
    LICENCE("licence","证照上传", WebPageNoTitleFragment.class),
    SERVICE("service","服务管理", ServerMangerFragment.class),
    HONOR("honor","荣誉业绩", WebPageNoTitleFragment.class),
    INFO("info","店铺资料", ModifyShopInfoFragment.class),
    CUSTOMER("customer","客户信息", CustomerListFragment.class),
    SHOP("shop","我的店铺", CommuterTimeFragment.class),
    COUPON("coupon","优惠券", ShopCouponManagerFragment.class),
    PURCHASE("purchase","购买须知", WebPageNoTitleFragment.class),
    FEEDBACK("feedback","反馈意见", FeedBackFragment.class),
    ID("id","ID管理", ShopIdMgrFragment.class),
    GOODS("goods","商品管理", GoodsManagerFragment.class),
    CLUB("club","会员俱乐部", ShopVipGroupFragment.class),
    AD("ad","爆款广告", WebPageNoTitleFragment.class),
    DIY("diy","自定义标签", WebPageNoTitleFragment.class);


    /**
     * 标签id
     */
    private int id;
    /**
     * 标签tag
     */
    private String action;

    /**
     * 标签名
     */
    private String title;

    /**
     * 页面class
     */
    private Class<?> toFragmentClass;

    /**
     * Tags are unique across the constants, so a lookup by tag has at most one match.
     */
    ShopDetailPage(String action, String title, Class<?> toFragmentClass){
        this.action = action;
        this.title = title;
        this.toFragmentClass = toFragmentClass;
    }

    public int getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getToFragmentClass() {
        return toFragmentClass;
    }

    /**
     * Setters alter the shared constant, so a changed title or class applies to every later lookup
     * in the process.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToFragmentClass(Class<?> toFragmentClass) {
        this.toFragmentClass = toFragmentClass;
    }

    /**
     * 通过标签标识符获取枚举对象
     */
    public static ShopDetailPage getPageByAction(String action){
        // Returns null when action is null or matches no tag, since equals on a non-null tag is
        // then false.
        ShopDetailPage ret = null;
        for(ShopDetailPage item:ShopDetailPage.values()){
            if(item.getAction().equals(action)){
                return item;
            }
        }
        return ret;
    }

    public static SupportFragment getFragmentByMenu(ShopMgrMenu menu){
        // Same as the two-argument form, with a fresh arguments bundle created there.
        return getFragmentByMenu(menu, null);
    }

    public static SupportFragment getFragmentByMenu(ShopMgrMenu menu, Bundle bundle){
        // Returns null when no tag matches or any step throws, e.g. a null menu or a class without
        // an accessible no-argument constructor; the exception is only printed.
        ShopDetailPage rPage = null;
        try{
            for(ShopDetailPage item:ShopDetailPage.values()){
                if(item.getAction().equals(menu.getMenu_tag())){
                    rPage = item;
                    break;
                }
            }

            if(rPage != null){
                // Overwrites the constant's stored title with the menu's name, so getTitle on this
                // constant returns it from now on for all callers.
                rPage.setTitle(menu.getMenu_name());
                SupportFragment fragment = (SupportFragment)rPage.getToFragmentClass().newInstance();

                // A caller's bundle is filled in place, replacing any "title" it already held.
                if(bundle != null){
                    bundle.putString("title", rPage.getTitle());
                }else{
                    bundle = new Bundle();
                    bundle.putString("title", rPage.getTitle());
                }
                fragment.setArguments(bundle);
                return fragment;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
