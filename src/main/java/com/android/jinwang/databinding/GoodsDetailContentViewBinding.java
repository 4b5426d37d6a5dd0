/*
 * Fills a product detail layout from a GoodsInfo: name, view count, score, current and original
 * price, freight, sales figures and comment count. setData stores the object and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the
 * object's lock, reads each getter once, formats several values through string resources and
 * writes nine texts to the views. The share button, tab segment, parameters text, web view, tag
 * layout, evaluation frame and all-evaluations button are exposed as fields but get no bound
 * values. A null GoodsInfo still runs the formatting, with counts at 0 and strings at null.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerWebView;
import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsInfo;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GoodsDetailContentViewBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 16; slots 0 to 9 hold the views that receive bound text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.share_btn lands in slot 10, which the constructor reads back as the RadioButton
        // shareBtn; changing a slot here means changing that cast too.
        sViewsWithIds.put(R.id.share_btn, 10);
        sViewsWithIds.put(R.id.tab_Segment, 11);
        sViewsWithIds.put(R.id.tv_goods_params, 12);
        sViewsWithIds.put(R.id.web_view, 13);
        sViewsWithIds.put(R.id.comment_tag, 14);
        sViewsWithIds.put(R.id.eva_content, 15);
        sViewsWithIds.put(R.id.all_evaluate_btn, 16);
    }
    // views
    @NonNull
    public final QMUIRoundButton allEvaluateBtn;
    @NonNull
    public final QMUIFloatLayout commentTag;
    @NonNull
    public final FrameLayout evaContent;
    @NonNull
    public final TextView goodsName;
    /**
     * Slot 0, the root LinearLayout.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows see_num, turned into text with String.valueOf.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Shows goods_score as is.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Shows current_price through rmb_format.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Shows goods_freight through freight_fee_format.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Shows sales_num through online_deal_format.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Shows sales_num through delivery_place_format.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Shows comment_count through all_review_count_format.
     */
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final RadioButton shareBtn;
    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final TextView tvGoodsParams;
    /**
     * Shows original_price through rmb_format, the same format as mboundView5.
     */
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final NoScrollerWebView webView;
    // variables
    @Nullable
    private GoodsInfo mData;

    public GoodsDetailContentViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 17 slots; each cast below must match the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.allEvaluateBtn = (QMUIRoundButton) bindings[16];
        this.commentTag = (QMUIFloatLayout) bindings[14];
        this.evaContent = (FrameLayout) bindings[15];
        this.goodsName = (TextView) bindings[1];
        // Bound views have their locating tag cleared once captured; views found only by id keep
        // theirs.
        this.goodsName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Slots 10 to 16 are only exposed as fields; executeBindings never writes to them.
        this.shareBtn = (RadioButton) bindings[10];
        this.tabSegment = (QMUITabSegment) bindings[11];
        this.tvGoodsParams = (TextView) bindings[12];
        this.tvOriginalPrice = (TextView) bindings[4];
        this.tvOriginalPrice.setTag(null);
        this.webView = (NoScrollerWebView) bindings[13];
        setRootTag(root);
        // Forces a first pass with bit 0x2, so every text is set even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; the 0x3 mask still covers
                // both cases.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setData and executeBindings use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and leads to placeholder values on the next pass.
     */
    public void setData(@Nullable GoodsInfo Data) {
        // The field is set before the flag, so the pass triggered here reads the new object.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public GoodsInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed atomically; a setData during this pass sets a fresh bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data.comment_count
        java.lang.String dataCommentCount = null;
        // data.goods_freight
        java.lang.String dataGoodsFreight = null;
        // @string/delivery_place_format
        java.lang.String mboundView8AndroidStringDeliveryPlaceFormatDataSalesNum = null;
        // @string/rmb_format
        java.lang.String mboundView5AndroidStringRmbFormatDataCurrentPrice = null;
        // data.sales_num
        int dataSalesNum = 0;
        // data != null ? data.current_price : null
        java.lang.String dataCurrentPrice = null;
        // data.see_num
        int dataSeeNum = 0;
        // @string/freight_fee_format
        java.lang.String mboundView6AndroidStringFreightFeeFormatDataGoodsFreight = null;
        // @string/rmb_format
        java.lang.String tvOriginalPriceAndroidStringRmbFormatDataOriginalPrice = null;
        // data != null ? data.original_price : null
        java.lang.String dataOriginalPrice = null;
        // String.valueOf(data.see_num)
        java.lang.String stringValueOfDataSeeNum = null;
        // @string/online_deal_format
        java.lang.String mboundView7AndroidStringOnlineDealFormatDataSalesNum = null;
        // data != null ? data.goods_score : null
        java.lang.String dataGoodsScore = null;
        // @string/all_review_count_format
        java.lang.String mboundView9AndroidStringAllReviewCountFormatDataCommentCount = null;
        // data
        com.android.jinwang.bean.GoodsInfo data = mData;
        // data != null ? data.goods_name : null
        java.lang.String dataGoodsName = null;

        // Either bit starts a full recompute; there is no per-field tracking, so any setData
        // rewrites all nine texts.
        if ((dirtyFlags & 0x3L) != 0) {
                // With data null the ints stay 0 and the strings stay null, but the formatting
                // below still runs: see_num 125 gives the text "125", while a null object gives
                // "0".
                if (data != null) {
                    // read data.sales_num
                    dataSalesNum = data.getSales_num();
                    // read data.goods_score
                    dataGoodsScore = data.getGoods_score();
                    // read data.current_price
                    dataCurrentPrice = data.getCurrent_price();
                    // read data.goods_freight
                    dataGoodsFreight = data.getGoods_freight();
                    // read data.goods_name
                    dataGoodsName = data.getGoods_name();
                    // read data.original_price
                    dataOriginalPrice = data.getOriginal_price();
                    // read data.see_num
                    dataSeeNum = data.getSee_num();
                    // read data.comment_count
                    dataCommentCount = data.getComment_count();
                }
                // read @string/online_deal_format
                mboundView7AndroidStringOnlineDealFormatDataSalesNum = mboundView7.getResources().getString(R.string.online_deal_format, dataSalesNum);
                // read @string/delivery_place_format
                mboundView8AndroidStringDeliveryPlaceFormatDataSalesNum = mboundView8.getResources().getString(R.string.delivery_place_format, dataSalesNum);
                // read @string/rmb_format
                mboundView5AndroidStringRmbFormatDataCurrentPrice = mboundView5.getResources().getString(R.string.rmb_format, dataCurrentPrice);
                // read @string/freight_fee_format
                mboundView6AndroidStringFreightFeeFormatDataGoodsFreight = mboundView6.getResources().getString(R.string.freight_fee_format, dataGoodsFreight);
                // read @string/rmb_format
                tvOriginalPriceAndroidStringRmbFormatDataOriginalPrice = tvOriginalPrice.getResources().getString(R.string.rmb_format, dataOriginalPrice);
                // read String.valueOf(data.see_num)
                stringValueOfDataSeeNum = java.lang.String.valueOf(dataSeeNum);
                // read @string/all_review_count_format
                mboundView9AndroidStringAllReviewCountFormatDataCommentCount = mboundView9.getResources().getString(R.string.all_review_count_format, dataCommentCount);
        }
        // Views are written only after every value is computed, and only in passes where a bit was
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.goodsName, dataGoodsName);
            TextViewBindingAdapter.setText(this.mboundView2, stringValueOfDataSeeNum);
            TextViewBindingAdapter.setText(this.mboundView3, dataGoodsScore);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringRmbFormatDataCurrentPrice);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringFreightFeeFormatDataGoodsFreight);
            TextViewBindingAdapter.setText(this.mboundView7, mboundView7AndroidStringOnlineDealFormatDataSalesNum);
            TextViewBindingAdapter.setText(this.mboundView8, mboundView8AndroidStringDeliveryPlaceFormatDataSalesNum);
            TextViewBindingAdapter.setText(this.mboundView9, mboundView9AndroidStringAllReviewCountFormatDataCommentCount);
            TextViewBindingAdapter.setText(this.tvOriginalPrice, tvOriginalPriceAndroidStringRmbFormatDataOriginalPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static GoodsDetailContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and attachment; the result is cast to this class.
        return (GoodsDetailContentViewBinding)DataBindingUtil
            .<GoodsDetailContentViewBinding>inflate(inflater, R.layout.goods_detail_content_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoodsDetailContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.goods_detail_content_view, null, false), bindingComponent);
    }
    @NonNull
    public static GoodsDetailContentViewBinding bind(@NonNull View view) {
        // Same as the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoodsDetailContentViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout: a root with a different tag throws a
        // RuntimeException that names the tag it found.
        if (!"layout/goods_detail_content_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailContentViewBinding(bindingComponent, view);
    }

}
