/*
 * Binds one row of the adapter_shop_vip_user layout to a ContactsUser. The factories inflate or
 * wrap a view, and the constructor takes the row's views out of the mapped array. setData stores
 * the user, sets a dirty bit and asks for a rebind. executeBindings then reads and clears the bits
 * under the instance lock. It loads the portrait into the avatar and shows the apply button only
 * when is_friends is 0.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.ContactsUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterShopVipUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView applied;
    @NonNull
    public final QMUIRoundButton applyAction;
    @NonNull
    public final EaseImageView avatar;
    @Nullable
    private ContactsUser mData;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView signature;
    @NonNull
    public final ImageView vipStatus;

    static {
        sIncludes = null;
        // Views that have an id but no bound value get fixed slots 3 to 6 here. Slots 0 to 2
        // (root, avatar and apply button) are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.vip_status, 4);
        sViewsWithIds.put(R.id.signature, 5);
        sViewsWithIds.put(R.id.applied, 6);
    }

    public AdapterShopVipUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills a 7-slot array indexed by slot number, which the casts below rely on. A layout
        // whose views have other types fails here with a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.applied = (TextView) bindings[6];
        this.applyAction = (QMUIRoundButton) bindings[2];
        // The tag only marked this view for mapping, so it is cleared once the view is captured.
        this.applyAction.setTag(null);
        this.avatar = (EaseImageView) bindings[1];
        this.avatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[3];
        this.signature = (TextView) bindings[5];
        this.vipStatus = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything. Assigning it replaces any pending bit 1, yet it still
            // passes every (flags & 3) test in executeBindings.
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
        // Only variable id 3 is accepted, and a value that is not a ContactsUser fails the cast.
        // Any other id returns false, so the caller knows nothing was set.
        if (3 == variableId) {
            setData((ContactsUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ContactsUser Data) {
        // Null is allowed; the next pass then treats is_friends as 0 and the portrait as null.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of property 3 are told first. requestRebind only schedules executeBindings, so
        // the views change later, not inside this call.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ContactsUser getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int dataIsFriendsInt0ViewVISIBLEViewGONE = 0;
        int dataIsFriends = 0;
        String dataUserPortrait = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setData that lands during this
            // pass sets bit 1 again and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactsUser data = this.mData;
        // The mask 3 covers bit 1 (data set) and bit 2 (invalidate all); either one refreshes both
        // views.
        if ((dirtyFlags & 3) != 0) {
            if (data != null) {
                dataIsFriends = data.getIs_friends();
                dataUserPortrait = data.getUser_portrait();
            }
            boolean dataIsFriendsInt0 = dataIsFriends == 0;
            if ((dirtyFlags & 3) != 0) {
                if (dataIsFriendsInt0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. is_friends 0 shows the apply button, while 1
            // or any other nonzero value gives 8 and hides it.
            if (dataIsFriendsInt0) {
                dataIsFriendsInt0ViewVISIBLEViewGONE = 0;
            } else {
                dataIsFriendsInt0ViewVISIBLEViewGONE = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.applyAction.setVisibility(dataIsFriendsInt0ViewVISIBLEViewGONE);
            // The portrait string goes to loadImage as it is, and is null when data is null.
            MineBindingAdapter.loadImage(this.avatar, dataUserPortrait);
        }
    }

    @NonNull
    public static AdapterShopVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into root, attaching it only when
        // attachToRoot is true, and returns the binding it builds for this layout id.
        return (AdapterShopVipUserBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_shop_vip_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopVipUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.adapter_shop_vip_user, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopVipUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopVipUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. Any other view,
        // such as one from another layout, throws a RuntimeException that names the tag it found.
        if ("layout/adapter_shop_vip_user_0".equals(view.getTag())) {
            return new AdapterShopVipUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
