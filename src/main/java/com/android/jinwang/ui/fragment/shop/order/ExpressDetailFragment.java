/*
 * Shows shipment tracking for one order. newInstance stores the order id and whether it is a shop
 * order; initUI reads both and sets the title. initData calls expressInfo on the shop-order or
 * regular-order API, and both success paths pass the result to fullUi, which fills the tracking
 * number, goods image, carrier name and one row per tracking entry. An API error and a null result
 * both show the same empty-state message.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ExpressDetailData;
import com.android.jinwang.databinding.FragmentExpressDetailBinding;
import com.android.jinwang.ui.adapter.ExpressDetailAdapter;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class ExpressDetailFragment extends BaseTopbarFragment<FragmentExpressDetailBinding> {
    private int mOrderId;
    /**
     * Chooses which API initData calls; both send the same order_id.
     */
    private boolean is_shop;

    public ExpressDetailFragment() {
    }

    public static ExpressDetailFragment newInstance(int order_id,boolean is_shop) {
        Bundle args = new Bundle();
        args.putInt("id", order_id);
        args.putSerializable("is_shop",is_shop);
        ExpressDetailFragment fragment = new ExpressDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mOrderId = getArguments().getInt("id");
        is_shop = getArguments().getBoolean("is_shop");
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        mBaseBinding.topbar.setTitle(getString(R.string.express_detail));
    }

    @Override
    protected void initData() {
        if(is_shop){
            // The order id is sent as a string in both branches.
            ApiClient.getShopOrderApi().expressInfo(ApiClient.toMap(new Object[][]{{"order_id","" + mOrderId}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ProgressObserver<ExpressDetailData>(this) {
                        @Override
                        protected void onApiSuccess(ExpressDetailData data, String msg) {
                            fullUi(data);
                        }

                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            super.onApiError(apiError);
                            // Runs after the base error handling and switches the screen to the
                            // error state with the no-tracking message.
                            showError("暂无物流信息");
                        }
                    });
        }else{
            ApiClient.getOrderApi().expressInfo(ApiClient.toMap(new Object[][]{{"order_id","" + mOrderId}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ProgressObserver<ExpressDetailData>(this) {
                        @Override
                        protected void onApiSuccess(ExpressDetailData data, String msg) {
                            fullUi(data);
                        }

                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            super.onApiError(apiError);
                            showError("暂无物流信息");
                        }
                    });
        }

    }

    private void fullUi(ExpressDetailData data){
        // The response can arrive after the fragment is detached, when its views must not be
        // touched.
        if(isAdded()){
            if (data == null){
                showError("暂无物流信息");
            }else{
                // An empty tracking number leaves the view's text as the layout sets it.
                if(!TextUtils.isEmpty(data.getExpress_sn())){
                    mDataBinding.expressId.setText(data.getExpress_sn());
                }
                MineBindingAdapter.loadImage(mDataBinding.expressImg,data.getGoods_img1());
                mDataBinding.tvExpress.setText(data.getExpress_name()); // 物流公司
                // The adapter is used only to build rows; each getView with a null convertView
                // creates a view that is appended in list order.
                ExpressDetailAdapter adapter = new ExpressDetailAdapter(_mActivity,data.getExpress_info());
                for (int i = 0;i<data.getExpress_info().size();i++){
                    View view =  adapter.getView(i,null,null);
                    mDataBinding.expressStatusList.addView(view);
                }
            }
        }
    }
}
