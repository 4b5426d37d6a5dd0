/*
 * Binds a goods-info object onto an inflated header layout. Three text views get the goods score,
 * the shop score and the comment count, the count passed through a string-resource format, while
 * the float layout is only exposed for callers to fill. The static inflate and bind methods
 * construct the instance, the constructor captures the views and marks everything dirty, and
 * setData stores a new object and schedules a rebind. executeBindings later takes the dirty bits
 * under the object's lock, clears them and pushes text to the views, so mDirtyFlags is the state
 * every method here shares.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;

public class GoodsEvalueteHeaderBinding extends android.databinding.ViewDataBinding {

    /**
     * No included sub-layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives a bindings-array slot to views that carry no binding expression. comment_tag takes
     * slot 4, after the tagged slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_tag, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final com.qmuiteam.qmui.widget.QMUIFloatLayout commentTag;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.android.jinwang.bean.GoodsInfo mData;

    public GoodsEvalueteHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots in all: indices 0 to 3 are views found through their binding tags, and index
        // 4 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentTag = (com.qmuiteam.qmui.widget.QMUIFloatLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views located through binding tags have those tags cleared once captured. commentTag was
        // found by id and is left untouched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings fills every text view even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. Both bits lead to the
                // same full rebind, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 3 is the id this layout uses for data, the same id setData passes to
        // notifyPropertyChanged. Any other id returns false to say it was not handled.
        if (3 == variableId) {
            setData((com.android.jinwang.bean.GoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.android.jinwang.bean.GoodsInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: after the constructor the flags hold 0x2, and this OR makes them 0x3.
            // Either bit alone is enough to pass the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.android.jinwang.bean.GoodsInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed zero observable fields to the superclass, so no local field id
        // exists and every change report returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset use the same lock as setData and invalidateAll, so a bit set
        // after the snapshot stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGoodsScore = null;
        com.android.jinwang.bean.GoodsInfo data = mData;
        java.lang.String dataShopScore = null;
        java.lang.String dataCommentCount = null;
        java.lang.String mboundView3AndroidStringAllReviewCountFormatDataCommentCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all three strings stay null and the views are cleared. The format
                // resource is still resolved, with a null argument.
                if (data != null) {
                    // read data.goods_score
                    dataGoodsScore = data.getGoods_score();
                    // read data.shop_score
                    dataShopScore = data.getShop_score();
                    // read data.comment_count
                    dataCommentCount = data.getComment_count();
                }


                // read @string/all_review_count_format then: @string/all_review_count_format.format(data.comment_count)
                mboundView3AndroidStringAllReviewCountFormatDataCommentCount = mboundView3.getResources().getString(R.string.all_review_count_format, dataCommentCount);
        }
        // Uses the same mask as the read step, so values are only pushed when they were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataGoodsScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataShopScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringAllReviewCountFormatDataCommentCount);
        }
    }

    @NonNull
    public static GoodsEvalueteHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsEvalueteHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil.inflate, which honours
        // attachToRoot and supplies this binding.
        return (GoodsEvalueteHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.goods_evaluete_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodsEvalueteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsEvalueteHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and builds the binding through bind.
        return bind(inflater.inflate(R.layout.goods_evaluete_header, null, false), bindingComponent);
    }

    @NonNull
    public static GoodsEvalueteHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsEvalueteHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from another layout, or one
        // without the tag, is rejected with a RuntimeException.
        if (!"layout/goods_evaluete_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsEvalueteHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
