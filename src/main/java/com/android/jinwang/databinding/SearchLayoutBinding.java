/*
 * Wraps a view inflated from search_layout and exposes the back area, the search input and the
 * right-hand text as public fields. All three are found by id in the constructor. No variables or
 * expressions are bound, so the dirty flags only record whether the first empty pass has run, and
 * callers attach their own listeners to the fields. The inflate overloads lead either to
 * DataBindingUtil or to bind, which checks the root tag before it calls the constructor.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.jinwang.R;

/**
 * Binds search_layout, the mall's search bar: back, the key input and the search button on the
 * right. No variables: the screens set the listeners.
 */
public class SearchLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slots for back_layout, search_edit and head_right_text are 1, 2 and 3. The
        // constructor casts them in that order, so a change to a number here needs the matching
        // cast changed too.
        sViewsWithIds.put(R.id.back_layout, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.head_right_text, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final TextView headRightText;
    @NonNull
    public final EditText searchEdit;

    /**
     * The -1 start value counts as pending until invalidateAll in the constructor lowers it to 1.
     */
    private long mDirtyFlags = -1L;

    public SearchLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root in slot 0 and the three id-found views after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backLayout = (LinearLayout) bindings[1];
        // The fields are declared in a different order from the slots. What links each field to
        // its view is the slot index, not the order of declaration.
        this.searchEdit = (EditText) bindings[2];
        this.headRightText = (TextView) bindings[3];
        // The root is linked to this binding only after all fields are set, so a lookup through
        // the root finds a complete object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses. Any non-zero value means a pass is still
            // owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock. No view is written afterwards, because
        // the layout binds nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default component and goes to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates search_layout into the given parent and returns this binding
        // for it.
        return DataBindingUtil.<SearchLayoutBinding>inflate(inflater, R.layout.search_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.search_layout, null, false), bindingComponent);
    }
    @NonNull
    public static SearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from search_layout has this tag. Any other view throws, and the
        // message includes the tag that was found.
        if (!"layout/search_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
