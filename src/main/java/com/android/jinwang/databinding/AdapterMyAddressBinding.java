/*
 * Binds an Address to one address row. The user name, the phone, and a line made of merger_name
 * followed by address_info go into three private text views. The default marker, radio button, and
 * delete and edit areas are public fields for callers to wire up. setData or setVariable with id 3
 * sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings takes and clears them under the
 * lock and writes the texts when either is set. The static inflate and bind methods create the
 * binding, and bind checks the root's layout tag first.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.Address;

public class AdapterMyAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the four views that take no expression, in slots 4 to 7; slots 1 to 3 are the text
     * views found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout defaultLayout;
    @NonNull
    public final LinearLayout deleteClick;
    @NonNull
    public final LinearLayout editClick;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Private, since only executeBindings writes them; callers change their text by setting a new
     * address.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RadioButton rbIsDefault;
    /**
     * Address shown in this row, null until setData runs, and read once at the start of each pass.
     */
    @Nullable
    private Address mData;
    private long mDirtyFlags;

    public AdapterMyAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so the row is pending from the start.
        this.mDirtyFlags = -1L;
        // Eight slots: the root at 0, three tagged text views, then four id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.defaultLayout = (FrameLayout) bindings[4];
        this.deleteClick = (LinearLayout) bindings[6];
        this.editClick = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rbIsDefault = (RadioButton) bindings[5];
        // Attaches this binding to the root, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Since 2 & 0x3 is nonzero, the next pass rewrites all three texts even with no
                // address.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is taken. A value that is not an Address throws ClassCastException, and other
        // ids return false with nothing stored.
        if (3 == variableId) {
            setData((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable Address Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending full-rebind bit in place.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable checks.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Address getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags in the same lock lets a setData during this pass set a new bit
            // and schedule its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataMerger_name = null;
        java.lang.String dataMerger_nameDataAddress_info = null;
        Address data = mData;
        java.lang.String dataPhone = null;
        java.lang.String dataUser_name = null;
        java.lang.String dataAddress_info = null;

        // True after setData (flags 1) or invalidateAll (flags 2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.merger_name
                    dataMerger_name = data.getMerger_name();
                    // read data.phone
                    dataPhone = data.getPhone();
                    // read data.user_name
                    dataUser_name = data.getUser_name();
                    // read data.address_info
                    dataAddress_info = data.getAddress_info();
                }


                // read (data.merger_name) + (data.address_info)
                dataMerger_nameDataAddress_info = (dataMerger_name) + (dataAddress_info);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 gets user_name, mboundView2 gets phone, and mboundView3 gets the joined
            // address line.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataUser_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataMerger_nameDataAddress_info);
        }
    }
    @NonNull
    public static AdapterMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterMyAddressBinding)DataBindingUtil.<AdapterMyAddressBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_my_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind verifies the tag before building the binding.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_my_address, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMyAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMyAddressBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root of another layout fails here, reporting its actual tag.
        if (!"layout/adapter_my_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMyAddressBinding(bindingComponent, view);
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id pairs with the slot its view takes in the constructor's casts.
        sViewsWithIds.put(R.id.default_layout, 4);
        sViewsWithIds.put(R.id.rb_is_default, 5);
        sViewsWithIds.put(R.id.delete_click, 6);
        sViewsWithIds.put(R.id.edit_click, 7);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
