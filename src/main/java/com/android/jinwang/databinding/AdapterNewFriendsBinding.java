/*
 * Holds direct references to the views of a friend-request row: an avatar, a name, a signature
 * line, an apply button and an "applied" label. The class declares no variables and no binding
 * expressions. Its constructor maps the views, and executeBindings only clears the dirty flags, so
 * the calling code fills and updates every view itself through the public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterNewFriendsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view gets a fixed slot, 1 to 5, through this map, because none of them is
        // written by an expression. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.signature, 3);
        sViewsWithIds.put(R.id.apply_action, 4);
        sViewsWithIds.put(R.id.applied, 5);
    }

    @NonNull
    public final TextView applied;
    @NonNull
    public final QMUIRoundButton applyAction;
    @NonNull
    public final EaseImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView signature;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * A single bit (value 1) is used here. Starting at -1 means hasPendingBindings is true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AdapterNewFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 6 covers indices 0 to 5. A new view added to the map needs this count
        // raised to match.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.applied = (TextView) bindings[5];
        this.applyAction = (QMUIRoundButton) bindings[4];
        this.avatar = (EaseImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared. The children were located by id, not by tag.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.signature = (TextView) bindings[3];
        setRootTag(root);
        // Queues one executeBindings run. That run only resets the flags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag that this binding defines.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for any id and stores nothing, because this binding has no variable fields to
     * assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
            fieldId) {
        // No observable fields are registered, since the super call passes 0, so no change
        // callback ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under the lock is all a pass does. After it, hasPendingBindings is
        // false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static AdapterNewFriendsBinding inflate(@NonNull
                                                          LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewFriendsBinding inflate(@NonNull
                                                          LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable
                                                                  DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns an instance of this class. Attaching to
        // root happens only when attachToRoot is true.
        return (AdapterNewFriendsBinding) DataBindingUtil.inflate(inflater, R.layout
                .adapter_new_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNewFriendsBinding inflate(@NonNull
                                                          LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewFriendsBinding inflate(@NonNull
                                                          LayoutInflater inflater, @Nullable
                                                          DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.adapter_new_friends, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterNewFriendsBinding bind(@NonNull
                                                       View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewFriendsBinding bind(@NonNull
                                                       View view, @Nullable DataBindingComponent
                                                               bindingComponent) {
        // The root view's tag must exactly equal this layout's marker string. Any other tag,
        // including null, throws a RuntimeException.
        if (!"layout/adapter_new_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterNewFriendsBinding(bindingComponent, view);
    }
}
