/*
 * Binds one collected-goods row to a Collect.CollectGoods. setData stores the item, marks bit 0x1
 * dirty and asks for a rebind. executeBindings then reads the goods image, name and current price
 * and pushes them into the three views, showing the price through the rmb_format string resource.
 * invalidateAll sets bit 0x2, so a full refresh repaints every view even when no data was set. The
 * view fields are final and filled once in the constructor.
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
import com.android.jinwang.bean.Collect;

/**
 * Binds adapter_collect_goods to a Collect.CollectGoods: the goods' image, name and price.
 */
public class AdapterCollectGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is reached by id alone: each of the three child views carries a binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView ivGoodsPic;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsPrice;
    // variables
    @Nullable
    private Collect.CollectGoods mData;

    /**
     * Starts at -1, so every bit counts as dirty until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterCollectGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are mapped: the root at 0, the image at 1, the name at 2 and the price at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivGoodsPic = (ImageView) bindings[1];
        // Each view's binding tag is cleared once its slot is filled.
        this.ivGoodsPic.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsName = (TextView) bindings[2];
        this.tvGoodsName.setTag(null);
        this.tvGoodsPrice = (TextView) bindings[3];
        this.tvGoodsPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 3 is the data variable, the same id that setData passes to notifyPropertyChanged; any
        // other id returns false.
        if (3 == variableId) {
            setData((Collect.CollectGoods) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Collect.CollectGoods Data) {
        // The field is written before the flag is set, so the pass the flag triggers reads the new
        // value; a null Data is accepted and leaves the three read values null.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Collect.CollectGoods getData() {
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
            mDirtyFlags = 0;
        }
        java.lang.String dataGoodsImg1 = null;
        java.lang.String dataGoodsName = null;
        java.lang.String dataCurrentPrice = null;
        java.lang.String dataCurrentPriceAndroidStringRmbFormat = null;
        Collect.CollectGoods data = mData;

        // Mask 0x3 covers both bits: after setData alone dirtyFlags is 0x1, and after
        // invalidateAll it is 0x2, so either value ANDed with 0x3 is non-zero and the values are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.goods_img1
                    dataGoodsImg1 = data.getGoods_img1();
                    // read data.goods_name
                    dataGoodsName = data.getGoods_name();
                    // read data.current_price
                    dataCurrentPrice = data.getCurrent_price();
                }

                // read @string/rmb_format
                dataCurrentPriceAndroidStringRmbFormat = tvGoodsPrice.getResources().getString(R.string.rmb_format, dataCurrentPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask gates the writes, so a pass with neither bit set leaves the views
            // unchanged; the image string is handed to MineBindingAdapter.loadImage.
            MineBindingAdapter.loadImage(this.ivGoodsPic, dataGoodsImg1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, dataGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, dataCurrentPriceAndroidStringRmbFormat);
        }
    }

    @NonNull
    public static AdapterCollectGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCollectGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterCollectGoodsBinding>inflate(inflater, R.layout.adapter_collect_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterCollectGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCollectGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_collect_goods, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterCollectGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCollectGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag and puts the tag it found into
        // the exception message.
        if (!"layout/adapter_collect_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterCollectGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
