/*
 * Wraps a view inflated from pull_to_zoom_container. Its FrameLayout root holds one
 * PullToZoomScrollViewEx, exposed as zoomView, which callers set up directly. There are no
 * variables. setVariable turns every id down, and executeBindings only clears the dirty flags. The
 * inflate overloads lead to DataBindingUtil or to bind, and bind checks the root tag before it
 * calls the constructor.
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

import com.android.jinwang.R;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;

/**
 * The shop dashboard page: one pull-to-zoom scroll view, found by id, that takes the zoom,
 * header and content views.
 */
public class PullToZoomContainerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // The zoom view is found by id and placed in slot 1. Its position must match the cast in
        // the constructor.
        sViewsWithIds.put(R.id.zoom_view, 1);
    }

    /**
     * The root is held only so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final PullToZoomScrollViewEx zoomView;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public PullToZoomContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the view above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 0 is always the root that was passed in, so this cast matches the FrameLayout at
        // the top of the layout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // zoomView has no binding tag to clear because mapBindings finds it by id.
        this.zoomView = (PullToZoomScrollViewEx) bindings[1];
        setRootTag(root);
        // After this, mDirtyFlags is 1, so hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the full-rebind bit is 0x1, because no variable takes a lower bit. Any non-zero
            // value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the -1 start value and the 0x1 from invalidateAll give true here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notice never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock pairs with the synchronized reads in
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PullToZoomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PullToZoomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // R.layout.pull_to_zoom_container is the layout DataBindingUtil inflates, and it maps that
        // layout back to this class.
        return (PullToZoomContainerBinding) DataBindingUtil.<PullToZoomContainerBinding>inflate(inflater, R.layout.pull_to_zoom_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PullToZoomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PullToZoomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent given, the view is returned unattached, and bind then checks its root
        // tag.
        return bind(inflater.inflate(R.layout.pull_to_zoom_container, null, false), bindingComponent);
    }

    @NonNull
    public static PullToZoomContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PullToZoomContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from pull_to_zoom_container carries this root tag; any other throws.
        if (!"layout/pull_to_zoom_container_0".equals(view.getTag())) {
            // The message shows the tag actually found, which helps spot a wrong layout or a view
            // bound twice.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PullToZoomContainerBinding(bindingComponent, view);
    }
}
