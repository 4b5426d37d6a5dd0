/*
 * Popup for choosing one spec of a product and a buy count, then handing both to a listener. Specs
 * are shown as chips through GoodsSpecItemAdapter2, whose taps post the chosen bean to this
 * popup's Handler so the header price and stock follow the selection. With no specs, a single
 * pre-selected default chip is built from the product's own price and stock. The count lives only
 * in the totalAmountNum text, which the minus and plus buttons edit and onClick parses, and
 * onClick reads the selection back from the spec beans' is_select flags.
 */
package com.android.jinwang.ui.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.EditGoodsSpec;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.databinding.GoodsSpecItem2Binding;
import com.android.jinwang.databinding.GoodsSpecPop2Binding;
import com.android.jinwang.utils.JinwangUIHelper;

/**
 * 选择商品规格和数量的弹出框
 *
 */
public class GoodsSpecPopWindows2 extends PopupWindow implements View.OnClickListener {
    public static final int ADD_ORDER = 0;
    public static final int ADD_CART = 1;
    private int mType = ADD_ORDER;

    private OnOptionPopListener mOnOptionPopListener;

    private Context mContext;
    private int mWidth;
    private int mHeight;
    private GoodsInfo mGoodsInfo;

    private GoodsSpecPop2Binding mDataBinding;

    public interface OnOptionPopListener {
        void onClickAddOrder(String goodsSpecId, int buyNum);

        void onClickAddCart(String goodsSpecId, int buyNum);
    }

