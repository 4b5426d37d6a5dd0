/*
 * Wraps one city row: it inflates the adapter_send_tag_select_city layout, or checks a view that
 * is already inflated, and exposes its city name text view. Each factory reaches the constructor,
 * which takes the root and the single id-mapped view from the two-slot array built by mapBindings
 * and then marks the binding dirty. The Address given through setData or setVariable is only kept
 * for getData; executeBindings resets the dirty flags and writes nothing, so this binding never
 * fills the city name text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.Address;

public class AdapterSendTagSelectCityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView cityName;
    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private Address mData;
    /**
     * All bits are set at creation; the constructor's invalidateAll narrows this to 0x2, and only
     * executeBindings clears it back to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapBindings array is the city name view, and slot 0 is the root, giving
        // the size of 2 used below.
        sViewsWithIds.put(R.id.city_name, 1);
    }

    public AdapterSendTagSelectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Zero observed fields were passed to super, so onFieldChange has nothing to react to and
        // returns false.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cityName = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with the invalidate bit, so hasPendingBindings stays true until
            // the scheduled executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable; a non-Address value throws ClassCastException at the cast,
        // and any other id reports false without touching mData.
        if (3 == variableId) {
            setData((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable Address Data) {
        // Only the field changes: no dirty bit is raised and no rebind is requested.
        this.mData = Data;
    }

    @Nullable
    public Address getData() {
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
            // The flags are swapped out under the same lock used by invalidateAll and
            // hasPendingBindings, so after this, hasPendingBindings returns false until the next
            // invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterSendTagSelectCityBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_send_tag_select_city, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A parentless inflate that goes through bind, so the root tag is checked here as well.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_send_tag_select_city, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterSendTagSelectCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSendTagSelectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag ends in RuntimeException before any child is cast.
        if (!"layout/adapter_send_tag_select_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSendTagSelectCityBinding(bindingComponent, view);
    }
}
