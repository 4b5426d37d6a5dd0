/*
 * Turns layout identifiers into generated binding objects for the data-binding runtime.
 * getDataBinder takes an R.layout ID and a root view and hands both, with the
 * DataBindingComponent, to the static bind method of the binding class generated for that layout;
 * it returns null for IDs it does not list. getLayoutId maps a view tag string such as
 * "layout/fragment_cart_0" to its R.layout ID and gives 0 when nothing matches, so a tag can be
 * resolved first and the ID then passed to getDataBinder. convertBrIdToString reads a name out of
 * a fixed static table by integer index. No instance state is kept, and the only shared data is
 * that table.
 */
package android.databinding;

import com.android.commonlibs.databinding.ActivityBaseBinding;
import com.android.commonlibs.databinding.FragmentRichEditBinding;
import com.android.jinwang.R;
import com.android.jinwang.databinding.AcitivtyLauncherBinding;
import com.android.jinwang.databinding.ActivityMainBinding;
import com.android.jinwang.databinding.AdapterAipaiBinding;
import com.android.jinwang.databinding.AdapterApplyContactsBinding;
import com.android.jinwang.databinding.AdapterBaseBinding;
import com.android.jinwang.databinding.AdapterBojianCommentBinding;
import com.android.jinwang.databinding.AdapterBusinessBinding;
import com.android.jinwang.databinding.AdapterCarBillBinding;
import com.android.jinwang.databinding.AdapterCarBinding;
import com.android.jinwang.databinding.AdapterChooseUserBinding;
import com.android.jinwang.databinding.AdapterClassifyBinding;
import com.android.jinwang.databinding.AdapterCollectGoodsBinding;
import com.android.jinwang.databinding.AdapterCollectShopBinding;
import com.android.jinwang.databinding.AdapterCouponBinding;
import com.android.jinwang.databinding.AdapterCustomerListBinding;
import com.android.jinwang.databinding.AdapterEditTagBinding;
import com.android.jinwang.databinding.AdapterEvalueteBinding;
import com.android.jinwang.databinding.AdapterGoodsSpecBinding;
import com.android.jinwang.databinding.AdapterGroupUserBinding;
import com.android.jinwang.databinding.AdapterHomeGoodsBinding;
import com.android.jinwang.databinding.AdapterHomeShopBinding;
import com.android.jinwang.databinding.AdapterHomeTagBinding;
import com.android.jinwang.databinding.AdapterImgBinding;
import com.android.jinwang.databinding.AdapterJiawenBinding;
import com.android.jinwang.databinding.AdapterKuaizhaoBinding;
import com.android.jinwang.databinding.AdapterMessageListBinding;
import com.android.jinwang.databinding.AdapterMineCouponBinding;
import com.android.jinwang.databinding.AdapterMoreCommentBinding;
import com.android.jinwang.databinding.AdapterMyAddressBinding;
import com.android.jinwang.databinding.AdapterNewBottomImgBinding;
import com.android.jinwang.databinding.AdapterNewFriendsBinding;
import com.android.jinwang.databinding.AdapterNewLeftImgBinding;
import com.android.jinwang.databinding.AdapterNewRightImgBinding;
import com.android.jinwang.databinding.AdapterOrderBillListBinding;
import com.android.jinwang.databinding.AdapterSelectCouponBinding;
import com.android.jinwang.databinding.AdapterSendTagSelectCityBinding;
import com.android.jinwang.databinding.AdapterShopDymicBinding;
import com.android.jinwang.databinding.AdapterShopGoodsBinding;
import com.android.jinwang.databinding.AdapterShopIdBinding;
import com.android.jinwang.databinding.AdapterShopMgrMenuBinding;
import com.android.jinwang.databinding.AdapterShopNewBottomImgBinding;
import com.android.jinwang.databinding.AdapterShopNewLeftImgBinding;
import com.android.jinwang.databinding.AdapterShopNewRightImgBinding;
import com.android.jinwang.databinding.AdapterShopSchollBinding;
import com.android.jinwang.databinding.AdapterShopVipListBinding;
import com.android.jinwang.databinding.AdapterShopVipUserBinding;
import com.android.jinwang.databinding.AdapterStaffListBinding;
import com.android.jinwang.databinding.AdapterSwipeUserListBinding;
import com.android.jinwang.databinding.AdapterUserGroupBinding;
import com.android.jinwang.databinding.AdapterVipListBinding;
import com.android.jinwang.databinding.AdapterWalletBillBinding;
import com.android.jinwang.databinding.AddReviewItemLayoutBinding;
import com.android.jinwang.databinding.CartBalanceItemBinding;
import com.android.jinwang.databinding.CartDeleteItemBinding;
import com.android.jinwang.databinding.FragmentAddAddressBinding;
import com.android.jinwang.databinding.FragmentAddCustomerMenuBinding;
import com.android.jinwang.databinding.FragmentAddGoodsSpecBinding;
import com.android.jinwang.databinding.FragmentAddIdBinding;
import com.android.jinwang.databinding.FragmentAddPhoneContactBinding;
import com.android.jinwang.databinding.FragmentAddReviewBinding;
import com.android.jinwang.databinding.FragmentAddStaffBinding;
import com.android.jinwang.databinding.FragmentAddUserBinding;
import com.android.jinwang.databinding.FragmentAipaiDetailBinding;
import com.android.jinwang.databinding.FragmentBirthdayPickerBinding;
import com.android.jinwang.databinding.FragmentBojianDetailBinding;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.databinding.FragmentBojianMainBinding;
import com.android.jinwang.databinding.FragmentBojianPeopleBinding;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.FragmentBusinessMainBinding;
import com.android.jinwang.databinding.FragmentCarMainBinding;
import com.android.jinwang.databinding.FragmentCarSettledBinding;
import com.android.jinwang.databinding.FragmentCartBinding;
import com.android.jinwang.databinding.FragmentChatMessageBinding;
import com.android.jinwang.databinding.FragmentChatUserInfoBinding;
import com.android.jinwang.databinding.FragmentChooseUserToGroupBinding;
import com.android.jinwang.databinding.FragmentCommuterTimeBinding;
import com.android.jinwang.databinding.FragmentConfirmOrderBinding;
import com.android.jinwang.databinding.FragmentContactsBinding;
import com.android.jinwang.databinding.FragmentDiscoveryBinding;
import com.android.jinwang.databinding.FragmentDongtaiBinding;
import com.android.jinwang.databinding.FragmentEditBinding;
import com.android.jinwang.databinding.FragmentEditColumnBinding;
import com.android.jinwang.databinding.FragmentEditMultiLineBinding;
import com.android.jinwang.databinding.FragmentEditTagBinding;
import com.android.jinwang.databinding.FragmentEmptyBinding;
import com.android.jinwang.databinding.FragmentExpressDetailBinding;
import com.android.jinwang.databinding.FragmentFeedBackBinding;
import com.android.jinwang.databinding.FragmentForgetPwdBinding;
import com.android.jinwang.databinding.FragmentGoodsDetailBinding;
import com.android.jinwang.databinding.FragmentGoodsManagerBinding;
import com.android.jinwang.databinding.FragmentGoodsSpecBinding;
import com.android.jinwang.databinding.FragmentGroupDetailBinding;
import com.android.jinwang.databinding.FragmentHotTopBinding;
import com.android.jinwang.databinding.FragmentJiawenDetailBinding;
import com.android.jinwang.databinding.FragmentKuaizhaoDetailBinding;
import com.android.jinwang.databinding.FragmentListDivider0Binding;
import com.android.jinwang.databinding.FragmentLoginBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentMineBinding;
import com.android.jinwang.databinding.FragmentMineBojianContainerBinding;
import com.android.jinwang.databinding.FragmentMineCollectBinding;
import com.android.jinwang.databinding.FragmentModifyAddressBinding;
import com.android.jinwang.databinding.FragmentModifyPwdBinding;
import com.android.jinwang.databinding.FragmentModifyShopInfoBinding;
import com.android.jinwang.databinding.FragmentModifyShopPhotoBinding;
import com.android.jinwang.databinding.FragmentMyAddressBinding;
import com.android.jinwang.databinding.FragmentMyInfoBinding;
import com.android.jinwang.databinding.FragmentMyOrderDetailBinding;
import com.android.jinwang.databinding.FragmentMyQrcodeBinding;
import com.android.jinwang.databinding.FragmentMyRefundInfoBinding;
import com.android.jinwang.databinding.FragmentMyWalletBinding;
import com.android.jinwang.databinding.FragmentNewFriendsBinding;
import com.android.jinwang.databinding.FragmentNewGroupBinding;
import com.android.jinwang.databinding.FragmentNewMsgSettingBinding;
import com.android.jinwang.databinding.FragmentNewsMainBinding;
import com.android.jinwang.databinding.FragmentOrderExpressBinding;
import com.android.jinwang.databinding.FragmentOrderPayBinding;
import com.android.jinwang.databinding.FragmentPickerContantsBinding;
import com.android.jinwang.databinding.FragmentPrivacyBinding;
import com.android.jinwang.databinding.FragmentPublishBojianBinding;
import com.android.jinwang.databinding.FragmentPublishBusinessBinding;
import com.android.jinwang.databinding.FragmentPublishCarBinding;
import com.android.jinwang.databinding.FragmentPublishGoodsBinding;
import com.android.jinwang.databinding.FragmentPublishNewsBinding;
import com.android.jinwang.databinding.FragmentPublishShopDymicBinding;
import com.android.jinwang.databinding.FragmentRechargeBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.android.jinwang.databinding.FragmentRefundOneBinding;
import com.android.jinwang.databinding.FragmentRefundResultBinding;
import com.android.jinwang.databinding.FragmentRefundTwoBinding;
import com.android.jinwang.databinding.FragmentRegisterBinding;
import com.android.jinwang.databinding.FragmentSearchBinding;
import com.android.jinwang.databinding.FragmentSearchUserBinding;
import com.android.jinwang.databinding.FragmentSendTagBinding;
import com.android.jinwang.databinding.FragmentSendTagSelectCityBinding;
import com.android.jinwang.databinding.FragmentServeListBinding;
import com.android.jinwang.databinding.FragmentSettingBinding;
import com.android.jinwang.databinding.FragmentShopAddCouponBinding;
import com.android.jinwang.databinding.FragmentShopDetailBinding;
import com.android.jinwang.databinding.FragmentShopDymicMainBinding;
import com.android.jinwang.databinding.FragmentShopGoodsListBinding;
import com.android.jinwang.databinding.FragmentShopHomeBinding;
import com.android.jinwang.databinding.FragmentShopHomeContentBinding;
import com.android.jinwang.databinding.FragmentShopIdMgrBinding;
import com.android.jinwang.databinding.FragmentShopMessageBinding;
import com.android.jinwang.databinding.FragmentShopMineBinding;
import com.android.jinwang.databinding.FragmentShopNewsBinding;
import com.android.jinwang.databinding.FragmentShopRefundInfoBinding;
import com.android.jinwang.databinding.FragmentShopSettledBinding;
import com.android.jinwang.databinding.FragmentShopStatisticsBinding;
import com.android.jinwang.databinding.FragmentShopVipGroupBinding;
import com.android.jinwang.databinding.FragmentShopVipRechargeBinding;
import com.android.jinwang.databinding.FragmentUserCardBinding;
import com.android.jinwang.databinding.FragmentUserGroupBinding;
import com.android.jinwang.databinding.FragmentVerifyLoginBinding;
import com.android.jinwang.databinding.FragmentVipRechargeBinding;
import com.android.jinwang.databinding.FragmentWalletBillDetailBinding;
import com.android.jinwang.databinding.FragmentWebPageBinding;
import com.android.jinwang.databinding.FragmentWithDrawBinding;
import com.android.jinwang.databinding.GoodsDetailContentViewBinding;
import com.android.jinwang.databinding.GoodsDetailZoomViewBinding;
import com.android.jinwang.databinding.GoodsEvalueteHeaderBinding;
import com.android.jinwang.databinding.GoodsSpecItem2Binding;
import com.android.jinwang.databinding.GoodsSpecItemBinding;
import com.android.jinwang.databinding.GoodsSpecPop2Binding;
import com.android.jinwang.databinding.GoodsSpecPopBinding;
import com.android.jinwang.databinding.LayoutBojianFilterBinding;
import com.android.jinwang.databinding.LayoutBojianFooterBinding;
import com.android.jinwang.databinding.LayoutBojianHeaderBinding;
import com.android.jinwang.databinding.LayoutCommentWidgetBinding;
import com.android.jinwang.databinding.LayoutModifyStorePhotoItemBinding;
import com.android.jinwang.databinding.LayoutNewHeaderBinding;
import com.android.jinwang.databinding.LayoutShopHomeHeaderBinding;
import com.android.jinwang.databinding.LayoutShopNewHeaderBinding;
import com.android.jinwang.databinding.OrderConfirmItemBinding;
import com.android.jinwang.databinding.OrderDetailListBottomBinding;
import com.android.jinwang.databinding.OrderDetailListHeadBinding;
import com.android.jinwang.databinding.PopBojianMeActionBinding;
import com.android.jinwang.databinding.PopBojianOtherActionBinding;
import com.android.jinwang.databinding.PopBojianReportActionBinding;
import com.android.jinwang.databinding.PopBusinessOtherActionBinding;
import com.android.jinwang.databinding.PopDymicFilterBinding;
import com.android.jinwang.databinding.PopGoodsTypeBinding;
import com.android.jinwang.databinding.PopMsgBinding;
import com.android.jinwang.databinding.PopRecyclerviewBinding;
import com.android.jinwang.databinding.PopShopHomeFilterBinding;
import com.android.jinwang.databinding.PullToZoomContainerBinding;
import com.android.jinwang.databinding.SearchLayoutBinding;
import com.android.jinwang.databinding.SelectCouponPopBinding;
import com.android.jinwang.databinding.ShopDetailFooterBinding;
import com.android.jinwang.databinding.ShopDetailHeaderBinding;
import com.android.jinwang.databinding.ZoomShopManagerContentLayoutBinding;
import com.android.jinwang.databinding.ZoomShopManagerHeaderLayoutBinding;
import com.android.jinwang.databinding.ZoomViewBinding;

