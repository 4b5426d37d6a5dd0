/*
 * Fills one goods-spec row from an object: the spec name goes to one text view and the current
 * value to a price view. Seven other views are only located by id and exposed as fields: the price
 * label, the spec and buy-action containers, and the minus, amount and plus controls. Callers must
 * wire their behaviour themselves. The constructor captures all ten views and sets a dirty bit.
 * setData adds another bit and requests a rebind. executeBindings reads and clears the bits under
 * the instance lock before writing both texts.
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

public class GoodsSpecItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spec_layout, 3);
        sViewsWithIds.put(R.id.rmb_mask, 4);
        sViewsWithIds.put(R.id.buy_action, 5);
        sViewsWithIds.put(R.id.amount_num_layout, 6);
        sViewsWithIds.put(R.id.btn_minus, 7);
        sViewsWithIds.put(R.id.total_amount_num, 8);
        sViewsWithIds.put(R.id.btn_plus, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout amountNumLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton btnMinus;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton btnPlus;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout buyAction;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView rmbMask;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout specLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView specPrice;
    @android.support.annotation.NonNull
    public final android.widget.TextView specValueTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView totalAmountNum;
    // variables
    @Nullable
    private com.android.jinwang.bean.EditGoodsSpec mData;

    public GoodsSpecItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 to 2 are the root, spec value and price views found by tag, and 3 to 9 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.amountNumLayout = (android.widget.LinearLayout) bindings[6];
        this.btnMinus = (android.widget.ImageButton) bindings[7];
        this.btnPlus = (android.widget.ImageButton) bindings[9];
        this.buyAction = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the three tag-located views have their tags cleared; the id-located ones keep
        // theirs.
        this.mboundView0.setTag(null);
        this.rmbMask = (android.widget.TextView) bindings[4];
        this.specLayout = (android.widget.LinearLayout) bindings[3];
        this.specPrice = (android.widget.TextView) bindings[2];
        this.specPrice.setTag(null);
        this.specValueTv = (android.widget.TextView) bindings[1];
        this.specValueTv.setTag(null);
        this.totalAmountNum = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Sets the 0x2 bit so both text views are written on the first pass even if no spec is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2; since both bits cause the same full update
                // this loses no work.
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
        // Variable id 3 is the data variable, the same id setData reports; other ids are rejected
        // with false.
        if (3 == variableId) {
            setData((com.android.jinwang.bean.EditGoodsSpec) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.android.jinwang.bean.EditGoodsSpec Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: 0x2 from the constructor ORed with 0x1 gives 0x3. executeBindings masks
            // with 0x3, so either bit alone still triggers both text updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.android.jinwang.bean.EditGoodsSpec getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so every change report returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the same lock that setters use means a later setData is kept
        // for the next pass rather than erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataCurrent = null;
        com.android.jinwang.bean.EditGoodsSpec data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null spec both strings remain null, and both text views are cleared.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.current
                    dataCurrent = data.getCurrent();
                }
        }
        // Both views are written together from the same snapshot, so name and price always come
        // from one spec object.
        if ((dirtyFlags & 0x3L) != 0) {

            // specPrice shows the spec's current value while specValueTv shows its name. The
            // amount text view is not bound here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.specPrice, dataCurrent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.specValueTv, dataName);
        }
    }

    @NonNull
    public static GoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent-aware overload hands off to DataBindingUtil.inflate, which honours
        // attachToRoot.
        return (GoodsSpecItemBinding) DataBindingUtil.inflate(inflater, R.layout.goods_spec_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds via bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.goods_spec_item, null, false), bindingComponent);
    }

    @NonNull
    public static GoodsSpecItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsSpecItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any root whose tag is missing or names another layout,
        // so the slot casts in the constructor match.
        if (!"layout/goods_spec_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsSpecItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
