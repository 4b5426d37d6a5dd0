/*
 * Gives typed access to the region picker's views in fragment_send_tag_select_city: a TextView and
 * three RecyclerViews under a LinearLayout root. Every factory method ends in the constructor,
 * which maps five slots, strips the root's layout tag, attaches itself to the root and marks
 * itself dirty. There are no variables or expressions, so the dirty-flag methods only keep
 * hasPendingBindings true from an invalidateAll until the next executeBindings.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;

/**
 * The three-column region picker: the chosen-areas line and the province, city and area
 * lists, all found by id.
 */
public class FragmentSendTagSelectCityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers and the constructor's casts must change together; a mismatch fails at
        // the cast, for example a RecyclerView cast to TextView.
        sViewsWithIds.put(R.id.has_select, 1);
        sViewsWithIds.put(R.id.province_list, 2);
        sViewsWithIds.put(R.id.city_list, 3);
        sViewsWithIds.put(R.id.area_list, 4);
    }

    @NonNull
    public final RecyclerView areaList;
    @NonNull
    public final RecyclerView cityList;
    @NonNull
    public final TextView hasSelect;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView provinceList;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentSendTagSelectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 the views above, so 5 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.areaList = (RecyclerView) bindings[4];
        this.cityList = (RecyclerView) bindings[3];
        this.hasSelect = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the string tag that bind matched, so the root's tag no longer names this layout.
        this.mboundView0.setTag(null);
        this.provinceList = (RecyclerView) bindings[2];
        // Records this binding on the root view, where the data binding library looks it up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Has the base class schedule executeBindings instead of running it inline.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False reports that no variable id is accepted; nothing is kept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The copy and the reset share the lock so an invalidateAll cannot slip between them;
            // no view is changed afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns this binding for the new view.
        return (FragmentSendTagSelectCityBinding) DataBindingUtil.<FragmentSendTagSelectCityBinding>inflate(inflater, R.layout.fragment_send_tag_select_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendTagSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes yield no layout params until it is added
        // to a container.
        return bind(inflater.inflate(R.layout.fragment_send_tag_select_city, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSendTagSelectCityBinding bind(@NonNull View view) {
        // Uses the default component, which stays null unless set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendTagSelectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_send_tag_select_city carries this root tag; any other throws.
        if (!"layout/fragment_send_tag_select_city_0".equals(view.getTag())) {
            // The message shows the tag that was found, null for a root this class has already
            // bound, since the constructor clears it.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSendTagSelectCityBinding(bindingComponent, view);
    }
}
