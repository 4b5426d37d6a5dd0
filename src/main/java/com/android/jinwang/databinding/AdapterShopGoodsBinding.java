/*
 * Binds one GoodsInfo to a goods list row: it maps the row's views into fields, and whenever the
 * data is set or everything is invalidated it records a dirty bit and schedules a rebind.
 * executeBindings later reads the goods name, image, current price and sale flag and pushes them
 * into the views, choosing the two status texts from the sale flag. Instances come through the
 * static inflate and bind methods, which end in the constructor once the root view's layout tag
 * has been checked. mDirtyFlags is the state shared between the setters and the binding pass, and
 * it is read and written under the object's lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsInfo;

public class AdapterShopGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 9 of the mapped views array; these views are found by id and
     * exposed as fields but receive no bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final TextView isHot;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Row data; null is allowed and binds null texts with an is_sale of 0.
     */
    @Nullable
    private GoodsInfo mData;
    /**
     * Bit 1 means the data changed and bit 2 means everything was invalidated; a binding pass runs
     * its updates only when one of these bits (mask 3) is set.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView modifyText;
    @NonNull
    public final TextView onOffBorderText;
    @NonNull
    public final ImageView productImg;
    @NonNull
    public final LinearLayout productListItemLayout;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_list_item_layout, 6);
        sViewsWithIds.put(R.id.is_hot, 7);
        sViewsWithIds.put(R.id.modify_text, 8);
        sViewsWithIds.put(R.id.delete_text, 9);
    }

    public AdapterShopGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Collects the root's views into a 10-slot array: slot 0 is the root, slots 1 to 5 hold
        // the views that receive bound values, and slots 6 to 9 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.deleteText = (TextView) bindings[9];
        this.goodsPrice = (TextView) bindings[4];
        // Clears the tag the layout used for mapping, so the view's tag is free afterwards; the
        // same is done for each bound view below.
        this.goodsPrice.setTag(null);
        this.isHot = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modifyText = (TextView) bindings[8];
        this.onOffBorderText = (TextView) bindings[5];
        this.onOffBorderText.setTag(null);
        this.productImg = (ImageView) bindings[1];
        this.productImg.setTag(null);
        this.productListItemLayout = (LinearLayout) bindings[6];
        this.productName = (TextView) bindings[2];
        this.productName.setTag(null);
        this.productStatus = (TextView) bindings[3];
        this.productStatus.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Marks the bindings dirty so the first pass fills the views even before any data is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; bit 2 alone is enough, since the pass checks
            // mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a setter or invalidateAll and the next
     * binding pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
            if (this.mDirtyFlags == 0) {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; an object of another type for that id fails the cast,
        // and any other id returns false without changing state.
        if (3 == variableId) {
            setData((GoodsInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable GoodsInfo Data) {
        this.mData = Data;
        // The flag is set under the lock so it cannot be lost between the binding pass's read and
        // clear of mDirtyFlags.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners for id 3 before scheduling the rebind that will push the new
        // values.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public GoodsInfo getData() {
        return this.mData;
    }

    /**
     * No observable fields are watched (the super constructor was given 0), so field changes never
     * trigger a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step: a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String dataCurrentPrice = null;
        int dataIsSale = 0;
        String dataGoodsName = null;
        String dataIsSaleInt1ProductStatusAndroidStringHasPutawayProductStatusAndroidStringHasSaleOut = null;
        GoodsInfo data = this.mData;
        String dataGoodsImg1 = null;
        String dataIsSaleInt0OnOffBorderTextAndroidStringPutawayOnOffBorderTextAndroidStringSaleOut = null;
        if ((dirtyFlags & 3) != 0) {
            if (data != null) {
                dataCurrentPrice = data.getCurrent_price();
                dataIsSale = data.getIs_sale();
                dataGoodsName = data.getGoods_name();
                dataGoodsImg1 = data.getGoods_img1();
            }
            // With null data dataIsSale stays 0, so a null row shows the putaway border text and
            // the has_sale_out status text.
            boolean dataIsSaleInt0 = dataIsSale == 0;
            boolean dataIsSaleInt1 = dataIsSale == 1;
            if ((dirtyFlags & 3) != 0) {
                if (dataIsSaleInt0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (dataIsSaleInt1) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: is_sale 1 selects sale_out here and has_putaway below; is_sale 0 selects
            // putaway and has_sale_out; any other value, such as 2, selects sale_out and
            // has_sale_out.
            if (dataIsSaleInt0) {
                dataIsSaleInt0OnOffBorderTextAndroidStringPutawayOnOffBorderTextAndroidStringSaleOut = this.onOffBorderText.getResources().getString(R.string.putaway);
            } else {
                dataIsSaleInt0OnOffBorderTextAndroidStringPutawayOnOffBorderTextAndroidStringSaleOut = this.onOffBorderText.getResources().getString(R.string.sale_out);
            }
            if (dataIsSaleInt1) {
                dataIsSaleInt1ProductStatusAndroidStringHasPutawayProductStatusAndroidStringHasSaleOut = this.productStatus.getResources().getString(R.string.has_putaway);
            } else {
                dataIsSaleInt1ProductStatusAndroidStringHasPutawayProductStatusAndroidStringHasSaleOut = this.productStatus.getResources().getString(R.string.has_sale_out);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.goodsPrice, dataCurrentPrice);
            TextViewBindingAdapter.setText(this.onOffBorderText, dataIsSaleInt0OnOffBorderTextAndroidStringPutawayOnOffBorderTextAndroidStringSaleOut);
            // The image is loaded through the shared MineBindingAdapter with the first goods image
            // value, which is null when data is null.
            MineBindingAdapter.loadImage(this.productImg, dataGoodsImg1);
            TextViewBindingAdapter.setText(this.productName, dataGoodsName);
            TextViewBindingAdapter.setText(this.productStatus, dataIsSaleInt1ProductStatusAndroidStringHasPutawayProductStatusAndroidStringHasSaleOut);
        }
    }

    @NonNull
    public static AdapterShopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout and can
        // attach the row to the given parent.
        return (AdapterShopGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_shop_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.adapter_shop_goods, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view from any other layout fails the check
        // and throws.
        if ("layout/adapter_shop_goods_0".equals(view.getTag())) {
            return new AdapterShopGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
