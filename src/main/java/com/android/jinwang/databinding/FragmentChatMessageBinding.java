/*
 * Gives the chat-message screen typed references to its top bar, tab segment, view pager and empty
 * view, looked up once when the binding is built. The static inflate and bind factories all lead
 * to the constructor, which maps the view tree into five slots and then marks the binding dirty.
 * No variable can be set, so executeBindings only clears the dirty flags. The screen code
 * configures the exposed views itself.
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
 * Binding for fragment_chat_message: top bar, conversation-kind tabs, their pager and the empty
 * view. No variables.
 */
public class FragmentChatMessageBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapBindings receives null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take the slots after the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, so the id-only views fill slots 1 to 4.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.vp_content, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIEmptyView emptyView;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITabSegment tabs;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topbar;
    @NonNull
    public final android.support.v4.view.ViewPager vpContent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the mask to its single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 is the root and 1 to 4 come from the id table. Each cast below must
        // match the layout's view type, or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[4];
        this.tabs = (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[2];
        this.topbar = (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1];
        this.vpContent = (android.support.v4.view.ViewPager) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is no longer needed once mapped; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. With no variables, a full invalidation is the one reason to
            // rebind.
            mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is refused with false.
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
            // Read and clear under the lock, so a flag set while the pass runs survives for the
            // next one. Nothing is bound from the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the parent's layout params and, when attachToRoot is true, adds the view
        // to that parent. DataBindingUtil then creates the binding from the layout id.
        return DataBindingUtil.<FragmentChatMessageBinding>inflate(inflater, R.layout.fragment_chat_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_chat_message, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentChatMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_chat_message carries this tag. A view from another
        // layout, or one with no tag, throws here.
        if (!"layout/fragment_chat_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatMessageBinding(bindingComponent, view);
    }
}
