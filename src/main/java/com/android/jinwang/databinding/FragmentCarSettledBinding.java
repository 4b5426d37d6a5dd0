/*
 * Holds typed references to the two picture views and the upload button of fragment_car_settled.
 * The constructor maps four slots, clears only the root's binding tag, stores the binding on the
 * root and schedules a full pass. The layout has no variables or expressions, so setVariable
 * refuses every id and executeBindings merely clears the flags.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import com.android.jinwang.R;

/**
 * Binds fragment_car_settled: two picture slots and the submit button. The screen keeps each picked
 * path in its slot's tag, so the slots carry no binding tag. Views are reached by id only.
 */
public class FragmentCarSettledBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor reads these slot indices back; slot 0 is the root.
        sViewsWithIds.put(R.id.pic1, 1);
        sViewsWithIds.put(R.id.pic2, 2);
        sViewsWithIds.put(R.id.btn_upload, 3);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final ImageView pic1;
    @NonNull
    public final ImageView pic2;
    @NonNull
    public final Button btnUpload;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCarSettledBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Four slots: the root, pic1, pic2 and btnUpload.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's binding tag. setRootTag then stores this binding on the root, so a
        // second bind on the view throws.
        this.mboundView0.setTag(null);
        this.pic1 = (ImageView) bindings[1];
        this.pic2 = (ImageView) bindings[2];
        // A view of a different class at this id would throw ClassCastException here.
        this.btnUpload = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1, so the flags stay nonzero only until the first pass.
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
     * The layout has no variables, so every id is reported as not taken.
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
            // Clearing the flags is all a pass does.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCarSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding from the root's tag; with a parent, the root gets
        // that parent's layout params.
        return DataBindingUtil.<FragmentCarSettledBinding>inflate(inflater, R.layout.fragment_car_settled, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCarSettledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so the root's layout_ attributes yield no LayoutParams; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.fragment_car_settled, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCarSettledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarSettledBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_car_settled_0".equals(view.getTag())) {
            // Also thrown for a view with no tag, since the literal never equals null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCarSettledBinding(bindingComponent, view);
    }
}