/**
 * Package-private, so only classes in the android.databinding package can name it or call its
 * package-private methods; the public constructor and the public single-view getDataBinder do not
 * widen that, because the class itself stays hidden from other packages.
 */
class DataBinderMapper {
    /**
     * Static final and set from a literal, so it is a compile-time constant holding 15. Other
     * classes in this package that read it get the value copied in when they are compiled, so
     * changing it here needs those readers recompiled too.
     */
    final static int TARGET_MIN_SDK = 15;
    /**
     * Holds no fields, so one instance can serve every lookup. Each result depends only on the
     * arguments and, for convertBrIdToString, on the static key table.
     */
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class by layoutId alone and delegates to that class's static bind(view,
     * bindingComponent). Nothing here checks that the view really came from the same layout, so
     * the caller must keep the ID and the view in step. Example: R.layout.fragment_cart returns
     * FragmentCartBinding.bind(view, bindingComponent). Passing 0, which getLayoutId yields for an
     * unknown tag and which Android never assigns as a resource ID, matches no case and returns
     * null.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Java requires switch labels to be constant expressions, so this compiles only where the
        // R.layout fields are final constants. There is no default branch, so any ID without a
        // case drops out of the switch to the null return below. The labels follow the
        // alphabetical order of the layout names. That order is only for reading: the labels are
        // distinct, so it never changes which case runs.
        switch(layoutId) {
                // The layout name acitivty_launcher is used exactly as spelled, and its tag in
                // getLayoutId uses the same spelling. A rename must therefore change the layout
                // resource, this label, the binding class name and that tag together.
                case R.layout.acitivty_launcher:
                    return AcitivtyLauncherBinding.bind(view, bindingComponent);
                // ActivityBaseBinding is imported from the com.android.commonlibs.databinding
                // package, yet its label is the app's R.layout.activity_base. Layouts of that
                // other package are reached here through the app's R IDs, so the same mapper
                // serves both packages.
                case R.layout.activity_base:
                    return ActivityBaseBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                // Every case returns straight from the switch, so no case falls through into the
                // next one. Adding a case without its return would run the following case's bind
                // and hand the view to the wrong binding class.
                case R.layout.adapter_aipai:
                    return AdapterAipaiBinding.bind(view, bindingComponent);
                case R.layout.adapter_apply_contacts:
                    return AdapterApplyContactsBinding.bind(view, bindingComponent);
                // adapter_base is a layout in its own right, with its own label and binding class.
                // Its name gives it no special role in this switch.
                case R.layout.adapter_base:
                    return AdapterBaseBinding.bind(view, bindingComponent);
                case R.layout.adapter_bojian_comment:
                    return AdapterBojianCommentBinding.bind(view, bindingComponent);
                case R.layout.adapter_business:
                    return AdapterBusinessBinding.bind(view, bindingComponent);
                // adapter_car and adapter_car_bill are separate layouts with separate binding
                // classes. The imports list AdapterCarBillBinding first because they sort by class
                // name, while the cases sort by layout name. The pairing between each label and
                // its class is what counts, and swapping the two would bind a car_bill view with
                // the car class.
                case R.layout.adapter_car:
                    return AdapterCarBinding.bind(view, bindingComponent);
                case R.layout.adapter_car_bill:
                    return AdapterCarBillBinding.bind(view, bindingComponent);
                case R.layout.adapter_choose_user:
                    return AdapterChooseUserBinding.bind(view, bindingComponent);
                case R.layout.adapter_classify:
                    return AdapterClassifyBinding.bind(view, bindingComponent);
                case R.layout.adapter_collect_goods:
                    return AdapterCollectGoodsBinding.bind(view, bindingComponent);
                case R.layout.adapter_collect_shop:
                    return AdapterCollectShopBinding.bind(view, bindingComponent);
                case R.layout.adapter_coupon:
                    return AdapterCouponBinding.bind(view, bindingComponent);
                case R.layout.adapter_customer_list:
                    return AdapterCustomerListBinding.bind(view, bindingComponent);
                case R.layout.adapter_edit_tag:
                    return AdapterEditTagBinding.bind(view, bindingComponent);
                // adapter_evaluete is matched as spelled. Its tag "layout/adapter_evaluete_0" in
                // getLayoutId carries the same spelling, so both places stay consistent only if
                // they are edited together.
                case R.layout.adapter_evaluete:
                    return AdapterEvalueteBinding.bind(view, bindingComponent);
                case R.layout.adapter_goods_spec:
                    return AdapterGoodsSpecBinding.bind(view, bindingComponent);
                case R.layout.adapter_group_user:
                    return AdapterGroupUserBinding.bind(view, bindingComponent);
                case R.layout.adapter_home_goods:
                    return AdapterHomeGoodsBinding.bind(view, bindingComponent);
                case R.layout.adapter_home_shop:
                    return AdapterHomeShopBinding.bind(view, bindingComponent);
                case R.layout.adapter_home_tag:
                    return AdapterHomeTagBinding.bind(view, bindingComponent);
                case R.layout.adapter_img:
                    return AdapterImgBinding.bind(view, bindingComponent);
                case R.layout.adapter_jiawen:
                    return AdapterJiawenBinding.bind(view, bindingComponent);
                case R.layout.adapter_kuaizhao:
                    return AdapterKuaizhaoBinding.bind(view, bindingComponent);
                case R.layout.adapter_message_list:
                    return AdapterMessageListBinding.bind(view, bindingComponent);
                case R.layout.adapter_mine_coupon:
                    return AdapterMineCouponBinding.bind(view, bindingComponent);
                case R.layout.adapter_more_comment:
                    return AdapterMoreCommentBinding.bind(view, bindingComponent);
                case R.layout.adapter_my_address:
                    return AdapterMyAddressBinding.bind(view, bindingComponent);
                // adapter_new_bottom_img, adapter_new_left_img and adapter_new_right_img are three
                // distinct layouts, each with its own binding class. They must not be merged under
                // one label, because Java rejects duplicate case labels and each ID here needs its
                // own class.
                case R.layout.adapter_new_bottom_img:
                    return AdapterNewBottomImgBinding.bind(view, bindingComponent);
                case R.layout.adapter_new_friends:
                    return AdapterNewFriendsBinding.bind(view, bindingComponent);
                case R.layout.adapter_new_left_img:
                    return AdapterNewLeftImgBinding.bind(view, bindingComponent);
                case R.layout.adapter_new_right_img:
                    return AdapterNewRightImgBinding.bind(view, bindingComponent);
                case R.layout.adapter_order_bill_list:
                    return AdapterOrderBillListBinding.bind(view, bindingComponent);
                case R.layout.adapter_select_coupon:
                    return AdapterSelectCouponBinding.bind(view, bindingComponent);
                case R.layout.adapter_send_tag_select_city:
                    return AdapterSendTagSelectCityBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_dymic:
                    return AdapterShopDymicBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_goods:
                    return AdapterShopGoodsBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_id:
                    return AdapterShopIdBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_mgr_menu:
                    return AdapterShopMgrMenuBinding.bind(view, bindingComponent);
                // The adapter_shop_new_* layouts are a second, separate set from the adapter_new_*
                // ones above. Each has its own R ID and binding class, so a view from one set must
                // not be passed with an ID from the other.
                case R.layout.adapter_shop_new_bottom_img:
                    return AdapterShopNewBottomImgBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_new_left_img:
                    return AdapterShopNewLeftImgBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_new_right_img:
                    return AdapterShopNewRightImgBinding.bind(view, bindingComponent);
                // adapter_shop_scholl keeps its spelling in the R field, the binding class name
                // and the tag in getLayoutId. The lookup depends on all three agreeing character
                // for character.
                case R.layout.adapter_shop_scholl:
                    return AdapterShopSchollBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_vip_list:
                    return AdapterShopVipListBinding.bind(view, bindingComponent);
                case R.layout.adapter_shop_vip_user:
                    return AdapterShopVipUserBinding.bind(view, bindingComponent);
                case R.layout.adapter_staff_list:
                    return AdapterStaffListBinding.bind(view, bindingComponent);
                case R.layout.adapter_swipe_user_list:
                    return AdapterSwipeUserListBinding.bind(view, bindingComponent);
                case R.layout.adapter_user_group:
                    return AdapterUserGroupBinding.bind(view, bindingComponent);
                case R.layout.adapter_vip_list:
                    return AdapterVipListBinding.bind(view, bindingComponent);
                case R.layout.adapter_wallet_bill:
                    return AdapterWalletBillBinding.bind(view, bindingComponent);
                // The layouts from add_review_item_layout onward have no adapter_ or fragment_
                // prefix. They go through the same lookup, because the switch keys on the integer
                // ID and never looks at the name.
                case R.layout.add_review_item_layout:
                    return AddReviewItemLayoutBinding.bind(view, bindingComponent);
                case R.layout.cart_balance_item:
                    return CartBalanceItemBinding.bind(view, bindingComponent);
                case R.layout.cart_delete_item:
                    return CartDeleteItemBinding.bind(view, bindingComponent);
                // The fragment_ layouts start here and keep the same one-label, one-class pattern.
                // The binding class name is the layout name in camel case with Binding appended,
                // for example fragment_add_address and FragmentAddAddressBinding.
                case R.layout.fragment_add_address:
                    return FragmentAddAddressBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_customer_menu:
                    return FragmentAddCustomerMenuBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_goods_spec:
                    return FragmentAddGoodsSpecBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_id:
                    return FragmentAddIdBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_phone_contact:
                    return FragmentAddPhoneContactBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_review:
                    return FragmentAddReviewBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_staff:
                    return FragmentAddStaffBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_user:
                    return FragmentAddUserBinding.bind(view, bindingComponent);
                case R.layout.fragment_aipai_detail:
                    return FragmentAipaiDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_birthday_picker:
                    return FragmentBirthdayPickerBinding.bind(view, bindingComponent);
                case R.layout.fragment_bojian_detail:
                    return FragmentBojianDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_bojian_list:
                    return FragmentBojianListBinding.bind(view, bindingComponent);
                case R.layout.fragment_bojian_main:
                    return FragmentBojianMainBinding.bind(view, bindingComponent);
                case R.layout.fragment_bojian_people:
                    return FragmentBojianPeopleBinding.bind(view, bindingComponent);
                case R.layout.fragment_business_list:
                    return FragmentBusinessListBinding.bind(view, bindingComponent);
                case R.layout.fragment_business_main:
                    return FragmentBusinessMainBinding.bind(view, bindingComponent);
                case R.layout.fragment_car_main:
                    return FragmentCarMainBinding.bind(view, bindingComponent);
                case R.layout.fragment_car_settled:
                    return FragmentCarSettledBinding.bind(view, bindingComponent);
                case R.layout.fragment_cart:
                    return FragmentCartBinding.bind(view, bindingComponent);
                case R.layout.fragment_chat_message:
                    return FragmentChatMessageBinding.bind(view, bindingComponent);
                case R.layout.fragment_chat_user_info:
                    return FragmentChatUserInfoBinding.bind(view, bindingComponent);
                case R.layout.fragment_choose_user_to_group:
                    return FragmentChooseUserToGroupBinding.bind(view, bindingComponent);
                case R.layout.fragment_commuter_time:
                    return FragmentCommuterTimeBinding.bind(view, bindingComponent);
                case R.layout.fragment_confirm_order:
                    return FragmentConfirmOrderBinding.bind(view, bindingComponent);
                case R.layout.fragment_contacts:
                    return FragmentContactsBinding.bind(view, bindingComponent);
                case R.layout.fragment_discovery:
                    return FragmentDiscoveryBinding.bind(view, bindingComponent);
                case R.layout.fragment_dongtai:
                    return FragmentDongtaiBinding.bind(view, bindingComponent);
                // fragment_edit, fragment_edit_column, fragment_edit_multi_line and
                // fragment_edit_tag share a prefix but have separate IDs. The switch compares
                // whole integers, so the shared prefix has no effect on which case is chosen.
                case R.layout.fragment_edit:
                    return FragmentEditBinding.bind(view, bindingComponent);
                case R.layout.fragment_edit_column:
                    return FragmentEditColumnBinding.bind(view, bindingComponent);
                case R.layout.fragment_edit_multi_line:
                    return FragmentEditMultiLineBinding.bind(view, bindingComponent);
                case R.layout.fragment_edit_tag:
                    return FragmentEditTagBinding.bind(view, bindingComponent);
                case R.layout.fragment_empty:
                    return FragmentEmptyBinding.bind(view, bindingComponent);
                case R.layout.fragment_express_detail:
                    return FragmentExpressDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_feed_back:
                    return FragmentFeedBackBinding.bind(view, bindingComponent);
                case R.layout.fragment_forget_pwd:
                    return FragmentForgetPwdBinding.bind(view, bindingComponent);
                case R.layout.fragment_goods_detail:
                    return FragmentGoodsDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_goods_manager:
                    return FragmentGoodsManagerBinding.bind(view, bindingComponent);
                case R.layout.fragment_goods_spec:
                    return FragmentGoodsSpecBinding.bind(view, bindingComponent);
                case R.layout.fragment_group_detail:
                    return FragmentGroupDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_hot_top:
                    return FragmentHotTopBinding.bind(view, bindingComponent);
                case R.layout.fragment_jiawen_detail:
                    return FragmentJiawenDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_kuaizhao_detail:
                    return FragmentKuaizhaoDetailBinding.bind(view, bindingComponent);
                // The layout name itself ends in _0, and its class is FragmentListDivider0Binding.
                // Its tag in getLayoutId is "layout/fragment_list_divider_0_0", because the usual
                // _0 suffix is appended after the name's own _0.
                case R.layout.fragment_list_divider_0:
                    return FragmentListDivider0Binding.bind(view, bindingComponent);
                case R.layout.fragment_login:
                    return FragmentLoginBinding.bind(view, bindingComponent);
                case R.layout.fragment_main:
                    return FragmentMainBinding.bind(view, bindingComponent);
                case R.layout.fragment_mine:
                    return FragmentMineBinding.bind(view, bindingComponent);
                case R.layout.fragment_mine_bojian_container:
                    return FragmentMineBojianContainerBinding.bind(view, bindingComponent);
                case R.layout.fragment_mine_collect:
                    return FragmentMineCollectBinding.bind(view, bindingComponent);
                case R.layout.fragment_modify_address:
                    return FragmentModifyAddressBinding.bind(view, bindingComponent);
                case R.layout.fragment_modify_pwd:
                    return FragmentModifyPwdBinding.bind(view, bindingComponent);
                case R.layout.fragment_modify_shop_info:
                    return FragmentModifyShopInfoBinding.bind(view, bindingComponent);
                case R.layout.fragment_modify_shop_photo:
                    return FragmentModifyShopPhotoBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_address:
                    return FragmentMyAddressBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_info:
                    return FragmentMyInfoBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_order_detail:
                    return FragmentMyOrderDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_qrcode:
                    return FragmentMyQrcodeBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_refund_info:
                    return FragmentMyRefundInfoBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_wallet:
                    return FragmentMyWalletBinding.bind(view, bindingComponent);
                case R.layout.fragment_new_friends:
                    return FragmentNewFriendsBinding.bind(view, bindingComponent);
                case R.layout.fragment_new_group:
                    return FragmentNewGroupBinding.bind(view, bindingComponent);
                case R.layout.fragment_new_msg_setting:
                    return FragmentNewMsgSettingBinding.bind(view, bindingComponent);
                case R.layout.fragment_news_main:
                    return FragmentNewsMainBinding.bind(view, bindingComponent);
                case R.layout.fragment_order_express:
                    return FragmentOrderExpressBinding.bind(view, bindingComponent);
                case R.layout.fragment_order_pay:
                    return FragmentOrderPayBinding.bind(view, bindingComponent);
                // fragment_picker_contants is matched as spelled, here and in its getLayoutId tag.
                // A tag spelled "layout/fragment_picker_contacts_0" would not resolve and would
                // return 0.
                case R.layout.fragment_picker_contants:
                    return FragmentPickerContantsBinding.bind(view, bindingComponent);
                case R.layout.fragment_privacy:
                    return FragmentPrivacyBinding.bind(view, bindingComponent);
                case R.layout.fragment_publish_bojian:
                    return FragmentPublishBojianBinding.bind(view, bindingComponent);
                case R.layout.fragment_publish_business:
                    return FragmentPublishBusinessBinding.bind(view, bindingComponent);
                case R.layout.fragment_publish_car:
                    return FragmentPublishCarBinding.bind(view, bindingComponent);
                case R.layout.fragment_publish_goods:
                    return FragmentPublishGoodsBinding.bind(view, bindingComponent);
                case R.layout.fragment_publish_news:
                    return FragmentPublishNewsBinding.bind(view, bindingComponent);
                case R.layout.fragment_publish_shop_dymic:
                    return FragmentPublishShopDymicBinding.bind(view, bindingComponent);
                case R.layout.fragment_recharge:
                    return FragmentRechargeBinding.bind(view, bindingComponent);
                // fragment_refresh_list and fragment_refresh_list_d6 are distinct layouts with
                // distinct classes. The longer name gets its own ID, so a d6 view must be paired
                // with the d6 ID.
                case R.layout.fragment_refresh_list:
                    return FragmentRefreshListBinding.bind(view, bindingComponent);
                case R.layout.fragment_refresh_list_d6:
                    return FragmentRefreshListD6Binding.bind(view, bindingComponent);
                case R.layout.fragment_refund_one:
                    return FragmentRefundOneBinding.bind(view, bindingComponent);
                case R.layout.fragment_refund_result:
                    return FragmentRefundResultBinding.bind(view, bindingComponent);
                case R.layout.fragment_refund_two:
                    return FragmentRefundTwoBinding.bind(view, bindingComponent);
                case R.layout.fragment_register:
                    return FragmentRegisterBinding.bind(view, bindingComponent);
                // FragmentRichEditBinding also comes from the com.android.commonlibs.databinding
                // package, yet it is keyed on the app's R.layout.fragment_rich_edit, just like
                // ActivityBaseBinding above.
                case R.layout.fragment_rich_edit:
                    return FragmentRichEditBinding.bind(view, bindingComponent);
                case R.layout.fragment_search:
                    return FragmentSearchBinding.bind(view, bindingComponent);
                case R.layout.fragment_search_user:
                    return FragmentSearchUserBinding.bind(view, bindingComponent);
                case R.layout.fragment_send_tag:
                    return FragmentSendTagBinding.bind(view, bindingComponent);
                case R.layout.fragment_send_tag_select_city:
                    return FragmentSendTagSelectCityBinding.bind(view, bindingComponent);
                case R.layout.fragment_serve_list:
                    return FragmentServeListBinding.bind(view, bindingComponent);
                case R.layout.fragment_setting:
                    return FragmentSettingBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_add_coupon:
                    return FragmentShopAddCouponBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_detail:
                    return FragmentShopDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_dymic_main:
                    return FragmentShopDymicMainBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_goods_list:
                    return FragmentShopGoodsListBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_home:
                    return FragmentShopHomeBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_home_content:
                    return FragmentShopHomeContentBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_id_mgr:
                    return FragmentShopIdMgrBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_message:
                    return FragmentShopMessageBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_mine:
                    return FragmentShopMineBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_news:
                    return FragmentShopNewsBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_refund_info:
                    return FragmentShopRefundInfoBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_settled:
                    return FragmentShopSettledBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_statistics:
                    return FragmentShopStatisticsBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_vip_group:
                    return FragmentShopVipGroupBinding.bind(view, bindingComponent);
                case R.layout.fragment_shop_vip_recharge:
                    return FragmentShopVipRechargeBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_card:
                    return FragmentUserCardBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_group:
                    return FragmentUserGroupBinding.bind(view, bindingComponent);
                case R.layout.fragment_verify_login:
                    return FragmentVerifyLoginBinding.bind(view, bindingComponent);
                case R.layout.fragment_vip_recharge:
                    return FragmentVipRechargeBinding.bind(view, bindingComponent);
                case R.layout.fragment_wallet_bill_detail:
                    return FragmentWalletBillDetailBinding.bind(view, bindingComponent);
                case R.layout.fragment_web_page:
                    return FragmentWebPageBinding.bind(view, bindingComponent);
                case R.layout.fragment_with_draw:
                    return FragmentWithDrawBinding.bind(view, bindingComponent);
                case R.layout.goods_detail_content_view:
                    return GoodsDetailContentViewBinding.bind(view, bindingComponent);
                case R.layout.goods_detail_zoom_view:
                    return GoodsDetailZoomViewBinding.bind(view, bindingComponent);
                case R.layout.goods_evaluete_header:
                    return GoodsEvalueteHeaderBinding.bind(view, bindingComponent);
                // goods_spec_item and goods_spec_item2 are separate layouts with separate classes.
                // The same applies to goods_spec_pop and goods_spec_pop2 just below, so the
                // trailing 2 marks a different ID, not a variant chosen at run time.
                case R.layout.goods_spec_item:
                    return GoodsSpecItemBinding.bind(view, bindingComponent);
                case R.layout.goods_spec_item2:
                    return GoodsSpecItem2Binding.bind(view, bindingComponent);
                case R.layout.goods_spec_pop:
                    return GoodsSpecPopBinding.bind(view, bindingComponent);
                case R.layout.goods_spec_pop2:
                    return GoodsSpecPop2Binding.bind(view, bindingComponent);
                case R.layout.layout_bojian_filter:
                    return LayoutBojianFilterBinding.bind(view, bindingComponent);
                case R.layout.layout_bojian_footer:
                    return LayoutBojianFooterBinding.bind(view, bindingComponent);
                case R.layout.layout_bojian_header:
                    return LayoutBojianHeaderBinding.bind(view, bindingComponent);
                case R.layout.layout_comment_widget:
                    return LayoutCommentWidgetBinding.bind(view, bindingComponent);
                case R.layout.layout_modify_store_photo_item:
                    return LayoutModifyStorePhotoItemBinding.bind(view, bindingComponent);
                case R.layout.layout_new_header:
                    return LayoutNewHeaderBinding.bind(view, bindingComponent);
                case R.layout.layout_shop_home_header:
                    return LayoutShopHomeHeaderBinding.bind(view, bindingComponent);
                case R.layout.layout_shop_new_header:
                    return LayoutShopNewHeaderBinding.bind(view, bindingComponent);
                // The order_ layouts start here. order_detail_list_head and
                // order_detail_list_bottom are separate layouts with separate binding classes, and
                // each is looked up by its own ID.
                case R.layout.order_confirm_item:
                    return OrderConfirmItemBinding.bind(view, bindingComponent);
                case R.layout.order_detail_list_bottom:
                    return OrderDetailListBottomBinding.bind(view, bindingComponent);
                case R.layout.order_detail_list_head:
                    return OrderDetailListHeadBinding.bind(view, bindingComponent);
                // The pop_ layouts follow the same pattern. Each of the three pop_bojian_* actions
                // has its own ID and class, so they are not interchangeable.
                case R.layout.pop_bojian_me_action:
                    return PopBojianMeActionBinding.bind(view, bindingComponent);
                case R.layout.pop_bojian_other_action:
                    return PopBojianOtherActionBinding.bind(view, bindingComponent);
                case R.layout.pop_bojian_report_action:
                    return PopBojianReportActionBinding.bind(view, bindingComponent);
                case R.layout.pop_business_other_action:
                    return PopBusinessOtherActionBinding.bind(view, bindingComponent);
                case R.layout.pop_dymic_filter:
                    return PopDymicFilterBinding.bind(view, bindingComponent);
                case R.layout.pop_goods_type:
                    return PopGoodsTypeBinding.bind(view, bindingComponent);
                case R.layout.pop_msg:
                    return PopMsgBinding.bind(view, bindingComponent);
                case R.layout.pop_recyclerview:
                    return PopRecyclerviewBinding.bind(view, bindingComponent);
                case R.layout.pop_shop_home_filter:
                    return PopShopHomeFilterBinding.bind(view, bindingComponent);
                // pull_to_zoom_container, zoom_view and goods_detail_zoom_view are three separate
                // layouts. Each is found only by its own ID, whatever views it contains.
                case R.layout.pull_to_zoom_container:
                    return PullToZoomContainerBinding.bind(view, bindingComponent);
                case R.layout.search_layout:
                    return SearchLayoutBinding.bind(view, bindingComponent);
                case R.layout.select_coupon_pop:
                    return SelectCouponPopBinding.bind(view, bindingComponent);
                case R.layout.shop_detail_footer:
                    return ShopDetailFooterBinding.bind(view, bindingComponent);
                case R.layout.shop_detail_header:
                    return ShopDetailHeaderBinding.bind(view, bindingComponent);
                case R.layout.zoom_shop_manager_content_layout:
                    return ZoomShopManagerContentLayoutBinding.bind(view, bindingComponent);
                case R.layout.zoom_shop_manager_header_layout:
                    return ZoomShopManagerHeaderLayoutBinding.bind(view, bindingComponent);
                // This is the last case. A new layout needs both a case here and a matching tag
                // block in getLayoutId; otherwise its tag resolves to 0 and this switch returns
                // null for it.
                case R.layout.zoom_view:
                    return ZoomViewBinding.bind(view, bindingComponent);
        }
        // Reached for every ID without a case, 0 included. Callers must treat null as meaning no
        // binding for this layout.
        return null;
    }
    /**
     * Overload taking an array of root views. It reads none of its arguments and returns null for
     * every input, so none of the layouts in the single-view switch gets a binding through this
     * path.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] view, int layoutId) {
          // Neither the array's length nor its contents are read, so a null array, an empty array
          // or a full one all give the same null.
          return null;
      }
    /**
     * Resolves a view tag to its layout ID by switching on tag.hashCode() and then confirming with
     * equals; it returns 0 when nothing matches. Example: "layout/fragment_cart_0" reaches the
     * fragment_cart block, equals succeeds and R.layout.fragment_cart comes back, ready for
     * getDataBinder. "layout/fragment_cart", without the suffix, equals none of the strings below,
     * so whatever its hash, the result is 0.
     */
    int getLayoutId(String tag) {
        // Checked first because tag.hashCode() below would throw NullPointerException on null. A
        // null tag gets the same 0 as an unknown one, so callers need only one check.
        if (tag == null) {
            return 0;
        }
        // The Java platform defines String.hashCode as a fixed function of the characters, so the
        // labels below stay valid across runs and devices. Hashing once lets the switch jump to at
        // most one block instead of comparing the tag against every string.
        final int code = tag.hashCode();
        // Each label is the hashCode of the single string tested inside its block. The labels are
        // sorted in ascending order, which has no effect on the result. There is no default
        // branch, so a hash with no label goes straight to the final return 0.
        switch(code) {
            // Every block follows this pattern. Equal hashes do not prove equal strings, so equals
            // re-checks the whole tag, and only an exact, case-sensitive match returns the ID.
            case -2132551327: {
                // The tags matched here have the form "layout/" plus the layout name plus "_0". A
                // tag with another prefix or suffix for the same layout fails this comparison.
                if(tag.equals("layout/cart_balance_item_0")) {
                    return R.layout.cart_balance_item;
                }
                // A tag whose hash matches the label but whose text differs lands here. break
                // leaves the switch, so the method returns 0 instead of running into the next
                // block's check.
                break;
            }
            case -2097611033: {
                if(tag.equals("layout/fragment_shop_refund_info_0")) {
                    return R.layout.fragment_shop_refund_info;
                }
                break;
            }
            case -2072870929: {
                if(tag.equals("layout/fragment_shop_vip_group_0")) {
                    return R.layout.fragment_shop_vip_group;
                }
                break;
            }
            case -1999677607: {
                if(tag.equals("layout/fragment_mine_collect_0")) {
                    return R.layout.fragment_mine_collect;
                }
                break;
            }
            case -1999071032: {
                if(tag.equals("layout/pop_recyclerview_0")) {
                    return R.layout.pop_recyclerview;
                }
                break;
            }
            case -1938862881: {
                if(tag.equals("layout/fragment_car_main_0")) {
                    return R.layout.fragment_car_main;
                }
                break;
            }
            case -1930708519: {
                if(tag.equals("layout/fragment_shop_message_0")) {
                    return R.layout.fragment_shop_message;
                }
                break;
            }
            case -1919168850: {
                if(tag.equals("layout/adapter_mine_coupon_0")) {
                    return R.layout.adapter_mine_coupon;
                }
                break;
            }
            case -1911944117: {
                if(tag.equals("layout/adapter_edit_tag_0")) {
                    return R.layout.adapter_edit_tag;
                }
                break;
            }
            case -1911633794: {
                if(tag.equals("layout/fragment_order_pay_0")) {
                    return R.layout.fragment_order_pay;
                }
                break;
            }
            case -1899891553: {
                if(tag.equals("layout/layout_bojian_filter_0")) {
                    return R.layout.layout_bojian_filter;
                }
                break;
            }
            case -1875081697: {
                if(tag.equals("layout/fragment_goods_spec_0")) {
                    return R.layout.fragment_goods_spec;
                }
                break;
            }
            case -1855242268: {
                if(tag.equals("layout/fragment_vip_recharge_0")) {
                    return R.layout.fragment_vip_recharge;
                }
                break;
            }
            case -1788741477: {
                if(tag.equals("layout/pop_bojian_me_action_0")) {
                    return R.layout.pop_bojian_me_action;
                }
                break;
            }
            case -1761013462: {
                if(tag.equals("layout/fragment_hot_top_0")) {
                    return R.layout.fragment_hot_top;
                }
                break;
            }
            case -1749519158: {
                if(tag.equals("layout/fragment_modify_address_0")) {
                    return R.layout.fragment_modify_address;
                }
                break;
            }
            case -1710711963: {
                if(tag.equals("layout/layout_comment_widget_0")) {
                    return R.layout.layout_comment_widget;
                }
                break;
            }
            case -1675462850: {
                if(tag.equals("layout/cart_delete_item_0")) {
                    return R.layout.cart_delete_item;
                }
                break;
            }
            case -1666711299: {
                if(tag.equals("layout/fragment_new_friends_0")) {
                    return R.layout.fragment_new_friends;
                }
                break;
            }
            case -1648731965: {
                if(tag.equals("layout/fragment_search_0")) {
                    return R.layout.fragment_search;
                }
                break;
            }
            case -1619292259: {
                if(tag.equals("layout/zoom_view_0")) {
                    return R.layout.zoom_view;
                }
                break;
            }
            case -1617695115: {
                if(tag.equals("layout/zoom_shop_manager_content_layout_0")) {
                    return R.layout.zoom_shop_manager_content_layout;
                }
                break;
            }
            case -1608664519: {
                if(tag.equals("layout/zoom_shop_manager_header_layout_0")) {
                    return R.layout.zoom_shop_manager_header_layout;
                }
                break;
            }
            case -1577013207: {
                if(tag.equals("layout/pop_bojian_other_action_0")) {
                    return R.layout.pop_bojian_other_action;
                }
                break;
            }
            case -1568849606: {
                if(tag.equals("layout/order_detail_list_head_0")) {
                    return R.layout.order_detail_list_head;
                }
                break;
            }
            case -1568359913: {
                if(tag.equals("layout/fragment_birthday_picker_0")) {
                    return R.layout.fragment_birthday_picker;
                }
                break;
            }
            case -1555183565: {
                if(tag.equals("layout/pop_shop_home_filter_0")) {
                    return R.layout.pop_shop_home_filter;
                }
                break;
            }
            case -1476328777: {
                if(tag.equals("layout/adapter_base_0")) {
                    return R.layout.adapter_base;
                }
                break;
            }
            case -1464979642: {
                if(tag.equals("layout/fragment_forget_pwd_0")) {
                    return R.layout.fragment_forget_pwd;
                }
                break;
            }
            case -1432403662: {
                if(tag.equals("layout/adapter_home_shop_0")) {
                    return R.layout.adapter_home_shop;
                }
                break;
            }
            case -1431370647: {
                if(tag.equals("layout/fragment_serve_list_0")) {
                    return R.layout.fragment_serve_list;
                }
                break;
            }
            case -1427733998: {
                if(tag.equals("layout/adapter_new_friends_0")) {
                    return R.layout.adapter_new_friends;
                }
                break;
            }
            case -1397890064: {
                if(tag.equals("layout/adapter_new_left_img_0")) {
                    return R.layout.adapter_new_left_img;
                }
                break;
            }
            case -1354764188: {
                if(tag.equals("layout/layout_modify_store_photo_item_0")) {
                    return R.layout.layout_modify_store_photo_item;
                }
                break;
            }
            case -1278375105: {
                if(tag.equals("layout/adapter_bojian_comment_0")) {
                    return R.layout.adapter_bojian_comment;
                }
                break;
            }
            case -1271905605: {
                if(tag.equals("layout/fragment_cart_0")) {
                    return R.layout.fragment_cart;
                }
                break;
            }
            case -1221860075: {
                if(tag.equals("layout/pull_to_zoom_container_0")) {
                    return R.layout.pull_to_zoom_container;
                }
                break;
            }
            case -1212144859: {
                if(tag.equals("layout/fragment_edit_0")) {
                    return R.layout.fragment_edit;
                }
                break;
            }
            case -1189306436: {
                if(tag.equals("layout/goods_detail_content_view_0")) {
                    return R.layout.goods_detail_content_view;
                }
                break;
            }
            case -1153507195: {
                if(tag.equals("layout/order_detail_list_bottom_0")) {
                    return R.layout.order_detail_list_bottom;
                }
                break;
            }
            case -1147306584: {
                if(tag.equals("layout/shop_detail_header_0")) {
                    return R.layout.shop_detail_header;
                }
                break;
            }
            case -1147199831: {
                if(tag.equals("layout/adapter_swipe_user_list_0")) {
                    return R.layout.adapter_swipe_user_list;
                }
                break;
            }
            case -1138619365: {
                if(tag.equals("layout/fragment_commuter_time_0")) {
                    return R.layout.fragment_commuter_time;
                }
                break;
            }
            case -1130998496: {
                if(tag.equals("layout/adapter_shop_id_0")) {
                    return R.layout.adapter_shop_id;
                }
                break;
            }
            case -1095420671: {
                if(tag.equals("layout/adapter_order_bill_list_0")) {
                    return R.layout.adapter_order_bill_list;
                }
                break;
            }
            case -1057231612: {
                if(tag.equals("layout/fragment_add_user_0")) {
                    return R.layout.fragment_add_user;
                }
                break;
            }
            case -1025392701: {
                if(tag.equals("layout/adapter_staff_list_0")) {
                    return R.layout.adapter_staff_list;
                }
                break;
            }
            case -1015854103: {
                if(tag.equals("layout/pop_dymic_filter_0")) {
                    return R.layout.pop_dymic_filter;
                }
                break;
            }
            case -1001404941: {
                if(tag.equals("layout/adapter_shop_goods_0")) {
                    return R.layout.adapter_shop_goods;
                }
                break;
            }
            case -986431952: {
                if(tag.equals("layout/fragment_login_0")) {
                    return R.layout.fragment_login;
                }
                break;
            }
            case -985887980: {
                if(tag.equals("layout/fragment_main_0")) {
                    return R.layout.fragment_main;
                }
                break;
            }
            // goods_spec_pop and goods_spec_pop2 (further down) have different tags and different
            // labels. The full-string equals keeps them apart even though one tag's text starts
            // with the other's name.
            case -983958260: {
                if(tag.equals("layout/goods_spec_pop_0")) {
                    return R.layout.goods_spec_pop;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    return R.layout.fragment_mine;
                }
                break;
            }
            case -929331114: {
                if(tag.equals("layout/fragment_confirm_order_0")) {
                    return R.layout.fragment_confirm_order;
                }
                break;
            }
            case -926286828: {
                if(tag.equals("layout/adapter_kuaizhao_0")) {
                    return R.layout.adapter_kuaizhao;
                }
                break;
            }
            case -890507968: {
                if(tag.equals("layout/fragment_edit_tag_0")) {
                    return R.layout.fragment_edit_tag;
                }
                break;
            }
            case -843927507: {
                if(tag.equals("layout/search_layout_0")) {
                    return R.layout.search_layout;
                }
                break;
            }
            case -808423036: {
                if(tag.equals("layout/fragment_publish_bojian_0")) {
                    return R.layout.fragment_publish_bojian;
                }
                break;
            }
            case -783949310: {
                if(tag.equals("layout/layout_bojian_footer_0")) {
                    return R.layout.layout_bojian_footer;
                }
                break;
            }
            case -778829313: {
                if(tag.equals("layout/pop_bojian_report_action_0")) {
                    return R.layout.pop_bojian_report_action;
                }
                break;
            }
            case -748217218: {
                if(tag.equals("layout/fragment_register_0")) {
                    return R.layout.fragment_register;
                }
                break;
            }
            case -668916556: {
                if(tag.equals("layout/fragment_shop_add_coupon_0")) {
                    return R.layout.fragment_shop_add_coupon;
                }
                break;
            }
            case -637518839: {
                if(tag.equals("layout/fragment_search_user_0")) {
                    return R.layout.fragment_search_user;
                }
                break;
            }
            // goods_spec_item has its own block, separate from goods_spec_item2 further down. Each
            // returns the ID that selects its own binding class in getDataBinder.
            case -634034182: {
                if(tag.equals("layout/goods_spec_item_0")) {
                    return R.layout.goods_spec_item;
                }
                break;
            }
            // "layout/adapter_car_0" and "layout/adapter_car_bill_0" are separate entries. The
            // whole tag is compared, so the shared "adapter_car" start does not let one match the
            // other.
            case -600890512: {
                if(tag.equals("layout/adapter_car_0")) {
                    return R.layout.adapter_car;
                }
                break;
            }
            case -598250831: {
                if(tag.equals("layout/adapter_user_group_0")) {
                    return R.layout.adapter_user_group;
                }
                break;
            }
            case -595002465: {
                if(tag.equals("layout/adapter_img_0")) {
                    return R.layout.adapter_img;
                }
                break;
            }
            // goods_evaluete_header keeps the same spelling as adapter_evaluete. Both tags resolve
            // only when written exactly as here.
            case -584375086: {
                if(tag.equals("layout/goods_evaluete_header_0")) {
                    return R.layout.goods_evaluete_header;
                }
                break;
            }
            case -534152318: {
                if(tag.equals("layout/fragment_recharge_0")) {
                    return R.layout.fragment_recharge;
                }
                break;
            }
            case -454624931: {
                if(tag.equals("layout/fragment_add_address_0")) {
                    return R.layout.fragment_add_address;
                }
                break;
            }
            case -437976728: {
                if(tag.equals("layout/goods_spec_pop2_0")) {
                    return R.layout.goods_spec_pop2;
                }
                break;
            }
            case -368197529: {
                if(tag.equals("layout/select_coupon_pop_0")) {
                    return R.layout.select_coupon_pop;
                }
                break;
            }
            case -314736929: {
                if(tag.equals("layout/pop_msg_0")) {
                    return R.layout.pop_msg;
                }
                break;
            }
            case -296068279: {
                if(tag.equals("layout/fragment_shop_home_content_0")) {
                    return R.layout.fragment_shop_home_content;
                }
                break;
            }
            case -259032489: {
                if(tag.equals("layout/fragment_shop_goods_list_0")) {
                    return R.layout.fragment_shop_goods_list;
                }
                break;
            }
            case -234368889: {
                if(tag.equals("layout/adapter_my_address_0")) {
                    return R.layout.adapter_my_address;
                }
                break;
            }
            case -215874824: {
                if(tag.equals("layout/fragment_add_phone_contact_0")) {
                    return R.layout.fragment_add_phone_contact;
                }
                break;
            }
            case -212260853: {
                if(tag.equals("layout/fragment_user_card_0")) {
                    return R.layout.fragment_user_card;
                }
                break;
            }
            // This entry and fragment_refresh_list further down share a prefix. Because equals
            // compares whole strings, "layout/fragment_refresh_list_0" never matches this d6
            // block, and the reverse holds as well.
            case -181845002: {
                if(tag.equals("layout/fragment_refresh_list_d6_0")) {
                    return R.layout.fragment_refresh_list_d6;
                }
                break;
            }
            case -181177558: {
                if(tag.equals("layout/adapter_classify_0")) {
                    return R.layout.adapter_classify;
                }
                break;
            }
            case -164863159: {
                if(tag.equals("layout/fragment_add_staff_0")) {
                    return R.layout.fragment_add_staff;
                }
                break;
            }
            case -164344811: {
                if(tag.equals("layout/fragment_car_settled_0")) {
                    return R.layout.fragment_car_settled;
                }
                break;
            }
            case -145667883: {
                if(tag.equals("layout/fragment_modify_shop_photo_0")) {
                    return R.layout.fragment_modify_shop_photo;
                }
                break;
            }
            case -102775881: {
                if(tag.equals("layout/fragment_discovery_0")) {
                    return R.layout.fragment_discovery;
                }
                break;
            }
            case -62540054: {
                if(tag.equals("layout/adapter_apply_contacts_0")) {
                    return R.layout.adapter_apply_contacts;
                }
                break;
            }
            case -61830772: {
                if(tag.equals("layout/adapter_coupon_0")) {
                    return R.layout.adapter_coupon;
                }
                break;
            }
            case -39840113: {
                if(tag.equals("layout/adapter_shop_new_left_img_0")) {
                    return R.layout.adapter_shop_new_left_img;
                }
                break;
            }
            case -37819097: {
                if(tag.equals("layout/fragment_new_group_0")) {
                    return R.layout.fragment_new_group;
                }
                break;
            }
            case 3664670: {
                if(tag.equals("layout/adapter_shop_new_right_img_0")) {
                    return R.layout.adapter_shop_new_right_img;
                }
                break;
            }
            // The plain refresh_list tag. It returns R.layout.fragment_refresh_list, which
            // getDataBinder pairs with FragmentRefreshListBinding, not the d6 class.
            case 26088605: {
                if(tag.equals("layout/fragment_refresh_list_0")) {
                    return R.layout.fragment_refresh_list;
                }
                break;
            }
            case 41674604: {
                if(tag.equals("layout/fragment_group_detail_0")) {
                    return R.layout.fragment_group_detail;
                }
                break;
            }
            case 72289898: {
                if(tag.equals("layout/adapter_goods_spec_0")) {
                    return R.layout.adapter_goods_spec;
                }
                break;
            }
            // fragment_picker_contants is resolved only as spelled. Example:
            // "layout/fragment_picker_contants_0" returns R.layout.fragment_picker_contants, while
            // the same tag with "contacts" matches no equals and returns 0.
            case 107803638: {
                if(tag.equals("layout/fragment_picker_contants_0")) {
                    return R.layout.fragment_picker_contants;
                }
                break;
            }
            // The activity_base tag resolves to the app's R.layout.activity_base. getDataBinder
            // binds that ID with ActivityBaseBinding from the com.android.commonlibs.databinding
            // package.
            case 109121677: {
                if(tag.equals("layout/activity_base_0")) {
                    return R.layout.activity_base;
                }
                break;
            }
            case 120958381: {
                if(tag.equals("layout/fragment_publish_goods_0")) {
                    return R.layout.fragment_publish_goods;
                }
                break;
            }
            case 138592220: {
                if(tag.equals("layout/fragment_bojian_people_0")) {
                    return R.layout.fragment_bojian_people;
                }
                break;
            }
            case 174604759: {
                if(tag.equals("layout/fragment_setting_0")) {
                    return R.layout.fragment_setting;
                }
                break;
            }
            case 179257387: {
                if(tag.equals("layout/fragment_publish_car_0")) {
                    return R.layout.fragment_publish_car;
                }
                break;
            }
            case 209684891: {
                if(tag.equals("layout/fragment_aipai_detail_0")) {
                    return R.layout.fragment_aipai_detail;
                }
                break;
            }
            case 225765619: {
                if(tag.equals("layout/fragment_my_wallet_0")) {
                    return R.layout.fragment_my_wallet;
                }
                break;
            }
            case 240260546: {
                if(tag.equals("layout/pop_business_other_action_0")) {
                    return R.layout.pop_business_other_action;
                }
                break;
            }
            case 297759001: {
                if(tag.equals("layout/fragment_jiawen_detail_0")) {
                    return R.layout.fragment_jiawen_detail;
                }
                break;
            }
            case 306562888: {
                if(tag.equals("layout/fragment_my_qrcode_0")) {
                    return R.layout.fragment_my_qrcode;
                }
                break;
            }
            case 333637499: {
                if(tag.equals("layout/adapter_customer_list_0")) {
                    return R.layout.adapter_customer_list;
                }
                break;
            }
            case 354353965: {
                if(tag.equals("layout/fragment_modify_shop_info_0")) {
                    return R.layout.fragment_modify_shop_info;
                }
                break;
            }
            case 362726710: {
                if(tag.equals("layout/shop_detail_footer_0")) {
                    return R.layout.shop_detail_footer;
                }
                break;
            }
            case 364927721: {
                if(tag.equals("layout/adapter_wallet_bill_0")) {
                    return R.layout.adapter_wallet_bill;
                }
                break;
            }
            case 372391711: {
                if(tag.equals("layout/fragment_dongtai_0")) {
                    return R.layout.fragment_dongtai;
                }
                break;
            }
            // The activity_main tag returns R.layout.activity_main, which getDataBinder turns into
            // ActivityMainBinding. This is the round trip every entry supports: tag, then ID, then
            // binding.
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 426922215: {
                if(tag.equals("layout/pop_goods_type_0")) {
                    return R.layout.pop_goods_type;
                }
                break;
            }
            case 460240979: {
                if(tag.equals("layout/fragment_modify_pwd_0")) {
                    return R.layout.fragment_modify_pwd;
                }
                break;
            }
            case 475831653: {
                if(tag.equals("layout/adapter_select_coupon_0")) {
                    return R.layout.adapter_select_coupon;
                }
                break;
            }
            // adapter_shop_scholl is matched as spelled. Changing only this string would leave the
            // label holding the old string's hash, so the new tag would not reach this block and
            // would return 0.
            case 504523292: {
                if(tag.equals("layout/adapter_shop_scholl_0")) {
                    return R.layout.adapter_shop_scholl;
                }
                break;
            }
            case 504986310: {
                if(tag.equals("layout/fragment_order_express_0")) {
                    return R.layout.fragment_order_express;
                }
                break;
            }
            case 521432148: {
                if(tag.equals("layout/fragment_add_id_0")) {
                    return R.layout.fragment_add_id;
                }
                break;
            }
            case 528023549: {
                if(tag.equals("layout/fragment_add_goods_spec_0")) {
                    return R.layout.fragment_add_goods_spec;
                }
                break;
            }
            case 581501129: {
                if(tag.equals("layout/fragment_kuaizhao_detail_0")) {
                    return R.layout.fragment_kuaizhao_detail;
                }
                break;
            }
            case 592543245: {
                if(tag.equals("layout/fragment_send_tag_select_city_0")) {
                    return R.layout.fragment_send_tag_select_city;
                }
                break;
            }
            case 620160254: {
                if(tag.equals("layout/fragment_verify_login_0")) {
                    return R.layout.fragment_verify_login;
                }
                break;
            }
            case 645162916: {
                if(tag.equals("layout/fragment_shop_id_mgr_0")) {
                    return R.layout.fragment_shop_id_mgr;
                }
                break;
            }
            case 657847633: {
                if(tag.equals("layout/adapter_collect_shop_0")) {
                    return R.layout.adapter_collect_shop;
                }
                break;
            }
            case 706531141: {
                if(tag.equals("layout/adapter_shop_vip_list_0")) {
                    return R.layout.adapter_shop_vip_list;
                }
                break;
            }
            // The launcher tag uses the acitivty spelling of the layout name.
            // "layout/activity_launcher_0" equals no string here and returns 0.
            case 706992748: {
                if(tag.equals("layout/acitivty_launcher_0")) {
                    return R.layout.acitivty_launcher;
                }
                break;
            }
            case 710507254: {
                if(tag.equals("layout/fragment_shop_dymic_main_0")) {
                    return R.layout.fragment_shop_dymic_main;
                }
                break;
            }
            case 727998857: {
                if(tag.equals("layout/fragment_add_customer_menu_0")) {
                    return R.layout.fragment_add_customer_menu;
                }
                break;
            }
            case 747543851: {
                if(tag.equals("layout/fragment_bojian_list_0")) {
                    return R.layout.fragment_bojian_list;
                }
                break;
            }
            case 768481158: {
                if(tag.equals("layout/fragment_bojian_main_0")) {
                    return R.layout.fragment_bojian_main;
                }
                break;
            }
            case 769817327: {
                if(tag.equals("layout/fragment_feed_back_0")) {
                    return R.layout.fragment_feed_back;
                }
                break;
            }
            case 786024795: {
                if(tag.equals("layout/adapter_more_comment_0")) {
                    return R.layout.adapter_more_comment;
                }
                break;
            }
            case 803384563: {
                if(tag.equals("layout/adapter_shop_new_bottom_img_0")) {
                    return R.layout.adapter_shop_new_bottom_img;
                }
                break;
            }
            case 815745141: {
                if(tag.equals("layout/fragment_goods_detail_0")) {
                    return R.layout.fragment_goods_detail;
                }
                break;
            }
            // Renaming a layout means changing both this label and the string. The label must
            // equal the String.hashCode of the new tag; otherwise the new tag hashes past this
            // block and the method returns 0.
            case 817099084: {
                if(tag.equals("layout/adapter_aipai_0")) {
                    return R.layout.adapter_aipai;
                }
                break;
            }
            case 828914974: {
                if(tag.equals("layout/fragment_bojian_detail_0")) {
                    return R.layout.fragment_bojian_detail;
                }
                break;
            }
            case 853789149: {
                if(tag.equals("layout/adapter_new_right_img_0")) {
                    return R.layout.adapter_new_right_img;
                }
                break;
            }
            case 886336890: {
                if(tag.equals("layout/fragment_refund_one_0")) {
                    return R.layout.fragment_refund_one;
                }
                break;
            }
            case 891232224: {
                if(tag.equals("layout/fragment_refund_two_0")) {
                    return R.layout.fragment_refund_two;
                }
                break;
            }
            case 907532260: {
                if(tag.equals("layout/fragment_with_draw_0")) {
                    return R.layout.fragment_with_draw;
                }
                break;
            }
            case 915629359: {
                if(tag.equals("layout/adapter_shop_dymic_0")) {
                    return R.layout.adapter_shop_dymic;
                }
                break;
            }
            case 959567236: {
                if(tag.equals("layout/fragment_business_list_0")) {
                    return R.layout.fragment_business_list;
                }
                break;
            }
            // The adapter_evaluete tag returns R.layout.adapter_evaluete. That ID selects
            // AdapterEvalueteBinding in getDataBinder.
            case 962490883: {
                if(tag.equals("layout/adapter_evaluete_0")) {
                    return R.layout.adapter_evaluete;
                }
                break;
            }
            case 973009714: {
                if(tag.equals("layout/adapter_shop_vip_user_0")) {
                    return R.layout.adapter_shop_vip_user;
                }
                break;
            }
            case 980084444: {
                if(tag.equals("layout/adapter_home_goods_0")) {
                    return R.layout.adapter_home_goods;
                }
                break;
            }
            case 980504543: {
                if(tag.equals("layout/fragment_business_main_0")) {
                    return R.layout.fragment_business_main;
                }
                break;
            }
            case 980914196: {
                if(tag.equals("layout/fragment_publish_shop_dymic_0")) {
                    return R.layout.fragment_publish_shop_dymic;
                }
                break;
            }
            case 1010534763: {
                if(tag.equals("layout/adapter_shop_mgr_menu_0")) {
                    return R.layout.adapter_shop_mgr_menu;
                }
                break;
            }
            case 1017677259: {
                if(tag.equals("layout/fragment_goods_manager_0")) {
                    return R.layout.fragment_goods_manager;
                }
                break;
            }
            case 1027223224: {
                if(tag.equals("layout/adapter_car_bill_0")) {
                    return R.layout.adapter_car_bill;
                }
                break;
            }
            case 1032646898: {
                if(tag.equals("layout/fragment_edit_column_0")) {
                    return R.layout.fragment_edit_column;
                }
                break;
            }
            case 1035697611: {
                if(tag.equals("layout/fragment_shop_settled_0")) {
                    return R.layout.fragment_shop_settled;
                }
                break;
            }
            case 1047385235: {
                if(tag.equals("layout/fragment_shop_statistics_0")) {
                    return R.layout.fragment_shop_statistics;
                }
                break;
            }
            case 1109554470: {
                if(tag.equals("layout/adapter_vip_list_0")) {
                    return R.layout.adapter_vip_list;
                }
                break;
            }
            case 1157623464: {
                if(tag.equals("layout/fragment_my_info_0")) {
                    return R.layout.fragment_my_info;
                }
                break;
            }
            case 1188717720: {
                if(tag.equals("layout/adapter_send_tag_select_city_0")) {
                    return R.layout.adapter_send_tag_select_city;
                }
                break;
            }
            case 1261609518: {
                if(tag.equals("layout/fragment_contacts_0")) {
                    return R.layout.fragment_contacts;
                }
                break;
            }
            case 1293548315: {
                if(tag.equals("layout/fragment_express_detail_0")) {
                    return R.layout.fragment_express_detail;
                }
                break;
            }
            case 1318921359: {
                if(tag.equals("layout/fragment_shop_home_0")) {
                    return R.layout.fragment_shop_home;
                }
                break;
            }
            case 1320574844: {
                if(tag.equals("layout/adapter_message_list_0")) {
                    return R.layout.adapter_message_list;
                }
                break;
            }
            case 1339973472: {
                if(tag.equals("layout/adapter_home_tag_0")) {
                    return R.layout.adapter_home_tag;
                }
                break;
            }
            case 1342368532: {
                if(tag.equals("layout/fragment_empty_0")) {
                    return R.layout.fragment_empty;
                }
                break;
            }
            // The layout name already ends in _0, and the usual _0 suffix is appended after it,
            // giving "layout/fragment_list_divider_0_0". The shorter
            // "layout/fragment_list_divider_0" matches nothing and returns 0.
            case 1348699908: {
                if(tag.equals("layout/fragment_list_divider_0_0")) {
                    return R.layout.fragment_list_divider_0;
                }
                break;
            }
            case 1353365149: {
                if(tag.equals("layout/adapter_collect_goods_0")) {
                    return R.layout.adapter_collect_goods;
                }
                break;
            }
            case 1360652559: {
                if(tag.equals("layout/fragment_privacy_0")) {
                    return R.layout.fragment_privacy;
                }
                break;
            }
            case 1362246859: {
                if(tag.equals("layout/fragment_refund_result_0")) {
                    return R.layout.fragment_refund_result;
                }
                break;
            }
            case 1377255662: {
                if(tag.equals("layout/fragment_mine_bojian_container_0")) {
                    return R.layout.fragment_mine_bojian_container;
                }
                break;
            }
            case 1387184854: {
                if(tag.equals("layout/layout_shop_new_header_0")) {
                    return R.layout.layout_shop_new_header;
                }
                break;
            }
            case 1387439636: {
                if(tag.equals("layout/adapter_new_bottom_img_0")) {
                    return R.layout.adapter_new_bottom_img;
                }
                break;
            }
            case 1404672395: {
                if(tag.equals("layout/fragment_publish_business_0")) {
                    return R.layout.fragment_publish_business;
                }
                break;
            }
            case 1421722466: {
                if(tag.equals("layout/fragment_choose_user_to_group_0")) {
                    return R.layout.fragment_choose_user_to_group;
                }
                break;
            }
            case 1422043874: {
                if(tag.equals("layout/goods_detail_zoom_view_0")) {
                    return R.layout.goods_detail_zoom_view;
                }
                break;
            }
            case 1427397453: {
                if(tag.equals("layout/layout_new_header_0")) {
                    return R.layout.layout_new_header;
                }
                break;
            }
            case 1456555779: {
                if(tag.equals("layout/fragment_shop_mine_0")) {
                    return R.layout.fragment_shop_mine;
                }
                break;
            }
            case 1458233275: {
                if(tag.equals("layout/fragment_chat_message_0")) {
                    return R.layout.fragment_chat_message;
                }
                break;
            }
            case 1481772419: {
                if(tag.equals("layout/fragment_shop_news_0")) {
                    return R.layout.fragment_shop_news;
                }
                break;
            }
            case 1500673721: {
                if(tag.equals("layout/fragment_shop_vip_recharge_0")) {
                    return R.layout.fragment_shop_vip_recharge;
                }
                break;
            }
            case 1570347907: {
                if(tag.equals("layout/add_review_item_layout_0")) {
                    return R.layout.add_review_item_layout;
                }
                break;
            }
            case 1580796126: {
                if(tag.equals("layout/fragment_publish_news_0")) {
                    return R.layout.fragment_publish_news;
                }
                break;
            }
            case 1592662430: {
                if(tag.equals("layout/fragment_wallet_bill_detail_0")) {
                    return R.layout.fragment_wallet_bill_detail;
                }
                break;
            }
            case 1633458390: {
                if(tag.equals("layout/fragment_chat_user_info_0")) {
                    return R.layout.fragment_chat_user_info;
                }
                break;
            }
            case 1735995185: {
                if(tag.equals("layout/adapter_group_user_0")) {
                    return R.layout.adapter_group_user;
                }
                break;
            }
            case 1749344870: {
                if(tag.equals("layout/fragment_user_group_0")) {
                    return R.layout.fragment_user_group;
                }
                break;
            }
            case 1772364858: {
                if(tag.equals("layout/fragment_new_msg_setting_0")) {
                    return R.layout.fragment_new_msg_setting;
                }
                break;
            }
            case 1792119916: {
                if(tag.equals("layout/fragment_news_main_0")) {
                    return R.layout.fragment_news_main;
                }
                break;
            }
            case 1802248655: {
                if(tag.equals("layout/adapter_choose_user_0")) {
                    return R.layout.adapter_choose_user;
                }
                break;
            }
            case 1802369382: {
                if(tag.equals("layout/adapter_business_0")) {
                    return R.layout.adapter_business;
                }
                break;
            }
            // goods_spec_item2 is a separate entry from goods_spec_item. Its tag returns the item2
            // ID, so getDataBinder picks GoodsSpecItem2Binding rather than GoodsSpecItemBinding.
            case 1819735098: {
                if(tag.equals("layout/goods_spec_item2_0")) {
                    return R.layout.goods_spec_item2;
                }
                break;
            }
            case 1833790877: {
                if(tag.equals("layout/fragment_my_refund_info_0")) {
                    return R.layout.fragment_my_refund_info;
                }
                break;
            }
            case 1854161721: {
                if(tag.equals("layout/order_confirm_item_0")) {
                    return R.layout.order_confirm_item;
                }
                break;
            }
            case 1903359574: {
                if(tag.equals("layout/fragment_edit_multi_line_0")) {
                    return R.layout.fragment_edit_multi_line;
                }
                break;
            }
            case 1903419749: {
                if(tag.equals("layout/layout_shop_home_header_0")) {
                    return R.layout.layout_shop_home_header;
                }
                break;
            }
            case 1912690513: {
                if(tag.equals("layout/fragment_add_review_0")) {
                    return R.layout.fragment_add_review;
                }
                break;
            }
            case 1949743166: {
                if(tag.equals("layout/fragment_send_tag_0")) {
                    return R.layout.fragment_send_tag;
                }
                break;
            }
            case 1951435908: {
                if(tag.equals("layout/adapter_jiawen_0")) {
                    return R.layout.adapter_jiawen;
                }
                break;
            }
            // The rich_edit tag returns the app's R.layout.fragment_rich_edit, which getDataBinder
            // binds with FragmentRichEditBinding from the com.android.commonlibs.databinding
            // package.
            case 1980244564: {
                if(tag.equals("layout/fragment_rich_edit_0")) {
                    return R.layout.fragment_rich_edit;
                }
                break;
            }
            case 1998733249: {
                if(tag.equals("layout/fragment_shop_detail_0")) {
                    return R.layout.fragment_shop_detail;
                }
                break;
            }
            case 2000984692: {
                if(tag.equals("layout/layout_bojian_header_0")) {
                    return R.layout.layout_bojian_header;
                }
                break;
            }
            case 2051575989: {
                if(tag.equals("layout/fragment_web_page_0")) {
                    return R.layout.fragment_web_page;
                }
                break;
            }
            case 2113226812: {
                if(tag.equals("layout/fragment_my_address_0")) {
                    return R.layout.fragment_my_address;
                }
                break;
            }
            // This has the largest label of the sorted set. A new entry can go anywhere in the
            // switch, since the label values, not their positions, decide which block runs.
            case 2135977564: {
                if(tag.equals("layout/fragment_my_order_detail_0")) {
                    return R.layout.fragment_my_order_detail;
                }
                break;
            }
        }
        // Reached in two ways: the hash matches no label, or it matches a label whose equals check
        // failed and broke out. In both cases 0 comes back, and passing that 0 to getDataBinder
        // gives null.
        return 0;
    }
    /**
     * Maps an integer ID to a name by direct index into InnerBrLookup.sKeys. Example: 0 gives
     * "_all", 4 gives "onClick" and 7 gives "qr_code"; 8 equals the array length and so returns
     * null, as does -1.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked before indexing, so out-of-range IDs give null rather than
        // ArrayIndexOutOfBoundsException. Because of short-circuit evaluation, a negative ID
        // returns null without reading sKeys at all.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The ID is the name's position in the table, so the order of sKeys is part of the
        // contract. Inserting a name in the middle would shift every later ID by one, so id 7
        // would no longer give "qr_code".
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Nested holder class. The JVM initialises it, and so builds sKeys, only the first time sKeys
     * is read, not when DataBinderMapper itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * Index 0 holds "_all" and the seven other names follow in alphabetical order, giving
         * eight entries with IDs 0 through 7. The field is static, so the array is shared by every
         * caller of convertBrIdToString.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"avatar"
            ,"bean"
            ,"data"
            ,"onClick"
            ,"order"
            ,"presenter"
            ,"qr_code"
        };
    }
}
