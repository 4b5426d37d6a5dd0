/*
 * Binds a swipeable spec row to an EditGoodsSpec. The spec's name goes into the first text view,
 * its current price formatted with rmb_format into the second, and its stock formatted with
 * stock_num_format into the third. The edit and delete text views are found by id only and never
 * written here. setData stores the spec, raises dirty bit 0x1, notifies id 3 and requests a
 * rebind. executeBindings takes and clears the bits under a lock, builds the three strings when
 * bit 0x1 or 0x2 is set, then writes them.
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
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.EditGoodsSpec;

public class AdapterGoodsSpecBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // edit and delete get slots 4 and 5 by id, after the root and the three tagged text views
        // in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.delete, 5);
    }
    // views
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView edit;
    /**
     * The root is a SwipeLayout from the common library, held only so its layout tag can be
     * cleared.
     */
    @NonNull
    private final com.android.commonlibs.widget.SwipeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private EditGoodsSpec mData;

    /**
     * -1 has every bit set, so the binding counts as pending from the start. Later bits are 0x1
     * for data and 0x2 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public AdapterGoodsSpecBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 to 3 the bound text views, 4 and 5 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.delete = (TextView) bindings[5];
        this.edit = (TextView) bindings[4];
        this.mboundView0 = (com.android.commonlibs.widget.SwipeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A full invalidation sets only 0x2; the 0x3 mask in executeBindings turns it into
                // a complete recompute.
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
        // Only variable id 3 is recognised; it casts the value to EditGoodsSpec, and every other
        // id returns false.
        if (3 == variableId) {
            setData((EditGoodsSpec) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable EditGoodsSpec Data) {
        this.mData = Data;
        synchronized(this) {
            // The data bit is OR-ed in, so an earlier 0x2 still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified of property id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public EditGoodsSpec getData() {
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
            // Snapshot and reset happen together under the lock, so a concurrent setData sets its
            // bit either before the snapshot or for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataStock = null;
        java.lang.String dataName = null;
        java.lang.String dataCurrentStringGetStringMboun = null;
        java.lang.String dataStockStringGetStringMboundV = null;
        EditGoodsSpec data = mData;
        java.lang.String dataCurrent = null;

        // Any of bit 0x1 (new spec) or 0x2 (full invalidation) triggers a recompute. For example,
        // flags 0x1 & 0x3 = 1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null spec, stock, name and current stay null, and the format calls below
                // still run with null arguments.
                if (data != null) {
                    // read data.stock
                    dataStock = data.getStock();
                    // read data.name
                    dataName = data.getName();
                    // read data.current
                    dataCurrent = data.getCurrent();
                }

                // read @string/stock_num_format
                dataStockStringGetStringMboundV = mboundView3.getResources().getString(R.string.stock_num_format, dataStock);
                // read @string/rmb_format
                dataCurrentStringGetStringMboun = mboundView2.getResources().getString(R.string.rmb_format, dataCurrent);
        }
        // Tested with the same mask, so the three strings are written only in the pass that built
        // them.
        if ((dirtyFlags & 0x3L) != 0) {

            // The name is written as it is, while price and stock go out in their formatted forms.
            TextViewBindingAdapter.setText(this.mboundView1, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataCurrentStringGetStringMboun);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataStockStringGetStringMboundV);
        }
    }
    @NonNull
    public static AdapterGoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterGoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterGoodsSpecBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_goods_spec, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterGoodsSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterGoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_goods_spec, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterGoodsSpecBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterGoodsSpecBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected with a RuntimeException naming the tag
        // found.
        if (!"layout/adapter_goods_spec_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterGoodsSpecBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
