/*
 * Holds typed references to the content frame and the bottom tab segment of
 * fragment_bojian_people. The constructor maps three slots, clears the root's binding tag, stores
 * the binding on the root and marks itself dirty. The layout has no variables or expressions, so
 * setVariable always returns false and executeBindings just clears the dirty flags.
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
import android.widget.LinearLayout;
import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Binds fragment_bojian_people: the list container (vp_content, filled by loadRootFragment) over the
 * bottom row of relation tabs. Views are reached by id only.
 */
public class FragmentBojianPeopleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no included binding layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor reads these slot indices back; slot 0 is the root.
        sViewsWithIds.put(R.id.vp_content, 1);
        sViewsWithIds.put(R.id.tab_segment_bt, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout vpContent;
    @NonNull
    public final QMUITabSegment tabSegmentBt;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentBojianPeopleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, hence the constant false in onFieldChange.
        super(bindingComponent, root, 0);
        // Three slots: the root, vpContent and tabSegmentBt.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Frees the root's tag. setRootTag then keeps this binding on the root, so a second bind
        // on it fails the tag check.
        this.mboundView0.setTag(null);
        this.vpContent = (FrameLayout) bindings[1];
        // A view of a different class at this id would throw ClassCastException at construction.
        this.tabSegmentBt = (QMUITabSegment) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, and the flags stay nonzero until executeBindings clears
            // them.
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
     * No variable ids are accepted, so every setVariable call is reported as not consumed.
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
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is all that a pass does here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBojianPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil applies that parent's layout params and builds the
        // binding from the root tag.
        return DataBindingUtil.<FragmentBojianPeopleBinding>inflate(inflater, R.layout.fragment_bojian_people, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBojianPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so the root's layout_ attributes produce no LayoutParams; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.fragment_bojian_people, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBojianPeopleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianPeopleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bojian_people_0".equals(view.getTag())) {
            // Also reached when the view has no tag at all.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBojianPeopleBinding(bindingComponent, view);
    }
}
