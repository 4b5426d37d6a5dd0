/*
 * Gives screen code typed access to the contacts layout's top bar, tab segment and pager, looked
 * up once when the binding is built from an inflated or tagged root. setVariable and setPresenter
 * raise the presenter bit and schedule a pass. Every pass only clears the dirty flags, so caller
 * code configures these views entirely.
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

import com.android.jinwang.R;

/**
 * Views of the contacts tab (fragment_contacts): top bar, search box, tab bar and pager.
 * The presenter variable is held for the screen; no view expression reads it.
 */
public class FragmentContactsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the three id-only views take slots 1 to 3.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.tab_segment, 2);
        sViewsWithIds.put(R.id.vp_content, 3);
    }

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITabSegment tabSegment;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topbar;
    @NonNull
    public final android.support.v4.view.ViewPager vpContent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.android.jinwang.ui.fragment.ContactsFragment.Presenter mPresenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentContactsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots. Each cast below must match the layout's view type, or construction fails
        // with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tabSegment = (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[2];
        this.topbar = (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1];
        this.vpContent = (android.support.v4.view.ViewPager) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and 0x1 the presenter bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same monitor the setters write them under.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the presenter; any other id returns false.
        if (6 == variableId) {
            setPresenter((com.android.jinwang.ui.fragment.ContactsFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable com.android.jinwang.ui.fragment.ContactsFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Set before requestRebind, so the scheduled pass sees a pending change.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.android.jinwang.ui.fragment.ContactsFragment.Presenter getPresenter() {
        // Returns the last presenter set, or null if none was set.
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs during the pass re-marks the
            // flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The presenter is held for the screen; no view expression reads it.
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the parent's layout params; DataBindingUtil creates the binding from the
        // layout id.
        return DataBindingUtil.<FragmentContactsBinding>inflate(inflater, R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then verifies the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_contacts, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_contacts passes; any other tag, or none, throws.
        if (!"layout/fragment_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactsBinding(bindingComponent, view);
    }
}
