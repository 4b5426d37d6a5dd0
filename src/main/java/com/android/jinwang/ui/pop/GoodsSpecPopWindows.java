/*
 * Popup for picking quantities of a product, sized to the full screen width and 65% of its height.
 * On construction it loads the image and base price, then either lists the specs through
 * GoodsSpecItemAdapter or, when there are none, builds one default row by hand. Both paths report
 * totals through the same Handler: what 10 sets the price label, while what 12 sets the count
 * label and stores the raw count as its tag. The add buttons only forward to the registered
 * listener, and only while a user is logged in.
 */
package com.android.jinwang.ui.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.databinding.GoodsSpecPopBinding;

import java.text.DecimalFormat;

/**
 * 选择商品规格和数量的弹出框
 *
 */
public class GoodsSpecPopWindows extends PopupWindow implements View.OnClickListener {
    public static final int ADD_ORDER = 0;
    public static final int ADD_CART = 1;
    private int mType = ADD_ORDER;

    private OnOptionPopListener mOnOptionPopListener;

    private Context mContext;
    private int mWidth;
    private int mHeight;
    private GoodsInfo mGoodsInfo;

    private GoodsSpecPopBinding mDataBinding;

    public interface OnOptionPopListener {
        public void onClickAddOrder();

        public void onClickAddCart();
    }

    public GoodsSpecPopWindows(Context context, GoodsInfo goodsInfo) {
        super(context);
        mContext = context;
        mGoodsInfo = goodsInfo;
        // Java runs field initializers before this constructor body, so the handler field already
        // exists when init() posts to it.
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        calWidthAndHeight(mContext);
        this.setWidth(mWidth);
        this.setHeight(mHeight);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.goods_spec_pop, null, false);
        this.setContentView(mDataBinding.getRoot());
        this.setFocusable(true);
        this.setTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // ACTION_OUTSIDE closes the popup; returning false leaves every touch to normal dispatch.
        this.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
            }
            return false;
        });
        showGoodsInfo();
        mDataBinding.btnAddCartClick.setOnClickListener(this);
        mDataBinding.btnAddOrderClick.setOnClickListener(this);
    }


    private void showGoodsInfo() {
        MineBindingAdapter.loadImage(mDataBinding.ivPhotoShow, mGoodsInfo.getGoods_img1());

        mDataBinding.tvProductPrice.setText(String.format(mContext.getString(R.string.rmb_format),mGoodsInfo.getCurrent_price()));
        if(mGoodsInfo.getGoods_spec()  != null && mGoodsInfo.getGoods_spec().size() > 0){
            // The adapter receives the goods' own spec list, so the buy counts it writes land on
            // those beans.
            GoodsSpecItemAdapter adapter = new GoodsSpecItemAdapter(mContext, mGoodsInfo.getGoods_spec(), handler);
            mDataBinding.listviewProduct.setAdapter(adapter);
        }else {
            generatorNoSpecView();
        }
    }

    /**
     * 没有规格时生成默认规格项
     */
    private void generatorNoSpecView() {
        mDataBinding.noSpecContainer.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_spec_item, null, false);
        TextView goodsSpecValue = view.findViewById(R.id.spec_value_tv);
        TextView goodsSpecPrice = view.findViewById(R.id.spec_price);
        ImageButton minus = view.findViewById(R.id.btn_minus);
        ImageButton plus = view.findViewById(R.id.btn_plus);
        // The tag holds the running count as an Integer. It starts at 0 and becomes 1 only once
        // the queued what 12 message below is handled, because sendMessage queues the message
        // rather than running the handler immediately.
        mDataBinding.totalNum.setTag(0);
        goodsSpecPrice.setText(mGoodsInfo.getCurrent_price());
        goodsSpecValue.setText(R.string.default_str);
        mDataBinding.totalNum.setText(String.valueOf(1));
        handler.sendMessage(handler.obtainMessage(10, getTotal(1)));//更新总商品总价格
        handler.sendMessage(handler.obtainMessage(12, 1));//更新总商品总数量
        // 总数量保存在 totalNum 的 tag 中，文字是带单位的显示文本
        minus.setOnClickListener(v -> {
            // The count is read from the tag, not the text, because the handler rewrites the text
            // as a labelled string such as 共3件 that cannot be parsed as a number.
            int num = (Integer) mDataBinding.totalNum.getTag();
            if (num > 0) {
                --num;
            }
            mDataBinding.totalNum.setText(num+"");
            handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
            handler.sendMessage(handler.obtainMessage(12, num));
        });
        plus.setOnClickListener(v -> {
            int num = (Integer) mDataBinding.totalNum.getTag();
            ++num;
            mDataBinding.totalNum.setText(num+"");
            handler.sendMessage(handler.obtainMessage(10, getTotal(num)));
            handler.sendMessage(handler.obtainMessage(12, num));
        });

        mDataBinding.noSpecContainer.addView(view);
    }

    private double getTotal(int num) {
        // Multiplies the price string by the count, so "12.5" and 3 give 37.5; a non-numeric price
        // makes Double.valueOf throw.
        return Double.valueOf(mGoodsInfo.getCurrent_price()) * num;
    }

    // what 为 10 时更新总价格，为 12 时更新总数量
    private Handler handler = new Handler(msg -> {
        if (msg.what == 10) {
            // Both posting paths put a boxed Double here, which unboxes on the cast. Any positive
            // total prints with two decimals, for example 0.5 as ¥0.50, while zero, negatives and
            // NaN print ¥0.00.
            double total = (double) msg.obj;
            DecimalFormat df = new DecimalFormat("0.00");
            if (total > 0 && total < 1) {
                mDataBinding.totalPrice.setText("¥" + df.format(total));
            } else if (total >= 1) {
                mDataBinding.totalPrice.setText("¥" + df.format(total));
            } else {
                mDataBinding.totalPrice.setText("¥0.00");
            }
        } else if (msg.what == 12) {
            int number = (int) msg.obj;
            mDataBinding.totalNum.setText("共" + number + "件 ");
            // Storing the number as the tag lets the no-spec minus and plus listeners read it
            // back.
            mDataBinding.totalNum.setTag(number);
        }

        return false;
    } );

    @Override
    public void onClick(View view) {
        // Nothing happens when no user is logged in or no listener is set. Any clicked view other
        // than the add-to-cart button counts as add-order.
        if(UserHelper.isLogin()) {
            if (mOnOptionPopListener != null) {
                if (view.getId() == R.id.btn_add_cart_click) {
                    mOnOptionPopListener.onClickAddCart();
                } else {
                    mOnOptionPopListener.onClickAddOrder();
                }
            }
        }
    }

    public void setType(int type) {
        mType = type;
        // Any value other than ADD_CART hides the add-to-cart button.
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
        // The height is truncated toward zero, so a 1920-pixel-tall display gives a height of
        // 1248.
        mHeight = (int) (outMetrics.heightPixels *0.65);
    }
}
