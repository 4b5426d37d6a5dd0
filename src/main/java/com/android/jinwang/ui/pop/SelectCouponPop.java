/*
 * Shows the given coupons in a popup list, one row per coupon with a label and a checkbox, and
 * lets the user pick at most one. The selection is kept only in each CouponData's is_select flag,
 * so the caller's list items are changed in place. Pressing the OK button notifies the registered
 * listener and then closes the popup. The listener receives no arguments and must read the flags
 * itself. Touching outside the popup also dismisses it.
 */
package com.android.jinwang.ui.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.databinding.AdapterSelectCouponBinding;
import com.android.jinwang.databinding.SelectCouponPopBinding;
import com.android.jinwang.enumerate.CouponType;

import java.util.List;

public class SelectCouponPop extends PopupWindow implements View.OnClickListener {

    private int mWidth;
    private int mHeight;

    private Context mContext;
    private SelectCouponPopBinding mDataBinding;
    private List<CouponData> mCouponDataList;

    /**
     * The list is held by reference, not copied, and init needs both fields set before it runs.
     */
    public SelectCouponPop(Context context, List<CouponData> coupons){
        super(context);

        mContext = context;
        mCouponDataList = coupons;

        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init ( ) {

        // Must run before setWidth and setHeight, which read the sizes it fills in.
        calWidthAndHeight(mContext);

        setWidth(mWidth);
        setHeight(mHeight);

        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.select_coupon_pop,
                null, false);
        setContentView(mDataBinding.getRoot());

        setFocusable(true);
        setTouchable(true);

        setTouchable(true);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable( 0));
        // A touch outside the popup dismisses it. Returning false leaves every event to normal
        // handling.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
            }
            return false;
        });

        mDataBinding.btnOk.setOnClickListener(this);

        setCouponData();
    }

    private void setCouponData ( ) {
        mDataBinding.listView.setAdapter(new BindingBaseAdapter<CouponData, AdapterSelectCouponBinding>(mContext, mCouponDataList) {
            @Override protected int getItemLayoutId ( ) {
                return R.layout.adapter_select_coupon;
            }

            @Override
            protected void bindingViews(int position, CouponData item, AdapterSelectCouponBinding binding) {

                // Builds the row label from coupon_type. A type matching none of the four cases
                // leaves the label empty.
                String tipText = "";
                String coupon_value = item.getCoupon_value();

                if(item.getCoupon_type() == CouponType.COUPON_DISCOUNT.getValue()){
                    tipText = coupon_value + "折券";
                }else if(item.getCoupon_type() == CouponType.COUPON_ENOUGH_REDUCE.getValue()){
                    // Expects coupon_value to hold the threshold and the amount separated by a
                    // comma: "100,20" gives "满100减20券".
                    tipText = "满"+coupon_value.split(",")[0]+"减"+coupon_value.split(",")[1]+"券";
                }else if(item.getCoupon_type() == CouponType.COUPON_FREE_FREIGHT.getValue()){
                    tipText = "包邮券";
                }else if(item.getCoupon_type() == CouponType.COUPON_MONEY.getValue()){
                    tipText = coupon_value + "元抵扣券";
                }

                binding.couponName.setText(tipText);
                binding.cbSelect.setChecked(item.isIs_select());
            }

        });

        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads the old flag before clearing every item, then sets the clicked item to its
            // inverse. At most one coupon is ever selected, and tapping the selected one leaves
            // none selected.
            boolean is_select = mCouponDataList.get(position).isIs_select();

            for(int i = 0; i < mCouponDataList.size(); i++){
                mCouponDataList.get(i).setIs_select(false);
            }
            mCouponDataList.get(position).setIs_select(!is_select?true:false);

            ((BaseAdapter)mDataBinding.listView.getAdapter()).notifyDataSetChanged();
        });
    }

    /**
     * Replaces the list and installs a fresh adapter and click handler over it.
     */
    public void dataChange(List<CouponData> coupons){
        mCouponDataList = coupons;

        setCouponData();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the button does nothing and the popup stays open.
        if(mOnCouponSelectListener != null){
            mOnCouponSelectListener.onSelectCoupon();
            dismiss();
        }
    }

    public interface OnCouponSelectListener{
        void onSelectCoupon();
    }

    private OnCouponSelectListener mOnCouponSelectListener;

    public void setOnCouponSelectListener(OnCouponSelectListener listener){
        mOnCouponSelectListener = listener;
    }

    /**
     * Width is the full display width, and height is 65% of the display height, truncated: a
     * 1920-pixel-tall display gives 1248.
     */
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( metrics);

        mWidth = metrics.widthPixels;
        mHeight = (int) ( metrics.heightPixels * 0.65);

    }
}
