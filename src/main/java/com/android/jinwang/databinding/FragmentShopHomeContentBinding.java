/*
 * Holds the views of fragment_shop_home_content: a WWPullRefreshLayout, a LoadMoreListView and a
 * QMUIEmptyView under a FrameLayout root, exposed as typed fields. All inflate and bind overloads
 * arrive at the constructor, which maps four slots by id, frees the root's tag, registers itself
 * on the root and asks for a first rebind. The layout has no variables, so rebinding only resets
 * mDirtyFlags under the instance lock.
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
import com.android.commonlibs.widget.LoadMoreListView;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.android.jinwang.R;

/**
 * Binds fragment_shop_home_content: the pull-to-refresh list of one mall shop type (its header is
 * added by the screen) over the loading/empty view. No variables.
 */
public class FragmentShopHomeContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number is the bindings[] index the constructor casts; refresh_layout 1,
        // list_view 2 and empty_view 3 must stay in step with those casts.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final LoadMoreListView listView;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;

    /**
     * Begins at -1 so hasPendingBindings is true from construction, before invalidateAll narrows
     * the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentShopHomeContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root matched by its layout tag in slot 0, then the three id-mapped
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag once the root is mapped; bind on this same view would then throw.
        this.mboundView0.setTag(null);
        this.refreshLayout = (WWPullRefreshLayout) bindings[1];
        this.listView = (LoadMoreListView) bindings[2];
        this.emptyView = (QMUIEmptyView) bindings[3];
        // Stores the binding on the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings; it does not run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for any variableId, while nothing is stored or bound.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once cleared, no rebind is pending; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentShopHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching according to attachToRoot, and builds this
        // binding from the new view.
        return DataBindingUtil.<FragmentShopHomeContentBinding>inflate(inflater, R.layout.fragment_shop_home_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes yield no layout params at inflation time.
        return bind(inflater.inflate(R.layout.fragment_shop_home_content, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopHomeContentBinding bind(@NonNull View view) {
        // The default component stays null unless set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopHomeContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_shop_home_content_0".equals(view.getTag())) {
            // Any view without this layout's root tag ends here; the message includes the tag
            // found, null for a root already bound.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopHomeContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
