/*
 * Binds the goods_spec_pop2 layout to typed view fields and holds one GoodsInfo value. Each static
 * inflate and bind method ends in the constructor. The constructor runs mapBindings over the root
 * view, casts each slot of the returned array into a field, then calls invalidateAll. The long
 * mDirtyFlags is guarded by the object's own monitor and is shared by invalidateAll,
 * hasPendingBindings and executeBindings. executeBindings only clears it and sets no view, so the
 * stored GoodsInfo is reachable only through getData.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerListView;
import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsInfo;

public class GoodsSpecPop2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout amountNumLayout;
    @NonNull
    public final Button btnAddCartClick;
    @NonNull
    public final Button btnAddOrderClick;
    @NonNull
    public final ImageButton btnMinus;
    @NonNull
    public final ImageButton btnPlus;
    @Nullable
    public final View include1;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivPhotoShow;
    @NonNull
    public final NoScrollerListView listviewProduct;
    @Nullable
    private GoodsInfo mData;
    /**
     * Bit mask of pending work: -1 (all bits) while the constructor runs, 2 after invalidateAll, 0
     * after executeBindings.
     */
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
    public final LinearLayout numLayout;
    @NonNull
    public final LinearLayout priceAction;
    @NonNull
    public final RelativeLayout rlProductInfo;
    @NonNull
    public final TextView specText;
    @NonNull
    public final TextView specValueTv;
    @NonNull
    public final TextView totalAmountNum;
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
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.ll_bg_show, 3);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.rl_product_info, 4);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.iv_bg, 5);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.tv_product_price, 6);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.tv_product_quantity_show, 7);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.iv_photo_show, 8);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.spec_text, 9);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.no_spec_container, 10);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.listview_product, 11);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.num_layout, 12);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.spec_value_tv, 13);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.amount_num_layout, 14);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.btn_minus, 15);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.total_amount_num, 16);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.btn_plus, 17);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.ll_action, 18);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.price_action, 19);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.total_num, 20);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.total_price, 21);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.btn_add_cart_click, 22);
        GoodsSpecPop2Binding.sViewsWithIds.put(R.id.btn_add_order_click, 23);
    }
    
    public GoodsSpecPop2Binding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has a
        // field to report.
        super(dataBindingComponent, view, 0);
        // Setting every bit makes the binding count as dirty from the start; invalidateAll below
        // replaces it with 2.
        this.mDirtyFlags = -1L;
        // 24 is the array length, one slot for each index 0 to 23, with btn_add_order_click at 23.
        // A slot in the static block at or above this count would fall outside the array.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 24, GoodsSpecPop2Binding.sIncludes, GoodsSpecPop2Binding.sViewsWithIds);
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // here, during construction.
        this.amountNumLayout = (LinearLayout)mapBindings[14];
        this.btnAddCartClick = (Button)mapBindings[22];
        this.btnAddOrderClick = (Button)mapBindings[23];
        this.btnMinus = (ImageButton)mapBindings[15];
        this.btnPlus = (ImageButton)mapBindings[17];
        this.include1 = (View)mapBindings[2];
        this.ivBg = (ImageView)mapBindings[5];
        this.ivPhotoShow = (ImageView)mapBindings[8];
        this.listviewProduct = (NoScrollerListView)mapBindings[11];
        this.llAction = (LinearLayout)mapBindings[18];
        this.llBgShow = (LinearLayout)mapBindings[3];
        this.rootContainer = (RelativeLayout)mapBindings[0];
        // Clearing the tag after mapBindings has read it leaves the view's tag free for app use.
        this.rootContainer.setTag((Object)null);
        this.innerContainer = (RelativeLayout)mapBindings[1];
        this.innerContainer.setTag((Object)null);
        this.noSpecContainer = (LinearLayout)mapBindings[10];
        this.numLayout = (LinearLayout)mapBindings[12];
        this.priceAction = (LinearLayout)mapBindings[19];
        this.rlProductInfo = (RelativeLayout)mapBindings[4];
        this.specText = (TextView)mapBindings[9];
        this.specValueTv = (TextView)mapBindings[13];
        this.totalAmountNum = (TextView)mapBindings[16];
        this.totalNum = (TextView)mapBindings[20];
        this.totalPrice = (TextView)mapBindings[21];
        this.tvProductPrice = (TextView)mapBindings[6];
        this.tvProductQuantityShow = (TextView)mapBindings[7];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @NonNull
    public static GoodsSpecPop2Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static GoodsSpecPop2Binding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root must carry the tag "layout/goods_spec_pop2_0". A view from another layout, or
        // one with no tag (getTag() is null, so equals is false), reaches the exception below.
        if ("layout/goods_spec_pop2_0".equals(view.getTag())) {
            return new GoodsSpecPop2Binding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static GoodsSpecPop2Binding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static GoodsSpecPop2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // A null parent with false inflates the view unattached, so root layout parameters from
        // the XML have no parent to apply to; the caller adds the returned root itself.
        return bind(layoutInflater.inflate(R.layout.goods_spec_pop2, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static GoodsSpecPop2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static GoodsSpecPop2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil attaches the view to viewGroup when b is true, then looks up the binding
        // for this layout id. The cast assumes that lookup yields this class.
        return (GoodsSpecPop2Binding)DataBindingUtil.inflate(layoutInflater, R.layout.goods_spec_pop2, viewGroup, b, dataBindingComponent);
    }
    
    @Nullable
    public GoodsInfo getData() {
        return this.mData;
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any bits set earlier become exactly 2.
            this.mDirtyFlags = 2L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // False tells the base class no rebind is needed; with zero observed fields it is never
        // asked about a real one.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The local copy is not used again. Swapping the field to 0 under the lock marks the
            // work as done, and no view is written.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Only variable id 3 is handled. The object is cast to GoodsInfo, so null passes but a
        // value of another type throws ClassCastException.
        if (3 == n) {
            this.setData((GoodsInfo)o);
        }
        else {
            // False reports that the id names no variable of this layout.
            b = false;
        }
        return b;
    }
    
    public void setData(@Nullable final GoodsInfo mData) {
        // Stores only the reference: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings does not change.
        this.mData = mData;
    }
}
