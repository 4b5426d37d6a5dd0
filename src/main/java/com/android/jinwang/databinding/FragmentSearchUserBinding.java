/*
 * Links the search-user layout's list view and root to fields and holds an optional presenter
 * without binding it to any view. inflate or bind checks the root's layout tag, and the
 * constructor fills the two fields from a 2-slot array. Setting the presenter only stores it and
 * schedules no rebind. executeBindings only clears the dirty flags.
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
import android.widget.ListView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.contacts.SearchUserFragment;

public class FragmentSearchUserBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the list view's id to slot 1; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_item, 1);
    }

    @Nullable
    private SearchUserFragment.Presenter mPresenter;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 2. No code path
     * here ever sets bit 1.
     */
    private long mDirtyFlags = -1L;
    public final ListView listItem;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSearchUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at index 0 and the list view at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listItem = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the list view was found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers one pass, which only clears the flags because no view depends on a variable.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 6 is the only one accepted; other ids return false. A non-null value of the
        // wrong type fails the cast.
        if (6 != variableId) {
            return false;
        }
        setPresenter((SearchUserFragment.Presenter) variable);
        return true;
    }

    public void setPresenter(@Nullable SearchUserFragment.Presenter Presenter) {
        // Only stores the presenter: no dirty bit, no property notice and no rebind, because
        // executeBindings reads nothing from it.
        this.mPresenter = Presenter;
    }

    @Nullable
    public SearchUserFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until
        // invalidateAll sets them again.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchUserBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_search_user, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag makes bind throw a RuntimeException naming the tag
        // found.
        if ("layout/fragment_search_user_0".equals(view.getTag())) {
            return new FragmentSearchUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
