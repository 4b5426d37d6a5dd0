/*
 * Exposes the discovery screen's top bar and grouped list, found by id when the binding is
 * created, and keeps a presenter for the screen code. The inflate overloads and bind all lead to
 * the constructor, which maps three slots and requests a full rebind. Setting the presenter raises
 * bit 0x1 and schedules a pass. Each pass only resets the flags, so code outside the binding
 * builds the list entries.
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
import com.android.jinwang.ui.fragment.DiscoveryFragment;

/**
 * Binding for fragment_discovery: top bar and the entry list. The presenter is stored; no
 * expression reads it.
 */
public class FragmentDiscoveryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take the slots after the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the two id-only views take slots 1 and 2.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.list_item, 2);
    }

    @NonNull
    public final com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView listItem;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topbar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so the binding reads as pending until invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private DiscoveryFragment.Presenter mPresenter;

    public FragmentDiscoveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots. Each cast below must match the layout's view type, or construction fails
        // with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listItem = (com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView) bindings[2];
        this.topbar = (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared; setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, separate from the presenter's 0x1 bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id of the "presenter" variable in BR.
        if (6 == variableId) {
            // Any other id falls through, and the method returns false.
            setPresenter((DiscoveryFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable DiscoveryFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Set before requestRebind, so the scheduled pass finds the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Schedules a pass rather than binding at once.
        super.requestRebind();
    }

    @Nullable
    public DiscoveryFragment.Presenter getPresenter() {
        // Returns the last presenter set, or null.
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a change made during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the parent's layout params and lets DataBindingUtil create the binding.
        return DataBindingUtil.<FragmentDiscoveryBinding>inflate(inflater, R.layout.fragment_discovery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_discovery, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDiscoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from fragment_discovery fails this check and throws.
        if (!"layout/fragment_discovery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoveryBinding(bindingComponent, view);
    }
}
