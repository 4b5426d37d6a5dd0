/*
 * Binds one swipeable row, adapter_swipe_user_list, to an EaseUser, showing its avatar image and
 * nickname. setData stores the user and asks for a rebind. executeBindings copies the two values
 * into the views once bit 1 or 2 of mDirtyFlags is set, reading and clearing the bits under the
 * instance lock. The remove view is mapped by id and exposed, but it receives no bound value.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.SwipeLayout;
import com.android.jinwang.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

public class AdapterSwipeUserListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EaseImageView avatar;
    @Nullable
    private EaseUser mData;
    private long mDirtyFlags;
    @NonNull
    private final SwipeLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final QMUIVerticalTextView remove;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Remove is the only view found by id, in slot 3. Root, avatar and name in slots 0 to 2
        // are found through their binding tags.
        sViewsWithIds.put(R.id.remove, 3);
    }

    public AdapterSwipeUserListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots, one per view; each cast below assumes that slot's type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatar = (EaseImageView) bindings[1];
        this.avatar.setTag(null);
        this.mboundView0 = (SwipeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        // Bound views drop their mapping tag once captured, while remove, found by id, is left as
        // it is.
        this.name.setTag(null);
        this.remove = (QMUIVerticalTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 requests a full rebind and still matches (flags & 3) in executeBindings.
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
        boolean variableSet = true;
        // Id 3 is the only variable. A value that is not an EaseUser fails the cast, and other ids
        // return false.
        if (3 == variableId) {
            setData((EaseUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable EaseUser Data) {
        // A null user is allowed, and the next pass then passes null for both the avatar and the
        // nickname.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of property 3 hear of the change now, while the views change only when the
        // scheduled pass runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public EaseUser getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String dataAvatar = null;
        String dataNickname = null;
        synchronized (this) {
            // Copy-and-clear under the lock means a setData arriving mid-pass sets bit 1 again and
            // gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EaseUser data = this.mData;
        // Values are read only when a relevant bit is set and data exists; otherwise both stay
        // null.
        if ((dirtyFlags & 3) != 0 && data != null) {
            dataAvatar = data.getAvatar();
            dataNickname = data.getNickname();
        }
        if ((dirtyFlags & 3) != 0) {
            MineBindingAdapter.loadImage(this.avatar, dataAvatar);
            // TextViewBindingAdapter.setText skips the update when the new text equals the shown
            // text, so rebinding the same nickname leaves the view untouched.
            TextViewBindingAdapter.setText(this.name, dataNickname);
        }
    }

    @NonNull
    public static AdapterSwipeUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterSwipeUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches to root only when attachToRoot is true, and returns the
        // binding built for this layout id.
        return (AdapterSwipeUserListBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_swipe_user_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterSwipeUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterSwipeUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.adapter_swipe_user_list, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterSwipeUserListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterSwipeUserListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is wrapped. Any other tag, or none,
        // throws a RuntimeException that quotes the tag.
        if ("layout/adapter_swipe_user_list_0".equals(view.getTag())) {
            return new AdapterSwipeUserListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
