/*
 * Lets a shop owner view and edit the shop profile. The registered phone comes from the locally
 * cached user, and the other fields come from a my-shop request. The save button sends the contact
 * phone, contact name and chosen region back to the server. The Presenter ignores clicks until
 * that request has stored mShopInfo, so photo and address navigation wait for the load. Picking an
 * address is a result round trip that fills mRegion, which edit() then reads. A successful save
 * shows the server message and pops the fragment.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.bean.Region;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentModifyShopInfoBinding;
import com.android.jinwang.ui.fragment.user.ModifyAddressFragment;

public class ModifyShopInfoFragment extends BaseTopbarFragment<FragmentModifyShopInfoBinding> {

    /**
     * Set only by the shop-info response and null until then, which is what keeps Presenter clicks
     * inert.
     */
    private ShopInfo mShopInfo;

    /**
     * Region returned from the address picker. It stays null if the user never picks one, and then
     * edit() sends an empty region_id and address.
     */
    private Region mRegion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_shop_info;
    }

    public static ModifyShopInfoFragment newInstance() {

        Bundle args = new Bundle();

        ModifyShopInfoFragment fragment = new ModifyShopInfoFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(new Presenter());
        mBaseBinding.topbar.setTitle(R.string.shop_profile);
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button)
                .setOnClickListener(v -> edit());

    }

    /**
     * Sends contact phone, contact name and the picked region. Example: with no address chosen,
     * region_id and address both go as "".
     */
    private void edit() {
        ApiClient.getShopMgrApi().editShop(ApiClient.toMap(new Object[][]{
                {"shop_phone", getInputText(mDataBinding.etContactPhone)},
                {"shop_contacts", getInputText(mDataBinding.etContactName)},
                {"region_id", mRegion == null ? "" : mRegion.getRegion_id()},
                {"address", mRegion == null ? "" : mRegion.getFull_address()}
        }))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        pop();
                    }
                });
    }

    @Override
    protected void initData() {
        // The registered phone is read locally, so it shows even if the shop request below fails.
        // A null user leaves that field untouched.
        UserInfo userInfo = UserHelper.getUserInfo();
        if (userInfo != null) {
            mDataBinding.tvRegisterPhone.setText(userInfo.getUser_phone());
        }
        ApiClient.getShopMgrApi().myShopInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ShopInfo>() {
                    @Override
                    protected void onApiSuccess(ShopInfo data, String msg) {
                        mShopInfo = data;
                        mDataBinding.etShopNick.setText(data.getShop_name());
                        mDataBinding.etContactName.setText(data.getShop_contacts());
                        mDataBinding.etContactPhone.setText(data.getShop_phone());
                        mDataBinding.tvShopAddress.setText(data.getShop_address());
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result for the address request code is handled. The Region arrives as a
        // Serializable under the "data" key, and its text replaces the address shown from the
        // loaded shop.
        if (resultCode == RESULT_OK && requestCode == FragmentResult.REQ_GET_ADDRESS) {
            mRegion = (Region) data.getSerializable("data");
            assert mRegion != null;
            mDataBinding.tvShopAddress.setText(mRegion.getFull_address());
        }
    }


    public class Presenter {


        /**
         * The whole switch is guarded by mShopInfo, so any tap before the shop response arrives
         * does nothing. View ids other than the two listed are ignored.
         */
        public void onViewClicked(View view) {
            if (mShopInfo != null) {
                switch (view.getId()) {
                    case R.id.ll_shop_photo_click:
                        // The banner string is passed on unchanged, and ModifyShopPhotoFragment
                        // splits it on commas.
                        start(ModifyShopPhotoFragment.newInstance(mShopInfo.getShop_banner()));
                        break;
                    case R.id.ll_shop_address_click:
                        startForResult(ModifyAddressFragment.newInstance(), FragmentResult.REQ_GET_ADDRESS);
                        break;
                }
            }
        }
    }
}
