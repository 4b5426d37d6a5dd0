/*
 * Binds a small action layout whose two rows, llEdit and llDel, share one click listener passed in
 * as the only bindable variable. setOnClick records a dirty bit and asks for a rebind.
 * executeBindings then wraps the listener and attaches it to both rows. The static inflate and
 * bind methods create instances, and bind checks the root view's tag first.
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
import android.widget.LinearLayout;

import com.android.jinwang.R;

public class PopBojianMeActionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no id-only views, so every captured
        // view carries a binding tag.
        sViewsWithIds = null;
    }

    /**
     * Created on the first pass with a non-null listener and reused afterwards, so both rows keep
     * the same listener object across rebinds.
     */
    private OnClickListenerImpl mOnClickListener;
    @NonNull
    public final LinearLayout llDel;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mOnClick;
    /**
     * Bit 1 means the listener changed and bit 2 means everything must be rebound. The 0x3 mask in
     * executeBindings tests either one. The field starts all-ones until the constructor's
     * invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public PopBojianMeActionBinding(@NonNull DataBindingComponent p_bindingComponent, @NonNull View p_root_0) {
        super(p_bindingComponent, p_root_0, 0);
        // Fills 3 slots: the root at index 0, llEdit at 1 and llDel at 2.
        Object[] fields = mapBindings(p_bindingComponent, p_root_0, 3, PopBojianMeActionBinding.sIncludes, PopBojianMeActionBinding.sViewsWithIds);
        llDel = (LinearLayout) fields[2];
        // The binding tag is cleared once each view is captured.
        llDel.setTag((null));
        llEdit = (LinearLayout) fields[1];
        llEdit.setTag((null));
        mboundView0 = (LinearLayout) fields[0];
        mboundView0.setTag((null));
        setRootTag(p_root_0);
        // Forces the first pass to attach the current listener, or null, to both rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 is enough, since that bit alone passes the 0x3 mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after each
            // setOnClick.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the same id that setOnClick reports through notifyPropertyChanged. Any other id
        // is refused with false.
        if (4 == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            // OR-ing keeps bit 2 if a full rebind is still pending.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields with the superclass, so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setOnClick during this pass sets bit 1
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener JavaLangObjectNullableOnClick = mOnClick;

        // With a null listener the wrapper is skipped, the local stays null, and both rows have
        // their listener cleared below.
        if ((dirtyFlags & 0x3L) != 0 && JavaLangObjectNullableOnClick != null) {
            // the wrapper listener is created once and reused
            OnClickListenerImpl impl;
            if (mOnClickListener == null) {
                impl = new OnClickListenerImpl();
                mOnClickListener = impl;
            } else {
                impl = mOnClickListener;
            }
            // setValue returns the wrapper for a non-null listener, so clicks on either row reach
            // the current mOnClick.
            javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener = impl.setValue(JavaLangObjectNullableOnClick);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One wrapper serves both rows, so the supplied listener must tell llDel from llEdit
            // by the View argument it receives.
            this.llDel.setOnClickListener(javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener);
            this.llEdit.setOnClickListener(javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static PopBojianMeActionBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_root, boolean p_attachToRoot) {
        return inflate(p_inflater, p_root, p_attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianMeActionBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_root, boolean p_attachToRoot, @Nullable DataBindingComponent p_bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to p_root when p_attachToRoot is true,
        // and returns this binding type.
        return (PopBojianMeActionBinding) DataBindingUtil.<PopBojianMeActionBinding>inflate(p_inflater, R.layout.pop_bojian_me_action, p_root, p_attachToRoot, p_bindingComponent);
    }

    @NonNull
    public static PopBojianMeActionBinding inflate(@NonNull LayoutInflater p_inflater) {
        return inflate(p_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianMeActionBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable DataBindingComponent p_bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // still checked.
        return bind(p_inflater.inflate(R.layout.pop_bojian_me_action, null, false), p_bindingComponent);
    }

    @NonNull
    public static PopBojianMeActionBinding bind(@NonNull View p_view) {
        return bind(p_view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianMeActionBinding bind(@NonNull View p_view, @Nullable DataBindingComponent p_bindingComponent) {
        // A root without exactly this tag makes bind throw instead of building the binding.
        if (!"layout/pop_bojian_me_action_0".equals(p_view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + p_view.getTag());
        }
        return new PopBojianMeActionBinding(p_bindingComponent, p_view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the rows' listener directly
            // with the result.
            return (value == null ? null : this);
        }

        @Override
        public void onClick(View p_arg0) {
            value.onClick(p_arg0);
        }
    }
}
