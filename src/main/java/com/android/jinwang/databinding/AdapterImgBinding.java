/*
 * Wraps an inflated adapter_img tree, a FrameLayout root holding one ImageView exposed as img. All
 * factory methods reach the constructor, which looks up img by id through mapBindings, clears the
 * root's layout tag, links the binding to the root and schedules a pass. No variable or observed
 * field exists, so executeBindings applies nothing and only resets the dirty flags.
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
 * Binds adapter_img, one cell of an image grid. ImageGridAdapter loads the picture into img
 * and handles taps on the root; no expression binds anything.
 */
public class AdapterImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // img is found by id and placed in slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.img, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView img;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AdapterImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: the root plus img.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.img = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value serves here, since executeBindings tests no individual bit; it
            // keeps hasPendingBindings true until the pass runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, so no variable can be set on this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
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
            // Copy-and-clear under the lock; the copy is never examined because there is nothing
            // to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterImgBinding>inflate(inflater, R.layout.adapter_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the FrameLayout gets no container layout params; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.adapter_img, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any view not inflated from adapter_img, including a root bound once already,
        // since the constructor cleared its tag.
        if (!"layout/adapter_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterImgBinding(bindingComponent, view);
    }
}
