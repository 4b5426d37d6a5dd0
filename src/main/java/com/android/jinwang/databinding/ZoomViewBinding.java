/*
 * Wraps a view inflated from zoom_view: a FrameLayout root holding one ImageView, exposed as
 * ivZoom and found by id. No variables or expressions are bound. setVariable refuses every id, and
 * executeBindings only clears the dirty flags. The inflate overloads lead to DataBindingUtil or to
 * bind, and bind checks the root tag before it calls the constructor.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.jinwang.R;

/**
 * The picture that stretches when the shop dashboard is pulled down, found by id.
 */
public class ZoomViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // The image is found by id and placed in slot 1. Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.iv_zoom, 1);
    }

    /**
     * ivZoom is public, so callers set the picture on it directly.
     */
    @NonNull
    public final ImageView ivZoom;
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public ZoomViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the view above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // These fields are assigned in a different order from the slots. That is harmless, because
        // mapBindings has already filled the whole array.
        this.ivZoom = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root's binding tag is cleared. ivZoom was found by id and has none.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidate, so hasPendingBindings stays true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the one flag here, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The -1 start value and the 1 both count as pending. Only executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock. There is nothing to write, because
            // the layout has no bound expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ZoomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates zoom_view into root and returns this binding type for it.
        return (ZoomViewBinding) DataBindingUtil.<ZoomViewBinding>inflate(inflater, R.layout.zoom_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.zoom_view, null, false), bindingComponent);
    }

    @NonNull
    public static ZoomViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from zoom_view carries this root tag; any other throws.
        if (!"layout/zoom_view_0".equals(view.getTag())) {
            // The message includes the tag that was actually found, which shows whether a wrong
            // layout was passed in or the view was already bound.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZoomViewBinding(bindingComponent, view);
    }
}
