/*
 * Binds the goods_spec_pop layout to typed view fields and keeps one GoodsInfo value. The inflate
 * overloads lead to bind, and bind leads to the constructor. The constructor fills each field from
 * a slot of the mapBindings array, then marks the binding dirty. mDirtyFlags, locked on this
 * object, passes from -1 to 2 to 0 through the constructor, invalidateAll and executeBindings. No
 * view is ever set from mData.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsInfo;

public class GoodsSpecPopBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnAddCartClick;
    @NonNull
    public final Button btnAddOrderClick;
    @Nullable
    public final View include1;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivPhotoShow;
    @NonNull
    public final ListView listviewProduct;
    @Nullable
    private GoodsInfo mData;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final LinearLayout llBgShow;
    @NonNull
    private final RelativeLayout rootContainer;
    @NonNull
    private final RelativeLayout innerContainer;
    @NonNull
    public final LinearLayout noSpecContainer;
    @NonNull
    public final LinearLayout priceAction;
    @NonNull
    public final RelativeLayout rlProductInfo;
    @NonNull
    public final TextView totalNum;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductQuantityShow;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.include1, 2);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.ll_bg_show, 3);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.rl_product_info, 4);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.iv_bg, 5);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.tv_product_price, 6);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.tv_product_quantity_show, 7);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.iv_photo_show, 8);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.listview_product, 9);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.no_spec_container, 10);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.ll_action, 11);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.price_action, 12);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.total_num, 13);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.total_price, 14);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.btn_add_cart_click, 15);
        GoodsSpecPopBinding.sViewsWithIds.put(R.id.btn_add_order_click, 16);
    }
    
    public GoodsSpecPopBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Zero observable local fields, so the base class never routes changes to onFieldChange.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // 17 slots cover indexes 0 to 16. A new id mapped to 17 or more would need this count
        // raised.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 17, GoodsSpecPopBinding.sIncludes, GoodsSpecPopBinding.sViewsWithIds);
        this.btnAddCartClick = (Button)mapBindings[15];
        this.btnAddOrderClick = (Button)mapBindings[16];
        this.include1 = (View)mapBindings[2];
        this.ivBg = (ImageView)mapBindings[5];
        this.ivPhotoShow = (ImageView)mapBindings[8];
        // The layout's view at this id must be a ListView or a subclass, or this cast throws.
        this.listviewProduct = (ListView)mapBindings[9];
        this.llAction = (LinearLayout)mapBindings[11];
        this.llBgShow = (LinearLayout)mapBindings[3];
        this.rootContainer = (RelativeLayout)mapBindings[0];
        // Clears the tag that mapBindings used to find this view, so the app can use the tag
        // itself.
        this.rootContainer.setTag((Object)null);
        this.innerContainer = (RelativeLayout)mapBindings[1];
        this.innerContainer.setTag((Object)null);
        this.noSpecContainer = (LinearLayout)mapBindings[10];
        this.priceAction = (LinearLayout)mapBindings[12];
        this.rlProductInfo = (RelativeLayout)mapBindings[4];
        this.totalNum = (TextView)mapBindings[13];
        this.totalPrice = (TextView)mapBindings[14];
        this.tvProductPrice = (TextView)mapBindings[6];
        this.tvProductQuantityShow = (TextView)mapBindings[7];
        this.setRootTag(view);
        // Leaves flags at 2 and schedules a rebind, which will only reset them.
        this.invalidateAll();
    }
    
    @NonNull
    public static GoodsSpecPopBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static GoodsSpecPopBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root carrying "layout/goods_spec_pop_0" is accepted. A null tag fails equals and
        // leads to the RuntimeException.
        if ("layout/goods_spec_pop_0".equals(view.getTag())) {
            return new GoodsSpecPopBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static GoodsSpecPopBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static GoodsSpecPopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflated without a parent and unattached; the caller must add binding.getRoot() where it
        // belongs.
        return bind(layoutInflater.inflate(R.layout.goods_spec_pop, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static GoodsSpecPopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static GoodsSpecPopBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // With b true, the view joins viewGroup at once. The result is cast assuming this layout
        // maps to this class.
        return (GoodsSpecPopBinding)DataBindingUtil.inflate(layoutInflater, R.layout.goods_spec_pop, viewGroup, b, dataBindingComponent);
    }
    
    @Nullable
    public GoodsInfo getData() {
        return this.mData;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Lock shared with invalidateAll and executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask outright; the -1 set in the constructor is lost here.
            this.mDirtyFlags = 2L;
        }
        // Called after leaving the lock, so the scheduled work can take the lock itself.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so no change ever calls for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the mask and writes to no view, leaving mData unused by the layout.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Id 3 stores the value after a cast to GoodsInfo; null is allowed, and a wrong type
        // throws.
        if (3 == n) {
            this.setData((GoodsInfo)o);
        }
        else {
            // Any other id is reported as unknown to this layout.
            b = false;
        }
        return b;
    }
    
    public void setData(@Nullable final GoodsInfo mData) {
        // Plain assignment with no dirty bit or rebind, so the views are unaffected.
        this.mData = mData;
    }
}
