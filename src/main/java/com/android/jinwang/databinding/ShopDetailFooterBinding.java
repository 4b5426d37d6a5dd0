/*
 * Holds typed references to the views of the shop_detail_footer layout and binds no variables or
 * listeners. The constructor maps six slots, five of them found by id through sViewsWithIds,
 * clears only the root's tag, and marks the binding dirty. executeBindings does nothing but read
 * and clear the dirty flags, so rebinding never touches the views. Callers use the exposed fields
 * directly and attach any click handling themselves. The static inflate and bind overloads create
 * instances after checking the root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;

public class ShopDetailFooterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static{
        // Every child view is found by id, in slots 1 to 5. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_server, 1);
        sViewsWithIds.put(R.id.comment_shop, 2);
        sViewsWithIds.put(R.id.collection_store_layout, 3);
        sViewsWithIds.put(R.id.collection_store_img, 4);
        sViewsWithIds.put(R.id.collection_store_text, 5);
    }
    // views
    @NonNull
    public final LinearLayout chatServer;
    @NonNull
    public final ImageView collectionStoreImg;
    @NonNull
    public final LinearLayout collectionStoreLayout;
    @NonNull
    public final TextView collectionStoreText;
    @NonNull
    public final LinearLayout commentShop;
    @NonNull
    private final LinearLayout mboundView0;

    public ShopDetailFooterBinding(@NonNull DataBindingComponent $component, @NonNull View root) {
        super($component, root, 0);
        // 6 slots: the root plus the five id-mapped views. Only the root's tag is cleared, so the
        // children keep theirs.
        final Object[] bindings = ViewDataBinding.mapBindings($component, root, 6, sIncludes, sViewsWithIds);
        this.chatServer = (LinearLayout) bindings[1];
        this.collectionStoreImg = (ImageView) bindings[4];
        this.collectionStoreLayout = (LinearLayout) bindings[3];
        this.collectionStoreText = (TextView) bindings[5];
        this.commentShop = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings is true until the first executeBindings
        // clears it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no variables, so a single bit 0x1 stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set, but nothing is stored and nothing is scheduled,
        // whatever the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so this is never asked to
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, but no bit is acted on, so a pass only
        // clears the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ShopDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil under the given parent. attachToRoot decides whether
        // the view is also added to it.
        return DataBindingUtil.<ShopDetailFooterBinding>inflate(inflater, com.android.jinwang.R.layout.shop_detail_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then applies bind's tag check.
        return bind(inflater.inflate(com.android.jinwang.R.layout.shop_detail_footer, null, false), bindingComponent);
    }
    @NonNull
    public static ShopDetailFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopDetailFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/shop_detail_footer_0". A different layout, or a root
        // whose tag a binding already cleared, throws RuntimeException.
        if (!"layout/shop_detail_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopDetailFooterBinding(bindingComponent, view);
    }
}
