/*
 * Shows the order-confirmation screen for a set of cart items and then submits it as an order.
 * initData fetches the order preview, and showGoodsOrder fills a list with one row per shop, adds
 * an address header and writes the grand total. The shared state is mConfirmOrder. Its coupon
 * is_select flags and shop remarks are changed in place and later read back by getSelectCoupon,
 * the total helpers, getCouponIds and the Presenter. The address comes from the preview or from
 * the address screen through onFragmentResult. The Presenter sends cart ids, address, coupons and
 * remarks, then moves on to payment.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Address;
import com.android.jinwang.bean.ConfirmOrder;
import com.android.jinwang.bean.ConfirmOrder.CartShop;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.databinding.FragmentConfirmOrderBinding;
import com.android.jinwang.enumerate.CouponType;
import com.android.jinwang.ui.adapter.CommonAdapter;
import com.android.jinwang.ui.adapter.ViewHolder;
import com.android.jinwang.ui.fragment.shop.order.OrderPayFragment;
import com.android.jinwang.ui.fragment.user.MyAddressFragment;
import com.android.jinwang.ui.pop.SelectCouponPop;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderFragment extends BaseTopbarFragment<FragmentConfirmOrderBinding> implements View.OnClickListener {
    /**
     * Cart id string read from the arguments and sent unchanged as cart_ids in the preview
     * request.
     */
    private String cart_ids;
    private CommonAdapter mAdapter;
    private TextView mAddressText;
    private View mAddressView;
    private Address mAddress;
    private TextView mMobileText;
    private TextView mNameText;
    private Presenter mPresenter;
    /**
     * Set in onApiSuccess before showGoodsOrder runs; all the helpers below read its shop list by
     * index, so they rely on it being filled.
     */
    private ConfirmOrder mConfirmOrder;//保留订单数据
    private LinearLayout mCreateAddressView;
    /**
     * Index of the shop row last tapped, set by OnOrderItemClickListener and read by initPopSpec.
     */
    private int clickPostion;//点击的初始位置
    /**
     * Created once, for the first tapped shop that has coupons, and reused afterwards by refilling
     * it with the tapped shop's coupon list.
     */
    private SelectCouponPop mSelectCouponPop;

    /**
     * Puts the cart id string in the arguments under key cart_id, which is where initUI reads it
     * back.
     */
    public static ConfirmOrderFragment newInstance(String cart_id) {
        Bundle b = new Bundle();
        b.putString("cart_id", cart_id);
        ConfirmOrderFragment f = new ConfirmOrderFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Relies on the arguments that newInstance sets.
        cart_ids = getArguments().getString("cart_id");
        // The presenter is handed to the layout binding so the layout can route clicks to
        // Presenter.onViewClicked.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.confirm_order));
    }

    @Override
    protected void initData() {
        // On success the preview is stored before drawing, because the drawing helpers read
        // mConfirmOrder and not the callback parameter.
        ApiClient.getOrderApi().confirmOrder(ApiClient.toMap(new Object[][]{{"cart_ids", cart_ids}}))
                .compose(RxSchedulersHelper.<ConfirmOrder>io_main()).subscribe(new ProgressObserver<ConfirmOrder>(this) {
            @Override
            protected void onApiSuccess(ConfirmOrder comfirmOrder, String msg) {
                mConfirmOrder = comfirmOrder;
                showGoodsOrder(comfirmOrder);
            }
        });
    }

    private void showGoodsOrder(final ConfirmOrder comfirmOrder) {
        // Each CartShop is bound to an order_confirm_item row, and row views are recycled, so
        // every field, including coupon text and remark, is set again on each bind.
        mDataBinding.listView.setAdapter(mAdapter = new CommonAdapter<CartShop>(_mActivity, comfirmOrder.getList(), R.layout.order_confirm_item) {
            @Override
            public void convert(ViewHolder holder, final CartShop cartShop, final int position) {
                holder.setText(R.id.order_store_name, "店铺：" + cartShop.getShop_name());
                // The store header and the coupon area each get a listener holding this row's
                // position; the listener only acts on the coupon area id.
                holder.setOnClickListener(R.id.store_layout, new OnOrderItemClickListener(position));
                //商品item数据展示
                generateGoodsItemView((ViewGroup) holder.getView(R.id.goods_list_view), comfirmOrder.getList().get(position));
                //底部金额展示
                holder.setText(R.id.base_order_amount, JinwangUIHelper.formatMoney(cartShop.getGoods_amount()));
                holder.setText(R.id.logisticsFee_text, String.format(getString(R.string.rmb_format), JinwangUIHelper.formatMoney(cartShop.getShipping_fee())));
                holder.setText(R.id.order_amount_total, JinwangUIHelper.formatMoney(cartShop.getOrder_amount()));
                //优惠券展示
                holder.setOnClickListener(R.id.store_coupon_parent_layout, new OnOrderItemClickListener(position));
                // The coupon text has three states: the shop has no coupons, it has coupons but
                // none selected, or one is selected. In the last case the shop total shown comes
                // from the coupon and replaces the value set above.
                if (cartShop.getCoupon() != null && cartShop.getCoupon().size() > 0) {
                    CouponData couponData = getSelectCoupon(position);
                    if (couponData != null) {
                        double disPrice = couponData.getDiscount_fee();
                        // For a free-freight coupon the saving shown is the shop's shipping fee
                        // instead of discount_fee; with a fee of 12 the saving reads as 12
                        // whatever the coupon's discount_fee is.
                        if (couponData.getCoupon_type() == CouponType.COUPON_FREE_FREIGHT.getValue()) {
                            disPrice = cartShop.getShipping_fee();
                        }
                        holder.setText(R.id.coupon_text, "省" + JinwangUIHelper.formatMoney(disPrice) + "元");
                        holder.setText(R.id.order_amount_total, JinwangUIHelper.formatMoney(couponData.getOrder_amount()));
                    } else {
                        holder.setText(R.id.coupon_text, "未选择");
                    }
                } else {
                    holder.setText(R.id.coupon_text, "没有可用优惠券");
                }
                //留言
                EditText remarkText = holder.getView(R.id.remark_text);
                // A recycled EditText still carries the watcher of the shop it showed before.
                // Removing it first keeps the setText below from writing this shop's remark into
                // that other shop.
                if (remarkText.getTag(R.id.remark_text) instanceof TextWatcher) {
                    remarkText.removeTextChangedListener((TextWatcher) remarkText.getTag(R.id.remark_text));
                }
                // The text is set before the new watcher is attached, so this call does not fire
                // it.
                remarkText.setText(cartShop.getRemark());
                TextWatcher remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The remark is stored on the CartShop itself, so it outlives row
                        // recycling and is read by the Presenter on submit.
                        cartShop.setRemark(s.toString());
                    }
                };
                remarkText.addTextChangedListener(remarkWatcher);
                // The watcher is kept in the view's tag under the remark_text id, so the next bind
                // of this view can find and remove it.
                remarkText.setTag(R.id.remark_text, remarkWatcher);
            }
        });
        // The address header and the bottom total are drawn here once per preview; a later
        // notifyDataSetChanged does not redraw them.
        showUserAddress();
        showOrderTotalPrice();
    }

    private void generateGoodsItemView(ViewGroup goodsListView, CartShop shopGoods) {
        // The container may hold goods views from the shop a recycled row showed before, so it is
        // emptied first and then gets one inflated view per CartShopGoods.
        goodsListView.removeAllViews();
        for (int i = 0; i < shopGoods.getList().size(); i++) {
            CartShop.CartShopGoods cartShopGoods = shopGoods.getList().get(i);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.order_confirm_goods_item, null, false);
            ImageView goodsImg = view.findViewById(R.id.goods_image);
            TextView goodsName = view.findViewById(R.id.goods_name);
            TextView goodsPrice = view.findViewById(R.id.goods_base_amount);
            TextView goods_sku = view.findViewById(R.id.goods_sku);
            TextView goods_number = view.findViewById(R.id.goods_number);
            MineBindingAdapter.loadImage(goodsImg, cartShopGoods.getGoods_img1());
            goodsName.setText(cartShopGoods.getGoods_name());
            goodsPrice.setText(JinwangUIHelper.formatMoney(cartShopGoods.getCurrent_price()));
            goods_sku.setText(cartShopGoods.getSpec_name());
            // Joining with an empty string turns the count into text; passing the int straight to
            // setText would be treated as a string resource id.
            goods_number.setText("" + cartShopGoods.getNum());
            goodsListView.addView(view);
        }
    }

    private void showUserAddress() {
        // Starts from the address sent with the preview, which may be null.
        mAddress = mConfirmOrder.getAddress();
        generateAddressView();
    }

    private void generateAddressView() {
        // The header is inflated and added to the list only once; later calls, such as after an
        // address is picked, just refill its fields.
        if (mAddressView == null) {
            //地址
            mAddressView = LayoutInflater.from(_mActivity).inflate(R.layout.order_confirm_address, null, false);
            mNameText = mAddressView.findViewById(R.id.name_text);
            mMobileText = mAddressView.findViewById(R.id.mobile_text);
            mAddressText = mAddressView.findViewById(R.id.address_text);
            mCreateAddressView = mAddressView.findViewById(R.id.create_address_view);

            mAddressView.findViewById(R.id.order_address_view).setOnClickListener(this);
            mCreateAddressView.setOnClickListener(this);
            mDataBinding.listView.addHeaderView(mAddressView);
        }
        // With no address the create-address prompt is shown and the old text is cleared.
        // Otherwise the prompt is hidden, and the region and detail are joined with no separator.
        if (mAddress == null) {
            mCreateAddressView.setVisibility(View.VISIBLE);
            mNameText.setText("");
            mMobileText.setText("");
            mAddressText.setText("");
        } else {
            mCreateAddressView.setVisibility(View.GONE);
            mNameText.setText(mAddress.getUser_name());
            mMobileText.setText(mAddress.getPhone());
            mAddressText.setText(mAddress.getMerger_name() + mAddress.getAddress_info());
        }
    }

    //显示订单下的总金额
    private void showOrderTotalPrice() {
        mDataBinding.totalAmountText.setText(getOrderPriceTotal());
        mDataBinding.shippingFeeTip.setText(String.format("(含运费：￥%s)", getShippingFeeTotal()));
    }

    /**
     * Adds each shop's shipping fee except where that shop's selected coupon is free-freight. For
     * fees of 10 and 6 where the second shop uses a free-freight coupon, the result is 10. The
     * boxed double is passed as is into the %s format.
     */
    private Object getShippingFeeTotal() {
        double totalFee = 0;
        for (int i = 0; i < mConfirmOrder.getList().size(); i++) {
            CouponData couponData = getSelectCoupon(i);
            if (couponData == null) {
                totalFee += mConfirmOrder.getList().get(i).getShipping_fee();
            } else {
                if (couponData.getCoupon_type() != CouponType.COUPON_FREE_FREIGHT.getValue()) {
                    totalFee += mConfirmOrder.getList().get(i).getShipping_fee();
                }
            }
        }
        return totalFee;
    }

    /**
     * For each shop this adds the selected coupon's order_amount, or the shop's own order_amount
     * when none is selected. With shops of 100 and 50 and a coupon bringing the first to 90, the
     * total is 140, which is then formatted.
     */
    private String getOrderPriceTotal() {
        double totalPrice = 0;
        for (int i = 0; i < mConfirmOrder.getList().size(); i++) {
            CouponData couponData = getSelectCoupon(i);
            if (couponData != null) {
                totalPrice += couponData.getOrder_amount();
            } else {
                totalPrice += mConfirmOrder.getList().get(i).getOrder_amount();
            }

        }
        return JinwangUIHelper.formatMoney(totalPrice);
    }

    /**
     * Scans the shop's coupons and returns the last one flagged is_select. It returns null when
     * none is flagged or the shop has no coupons. The flags live on the same coupon objects that
     * are handed to the popup.
     */
    private CouponData getSelectCoupon(int position) {
        CouponData couponData = null;
        CartShop cartShop = mConfirmOrder.getList().get(position);
        if (cartShop.getCoupon() != null && cartShop.getCoupon().size() > 0) {
            for (int i = 0; i < cartShop.getCoupon().size(); i++) {
                CouponData couponData1 = cartShop.getCoupon().get(i);
                if (couponData1.isIs_select()) {
                    couponData = couponData1;
                }
            }
        }
        return couponData;
    }

    private void initPopSpec() {
        // Works on the shop at clickPostion, so the click listener sets that first. A shop without
        // coupons leaves the popup as it is.
        CartShop cartShop = mConfirmOrder.getList().get(clickPostion);
        if (cartShop.getCoupon() != null && cartShop.getCoupon().size() > 0) {
            if (mSelectCouponPop == null) {
                mSelectCouponPop = new SelectCouponPop(_mActivity, cartShop.getCoupon());
                // After a coupon is chosen, the whole list is rebound so coupon text and shop
                // totals refresh, then the bottom totals are computed again.
                mSelectCouponPop.setOnCouponSelectListener(() -> {
                    mAdapter.notifyDataSetChanged();
                    showOrderTotalPrice();
                });
                // lighton undoes the lightoff called when the popup is shown.
                mSelectCouponPop.setOnDismissListener(() -> lighton());
            } else {
                mSelectCouponPop.dataChange(cartShop.getCoupon());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_address_view:
            case R.id.create_address_view:
                // Opens the address screen with argument true and waits for a result under
                // REQ_GET_ADDRESS, which onFragmentResult handles.
                startForResult(MyAddressFragment.newInstance(true), FragmentResult.REQ_GET_ADDRESS);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == FragmentResult.REQ_GET_ADDRESS) {
            // The returned address arrives as a Serializable under key data and replaces the
            // preview's address; only the header is redrawn.
            mAddress = (Address) data.getSerializable("data");
            generateAddressView();
        }
    }

    /**
     * Builds a JSON array with one single-key object for each shop that has a selected coupon,
     * mapping shop id to uc_id, for example [{"5":31}]. An empty string is returned when no shop
     * has one.
     */
    private String getCouponIds() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mConfirmOrder.getList().size(); i++) {
            CouponData couponData = getSelectCoupon(i);
            if (couponData != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("" + mConfirmOrder.getList().get(i).getShop_id(), couponData.getUc_id());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.length() == 0 ? "" : jsonArray.toString();
    }

    /**
     * Click handler bound to the layout; only create_order_btn is acted on.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.create_order_btn:
                    List<CartShop> cartShops = mConfirmOrder.getList();
                    // Each goods cart id in every shop is followed by a comma, so the string ends
                    // in one, for example "3,7,9,".
                    StringBuilder cart_ids = new StringBuilder();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < cartShops.size(); i++) {
                        for (int m = 0; m < cartShops.get(i).getList().size(); m++) {
                            CartShop.CartShopGoods cartShopGoods = cartShops.get(i).getList().get(m);
                            cart_ids.append(cartShopGoods.getCart_id());
                            cart_ids.append(",");
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Remarks are sent as one single-key object per shop, mapping shop id
                            // to the remark text held on the CartShop.
                            jsonObject.put("" + cartShops.get(i).getShop_id(), cartShops.get(i).getRemark());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Without a chosen address the server answers that one must be chosen.
                    ApiClient.getOrderApi().toConfirmOrder(ApiClient.toMap(new Object[][]{
                            {"cart_ids", cart_ids.toString()},
                            {"address_id", mAddress == null ? 0 : mAddress.getAddress_id()},
                            {"uc_ids", getCouponIds()},
                            {"remarks", jsonArray.toString()},
                    })).compose(RxSchedulersHelper.<Object>io_main()).subscribe(new ApiObserver<Object>() {
                        @Override
                        protected void onApiSuccess(Object data, String msg) {
                            // The returned data, as a string, goes to the payment screen, and
                            // startWithPop removes this fragment so back does not return here.
                            startWithPop(OrderPayFragment.newInstance(data.toString()));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Remembers one row's position so a click can tell initPopSpec which shop to use.
     */
    private class OnOrderItemClickListener implements View.OnClickListener {
        private int postion;

        public OnOrderItemClickListener(int position) {
            postion = position;
        }

        @Override
        public void onClick(View v) {
            // Set before the switch so that initPopSpec below reads this row.
            clickPostion = postion;
            switch (v.getId()) {
                case R.id.store_coupon_parent_layout:
                    initPopSpec();
                    // no coupon popup is shown for a shop without coupons
                    CartShop clickedShop = mConfirmOrder.getList().get(clickPostion);
                    if (mSelectCouponPop == null || clickedShop.getCoupon() == null || clickedShop.getCoupon().size() == 0) {
                        break;
                    }
                    mSelectCouponPop.setAnimationStyle(R.style.QMUI_BottomSheet);
                    mSelectCouponPop.showAtLocation(mDataBinding.container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Dims the screen while the popup is open; the dismiss listener set in
                    // initPopSpec restores it.
                    lightoff();
                    break;
            }
        }
    }

}
