/*
 * Binds a home-page goods card to a SimpleGoodsInfo. The goods_img1 URL is passed to
 * MineBindingAdapter.loadImage. Name, current price and score are set as plain text, and sales
 * count, view count and original price are set through the deal_num_format, renqi_format and
 * rmb_format strings. setData stores the goods, raises bit 0x1, notifies id 3 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, recomputes all values when
 * bit 0x1 or 0x2 is set, and writes every view in one pass.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.SimpleGoodsInfo;

public class AdapterHomeGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view this binding keeps is reached through a binding tag, not by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView tvDealNum;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvPopularityNum;
    @NonNull
    public final TextView tvReviewScore;
    // variables
    @Nullable
    private SimpleGoodsInfo mData;

    /**
     * -1 has every bit set, so the binding reports pending work until the first pass. After that,
     * 0x1 marks new data and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AdapterHomeGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight tagged slots: 0 root, 1 image, 2 name, 3 deals, 4 popularity, 5 score, 6 current
        // price, 7 original price.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view has its binding tag cleared once it has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDealNum = (TextView) bindings[3];
        this.tvDealNum.setTag(null);
        this.tvGoodsName = (TextView) bindings[2];
        this.tvGoodsName.setTag(null);
        this.tvOriginalPrice = (TextView) bindings[7];
        this.tvOriginalPrice.setTag(null);
        this.tvPopularityNum = (TextView) bindings[4];
        this.tvPopularityNum.setTag(null);
        this.tvReviewScore = (TextView) bindings[5];
        this.tvReviewScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A full invalidation writes only 0x2, which the 0x3 mask treats the same as new
                // data.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one routed to setData, with a cast to SimpleGoodsInfo.
        if (3 == variableId) {
            setData((SimpleGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SimpleGoodsInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // The data bit is OR-ed so a pending full invalidation is not dropped.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3 and then schedules a rebind, so the views update on the next
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SimpleGoodsInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are zeroed before any reads, so a setData arriving mid-pass leaves a bit
            // for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataCurrentPrice = null;
        java.lang.String dataGoodsImg1 = null;
        java.lang.String dataGoodsScore = null;
        // The counts start at 0, so with a null goods the deal and popularity strings are still
        // formatted, using 0.
        int dataSeeNum = 0;
        int dataSalesNum = 0;
        java.lang.String tvDealNumAndroidStringDealNumFormatDataSalesNum = null;
        java.lang.String dataOriginalPriceAndroidStringRmbFormat = null;
        java.lang.String dataGoodsName = null;
        java.lang.String dataOriginalPrice = null;
        java.lang.String tvPopularityNumAndroidStringRenqiFormatDataSeeNum = null;
        SimpleGoodsInfo data = mData;

        // Both bits share one mask. For example, after construction the flags are 0x2, 0x2 & 0x3 =
        // 2, and every value below is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null goods leaves every string null and both counts at 0.
                if (data != null) {
                    // read data.current_price
                    dataCurrentPrice = data.getCurrent_price();
                    // read data.goods_img1
                    dataGoodsImg1 = data.getGoods_img1();
                    // read data.goods_score
                    dataGoodsScore = data.getGoods_score();
                    // read data.see_num
                    dataSeeNum = data.getSee_num();
                    // read data.sales_num
                    dataSalesNum = data.getSales_num();
                    // read data.goods_name
                    dataGoodsName = data.getGoods_name();
                    // read data.original_price
                    dataOriginalPrice = data.getOriginal_price();
                }

                // read @string/deal_num_format
                tvDealNumAndroidStringDealNumFormatDataSalesNum = tvDealNum.getResources().getString(R.string.deal_num_format, Integer.valueOf(dataSalesNum));
                // read @string/rmb_format
                dataOriginalPriceAndroidStringRmbFormat = tvOriginalPrice.getResources().getString(R.string.rmb_format, dataOriginalPrice);
                // read @string/renqi_format
                tvPopularityNumAndroidStringRenqiFormatDataSeeNum = tvPopularityNum.getResources().getString(R.string.renqi_format, Integer.valueOf(dataSeeNum));
        }
        // Same mask as the compute step, so the views are written only with freshly built values.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image URL goes to loadImage even when it is null.
            MineBindingAdapter.loadImage(this.mboundView1, dataGoodsImg1);
            // The current price is written as its raw string, and the original price in its
            // rmb_format form.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCurrentPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDealNum, tvDealNumAndroidStringDealNumFormatDataSalesNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, dataGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPrice, dataOriginalPriceAndroidStringRmbFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularityNum, tvPopularityNumAndroidStringRenqiFormatDataSeeNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewScore, dataGoodsScore);
        }
    }
    @NonNull
    public static AdapterHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterHomeGoodsBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_home_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_home_goods, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterHomeGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterHomeGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view makes bind throw with the
        // tag it found.
        if (!"layout/adapter_home_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterHomeGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
