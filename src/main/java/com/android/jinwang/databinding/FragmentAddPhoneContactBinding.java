/*
 * Holds typed references to the views of the add-phone-contact layout, and the fragment set as its
 * presenter. Callers go through inflate or bind, and both paths end in the constructor. The
 * constructor pulls the refresh layout and the list out of the inflated tree by slot, then calls
 * invalidateAll so that a rebind is queued. Dirty flags, guarded by the object's lock, record
 * whether a rebind is pending. executeBindings only clears them, because no view here takes a
 * bound value.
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
import android.widget.ListView;

import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.contacts.AddPhoneContactFragment;

public class FragmentAddPhoneContactBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the list's view id to slot 1 of the array that mapBindings returns, so a view that has
     * an id but no binding expression can still be found; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ListView listItem;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddPhoneContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: slot 0 holds the root refresh layout and slot 1 the list found
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listItem = (ListView)bindings[1];
        this.refreshLayout = (WWPullRefreshLayout)bindings[0];
        // Clears the binding tag on the root now that it has been mapped; setRootTag then attaches
        // this binding to the root view.
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 6 is accepted, and its value must be an AddPhoneContactFragment or the cast throws
     * ClassCastException; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.setPresenter((AddPhoneContactFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the fragment without touching mDirtyFlags or requesting a rebind; no view in this
     * binding reads it.
     */
    public void setPresenter(@Nullable AddPhoneContactFragment Presenter) {
        this.mPresenter = Presenter;
    }

    @Nullable
    public AddPhoneContactFragment getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and zeroing the flags under the lock is all a rebind does here; afterwards
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Nullable
    private AddPhoneContactFragment mPresenter;

    @NonNull
    public static FragmentAddPhoneContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddPhoneContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddPhoneContactBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_add_phone_contact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddPhoneContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddPhoneContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_phone_contact, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddPhoneContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals the expected layout tag; any other tag, null included,
     * throws RuntimeException with that tag in the message.
     */
    @NonNull
    public static FragmentAddPhoneContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_phone_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentAddPhoneContactBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds.put(R.id.list_item, 1);
    }
}
