/*
 * Gives typed access to the shop goods list views in fragment_shop_goods_list: a QMUITabSegment, a
 * WWPullRefreshLayout and a LoadMoreListView under a LinearLayout root. Each static factory ends
 * in the constructor, which maps four slots, clears the root's layout tag, links itself to the
 * root and marks itself dirty. With no variables or expressions, a rebind only moves mDirtyFlags
 * from nonzero back to zero under the instance lock.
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

import com.android.commonlibs.widget.LoadMoreListView;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * The shop goods list: the on-sale/off-sale tabs over a pull-to-refresh, load-more list, all
 * found by id.
 */
public class FragmentShopGoodsListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the constructor's casts (tab_segment 1, refresh_layout
        // 2, list_item 3); a mismatch fails with ClassCastException.
        sViewsWithIds.put(R.id.tab_segment, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.list_item, 3);
    }

    @NonNull
    public final LoadMoreListView listItem;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    @NonNull
    public final QMUITabSegment tabSegment;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentShopGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 3 the views above, so 4 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listItem = (LoadMoreListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Empties the root's tag after mapping, so bind on this view would throw on a second call.
        this.mboundView0.setTag(null);
        this.refreshLayout = (WWPullRefreshLayout) bindings[2];
        this.tabSegment = (QMUITabSegment) bindings[1];
        // Links the binding to its root view so the library can find it there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings through the base class instead of running it now.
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
        // False: no variable id is accepted, and nothing is kept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear share one lock, so an invalidateAll cannot be lost between them; no
            // view is touched afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentShopGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns this binding built for the new
        // view with the given component.
        return (FragmentShopGoodsListBinding) DataBindingUtil.<FragmentShopGoodsListBinding>inflate(inflater, R.layout.fragment_shop_goods_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShopGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes give no layout params until it joins a
        // container.
        return bind(inflater.inflate(R.layout.fragment_shop_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShopGoodsListBinding bind(@NonNull View view) {
        // Uses the default component, null unless one has been set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_shop_goods_list carries this root tag; any other throws.
        if (!"layout/fragment_shop_goods_list_0".equals(view.getTag())) {
            // The message carries the found tag, null for a root this class has already bound,
            // since the constructor clears it.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopGoodsListBinding(bindingComponent, view);
    }
}