    public GoodsSpecPopWindows2(Context context, GoodsInfo goodsInfo) {
        super(context);
        mContext = context;
        mGoodsInfo = goodsInfo;
        // Field initializers, including handler, run before this body, so showGoodsInfo can pass
        // the Handler to the adapter.
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        calWidthAndHeight(mContext);
        this.setWidth(mWidth);
        this.setHeight(mHeight);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.goods_spec_pop2, null, false);
        this.setContentView(mDataBinding.getRoot());
        this.setFocusable(true);
        this.setTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // An outside touch dismisses the popup; returning false lets every touch continue to
        // normal dispatch.
        this.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
            }
            return false;
        });
        showGoodsInfo();
        mDataBinding.btnAddCartClick.setOnClickListener(this);
        mDataBinding.btnAddOrderClick.setOnClickListener(this);
        mDataBinding.btnMinus.setOnClickListener(view -> {
            int num = Integer.parseInt(mDataBinding.totalAmountNum.getText().toString());
            // The count never drops below 1, so a text of 1 stays 1 after minus.
            if(num > 1){
                --num;
            }
            mDataBinding.totalAmountNum.setText(String.valueOf(num));
        });

        mDataBinding.btnPlus.setOnClickListener(view -> {
            int num = Integer.parseInt(mDataBinding.totalAmountNum.getText().toString());
            ++num;
            mDataBinding.totalAmountNum.setText(String.valueOf(num));
        });
    }


    private void showGoodsInfo() {
        MineBindingAdapter.loadImage(mDataBinding.ivPhotoShow, mGoodsInfo.getGoods_img1());

        mDataBinding.tvProductPrice.setText(String.format(mContext.getString(R.string.rmb_format),mGoodsInfo.getCurrent_price()));
        // Until a spec is tapped, the header shows the product-level price and stock; the Handler
        // replaces both when a chip is chosen.
        mDataBinding.tvProductQuantityShow.setText(String.format(mContext.getString(R.string.stock_num_format),mGoodsInfo.getStock_num()));
        if(mGoodsInfo.getGoods_spec()  != null && mGoodsInfo.getGoods_spec().size() > 0){
            GoodsSpecItemAdapter2 adapter = new GoodsSpecItemAdapter2(mContext, mGoodsInfo.getGoods_spec(), handler);
            mDataBinding.listviewProduct.setAdapter(adapter);
        }else {
            //没有商品规格数据
            EditGoodsSpec editGoodsSpec = new EditGoodsSpec();
            // This default bean is never added to the goods' spec list, so onClick falls back to
            // index 0 for it.
            editGoodsSpec.setName(mContext.getString(R.string.default_str));
            editGoodsSpec.setStock(String.valueOf(mGoodsInfo.getStock_num()));
            editGoodsSpec.setCurrent(mGoodsInfo.getCurrent_price());
            generatorNoSpecView(editGoodsSpec);
        }
    }

    /**
     * 没有规格时生成默认规格项
     */
    private void generatorNoSpecView(EditGoodsSpec editGoodsSpec) {
        mDataBinding.noSpecContainer.removeAllViews();
        GoodsSpecItem2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.goods_spec_item2, null, false);
        binding.setData(editGoodsSpec);
        // Selection is forced on, so the check below always takes the highlighted branch. The
        // stock check after it can still switch to the disabled look when the stock parses to zero
        // or less.
        editGoodsSpec.setIs_select(true);
        if(editGoodsSpec.isIs_select()){
            binding.tvGoodsSpec.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            binding.tvGoodsSpec.setBackgroundResource(R.drawable.shape_primary_corner_4);
        }else{
            binding.tvGoodsSpec.setBackgroundResource(R.drawable.shape_grey_corner_4);
            binding.tvGoodsSpec.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_3));
        }
        if(Integer.valueOf(editGoodsSpec.getStock()) <= 0){
            binding.tvGoodsSpec.setBackgroundResource(R.drawable.shape_unenable_corner_4);
            binding.tvGoodsSpec.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_5));
            binding.tvGoodsSpec.setEnabled(false);
        }else{
            binding.tvGoodsSpec.setEnabled(true);
        }
        // No click listener is set on this chip, so it stays selected.
        mDataBinding.noSpecContainer.addView(binding.getRoot());
    }

    // what 为 10 时显示选中规格的价格和库存
    private Handler handler = new Handler(msg -> {
        if (msg.what == 10) {
            EditGoodsSpec goodsSpec = (EditGoodsSpec) msg.obj;
            // Double.valueOf needs getCurrent to be a numeric string; the stock is inserted as its
            // raw string.
            mDataBinding.tvProductPrice.setText(String.format(mContext.getString(R.string.rmb_format),JinwangUIHelper.formatMoney(Double.valueOf(goodsSpec.getCurrent()))));
            mDataBinding.tvProductQuantityShow.setText(String.format(mContext.getString(R.string.stock_num_format),goodsSpec.getStock()));
        }

        return false;
    } );

    @Override
    public void onClick(View view) {
        //取选中规格的下标
        String spec_id = null;
        // spec_id ends up as the list index of the selected spec written as a string, not an
        // identifier from the bean. If several beans are flagged the last one wins; with only the
        // third selected it becomes "2".
        if(mGoodsInfo.getGoods_spec()  != null && mGoodsInfo.getGoods_spec().size() > 0){
            for(int index = 0; index < mGoodsInfo.getGoods_spec().size(); index ++){
                final EditGoodsSpec goodsSpec = mGoodsInfo.getGoods_spec().get(index);
                if (goodsSpec.isIs_select()) {
                    spec_id = index + "";
                }
            }
            // When specs exist but none is selected, a toast asks for one and the popup stays
            // open.
            if (TextUtils.isEmpty(spec_id)) {
                Toast.makeText(mContext, R.string.pleaseselect_spec, Toast.LENGTH_SHORT).show();
                return;
            }
        }else{
            // Without specs, index 0 stands for the default chip.
            spec_id = "0";
        }
        if (mOnOptionPopListener != null) {
            if (view.getId() == R.id.btn_add_cart_click) {
                // The count is parsed from the label text at click time. The popup dismisses only
                // after a listener call, so with no listener set a click leaves it open.
                mOnOptionPopListener.onClickAddCart(spec_id, Integer.valueOf(mDataBinding.totalAmountNum.getText().toString()));
                dismiss();
            } else {
                mOnOptionPopListener.onClickAddOrder(spec_id, Integer.valueOf(mDataBinding.totalAmountNum.getText().toString()));
                dismiss();
            }
        }
    }

    public void setType(int type) {
        mType = type;
        // Any value other than ADD_CART hides the add-to-cart button, leaving only add-order.
        if(mType == ADD_CART){
            mDataBinding.btnAddCartClick.setVisibility(View.VISIBLE);
        }else {
            mDataBinding.btnAddCartClick.setVisibility(View.GONE);
        }
    }

    public void setOnOptionPopListener(OnOptionPopListener onOptionPopListener) {
        mOnOptionPopListener = onOptionPopListener;
    }

    @SuppressWarnings("deprecation")
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        // Uses the full display width and 65% of its height, so a 1080 by 2340 display gives 1080
        // by 1521.
        mHeight = (int) (outMetrics.heightPixels *0.65);
    }
}
